/*
 * Runs the live search screen. The user picks a search mode from three tabs and then either types
 * a keyword or taps a stored history tag. The activity then starts LiveSearchResultActivity with
 * the mode, the history text and the keyword, and finishes itself. History comes from
 * LiveDaoManager, keyed by SplashActivity.code, and is reloaded on every onResume. It is shown as
 * tags in AutoNewLineLayout, whose line-change callback collapses it to two lines or caps the
 * expanded view at five lines. onCreate binds views (ButterKnife, then initview) before initclick
 * registers listeners that use them.
 */
package com.talvirio.pdk.activity.live;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.db.LiveDaoManager;
import com.talvirio.pdk.model.HistoryModel;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.SizeUtils;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.view.AutoNewLineLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchActivity extends AppCompatActivity {
    private LinearLayout mLl_back;
    private EditText mEt_search;
    private LinearLayout mLl_search;
    private LinearLayout mLl_id;
    private TextView mTv_id;
    private View mLine_id;
    private LinearLayout mLl_title;
    private TextView mTv_title;
    private View mLine_title;
    private LinearLayout mLl_name;
    private TextView mTv_name;
    private View mLine_name;
    /**
     * Changed only by the three tab clicks and sent as the string extra "intoType", so a search
     * made before any tab tap uses mode 1.
     */
    private  int type = 1;//1商品id   2商品名称   3商品标题
    private LinearLayout mLl_clear;
    private AutoNewLineLayout mAuto_his;
    /**
     * Replaced wholesale by initHistory; addHistory adds one child view per entry in list order,
     * so a child index equals a list position until children are trimmed.
     */
    private List<HistoryModel> mHistoryModelList;
    private SystemBarTintManager tintManager;
    /**
     * Set by the generated ButterKnife binding; hidden when there is no history or after a
     * clear-all.
     */
    @BindView(R.id.ll_history)
    LinearLayout llHistory;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);// 打开沉浸式状态栏
            tintManager.setStatusBarTintResource(R.color.pinkyt);
        }
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.search_live_home_new);
        // Binding llHistory here must come before onResume, whose initHistory call reads it.
        ButterKnife.bind(this);
        initview();
        initclick();
    }

    /**
     * Sets or clears only the translucent-status bit; for example, on=false ANDs the flags with
     * the complement of that bit, leaving every other window flag as it was.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    private void initclick() {
        mLl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveSearchActivity.this.finish();
            }
        });
        mEt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The search button rejects blank trimmed text with a toast and passes empty history text;
        // unlike the keyboard search action, this path does not call LiveDaoManager.insertData.
        mLl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = mEt_search.getText().toString().trim();
                if (trim.isEmpty() || trim.equals("")){
                    ToastUtils.show("请输入关键字");
                    return;
                }
                toSearch("");
            }
        });

        mLl_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab sets its mode, gives its label color25 and a visible underline, and
                // greys the other two (INVISIBLE keeps their underline space, so the row does not
                // shift).
                type=1;
                mTv_id.setTextColor(getResources().getColor(R.color.color25));
                mLine_id.setVisibility(View.VISIBLE);
                mTv_title.setTextColor(getResources().getColor(R.color.color9B));
                mLine_title.setVisibility(View.INVISIBLE);
                mTv_name.setTextColor(getResources().getColor(R.color.color9B));
                mLine_name.setVisibility(View.INVISIBLE);
            }
        });

        mLl_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type=3;
                mTv_id.setTextColor(getResources().getColor(R.color.color9B));
                mLine_id.setVisibility(View.INVISIBLE);
                mTv_title.setTextColor(getResources().getColor(R.color.color25));
                mLine_title.setVisibility(View.VISIBLE);
                mTv_name.setTextColor(getResources().getColor(R.color.color9B));
                mLine_name.setVisibility(View.INVISIBLE);
            }
        });

        mLl_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type=2;
                mTv_id.setTextColor(getResources().getColor(R.color.color9B));
                mLine_id.setVisibility(View.INVISIBLE);
                mTv_title.setTextColor(getResources().getColor(R.color.color9B));
                mLine_title.setVisibility(View.INVISIBLE);
                mTv_name.setTextColor(getResources().getColor(R.color.color25));
                mLine_name.setVisibility(View.VISIBLE);
            }
        });

        // Reacts to AutoNewLineLayout reporting a line count and the index of the last child that
        // fits. Collapsed at two lines, it keeps children up to that index and shows the expand
        // arrow on the last one. Expanded at five or more lines, it trims the same way, shows a
        // flipped arrow, and deletes the cut entries from the database.
        mAuto_his.setOnChaneLineListener(new AutoNewLineLayout.OnChaneLineListener() {
            @Override
            public void onChaneLine(int lineNum, int lastItemNum) {
                // The cast requires the root of R.layout.history_text to be a LinearLayout.
                LinearLayout linearLayout = (LinearLayout) mAuto_his.getChildAt(lastItemNum);
                ImageView his_arrow=linearLayout.findViewById(R.id.his_arrow);
                if(lineNum==2){
                    if(!mAuto_his.isOpen()){
                        his_arrow.setVisibility(View.VISIBLE);
                        //删除所有超出到第二行的view
                        while (mAuto_his.getChildCount() > lastItemNum + 1) {
                            mAuto_his.removeView(mAuto_his.getChildAt(mAuto_his.getChildCount() - 1));
                        }
                    }

                }
                if (lineNum >= 5) {
                    if(mAuto_his.isOpen()){
                        //删除所有超出的view
                        while (mAuto_his.getChildCount() > lastItemNum + 1) {
                            mAuto_his.removeView(mAuto_his.getChildAt(mAuto_his.getChildCount() - 1));
                        }
                        his_arrow.setVisibility(View.VISIBLE);
                        // The 180° rotation turns the arrow into the collapse indicator; the arrow
                        // shown when collapsed keeps the default rotation.
                        his_arrow.setRotation(180);
                        // Example: with 12 entries and lastItemNum 7, entries 8 to 11 (four rows)
                        // are collected and then deleted; mHistoryModelList itself is not
                        // shortened until the next initHistory.
                        List<HistoryModel> delList=new ArrayList<>();
                        for (int i = lastItemNum+1; i < mHistoryModelList.size(); i++) {
                            delList.add(mHistoryModelList.get(i));
                        }
                        for (int i = 0; i < delList.size(); i++) {
                            LiveDaoManager.deleteSingle(delList.get(i));
                        }

                    }

                }
            }
        });

        mAuto_his.setOnTouchSubprojectListener(new AutoNewLineLayout.OnTouchSubprojectListener() {
            @Override
            public void onTouchSubproject(int position) {
                // position indexes mHistoryModelList, so it relies on child order matching list
                // order. The stored text is trimmed here, but the untrimmed text goes to toSearch
                // as "his".
                LiveDaoManager.insertData(mHistoryModelList.get(position).getHistory().trim(), SplashActivity.code);
                AndroidUtils.hideInput(LiveSearchActivity.this,mEt_search);
                toSearch(mHistoryModelList.get(position).getHistory());
            }
        });
        mLl_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCleardialog();
            }
        });
        mEt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Whitespace-only text is ignored, as with the search button.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (mEt_search.getText().toString().trim().length() > 0) {
                        // Saves the trimmed keyword under the current SplashActivity.code before
                        // leaving for the results screen.
                        LiveDaoManager.insertData(mEt_search.getText().toString().trim(), SplashActivity.code);
                        AndroidUtils.hideInput(LiveSearchActivity.this,mEt_search);
                        toSearch("");
                    }
                }
                // Returning false leaves the action unconsumed, so default editor handling still
                // runs.
                return false;
            }
        });
    }

    /**
     * Sends the mode as text (type 3 becomes "3"), maps null history to "", and sends the trimmed
     * edit text as "keyword". The zero-animation transition and finish() replace this screen with
     * the results screen, taking it off the back stack.
     */
    private void toSearch(String his) {
        Intent intent = new Intent(LiveSearchActivity.this, LiveSearchResultActivity.class);
        intent.putExtra("intoType", "" + type);
        intent.putExtra("his",his==null?"":his);
        intent.putExtra("keyword", mEt_search.getText().toString().trim());
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    private void showCleardialog() {
        // A new Dialog is built on each call; the layout is inflated and sized to 300dp, converted
        // to pixels by dip2px.
        final Dialog clearDialog = new Dialog(this, R.style.FullHeightDialog);//显示弹框
        clearDialog.setCanceledOnTouchOutside(true);
        if (!clearDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.clear_layout, null);
            clearDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView dialog_no = view.findViewById(R.id.dialog_no);
            TextView dialog_ok = view.findViewById(R.id.dialog_ok);
            //防止多次点击
            if (OtherUtils.isFastClick()) {
                ToastUtils.show("请勿多次点击");
                return;
            } else {
                dialog_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clearDialog.dismiss();
                    }
                });
                dialog_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears stored history and hides the whole history container; the tag
                        // views stay inside mAuto_his but are not visible.
                        LiveDaoManager.deleteAll();
                        clearDialog.dismiss();
                        llHistory.setVisibility(View.GONE);
                    }
                });
            }
            clearDialog.show();
        }
    }

    /**
     * Must run after setContentView, or every findViewById returns null.
     */
    private void initview() {
        mLl_back = (LinearLayout) findViewById(R.id.ll_back);
        mEt_search = (EditText) findViewById(R.id.searchnew_et_hint);
        mLl_search = (LinearLayout) findViewById(R.id.searchnew_tv_search);
        mLl_id = (LinearLayout) findViewById(R.id.ll_id);
        mTv_id = (TextView) findViewById(R.id.tv_id);
        mLine_id = (View) findViewById(R.id.line_id);
        mLl_title = (LinearLayout) findViewById(R.id.ll_title);
        mTv_title = (TextView) findViewById(R.id.tv_title);
        mLine_title = (View) findViewById(R.id.line_title);
        mLl_name = (LinearLayout) findViewById(R.id.ll_name);
        mTv_name = (TextView) findViewById(R.id.tv_name);
        mLine_name = (View) findViewById(R.id.line_name);
        mLl_clear=(LinearLayout) findViewById(R.id.ll_clear);
        mAuto_his = (AutoNewLineLayout ) findViewById(R.id.search_history);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the history on every resume, always in the collapsed state.
        initHistory();
    }

    private void initHistory() {
        mHistoryModelList = LiveDaoManager.queryAll(SplashActivity.code);
        // A null or empty result from queryAll hides the history section and skips building tags.
        if (mHistoryModelList == null || mHistoryModelList.isEmpty() || mHistoryModelList.size() == 0) {
            llHistory.setVisibility(View.GONE);
        } else {
            llHistory.setVisibility(View.VISIBLE);
            addHistory(false);
        }
    }

    private void addHistory(boolean isOpen) {
        // The open flag is set before the views are rebuilt, so the layout's line callback sees
        // the new mode when it measures.
        mAuto_his.setOpen(isOpen);
        if(mAuto_his!=null){
            mAuto_his.removeAllViews();
        }
        for (int i = 0; i < mHistoryModelList.size(); i++) {
            View view = View.inflate(LiveSearchActivity.this, R.layout.history_text, null);
            TextView tv_his = view.findViewById(R.id.his_text);
            // Tags may grow to the screen width and are at least 50dp wide, with the text centred.
            tv_his.setMaxWidth(AndroidUtils.getWidth(this));
            tv_his.setMinWidth(SizeUtils.dp2px(50, this));
            tv_his.setGravity(Gravity.CENTER);
            tv_his.setText(mHistoryModelList.get(i).getHistory());
            ImageView his_arrow=view.findViewById(R.id.his_arrow);
            his_arrow.setVisibility(View.GONE);
            if (isOpen){
                // When expanded, only the last tag shows the flipped arrow up front; when
                // collapsed, every arrow starts hidden until onChaneLine reveals one at the second
                // line.
                if(i==mHistoryModelList.size()-1){
                    his_arrow.setVisibility(View.VISIBLE);
                    his_arrow.setRotation(180);
                }
            }

            his_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Any arrow tap rebuilds all tags in the opposite mode.
                    addHistory(!mAuto_his.isOpen());
                }
            });
            mAuto_his.addView(view);
        }
    }

}
