/*
 * Stand-in for the Matisse photo picker of the chat component (not served by any registry),
 * written from its callers: a full-screen grid of the phone's pictures from its media store,
 * newest first; taps pick up to the allowed number and 确定 hands them back.
 */
package com.tencent.qcloud.uikit.common.component.picture;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.qcloud.uikit.common.IUIKitCallBack;
import com.tencent.qcloud.uikit.common.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.uikit.common.component.picture.internal.entity.CaptureStrategy;
import com.tencent.qcloud.uikit.common.component.picture.listener.OnCheckedListener;
import com.tencent.qcloud.uikit.common.component.picture.listener.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Entry of the photo picker: {@code Matisse.from(activity).choose(...)...forResult(callBack)}.
 * The picked pictures reach callBack.onSuccess as a List of content Uris; leaving the picker
 * without picking reports onError("Matisse", RESULT_CANCELED, ...).
 */
public final class Matisse {

    /** Code reported to forResult's callback when the pick is cancelled. */
    public static final int RESULT_CANCELED = Activity.RESULT_CANCELED;

    /**
     * Activity the picker dialog is shown over; passed on to each SelectionCreator.
     */
    private final Activity mActivity;

    private Matisse(Activity activity) {
        mActivity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /** Starts describing a pick of the given kinds of media. */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        // Neither argument is kept: the returned settings always list the phone's images, whatever
        // mimeTypes holds.
        return new SelectionCreator(mActivity);
    }

    /**
     * The picker's settings. The phone holds pictures only, no camera tile is offered and the
     * original-picture box is never shown, so those settings change nothing here.
     */
    public static final class SelectionCreator {
        private final Activity mActivity;
        /**
         * Defaults to one, so without a maxSelectable call only a single picture can be picked.
         */
        private int mMaxSelectable = 1;
        /**
         * Counts against the limit in toggle; defaults to zero.
         */
        private int mAlreadySelected;
        private OnSelectedListener mOnSelectedListener;

        SelectionCreator(Activity activity) {
            mActivity = activity;
        }

        public SelectionCreator countable(boolean countable) {
            return this;
        }

        public SelectionCreator capture(boolean enable) {
            return this;
        }

        public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
            return this;
        }

        /** At most maxSelectable pictures in all, of which alreadySelected are picked already. */
        public SelectionCreator maxSelectable(int maxSelectable, int alreadySelected) {
            // For example maxSelectable(9, 3) leaves room for six more picks in this picker.
            mMaxSelectable = maxSelectable;
            mAlreadySelected = alreadySelected;
            return this;
        }

        public SelectionCreator addFilter(GifSizeFilter filter) {
            return this;
        }

        public SelectionCreator gridExpectedSize(int size) {
            return this;
        }

        public SelectionCreator restrictOrientation(int orientation) {
            return this;
        }

        public SelectionCreator thumbnailScale(float scale) {
            return this;
        }

        public SelectionCreator imageEngine(GlideEngine imageEngine) {
            return this;
        }

        public SelectionCreator setOnSelectedListener(OnSelectedListener listener) {
            // Told the whole current selection after every toggle, not only at the end.
            mOnSelectedListener = listener;
            return this;
        }

        public SelectionCreator originalEnable(boolean enable) {
            return this;
        }

        public SelectionCreator maxOriginalSize(int size) {
            return this;
        }

        public SelectionCreator setOnCheckedListener(OnCheckedListener listener) {
            return this;
        }

        /** Opens the picker over the activity; callBack hears the pick on the main thread. */
        public void forResult(IUIKitCallBack callBack) {
            // Each call builds a fresh Picker, so selections do not carry over between calls; the
            // pictures are queried while the Picker is constructed, on the calling thread.
            new Picker(this, callBack).show();
        }
    }

    /** The picker screen: a bar (返回, title, 确定) over a grid of the pictures. */
    private static final class Picker extends Dialog {
        private final SelectionCreator mSpec;
        private final IUIKitCallBack mCallBack;
        /**
         * mUris, mPaths and mNames are parallel lists filled once by load: index i in each
         * describes the grid's tile at position i.
         */
        private final List<Uri> mUris = new ArrayList<>();
        private final List<String> mPaths = new ArrayList<>();
        private final List<String> mNames = new ArrayList<>();
        /**
         * Grid positions picked, in picking order; this order numbers the tiles and orders the
         * lists handed back.
         */
        private final List<Integer> mPicked = new ArrayList<>();
        private final TextView mConfirm;
        private final BaseAdapter mAdapter;
        /**
         * Set by the first report, so the callback hears at most one outcome.
         */
        private boolean mReported;

        Picker(SelectionCreator spec, IUIKitCallBack callBack) {
            super(spec.mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            mSpec = spec;
            mCallBack = callBack;
            // Runs before the title and adapter are made, since the title depends on whether any
            // picture was found and the adapter reads the lists.
            load();
            int pad = dp(12);
            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.BLACK);
            LinearLayout bar = new LinearLayout(getContext());
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setPadding(pad, pad, pad, pad);
            TextView back = text("返回");
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancel() fires the cancel listener set below, which reports the pick as
                    // cancelled.
                    cancel();
                }
            });
            TextView title = text(mUris.isEmpty() ? "没有图片" : "选择图片");
            title.setGravity(Gravity.CENTER);
            mConfirm = text("确定");
            mConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirm();
                }
            });
            bar.addView(back);
            // Zero width with weight one lets the title take all the room between 返回 and 确定.
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(mConfirm);
            root.addView(bar);
            GridView grid = new GridView(getContext());
            grid.setNumColumns(4);
            grid.setHorizontalSpacing(dp(2));
            grid.setVerticalSpacing(dp(2));
            mAdapter = new Tiles();
            grid.setAdapter(mAdapter);
            // Zero height with weight one makes the grid fill the screen below the bar.
            root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
            // Both the 返回 tap and the system back key cancel the dialog and land here; confirm
            // closes with dismiss, which does not call this listener.
            setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    report(null);
                }
            });
        }

        /** The phone's pictures, newest first. */
        private void load() {
            // Read by index in the loop below, so the order of these columns must match
            // getLong(0), getString(1) and getString(2).
            String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
            // Sorting on DATE_ADDED descending puts the newest picture first; the try closes the
            // cursor, and a null cursor leaves the lists empty.
            try (Cursor c = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                while (c != null && c.moveToNext()) {
                    // The content Uri is the images collection Uri with the row's _ID appended.
                    mUris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0)));
                    mPaths.add(c.getString(1));
                    mNames.add(c.getString(2));
                }
            }
        }

        private void toggle(int index) {
            // Integer.valueOf makes this remove the position as a value; remove(int) would instead
            // drop whatever sits at that index of mPicked. Unpicking is always allowed, even at
            // the limit.
            if (mPicked.remove(Integer.valueOf(index))) {
                changed();
                return;
            }
            // The limit counts earlier picks too: with maxSelectable(9, 3) and six picked here, 3
            // + 6 >= 9, so the next tap on an unpicked tile only shows the toast.
            if (mSpec.mAlreadySelected + mPicked.size() >= mSpec.mMaxSelectable) {
                Toast.makeText(getContext(), "最多只能选择" + mSpec.mMaxSelectable + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            mPicked.add(index);
            changed();
        }

        private void changed() {
            // The button shows the count once anything is picked, e.g. 确定(2).
            mConfirm.setText(mPicked.isEmpty() ? "确定" : "确定(" + mPicked.size() + ")");
            // Redraws every tile, because removing one pick renumbers the rest: picks 5, 2, 7 with
            // 2 removed leave tile 7 marked 2.
            mAdapter.notifyDataSetChanged();
            if (mSpec.mOnSelectedListener != null) {
                // Both lists come from picked, so they share mPicked's order.
                mSpec.mOnSelectedListener.onSelected(picked(mUris), picked(mPaths));
            }
        }

        /**
         * Maps each picked position to its entry of a parallel list, keeping picking order.
         */
        private <T> List<T> picked(List<T> all) {
            List<T> out = new ArrayList<>();
            for (int i : mPicked) {
                out.add(all.get(i));
            }
            return out;
        }

        /** Hands the picked pictures back; with none picked 确定 does nothing. */
        private void confirm() {
            if (mPicked.isEmpty()) {
                return;
            }
            // dismiss below does not trigger the cancel listener, so this is the only report on
            // this path.
            report(picked(mUris));
            dismiss();
        }

        private void report(List<Uri> uris) {
            // A null callBack still lets the picker open and close; it just hears nothing.
            if (mReported || mCallBack == null) {
                return;
            }
            mReported = true;
            // null marks a cancelled pick, as sent by the cancel listener.
            if (uris == null) {
                mCallBack.onError("Matisse", RESULT_CANCELED, "未选择图片");
            } else {
                mCallBack.onSuccess(uris);
            }
        }

        /**
         * Shared style of the bar's labels and the tile numbers: white, 16sp.
         */
        private TextView text(String s) {
            TextView view = new TextView(getContext());
            view.setText(s);
            view.setTextColor(Color.WHITE);
            view.setTextSize(16);
            return view;
        }

        private int dp(int value) {
            // Adding 0.5 before truncating rounds to the nearest pixel: 12dp at density 2.75 is 33
            // px, 90dp at 1.5 is 135 px.
            return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
        }

        /** One tile a picture, named by its file name for a reader; a picked one shows its number. */
        private final class Tiles extends BaseAdapter {
            @Override
            public int getCount() {
                return mUris.size();
            }

            @Override
            public Object getItem(int position) {
                return mUris.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Square tiles sized from the grid width split in four; before the grid is laid
                // out its width is 0 and 90dp is used instead.
                int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : dp(90);
                // A new tile is built on every call and convertView is ignored, so each bind
                // decodes the file again.
                FrameLayout tile = new FrameLayout(getContext());
                tile.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                tile.setContentDescription(mNames.get(position));
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                BitmapFactory.Options small = new BitmapFactory.Options();
                // Decodes at a quarter of the width and height, one sixteenth of the pixels;
                // decodeFile returns null for a path it cannot read, which leaves the tile blank.
                small.inSampleSize = 4;
                image.setImageBitmap(BitmapFactory.decodeFile(mPaths.get(position), small));
                tile.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The position's place in mPicked gives the 1-based number shown on a picked tile;
                // -1 means not picked.
                int n = mPicked.indexOf(position);
                if (n >= 0) {
                    TextView mark = text(String.valueOf(n + 1));
                    mark.setGravity(Gravity.CENTER);
                    // A translucent black layer dims the picture under the number.
                    mark.setBackgroundColor(0x66000000);
                    tile.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                tile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is final, so this listener toggles the tile it was built for.
                        toggle(position);
                    }
                });
                return tile;
            }
        }
    }
}
