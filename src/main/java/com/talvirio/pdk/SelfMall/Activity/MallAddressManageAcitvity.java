/*
 * Shows the user's mall addresses in a list and lets them add, edit, delete or choose one, with
 * delete and choose posted to the app server from this screen. Each request builds a map holding
 * SplashActivity.code, passes it through BaseMap.getMapAll, adds a sign from
 * HttpConBase.createSign, and posts it with HttpSenderPlus from a new thread; the callbacks move
 * back to the UI thread with runOnUiThread before touching views or addressList. onResume calls
 * reqAddress, so the list is fetched whenever the screen comes to the front, and a successful
 * delete, or a successful choose outside mode 1, refetches it the same way. The "come" extra picks
 * the mode: with 1, choosing an address returns it as the result and ends the screen; with 2,
 * tapping a row does so. Results from MallAddressAddActivity are passed straight back, and the
 * static MallOrderSureActivity.delete is written here as a flag shared with that class.
 */
package com.talvirio.pdk.SelfMall.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Model.MallAddressInfo;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.LoadingDialog;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.StatusBarUtil;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

public class MallAddressManageAcitvity extends BaseActivity {
    /**
     * Holds this activity, set in onCreate, and used for inflating views, dialogs and the request
     * maps.
     */
    private Context mContext;
    /**
     * Read from the "isChoose" extra in onCreate, defaulting to false.
     */
    private boolean isChoose;
    /**
     * Confirm dialog for deleting an address; showDelteDialog builds a new one on each call.
     */
    private Dialog mDeleteDIalog;
    /**
     * Built in onCreate with a wait message and made non-cancelable, so it cannot be dismissed
     * with the back key.
     */
    private LoadingDialog mCheckDialog;
    /**
     * These view fields are filled by ButterKnife.bind in onCreate through
     * MallAddressManageAcitvity_ViewBinding and are null before that call.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_three_title)
    LinearLayout llThreeTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.ll_add_address)
    LinearLayout llAddAddress;
    /**
     * Rows shown by AddressAdapter; it starts empty and is then replaced or cleared by reqAddress,
     * only on the UI thread, because the adapter reads it during layout.
     */
    private List<Object> addressList;
    /**
     * Set to the row being bound on each onBindViewHolder call, so outside that call it only holds
     * whichever row was bound last.
     */
    private MallAddressInfo mAddressInfo;
    /**
     * Created once in onCreate; reqAddress attaches it to rvAddress only when the fetched list has
     * rows.
     */
    private AddressAdapter mAddressAdapter;
    /**
     * Mode read from the "come" extra: 0 by default, while 1 and 2 change what choosing or tapping
     * an address does.
     */
    private int come = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_manage_layout);
        // Must follow setContentView, since the bindings look the views up in the content just
        // set.
        ButterKnife.bind(this);
        BaseApplication.getBaseApplication().addMallActivity(this);
        // The list and adapter must exist before onResume runs reqAddress and before any bind
        // reads them.
        addressList = new ArrayList<>();
        mAddressAdapter = new AddressAdapter();
        mContext = this;
        mCheckDialog = new LoadingDialog(mContext, R.style.custom_dialog2);
        mCheckDialog.setLoadingStr("请稍等...");
        isChoose = getIntent().getBooleanExtra("isChoose", false);
        come = getIntent().getIntExtra("come", 0);
        // Together with the setup above, this leaves the loading dialog unable to be cancelled by
        // the user.
        mCheckDialog.setCancelable(false);
        StatusBarUtil.setStatusBarColor(this, R.color.topcoloryellow);
        // Both calls use the bound views, so they must come after ButterKnife.bind.
        initClick();
        initRV();
    }

    /**
     * Builds a fresh delete confirmation dialog, 300 dp wide and as tall as its content, that
     * cannot be closed by touching outside it. Cancel only dismisses it; sure starts deleteAddress
     * and dismisses the dialog at once, without waiting for the server's reply.
     */
    private void showDelteDialog(String addressId, MallAddressInfo info) {
        mDeleteDIalog = new Dialog(mContext, R.style.FullHeightDialog);
        mDeleteDIalog.setCanceledOnTouchOutside(false);
        if (!mDeleteDIalog.isShowing()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete_address, null);
            mDeleteDIalog.setContentView(view,new ViewGroup.LayoutParams(AndroidUtils.dip2px(mContext, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout ll_cancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
            LinearLayout ll_sure = (LinearLayout) view.findViewById(R.id.ll_sure);
            ll_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDeleteDIalog.dismiss();
                }
            });
            ll_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteAddress(addressId, info);
                    mDeleteDIalog.dismiss();
                }
            });
            mDeleteDIalog.show();
        }
    }

    /**
     * Posts /deleteAddress for addressId on a new thread and, on success, refetches the list. When
     * the screen was opened in mode 1 and the deleted address was the default (isDefault "1"), it
     * also sets MallOrderSureActivity.delete to 1; in every other case only the refetch happens.
     * On failure it shows a toast.
     */
    private void deleteAddress(String addressId, MallAddressInfo info) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("code", SplashActivity.code);
                map.put("addressId", addressId);
                // The map returned by getMapAll is used from here on, so the sign below is built
                // from whatever entries that call put in.
                map = BaseMap.getMapAll(map, mContext);
                try {
                    // If createSign throws, the error is only printed and the request is still
                    // posted, without a "sign" entry.
                    map.put("sign", HttpConBase.createSign(map));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(MallAddressManageAcitvity.this, BaseApplication.getAppurl(), "/deleteAddress", map, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Example: come is 1 and the deleted row had isDefault "1", so the
                                // list is refetched and the shared flag becomes 1; with isDefault
                                // "0" only the refetch runs.
                                if ((come == 1) && "1".equals(info.getIsDefault())) {
                                    reqAddress();
                                    MallOrderSureActivity.delete = 1;
                                } else {
                                    reqAddress();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show("网络延迟，请稍后再试。");
                                mDeleteDIalog.dismiss();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches /addressList and replaces addressList. The JSON is parsed on the callback thread,
     * and the list is swapped and shown on the UI thread.
     */
    private void reqAddress() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("code", SplashActivity.code);
                map = BaseMap.getMapAll(map, mContext);
                try {
                    map.put("sign", HttpConBase.createSign(map));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(MallAddressManageAcitvity.this, BaseApplication.getAppurl(), "/addressList", map, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        // Unparseable JSON returns here without any UI update, so the list and the
                        // empty view stay as they were.
                        JSONObject json = null;
                        try {
                            json = new JSONObject(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // optString yields an empty string when the field is absent, which the
                        // check below treats like "[]".
                        String result = json.optString("addressList");
                        // A missing or empty "addressList" field empties the list in place.
                        // Otherwise the field gets a new parsed list, which the adapter reads
                        // through the field. Both happen on the UI thread.
                        final List<Object> parsed = (TextUtils.isEmpty(result) || "[]".equals(result))
                                ? null : ParseJsonCommon.parseJsonData(result, MallAddressInfo.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (parsed == null) {
                                    addressList.clear();
                                } else {
                                    addressList = parsed;
                                }
                                // The adapter is attached to rvAddress only when there are rows;
                                // an empty result leaves any adapter already attached in place,
                                // now reporting zero items, and shows the empty view.
                                mAddressAdapter.notifyDataSetChanged();
                                if (addressList.size() == 0) {
                                    llNoAddress.setVisibility(View.VISIBLE);
                                } else {
                                    llNoAddress.setVisibility(View.GONE);
                                    rvAddress.setAdapter(mAddressAdapter);
                                }

                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg);
                                // A failed fetch shows the empty view but leaves addressList and
                                // the list view as they were.
                                llNoAddress.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    private void initRV() {
        // A vertical list in normal order, top to bottom.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvAddress.setLayoutManager(layoutManager);
    }

    private void initClick() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        llAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MallAddressManageAcitvity.this, MallAddressAddActivity.class);
                // Type "1" opens the add screen for a new address, while the edit button below
                // sends "0" with the row's info.
                intent.putExtra("type", "1");
                intent.putExtra("come", come);
                // Resets the shared flag to 0 before leaving for the add screen.
                MallOrderSureActivity.delete = 0;
                // Request code 99 is shared by add and edit, and onActivityResult handles both the
                // same way.
                startActivityForResult(intent, 99);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with code 99 is handled; any other result leaves this screen open, and
        // onResume then refetches the list.
        if (resultCode == RESULT_OK && requestCode == 99) {
            // Expects a serializable "address" extra, whose id and object are passed back as this
            // screen's result before it finishes, so finishing an add or edit also closes this
            // screen.
            MallAddressInfo address = (MallAddressInfo) data.getSerializableExtra("address");
            Intent intent = new Intent();
            String addressId = address.getAddressId();
            intent.putExtra("address_id", addressId);
            intent.putExtra("address", address);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Posts /chooseAddress for id when a network connection is present, otherwise only shows a
     * toast. In mode 1 success resets MallOrderSureActivity.delete to 0, returns info as the
     * result and finishes; in other modes it refetches the list, whose check icons follow each
     * row's isDefault.
     */
    private void setAddress(String id, MallAddressInfo info) {
        if (NetJudgeUtils.getNetConnection(mContext)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> map = new HashMap<>();
                    map.put("code", SplashActivity.code);
                    map.put("addressId", id);
                    map = BaseMap.getMapAll(map, mContext);
                    try {
                        map.put("sign", HttpConBase.createSign(map));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    HttpSenderPlus.getInstance().doPost(MallAddressManageAcitvity.this, BaseApplication.getAppurl(), "/chooseAddress", map, new HttpSenderPlus.HttpCallBack() {
                        @Override
                        public void onSuccessful(String data) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (come == 1) {
                                        MallOrderSureActivity.delete = 0;
                                        Intent intent = new Intent();
                                        intent.putExtra("address", info);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {
                                        reqAddress();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFail(String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // In mode 1 a failed request still returns the tapped address
                                    // and finishes, but leaves the shared flag unchanged; other
                                    // modes show the failure message.
                                    if (come == 1) {
                                        Intent intent = new Intent();
                                        intent.putExtra("address", info);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {
                                        ToastUtils.show(msg);
                                    }
                                }
                            });
                        }
                    });
                }
            }).start();
        } else {
            ToastUtils.show("网络异常");
        }

    }

    /**
     * Reads the outer addressList field on every call, so a list swapped in by reqAddress is seen
     * after notifyDataSetChanged.
     */
    public class AddressAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.address_manage_iem, viewGroup, false);
            return new addressHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
            addressHolder holder = (addressHolder) viewHolder;
            // Writes the row into the outer mAddressInfo field, which the lines below read back.
            mAddressInfo = (MallAddressInfo) addressList.get(i);
            holder.tv_name.setText(mAddressInfo.getTrueName());
            holder.tv_phone.setText(mAddressInfo.getMobile());
            // The row's info is stored as the view's tag so the row click reads the bound object
            // rather than looking it up by position.
            holder.r_all.setTag(mAddressInfo);
            holder.r_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Row taps only act in mode 2, returning the tagged address; if the tag is
                    // null the screen still finishes, with no result set.
                    if (come == 2) {
                        MallAddressInfo address = (MallAddressInfo) view.getTag();
                        if (address != null) {
                            Intent intent = new Intent();
                            String addressId = address.getAddressId();
                            intent.putExtra("address_id", addressId);
                            intent.putExtra("address", address);
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                    }
                }
            });
            // Joins the parts with no separator; province "A", city "B", county "C" and address
            // "D" give "ABCD".
            holder.tv_address.setText(String.format("%s%s%s%s", mAddressInfo.getProvince(), mAddressInfo.getCity(), mAddressInfo.getCounty(), mAddressInfo.getAddress()));
            // Only isDefault "1" gets the checked icon and checked flag; any other value, null
            // included, is unchecked.
            if ("1".equals(mAddressInfo.getIsDefault())) {
                holder.iv_checked.setImageResource(R.mipmap.mall_checked);
                mAddressInfo.setChecked(true);
            } else {
                holder.iv_checked.setImageResource(R.mipmap.mall_un_checked);
                mAddressInfo.setChecked(false);
            }
            holder.iv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Edit, delete and choose all read addressList at click time with the position
                    // captured when the row was bound.
                    MallAddressInfo info = (MallAddressInfo) addressList.get(i);
                    Intent intent = new Intent(MallAddressManageAcitvity.this, MallAddressAddActivity.class);
                    intent.putExtra("type", "0");
                    intent.putExtra("info", info);
                    intent.putExtra("come", come);
                    MallOrderSureActivity.delete = 0;
                    startActivityForResult(intent, 99);
                }
            });
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MallAddressInfo info = (MallAddressInfo) addressList.get(i);
                    showDelteDialog(info.getAddressId(), info);
                }
            });
            holder.ll_checked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MallAddressInfo info = (MallAddressInfo) addressList.get(i);
                    setAddress(info.getAddressId(), info);
                }
            });
        }

        @Override
        public int getItemCount() {
            return addressList.size();
        }

        /**
         * Looks up each row's views by id once, when the row layout is inflated.
         */
        public class addressHolder extends RecyclerView.ViewHolder {
            private TextView tv_name, tv_phone, tv_address;
            private ImageView iv_checked, iv_edit, iv_delete;
            private LinearLayout ll_checked;
            private LinearLayout r_all;

            public addressHolder(@NonNull View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
                tv_address = (TextView) itemView.findViewById(R.id.tv_address);
                ll_checked = (LinearLayout) itemView.findViewById(R.id.ll_checked);
                iv_checked = (ImageView) itemView.findViewById(R.id.iv_checked);
                iv_edit = (ImageView) itemView.findViewById(R.id.iv_edit);
                iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
                r_all = (LinearLayout) itemView.findViewById(R.id.r_all);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and whenever the user returns from another screen, keeping the list
        // current.
        reqAddress();
    }
}
