/*
 * A two-slot vertical ticker. Each slot is a text and avatar pair from widget_scroll_text_layout1.
 * A Handler-posted runnable swaps which TextView slides up out of view by offsetY pixels while the
 * other slides in, then reposts itself every 3 seconds. setList must run before startScroll,
 * because startScroll and the runnable read list and mContext. setList appends a copy of the first
 * item, so the last transition shows the first item again before position resets. stopScroll
 * removes the pending runnable.
 */
package com.talvirio.pdk.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talvirio.pdk.R;
import com.talvirio.pdk.model.DetailBannerInfo;
import com.talvirio.pdk.utils.CircleTransform;

import java.util.List;

public class ScrollTextView1 extends LinearLayout {

    /**
     * Created with no Looper argument, so callbacks run on the thread that built the view.
     */
    private Handler handler;
    private Runnable runnable;

    /**
     * Flipped at the start of every tick. When true, mBannerTV1 moves out and mBannerTV2 moves in;
     * when false, the roles are reversed.
     */
    private boolean isShow = false;

    private TextView mBannerTV1;
    private TextView mBannerTV2;
    private ImageView mHead1;
    private ImageView mHead2;

    private int startY1;
    private int endY1;
    private int startY2;
    private int endY2;
    private Context mContext;

    public ScrollTextView1(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private List<DetailBannerInfo> list;

    public List<DetailBannerInfo> getList() {
        return list;
    }

    public void setList(List<DetailBannerInfo> list, Context context) {
        // If the list already ends with a copy of its first item (checked by equals), that tail is
        // dropped before a new one is added. This keeps repeated calls from growing the list:
        // [A,B,A] becomes [A,B], then [A,B,A] again.
        if (list != null && list.size() > 1 && list.get(0).equals(list.get(list.size() - 1))) {
            list.remove(list.size() - 1);
        }
        this.list = list;
        this.mContext = context;
        if (list.size() > 1) {//多于1条才需要添加补齐
            list.add(list.get(0));//末尾补上第一条，循环滚动时首尾衔接
        }
    }

    public ScrollTextView1(Context context) {
        this(context, null);
    }

    /**
     * Index of the item in the view that is moving out. Each tick advances it by one.
     */
    private int position = 0;//代表起始位置
    /**
     * Translation distance in raw pixels, not dp.
     */
    private int offsetY = 100;

    public ScrollTextView1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_scroll_text_layout1, this);
        mBannerTV1 = (TextView) view.findViewById(R.id.tv_banner1);
        mBannerTV2 = (TextView) view.findViewById(R.id.tv_banner2);
        mHead1 = (ImageView) view.findViewById(R.id.iv_head1);
        mHead2 = (ImageView) view.findViewById(R.id.iv_head2);
        handler = new Handler();


        runnable = new Runnable() {
            @Override
            public void run() {
                isShow = !isShow;
                // Once position reaches the padded last index, it restarts at 0. Because the last
                // item equals the first, the jump is not visible. With [A,B,A]: tick 1 shows A to
                // B with position 1, tick 2 shows B to A with position 2, and tick 3 resets to 0
                // and shows A to B.
                if (position == list.size() - 1) {
                    position = 0;//重新开始
                }
                if (isShow) {//上面View移出，下面View移入
                    // Keeps position+1 inside the list. A list of length 1 fails this check, so no
                    // text changes.
                    if (position + 1 < list.size()) {
                        mBannerTV1.setText(list.get(position).getInfo());
                        // The post-increment inside the call gives the outgoing view the item at
                        // position and the incoming view the next one.
                        Picasso.with(mContext).load(list.get(position++).getImage()).placeholder(getResources().getDrawable(R.mipmap.head)).transform(new CircleTransform()).into(mHead1);
                        mBannerTV2.setText(list.get(position).getInfo());
                        Picasso.with(mContext).load(list.get(position).getImage()).placeholder(getResources().getDrawable(R.mipmap.head)).transform(new CircleTransform()).into(mHead2);
                    }
                } else {//下面View移出，上面View移入
                    if (position + 1 < list.size()) {
                        // Same step as above with the TextViews swapped, because mBannerTV2 is now
                        // the one leaving.
                        mBannerTV2.setText(list.get(position).getInfo());
                        Picasso.with(mContext).load(list.get(position++).getImage()).placeholder(getResources().getDrawable(R.mipmap.head)).transform(new CircleTransform()).into(mHead2);
                        mBannerTV1.setText(list.get(position).getInfo());
                        Picasso.with(mContext).load(list.get(position).getImage()).placeholder(getResources().getDrawable(R.mipmap.head)).transform(new CircleTransform()).into(mHead1);
                    }
                }
                startY1 = isShow ? 0 : offsetY;//isShow时（0——-offsetY）否则（offsetY——0）
                endY1 = isShow ? -offsetY : 0;
                // Only the two TextViews get these 300ms translation animations.
                ObjectAnimator.ofFloat(mBannerTV1, "translationY", startY1, endY1)
                        .setDuration(300).start();

                startY2 = isShow ? offsetY : 0;//isShow时（offsetY——0）否则（0——-offsetY）
                endY2 = isShow ? 0 : -offsetY;
                ObjectAnimator.ofFloat(mBannerTV2, "translationY", startY2, endY2)
                        .setDuration(300).start();
                // Reposts itself, so the loop continues until stopScroll removes it.
                handler.postDelayed(runnable, 3000);
            }
        };

    }

    private boolean hasPostRunnable = false;

    /**
     * Shows the first item at once and schedules the first tick after 2 seconds. hasPostRunnable
     * stops repeated calls from posting a second runnable, which would run two loops at once. A
     * single-item list never starts the loop.
     */
    public void startScroll() {
        mBannerTV1.setText(list.get(0).getInfo());
        if (list.size() > 1) {
            if (!hasPostRunnable) {
                hasPostRunnable = true;
                handler.postDelayed(runnable, 2000);
            }
        } else {
            hasPostRunnable = false;
        }
    }

    /**
     * Clears the flag so startScroll can post again. position and isShow are kept, so a restart
     * carries on from where scrolling stopped.
     */
    public void stopScroll() {
        handler.removeCallbacks(runnable);
        hasPostRunnable = false;
    }


}
