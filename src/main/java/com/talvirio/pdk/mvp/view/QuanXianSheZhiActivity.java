/*
 * Shows a settings screen with nine permission rows and lets the user grant or refuse each one
 * through a confirmation dialog. Each row is backed by two stored flags: a key and the same key
 * with "Ju" appended. reloadPage reads every pair through isAuthJu and shows a row's label when
 * that permission is not granted. Tapping a row opens a QuanXianDialog whose title and OK text
 * depend on the same state. The dialog buttons write the pair back and call reloadPage, so the
 * labels follow the new state.
 */
package com.talvirio.pdk.mvp.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvirio.pdk.R;
import com.talvirio.pdk.dialog.QuanXianDialog;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.StatusBarUtil;

public class QuanXianSheZhiActivity extends Activity {

    /**
     * Each tv_ju_* label marks its row as not granted; reloadPage switches it between VISIBLE and
     * GONE.
     */
    @BindView(R.id.tv_ju_weixin)
    TextView tv_ju_weixin;
    @BindView(R.id.tv_ju_jingdong)
    TextView tv_ju_jingdong;
    @BindView(R.id.tv_ju_taobao)
    TextView tv_ju_taobao;
    @BindView(R.id.tv_ju_youmeng)
    TextView tv_ju_youmeng;
    @BindView(R.id.tv_ju_guanggao)
    TextView tv_ju_guanggao;
    @BindView(R.id.tv_ju_getui)
    TextView tv_ju_getui;
    @BindView(R.id.tv_ju_geyan)
    TextView tv_ju_geyan;
    @BindView(R.id.tv_ju_qiyu)
    TextView tv_ju_qiyu;
    @BindView(R.id.tv_ju_alipay)
    TextView tv_ju_alipay;
    @BindView(R.id.rl_alipay)
    RelativeLayout rl_alipay;
    /**
     * Context for every preference read and write and for the dialog, including inside the dialog
     * callbacks.
     */
    QuanXianSheZhiActivity mQuanXianSheZhiActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quan_xian_she_zhi);
        StatusBarUtil.setStatusBarColor(this, R.color.topcoloryellow);
        // Binding needs the inflated layout, so it must follow setContentView, and it must come
        // before reloadPage, which uses the bound labels.
        ButterKnife.bind(this);
        // Assigned before reloadPage because isAuthJu passes this field to SharedPfUtils.
        mQuanXianSheZhiActivity = this;
        reloadPage();
    }

    /**
     * Recomputes all nine labels from the stored flags; runs at creation and after either dialog
     * button writes. A label is VISIBLE whenever isAuthJu is true, and GONE only in the granted
     * state.
     */
    public void reloadPage() {
        //微信
        if (isAuthJu("tanDenglu")) {
            tv_ju_weixin.setVisibility(View.VISIBLE);
        } else {
            tv_ju_weixin.setVisibility(View.GONE);
        }

        //淘宝
        if (isAuthJu("tanTaoBao")) {
            tv_ju_taobao.setVisibility(View.VISIBLE);
        } else {
            tv_ju_taobao.setVisibility(View.GONE);
        }

        //京东
        if (isAuthJu("tanDengluJd")) {
            tv_ju_jingdong.setVisibility(View.VISIBLE);
        } else {
            tv_ju_jingdong.setVisibility(View.GONE);
        }
        //友盟
        if (isAuthJu("tanYouMeng")) {
            tv_ju_youmeng.setVisibility(View.VISIBLE);
        } else {
            tv_ju_youmeng.setVisibility(View.GONE);
        }
        //广告
        if (isAuthJu("tanDengluGuangGao")) {
            tv_ju_guanggao.setVisibility(View.VISIBLE);
        } else {
            tv_ju_guanggao.setVisibility(View.GONE);
        }
        //推送
        if (isAuthJu("tanQuanXian")) {
            tv_ju_getui.setVisibility(View.VISIBLE);
        } else {
            tv_ju_getui.setVisibility(View.GONE);
        }
        //一键登录
        if (isAuthJu("tanDengluGy")) {
            tv_ju_geyan.setVisibility(View.VISIBLE);
        } else {
            tv_ju_geyan.setVisibility(View.GONE);
        }
        //七鱼
        if (isAuthJu("tanQiYu")) {
            tv_ju_qiyu.setVisibility(View.VISIBLE);
        } else {
            tv_ju_qiyu.setVisibility(View.GONE);
        }
        //支付宝
        if (isAuthJu("tanAlipay")) {
            tv_ju_alipay.setVisibility(View.VISIBLE);
        } else {
            tv_ju_alipay.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for the back arrow and the nine rows. Each row passes the same key that
     * reloadPage checks for its label, so renaming a key means changing it in both places.
     */
    @OnClick({R.id.iv_back, R.id.rl_weixin, R.id.rl_taobao, R.id.rl_jingdong, R.id.rl_youmeng, R.id.rl_guanggao, R.id.rl_getui, R.id.rl_geyan, R.id.rl_qiyu, R.id.rl_alipay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Closes the screen without writing any flags.
                finish();
                break;
            // Every row follows this pattern: when isAuthJu is true the title asks for the listed
            // permissions, otherwise it warns what turning them off affects. The tip text is
            // identical in both branches.
            case R.id.rl_weixin:
                if (isAuthJu("tanDenglu")) {
                    showDialog("为了进行微信登录和分享，我们获取以下内容：", "网络信息、唯一设备识别码、应用列表、基站信息、地理位置、设备MAC地址", "tanDenglu");
                } else {
                    showDialog("关闭以下权限会影响您的微信登录和分享", "网络信息、唯一设备识别码、应用列表、基站信息、地理位置、设备MAC地址", "tanDenglu");
                }
                break;
            case R.id.rl_taobao:
                if (isAuthJu("tanTaoBao")) {
                    showDialog("为了进行淘宝商品分享和应用跳转，我们需要向您申请以下权限：", "用于淘宝授权登录、唤起淘宝app", "tanTaoBao");
                } else {
                    showDialog("关闭以下权限会影响您的淘宝商品分享和应用跳转", "用于淘宝授权登录、唤起淘宝app", "tanTaoBao");
                }
                break;
            case R.id.rl_jingdong:
                if (isAuthJu("tanDengluJd")) {
                    showDialog("为了进行京东商品分享和应用跳转，我们需要向您申请以下权限：", "设备信息、设备识别码IMEI、应用列表、网络信息", "tanDengluJd");
                } else {
                    showDialog("关闭以下权限会影响您的京东商品分享和应用跳转", "设备信息、设备识别码IMEI、应用列表、网络信息", "tanDengluJd");
                }
                break;
            case R.id.rl_youmeng:
                if (isAuthJu("tanYouMeng")) {
                    showDialog("为了进行浏览页面和点击数据的统计分析，我们需要向您申请以下权限：",
                            "设备信息、设备识别码IMEI、应用列表、网络信息、位置信息、设备MAC地址", "tanYouMeng");
                } else {
                    showDialog("关闭以下权限会影响数据统计和分析", "设备信息、设备识别码IMEI、应用列表、网络信息、位置信息、设备MAC地址", "tanYouMeng");
                }
                break;
            case R.id.rl_guanggao:
                if (isAuthJu("tanDengluGuangGao")) {
                    showDialog("为了正常完成推米视频观看任务，我们需要向您申请以下权限：",
                            "设备信息、设备识别码IMEI、应用列表、网络信息、位置信息、设备MAC地址、写入外置储存器", "tanDengluGuangGao");
                } else {
                    showDialog("关闭以下权限您将无法完成推米视频任务", "设备信息、设备识别码IMEI、应用列表、网络信息、位置信息、设备MAC地址、写入外置储存器", "tanDengluGuangGao");
                }
                break;
            case R.id.rl_getui:
                if (isAuthJu("tanQuanXian")) {
                    showDialog("为了向您提供最新优惠活动及佣金收入情况，我们需要向您申请以下权限：",
                            "设备信息、设备识别码IMEI、应用列表、网络信息、位置信息、设备MAC地址、写入外置储存器", "tanQuanXian");
                } else {
                    showDialog("关闭以下权限您将无法及时获取最新优惠活动及佣金收入情况的推送", "设备信息、设备识别码IMEI、应用列表、网络信息、位置信息、设备MAC地址、写入外置储存器", "tanQuanXian");
                }
                break;
            case R.id.rl_geyan:
                if (isAuthJu("tanDengluGy")) {
                    showDialog("为了使用手机号一键登录服务，我们需要向您申请以下权限：",
                            "设备信息、设备识别码IMEI、应用列表、网络信息、位置信息、设备MAC地址", "tanDengluGy");
                } else {
                    showDialog("关闭以下权限将影响您使用手机号一键登录服务", "设备信息、设备识别码IMEI、应用列表、网络信息、位置信息、设备MAC地址", "tanDengluGy");
                }
                break;
            case R.id.rl_qiyu:
                if (isAuthJu("tanQiYu")) {
                    showDialog("为了方便与您的在线沟通，我们需要向您申请以下权限：", "设备MAC地址、设备信息、设备识别码IMEI", "tanQiYu");
                } else {
                    showDialog("关闭以下权限将影响您与客服的在线沟通", "设备MAC地址、设备信息、设备识别码IMEI", "tanQiYu");
                }
                break;
            case R.id.rl_alipay:
                if (isAuthJu("tanAlipay")) {
                    showDialog("为了使用支付宝支付服务，我们需要向您申请以下权限：", "设备MAC地址、设备信息、设备识别码IMEI", "tanAlipay");
                } else {
                    showDialog("关闭以下权限将影响您使用支付宝支付服务", "设备MAC地址、设备信息、设备识别码IMEI", "tanAlipay");
                }
                break;
        }
    }

    //未设置过或已拒绝时返回true
    private boolean isAuthJu(String quanxian) {
        // Both reads default to false. Example: key true and keyJu true returns true here; key
        // true and keyJu false falls through to the second test and returns false; a key never
        // stored reads false and returns true.
        if (((boolean) SharedPfUtils.getQuanxianData(mQuanXianSheZhiActivity, quanxian, false)) && ((boolean) SharedPfUtils.getQuanxianData(mQuanXianSheZhiActivity, quanxian + "Ju", false))) {
            return true;
        }
        // Reached only when the pair is not (true, true), so key true here means keyJu is false,
        // the one granted state.
        if ((boolean) SharedPfUtils.getQuanxianData(mQuanXianSheZhiActivity, quanxian, false)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds and shows the dialog for one permission; quanxian selects which pair of flags the
     * buttons write.
     */
    private void showDialog(String title, String tip, String quanxian) {
        QuanXianDialog tipDialog = new QuanXianDialog(mQuanXianSheZhiActivity, R.style.custom_dialog2, "");
        tipDialog.setContent(title);
        tipDialog.setTipText(tip);
        tipDialog.show();
        // The listener and the OK text are applied after show(). Both callbacks call isAuthJu at
        // click time, not when the dialog is built.
        tipDialog.setOnButtonClick(new QuanXianDialog.OnButtonClick() {
            @Override
            public void OnOKClick() {
                // OK acts only when the permission is not yet granted: it writes (true, false),
                // which isAuthJu then reads as granted, and refreshes the labels. When the
                // permission is already granted, OK writes nothing.
                if (isAuthJu(quanxian)) {
                    SharedPfUtils.saveQuanxianData(mQuanXianSheZhiActivity, quanxian, true);
                    SharedPfUtils.saveQuanxianData(mQuanXianSheZhiActivity, quanxian + "Ju", false);
                    reloadPage();
                }
            }

            @Override
            public void OnCanncelClick() {
                // Cancel writes (true, true) in every state, which isAuthJu reads as refused. A
                // granted permission therefore becomes refused, and its label reappears after
                // reloadPage.
                SharedPfUtils.saveQuanxianData(mQuanXianSheZhiActivity, quanxian, true);
                SharedPfUtils.saveQuanxianData(mQuanXianSheZhiActivity, quanxian + "Ju", true);
                reloadPage();
            }
        });
        // The OK text reflects the state when the dialog opens. It reads "允许" (allow) when not
        // granted and "取消" (cancel) when granted, which matches OK writing nothing in the granted
        // case.
        if (isAuthJu(quanxian)) {
            tipDialog.setOkBtnText("允许");
        } else {
            tipDialog.setOkBtnText("取消");
        }

    }


}
