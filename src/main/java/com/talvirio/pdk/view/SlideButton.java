/*
 * Draws a two-position pill toggle on a canvas and reports each flip to a listener. onMeasure
 * derives every radius and offset from the measured size, and onDraw reads them together with
 * type, smallCenter_x and the text paints. A finger lift calls startGO, which flips isRight and
 * posts a delayed handler message. The listener is told the new side at once. When the message
 * arrives 40 ms later, it recolours the labels, moves smallCenter_x and redraws.
 */
package com.talvirio.pdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.talvirio.pdk.R;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.ScreenUtil.Axis;

public class SlideButton extends View {


    /**
     * Receives the side after a toggle: startGO passes isRight after flipping it, so true follows
     * a move to the right and false a move to the left.
     */
    public static interface OnMClickListener {
        /**
         * 点击回调
         *
         * @param mright true 为右 false 为左
         */
        void onClick(boolean mright);
    }

    private OnMClickListener onClickListener;
    /**
     * 大圆内落圆
     */
    private Paint paint;
    /**
     * bg画笔
     */
    private Paint bgpaint;
    /**
     * 小圆画笔
     */
    private Paint smallPaint;
    /**
     * 初始位置
     */
    private float startx;
    /**
     * 小圆点X轴
     */
    private float smallCenter_x;
    /**
     * 结尾位置
     */
    private float endx;
    /**
     * 中心点
     */
    private int center;

    private int measuredHeight;
    private int measuredWidth;
    /**
     * 小圆半径
     */
    private int smallCenter;
    private Paint textBgPaint;
    private Paint textPaint;
    private Paint bgTbTextPaint;
    private Paint bgPddTextPaint;
    private Paint bgSelfTextPaint;
    private int rec_x;
    private int mid_x;
    /**
     * Message codes for handler; each one selects the label colours and the highlight x applied
     * when that message is handled.
     */
    public static final int TO_LEFT = 11;
    public static final int TO_RIGHT = 22;
    public static final int TO_MIDDLE = 33;
    /**
     * Picks the layout onDraw paints: 2 and 1 each draw a highlight at fixed positions, and any
     * other value draws it at smallCenter_x. startGO sets it back to 0 whenever a listener is
     * registered.
     */
    int type = 0;
    Context context;
    /**
     * Current side, flipped by goLeft/goRight; onDraw also overwrites it, setting false when type
     * is 2 and true when type is 1.
     */
    private boolean isRight = true;
    /**
     * ACTION_UP starts a toggle only while this is false; every handler case sets it back to
     * false.
     */
    private boolean isAnimate = false;
    private int mTextTop;
    private int mTaobaoTextLeft;
    private int mPddTextLeft;
    private int mSelfTextLeft;

    public SlideButton(Context context) {
        this(context, null);
    }

    public SlideButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public void setOnMbClickListener(OnMClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setType(int tabType) {
        type = tabType;
        invalidate();
    }

    /**
     * Forces a move to the left: with isRight set true, startGO takes goLeft, posts TO_LEFT and
     * calls the listener with false. If a listener is set, type is reset to 0 straight after being
     * assigned here.
     */
    public void setType1(int tabType) {
        type = tabType;
        isRight = true;
        startGO();

    }

    /**
     * 初始化
     *
     */
    private void init() {
        // The context is cast to Activity, so this view must be created with an Activity context;
        // any other Context throws ClassCastException.
        Axis.init((Activity) context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgTbTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPddTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgSelfTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        smallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


        DisplayMetrics dm = getResources().getDisplayMetrics();
        bgTbTextPaint.setColor(Color.WHITE);
        int textSize;
        // Base text size by screen width: 1080 gives 75, exactly 720 gives 50, exactly 320 gives
        // 35, and any other width up to 720 gives 45.
        if (AndroidUtils.getWidth(context) > 720) {
            textSize = 75;
        } else if (AndroidUtils.getWidth(context) == 720) {
            textSize = 50;
        } else if (AndroidUtils.getWidth(context) == 320) {
            textSize = 35;
        } else {
            textSize = 45;
        }
        // The base size goes through Axis.scaleY and is then divided by scaledDensity before being
        // set as the paint's pixel size; all three label paints share it.
        bgTbTextPaint.setTextSize(Axis.scaleY(textSize) / dm.scaledDensity);
        bgPddTextPaint.setColor(Color.parseColor("#434C55"));
        bgPddTextPaint.setTextSize(Axis.scaleY(textSize) / dm.scaledDensity);

        bgSelfTextPaint.setColor(Color.parseColor("#434C55"));
        bgSelfTextPaint.setTextSize(Axis.scaleY(textSize) / dm.scaledDensity);

        bgpaint.setColor(Color.parseColor("#434C55"));
        smallPaint.setColor(Color.WHITE);

        textPaint.setTextSize(35);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        textBgPaint.setColor(getResources().getColor(R.color.pinkyt));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();
        // Example for a 300x80 view: center 40, rec_x 260, smallCenter 36, smallCenter_x
        // 150+10=160, mTaobaoTextLeft 75-20=55.
        center = measuredHeight / 2;
        rec_x = measuredWidth - center;
        smallCenter = center - 4;
        smallCenter_x = measuredWidth / 2 + center / 4;
        mTaobaoTextLeft = measuredWidth / 4 - center / 2;
        // Integer division truncates before multiplying: 300/4*3 is 225 and 40/4*5 is 50, giving
        // 175; a 302-wide view still gives 225 for the first term.
        mPddTextLeft = measuredWidth / 4 * 3 - center / 4 * 5;
        mSelfTextLeft = measuredWidth / 4 * 3 - center / 4 * 5;
        mTextTop = smallCenter + smallCenter / 2 - 5;
        // Narrower screens drop the 5 px lift, so text for smallCenter 36 sits at 54 instead of
        // 49.
        if (AndroidUtils.getWidth(context) <= 720) {
            mTextTop = smallCenter + smallCenter / 2;
        }
    }

    /**
     * 自定义
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // A circle at each end joined by a rectangle forms the full-width rounded track; rec_x =
        // width - center keeps the right circle inside the view.
        canvas.drawCircle(center, center, center, bgpaint);
        canvas.drawRect(center, 0, rec_x, measuredHeight, bgpaint);
        canvas.drawCircle(rec_x, center, center, bgpaint);
        // Highlight circles use smallCenter, 4 px less than the track radius, and the rectangle is
        // inset by topPadding/bottomPadding, so the highlight sits inside the track.
        if (type == 2) {//蜜饯自营
            canvas.drawCircle(center, center, smallCenter, textBgPaint);
            canvas.drawRect(center, topPadding, measuredWidth / 2 - center / 4, measuredHeight - bottomPadding, textBgPaint);
            canvas.drawCircle(measuredWidth / 2 - center / 4, center, smallCenter, textBgPaint);
            canvas.drawText("淘宝", mTaobaoTextLeft, mTextTop, bgPddTextPaint);
            canvas.drawText("拼多多", mPddTextLeft, mTextTop, bgTbTextPaint);
            canvas.drawText("蜜饯自营", mPddTextLeft, mTextTop, bgTbTextPaint);
            isRight = false;
        } else if (type == 1) {//拼多多
            canvas.drawCircle(smallCenter_x + smallCenter / 9, center, smallCenter, textBgPaint);
            canvas.drawCircle(smallCenter_x - center / 4 * 5 + measuredWidth / 2, center, smallCenter, textBgPaint);
            canvas.drawRect(smallCenter_x + smallCenter / 9, topPadding, smallCenter_x + measuredWidth / 2 - smallCenter / 4 * 6, measuredHeight - bottomPadding, textBgPaint);
            canvas.drawText("淘宝", mTaobaoTextLeft, mTextTop, bgTbTextPaint);
            canvas.drawText("拼多多", mPddTextLeft, mTextTop, bgPddTextPaint);
            isRight = true;
        } else {//淘宝
            canvas.drawCircle(smallCenter_x, center, smallCenter, textBgPaint);
            canvas.drawCircle(smallCenter_x - center / 4 * 6 + measuredWidth / 2, center, smallCenter, textBgPaint);
            canvas.drawRect(smallCenter_x + smallCenter / 9, topPadding, smallCenter_x + measuredWidth / 2 - smallCenter / 4 * 6 - smallCenter / 8, measuredHeight - bottomPadding, textBgPaint);
            canvas.drawText("淘宝", mTaobaoTextLeft, mTextTop, bgTbTextPaint);
            canvas.drawText("拼多多", mPddTextLeft, mTextTop, bgPddTextPaint);
        }
        super.onDraw(canvas);
    }

    /**
     * Vertical inset of the highlight rectangle. These are field initialisers, so they are set at
     * construction before the first onDraw even though they are declared after it.
     */
    float topPadding = 4f;
    float bottomPadding = 4f;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action keeps the gesture delivered to this view, so ACTION_UP
        // arrives after ACTION_DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startx = event.getX();
                endx = event.getX();
                break;

            case MotionEvent.ACTION_UP:
                if (!isAnimate)
                    startGO();


                break;

            default:
                break;
        }
        return true;
    }

    /**
     * 滑动到左侧
     */
    private void goLeft() {
        isRight = false;
        // The colour and position change is applied 40 ms later by handler; isRight is already
        // flipped when startGO reads it.
        handler.sendEmptyMessageDelayed(TO_LEFT, 40);
    }

    /**
     * 滑动到右侧
     */
    private void goRight() {
        isRight = true;
        handler.sendEmptyMessageDelayed(TO_RIGHT, 40);
    }

    /**
     * Created with the no-argument constructor, so it runs on the Looper of the thread that builds
     * the view.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TO_MIDDLE:
                    paint.setColor(Color.GREEN);
                    bgTbTextPaint.setColor(Color.WHITE);
                    bgPddTextPaint.setColor(Color.parseColor("#434C55"));
                    bgSelfTextPaint.setColor(Color.WHITE);
                    smallCenter_x = measuredWidth / 2 + center / 2;
                    setEnabled(true);
                    isAnimate = false;
                    break;
                case TO_LEFT:
                    paint.setColor(Color.GRAY);
                    bgTbTextPaint.setColor(Color.parseColor("#434C55"));
                    bgPddTextPaint.setColor(Color.WHITE);
                    bgSelfTextPaint.setColor(Color.WHITE);
                    smallCenter_x = center;
                    setEnabled(true);
                    isAnimate = false;
                    break;
                case TO_RIGHT:
                    paint.setColor(Color.GREEN);
                    bgTbTextPaint.setColor(Color.WHITE);
                    bgPddTextPaint.setColor(Color.WHITE);
                    bgSelfTextPaint.setColor(Color.parseColor("#434C55"));
                    smallCenter_x = measuredWidth / 2 + center / 4;
                    setEnabled(true);


                    isAnimate = false;
                    break;
                default:
                    break;
            }
            // Runs for every message, including codes no case handles.
            invalidate();
        }
    };


    /**
     * Flips the side (true goes left, false goes right) before notifying, so the listener sees the
     * new value while the visual change is still pending.
     */
    public void startGO() {
        if (isRight) {
            goLeft();
        } else {
            goRight();
        }
        if (onClickListener != null) {
            type = 0;
            onClickListener.onClick(isRight);
        }
    }

}
