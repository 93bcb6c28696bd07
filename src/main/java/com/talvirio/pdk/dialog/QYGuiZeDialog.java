package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.talvirio.pdk.R;

/**
 * 权益规则说明弹框。The rule text is shown one non-empty line per row, each line passed through
 * ToDBC and stringFilter so that TextView breaks it evenly.
 */
public class QYGuiZeDialog extends Dialog {

    private String text;

    public QYGuiZeDialog(@NonNull Context context, int themeResId, String text) {
        super(context, themeResId);
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shuoming);
        TextView tv_desc = (TextView) findViewById(R.id.tv_desc);
        TextView tv_know = (TextView) findViewById(R.id.tv_know);
        StringBuilder sb = new StringBuilder();
        if (text != null) {
            for (String line : text.split("\n")) {
                if (line.length() > 0) {
                    if (sb.length() > 0) {
                        sb.append('\n');
                    }
                    sb.append(stringFilter(ToDBC(line)));
                }
            }
        }
        tv_desc.setText(sb.toString());
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 全角转半角：the ideographic space becomes a space and the full-width forms U+FF01..U+FF5E
     * their ASCII counterparts, e.g. "ＡＢ：１" gives "AB:1".
     */
    public static String ToDBC(String input) {
        if (input == null) {
            return null;
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] >= '\uFF01' && c[i] <= '\uFF5E') {
                c[i] = (char) (c[i] - 0xFEE0);
            }
        }
        return new String(c);
    }

    /**
     * Replaces the Chinese brackets 【】『』「」 with [] and trims the line.
     */
    public static String stringFilter(String str) {
        if (str == null) {
            return null;
        }
        return str.replaceAll("[【『「]", "[").replaceAll("[】』」]", "]").trim();
    }
}
