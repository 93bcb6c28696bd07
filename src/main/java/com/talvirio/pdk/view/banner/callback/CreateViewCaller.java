package com.talvirio.pdk.view.banner.callback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The default page view of a Banner: an empty FrameLayout filling the page, which bindView fills.
 */
public class CreateViewCaller {

    public static CreateViewCallBack<FrameLayout> build() {
        return new CreateViewCallBack<FrameLayout>() {
            @Override
            public FrameLayout createView(Context context, ViewGroup container, int type, int position) {
                FrameLayout frame = new FrameLayout(context);
                frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return frame;
            }
        };
    }

    /**
     * The page's FrameLayout: the view itself, or the first FrameLayout inside it; null if none.
     */
    public static FrameLayout findFrameLayout(View view) {
        if (view instanceof FrameLayout) {
            return (FrameLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                FrameLayout found = findFrameLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
