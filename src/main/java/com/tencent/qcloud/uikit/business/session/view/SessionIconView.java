/*
 * Builds its children anew on each setIconUrls call. The layout is a vertical stack of weighted
 * horizontal rows, and each cell is a weighted ImageView. Picasso loads every non-empty URL, with
 * the head drawable as both placeholder and fallback. The grid size is picked from the number of
 * URLs, capped at nine. setGroupId only stores the id.
 */
package com.tencent.qcloud.uikit.business.session.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.tencent.qcloud.uikit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A group's head made of its members' avatars: one picture, a 2 x 2 grid for up to four, a 3 x 3
 * grid for up to nine. Without any, the default head shows.
 */
public class SessionIconView extends LinearLayout {

    private String groupId;

    public SessionIconView(Context context) {
        super(context);
        init();
    }

    public SessionIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFDDDDDD);
        // Starts with the default head so the view is not blank before any URLs are set.
        setIconUrls(new ArrayList<String>());
    }

    /** The group whose head this is. */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /** Shows the avatars (the first nine; empty URLs show the default head). */
    public void setIconUrls(ArrayList<String> urls) {
        removeAllViews();
        // Takes at most the first nine URLs; a null list counts as none.
        List<String> icons = urls == null ? new ArrayList<String>() : urls.subList(0, Math.min(9, urls.size()));
        if (icons.isEmpty()) {
            ImageView head = new ImageView(getContext());
            head.setScaleType(ImageView.ScaleType.CENTER_CROP);
            head.setImageResource(R.drawable.head);
            addView(head, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return;
        }
        // Picks the column count: 1 for one URL, 2 for two to four, 3 for five to nine.
        int cols = icons.size() == 1 ? 1 : icons.size() <= 4 ? 2 : 3;
        // Ceiling division: 5 URLs in 3 columns gives (5 + 3 - 1) / 3 = 2 rows, with the last
        // row's third cell empty.
        int rows = (icons.size() + cols - 1) / cols;
        int index = 0;
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            // A height of 0 with weight 1 splits the height evenly among the rows; the cells split
            // each row's width the same way.
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            for (int c = 0; c < cols; c++) {
                ImageView icon = new ImageView(getContext());
                icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                icon.setPadding(1, 1, 1, 1);
                row.addView(icon, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                // Cells past the last URL are still added, blank, so every row keeps the same
                // column widths.
                if (index < icons.size()) {
                    String url = icons.get(index++);
                    if (!TextUtils.isEmpty(url)) {
                        Picasso.with(getContext()).load(url).placeholder(R.drawable.head).into(icon);
                    } else {
                        icon.setImageResource(R.drawable.head);
                    }
                }
            }
        }
    }
}
