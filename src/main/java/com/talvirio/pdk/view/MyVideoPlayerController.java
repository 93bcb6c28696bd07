/*
 * Builds a player overlay entirely in code when constructed: a full-size cover image, a close
 * button at the top start, and a row holding collect and download at the top end. Children are
 * added in that order, so the buttons draw above the cover. Each click handler reads its interface
 * field when tapped, so the setters may be called at any point after construction, and a later
 * call replaces an earlier one.
 */
package com.talvirio.pdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiao.nicevideoplayer.NiceVideoPlayerController;

/**
 * Controls over the goods video: the cover picture (imageView(), loaded by the caller), a close
 * button at the top left and, at the top right, collect and download buttons. Each button calls
 * the interface set for it; a button without one does nothing.
 */
public class MyVideoPlayerController extends NiceVideoPlayerController {

    public interface closeAvtivityInterface {
        void closeActivity();
    }

    public interface downInterface {
        void downVideo();
    }

    public interface collectInterface {
        void collect();
    }

    private final ImageView mImage;
    /**
     * The three callbacks start as null and are set only through their setters; a click before its
     * setter runs is ignored rather than failing.
     */
    private closeAvtivityInterface mCloseInterface;
    private downInterface mDownInterface;
    private collectInterface mCollectInterface;

    public MyVideoPlayerController(Context context) {
        super(context);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Added first so that every later child, the buttons included, is drawn over the picture.
        addView(mImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        TextView close = newButton(context, "关闭");
        FrameLayout.LayoutParams closeLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START);
        addView(close, closeLp);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCloseInterface != null) {
                    mCloseInterface.closeActivity();
                }
            }
        });

        // Putting collect and download in one horizontal row lets a single END-gravity layout
        // param keep them side by side, collect on the left, instead of overlapping in the corner.
        LinearLayout actions = new LinearLayout(context);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        TextView collect = newButton(context, "收藏");
        TextView down = newButton(context, "下载");
        actions.addView(collect);
        actions.addView(down);
        addView(actions, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        collect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCollectInterface != null) {
                    mCollectInterface.collect();
                }
            }
        });
        down.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDownInterface != null) {
                    mDownInterface.downVideo();
                }
            }
        });
    }

    /**
     * The cover picture shown over the player.
     */
    public ImageView imageView() {
        return mImage;
    }

    public void setCloseInterface(closeAvtivityInterface closeInterface) {
        mCloseInterface = closeInterface;
    }

    public void setDownInterface(downInterface downInterface) {
        mDownInterface = downInterface;
    }

    public void setCollectInterface(collectInterface collectInterface) {
        mCollectInterface = collectInterface;
    }

    /**
     * Padding is 12 dp turned into pixels with the screen density, so with density 2.0 each side
     * gets 24 px; it widens the tap area without changing the 14 sp text.
     */
    private TextView newButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        button.setPadding(pad, pad, pad, pad);
        return button;
    }
}
