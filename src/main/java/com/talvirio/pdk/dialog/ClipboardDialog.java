/*
 * Offers to search for text taken from the clipboard. The dialog shows the text and has four
 * search buttons that differ only in the intoType extra they pass to SearchActivity (1, 0, 3, 2).
 * Each one records the text with SplashActivity.code through DaoManager, opens the search,
 * finishes the host if it is already a search screen, clears the clipboard and dismisses. Closing
 * the dialog instead saves the current clipboard text in preferences.
 */
package com.talvirio.pdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.home.HomeSearch;
import com.talvirio.pdk.activity.home.SearchActivity;
import com.talvirio.pdk.db.DaoManager;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.SharedPfUtils;

public class ClipboardDialog extends Dialog {
    private Context context;
    private ClipboardManager clipboard;
    private TextView cp_text;
    private String copy_text;
    private Activity activity;

    public ClipboardDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        this.copy_text = copy_text;
        this.activity = activity;
    }

    /**
     * copy_text is shown once the dialog is created. activity is the host that may be finished,
     * and it also saves the clipboard text on close.
     */
    public ClipboardDialog(@NonNull Context context, int themeResId, String copy_text, Activity activity) {
        super(context, themeResId);
        this.context = context;
        this.copy_text = copy_text;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clipboard);
        cp_text = (TextView) findViewById(R.id.cp_text);
        cp_text.setText(copy_text);
        // This is set here rather than in the constructor, and all four search handlers and the
        // close handler use it.
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        LinearLayout btn_tao = (LinearLayout) findViewById(R.id.btn_tao);
        btn_tao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is ignored when OtherUtils.isFastClick1 reports true, so a double tap
                // can't open two searches.
                if (!OtherUtils.isFastClick1()) {
                    // The history entry stores the trimmed text, but the keyword extra below is
                    // untrimmed, so leading or trailing spaces reach the search screen.
                    DaoManager.insertData(cp_text.getText().toString().trim(), SplashActivity.code);
                    Intent it = new Intent(context, SearchActivity.class);
                    it.putExtra("intoType", 1);
                    it.putExtra("keyword", cp_text.getText().toString());
                    context.startActivity(it);
                    // Finishing a HomeSearch or SearchActivity host keeps a second search screen
                    // from stacking on top; any other host stays open.
                    if (activity instanceof HomeSearch || activity instanceof SearchActivity) {
                        activity.finish();
                    }
                    // Replacing the primary clip with empty plain text removes the copied text
                    // from the clipboard.
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
                    dismiss();
                }
            }
        });

        LinearLayout btn_pdd = (LinearLayout) findViewById(R.id.btn_pdd);
        btn_pdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!OtherUtils.isFastClick1()) {
                    DaoManager.insertData(cp_text.getText().toString().trim(), SplashActivity.code);
                    Intent it = new Intent(context, SearchActivity.class);
                    it.putExtra("intoType", 0);
                    it.putExtra("keyword", cp_text.getText().toString());
                    context.startActivity(it);
                    if (activity instanceof HomeSearch || activity instanceof SearchActivity) {
                        activity.finish();
                    }
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
                    dismiss();
                }
            }
        });

        LinearLayout btn_jd = (LinearLayout) findViewById(R.id.btn_jd);
        btn_jd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the same flow as the other buttons, written with an early return and
                // intoType 3.
                if (OtherUtils.isFastClick1()) return;
                DaoManager.insertData(cp_text.getText().toString().trim(), SplashActivity.code);
                Intent it = new Intent(context, SearchActivity.class);
                it.putExtra("intoType", 3);
                it.putExtra("keyword", cp_text.getText().toString());
                context.startActivity(it);
                if (activity instanceof HomeSearch || activity instanceof SearchActivity) {
                    activity.finish();
                }
                clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
                dismiss();
            }
        });

        LinearLayout btn_self = (LinearLayout) findViewById(R.id.btn_self);
        btn_self.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!OtherUtils.isFastClick1()) {
                    DaoManager.insertData(cp_text.getText().toString().trim(), SplashActivity.code);
                    Intent it = new Intent(context, SearchActivity.class);
                    it.putExtra("intoType", 2);
                    it.putExtra("keyword", cp_text.getText().toString());
                    context.startActivity(it);
                    if (activity instanceof HomeSearch || activity instanceof SearchActivity) {
                        activity.finish();
                    }
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
                    dismiss();
                }
            }
        });

        Button btn_close = (Button) findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This reads the clipboard at close time, which may differ from the text shown.
                // Empty or missing text is not saved.
                CharSequence text = clipboard.getText();
                if (!TextUtils.isEmpty(text)) {
                    // The text is stored trimmed under dialog_text, through the activity passed to
                    // the constructor.
                    SharedPfUtils.saveData(activity, "dialog_text", text.toString().trim());
                }
                dismiss();
            }
        });

    }


    /**
     * This only updates the view once onCreate has created it. Earlier calls have no effect, and
     * the constructor's text is shown instead.
     */
    public void setCp_text(String text) {
        if (cp_text != null) {
            cp_text.setText(text);
        }
    }
}
