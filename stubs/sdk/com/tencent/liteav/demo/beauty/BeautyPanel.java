/* Stand-in for the beauty module of Tencent's LiteAV demo (served by no registry) — written from the app's callers. */
package com.tencent.liteav.demo.beauty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The beauty panel: a row of three styles and sliders (0-9) for the style's level, whiteness and
 * ruddiness. Each change is kept here and handed to the proxy (see {@link #setProxy}).
 */
public class BeautyPanel extends LinearLayout {
    /** What the panel drives: the app's beauty kit. */
    public interface IBeautyKit {
        void setBeautyStyle(int style);

        void setBeautyLevel(int level);

        void setWhitenessLevel(int level);

        void setRuddyLevel(int level);
    }

    private static final int MAX_LEVEL = 9;

    private IBeautyKit proxy;
    private int style;
    private final int[] beautyLevels = new int[3];
    private int whitenessLevel;
    private int ruddyLevel;
    private SeekBar beautyBar;

    public BeautyPanel(Context context) {
        super(context);
        build(context);
    }

    public BeautyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(context);
    }

    private void build(Context context) {
        setOrientation(VERTICAL);
        LinearLayout styles = new LinearLayout(context);
        styles.setOrientation(HORIZONTAL);
        String[] names = {"风格一", "风格二", "风格三"};
        for (int i = 0; i < names.length; i++) {
            final int s = i;
            Button b = new Button(context);
            b.setText(names[i]);
            b.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    style = s;
                    beautyBar.setProgress(beautyLevels[s]);
                    if (proxy != null) {
                        proxy.setBeautyStyle(s);
                    }
                }
            });
            styles.addView(b, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(styles);
        beautyBar = slider(context, "美颜", new Level() {
            @Override
            public void set(int level) {
                beautyLevels[style] = level;
                if (proxy != null) {
                    proxy.setBeautyStyle(style);
                    proxy.setBeautyLevel(level);
                }
            }
        });
        slider(context, "美白", new Level() {
            @Override
            public void set(int level) {
                whitenessLevel = level;
                if (proxy != null) {
                    proxy.setWhitenessLevel(level);
                }
            }
        });
        slider(context, "红润", new Level() {
            @Override
            public void set(int level) {
                ruddyLevel = level;
                if (proxy != null) {
                    proxy.setRuddyLevel(level);
                }
            }
        });
    }

    private interface Level {
        void set(int level);
    }

    private SeekBar slider(Context context, String label, final Level level) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView name = new TextView(context);
        name.setText(label);
        row.addView(name);
        SeekBar bar = new SeekBar(context);
        bar.setMax(MAX_LEVEL);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    level.set(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        row.addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(row);
        return bar;
    }

    /** Sets what the sliders drive. */
    public void setProxy(IBeautyKit proxy) {
        this.proxy = proxy;
    }
}
