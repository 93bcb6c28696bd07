/*
 * Renames an IM group. The group id comes from extra "peer" and the current name from "name",
 * which prefills the field. On save, the trimmed text goes to TIMGroupManager.modifyGroupInfo.
 * Success returns result 2001 with "new_name" and closes the screen. Errors show a toast and keep
 * the screen open; the back control just finishes.
 */
package com.tencent.qcloud.uikit.business.contact;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import cc.shinichi.library.tool.utility.ui.ToastUtil;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.qcloud.uikit.AUtils;
import com.tencent.qcloud.uikit.R;

public class EditGroupNameActivity extends AppCompatActivity {
    private Button btn_save;
    private EditText ed_group_name;
    private String groupId;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_group_name);
        try {
            // Sets a light status bar and its colour. Any exception is caught, so a failure here
            // doesn't stop onCreate from wiring the screen.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.topcoloryellow));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent it = getIntent();
        groupId = it.getStringExtra("peer");
        name = it.getStringExtra("name");
        ed_group_name = (EditText) findViewById(R.id.ed_group_name);
        ed_group_name.setText(name);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early when AUtils.isFastClick() is true, so a quick repeat tap sends no
                // second request.
                if (AUtils.isFastClick()) {
                    return;
                }
                // Blank or whitespace-only input is rejected with a toast before any request is
                // made.
                if (ed_group_name.getText().toString().trim().equals("") || ed_group_name.getText().toString().trim().isEmpty()) {
                    ToastUtil.getInstance()._short(EditGroupNameActivity.this, "群名称不能为空");
                    return;
                }
                TIMGroupManager.ModifyGroupInfoParam param = new TIMGroupManager.ModifyGroupInfoParam(groupId);
                param.setGroupName(ed_group_name.getText().toString().trim());
                TIMGroupManager.getInstance().modifyGroupInfo(param, new TIMCallBack() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.getInstance()._short(EditGroupNameActivity.this, "修改成功");
                        Intent it = new Intent();
                        // new_name is the trimmed field text, matching what the request sent.
                        it.putExtra("new_name", ed_group_name.getText().toString().trim());
                        // The caller receives result code 2001 with "new_name".
                        setResult(2001, it);
                        EditGroupNameActivity.this.finish();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Log.e("zzp", desc);
                        Log.e("zzp", desc);
                        Log.e("zzp", desc);
                        // Error code 80001 gets a fixed message that the name contains sensitive
                        // words. Any other code shows the SDK's desc text.
                        if (code == 80001) {
                            ToastUtil.getInstance()._short(EditGroupNameActivity.this, "涉及敏感词汇，修改失败");
                        } else {
                            ToastUtil.getInstance()._short(EditGroupNameActivity.this, desc);
                        }
                    }
                });
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditGroupNameActivity.this.finish();
            }
        });
    }
}
