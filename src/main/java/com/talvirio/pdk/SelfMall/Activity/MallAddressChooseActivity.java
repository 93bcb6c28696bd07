/*
 * Lets the user pick a shipping address and hands the chosen one back to the screen that started
 * this one. Each resume posts a signed "/addressList" request on a background thread, parses the
 * reply and drops the entry whose id matches the "address_id" extra. The result then appears on
 * the UI thread as a list or as the no-address view. Tapping a row posts its id to
 * "/chooseAddress" and finishes with RESULT_OK and that address under "address". An address
 * returned by the add-address screen (request code 88) is passed back the same way.
 */
package com.talvirio.pdk.SelfMall.Activity;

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

/*选择地址界面*/
public class MallAddressChooseActivity extends BaseActivity {
    /**
     * These view fields are assigned by ButterKnife.bind(this) in onCreate through the companion
     * binding class, so they are null before that call.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_three_title)
    LinearLayout llThreeTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_moren_address)
    TextView tvMorenAddress;
    @BindView(R.id.tv_no_moren_address)
    TextView tvNoMorenAddress;
    @BindView(R.id.ll_moren_address)
    LinearLayout llMorenAddress;
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.ll_add_address)
    LinearLayout llAddAddress;
    /**
     * Kept so the adapter and inner callbacks can inflate views and build request parameters
     * without referring to the activity by name.
     */
    private Context mContext;
    private String mMoren_address;
    /**
     * Holds MallAddressInfo items typed as Object because the parser returns List<Object>. It is
     * replaced whole on the UI thread after each fetch, and the adapter reads it for both count
     * and binding.
     */
    private List<Object> addressList;
    /**
     * Id to leave out of the list, from the "address_id" extra. When it is null, equals never
     * matches and nothing is removed.
     */
    private String mAddress_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_choose_layout);
        // Must come after setContentView so the ids resolve, and before initRV, initClick and the
        // visibility calls below, which all use the bound views.
        ButterKnife.bind(this);
        BaseApplication.getBaseApplication().addMallActivity(this);
        addressList = new ArrayList<>();
        mContext = this;
        StatusBarUtil.setStatusBarColor(this, R.color.topcoloryellow);
        mMoren_address = getIntent().getStringExtra("moren_address");
        mAddress_id = getIntent().getStringExtra("address_id");
        // Created here but only attached to the RecyclerView once a fetch returns at least one
        // address to show.
        mAddressAdapter = new AddressAdapter();
        initRV();
        initClick();
        // A null or empty default hides the default-address block and shows the placeholder text
        // instead.
        if (mMoren_address != null && !mMoren_address.equals("")) {
            llMorenAddress.setVisibility(View.VISIBLE);
            tvMorenAddress.setText(mMoren_address);
            tvNoMorenAddress.setVisibility(View.GONE);
        } else {
            llMorenAddress.setVisibility(View.GONE);
            tvNoMorenAddress.setVisibility(View.VISIBLE);
        }
    }

    private void initRV() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvAddress.setLayoutManager(layoutManager);
    }
    /**
     * Overwritten by every onBindViewHolder call, so it holds whichever row was bound last. The
     * click handlers read from addressList instead of this field.
     */
    private MallAddressInfo mAddressInfo;

    private void initClick() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MallAddressChooseActivity.this, MallAddressAddActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("come", 1);
                // Request code 88 is the one onActivityResult checks before forwarding the newly
                // added address to this screen's caller.
                startActivityForResult(intent, 88);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume, not only in onCreate, refreshes the list when the user returns
        // from the add-address screen.
        reqAddress();
    }

    /*请求地址*/
    private void reqAddress() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                // The sign is computed after getMapAll so it covers every entry in the final map.
                // If signing throws, the request is still sent, without a "sign" entry.
                params = BaseMap.getMapAll(params, mContext);
                try {
                    String sign = HttpConBase.createSign(params);
                    params.put("sign", sign);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(MallAddressChooseActivity.this, BaseApplication.getAppurl(), "/addressList", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        // A reply that is not a JSON object is dropped here, and the views keep
                        // whatever state they had before.
                        JSONObject object = null;
                        try {
                            object = new JSONObject(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // optString returns an empty string when the key is missing, which the
                        // check below turns into an empty list.
                        String addressInfo = object.optString("addressList");
                        // An empty or "[]" reply clears the list, so the no-address view shows.
                        // The list is swapped on the UI thread, which reads it.
                        final List<Object> parsed = (!TextUtils.isEmpty(addressInfo) && !"[]".equals(addressInfo))
                                ? ParseJsonCommon.parseJsonData(addressInfo, MallAddressInfo.class) : new ArrayList<>();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addressList = parsed;
                                if (addressList.size() == 0) {
                                    llNoAddress.setVisibility(View.VISIBLE);
                                    rvAddress.setVisibility(View.GONE);
                                }else{
                                    // Removes the entry whose id equals mAddress_id, so the list
                                    // shows only other addresses.
                                    for(int i=0;i<addressList.size();i++){
                                        MallAddressInfo addressInfo = (MallAddressInfo) addressList.get(i);
                                        if(addressInfo.getAddressId().equals(mAddress_id)){
                                            addressList.remove(i);
                                        }
                                    }
                                    // Checked again because the removal can empty the list: a
                                    // reply holding one address whose id is mAddress_id leaves
                                    // size 0 and shows the no-address view.
                                    if(addressList.size() == 0){
                                        llNoAddress.setVisibility(View.VISIBLE);
                                        rvAddress.setVisibility(View.GONE);
                                    }else{
                                        llNoAddress.setVisibility(View.GONE);
                                        rvAddress.setVisibility(View.VISIBLE);
                                        // Setting the adapter after each fetch makes the
                                        // RecyclerView rebind every row from the new addressList.
                                        rvAddress.setAdapter(mAddressAdapter);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        // The failure message is shown, and the no-address view is made visible
                        // over whatever the list area held.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg);
                                llNoAddress.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * 1.定义Adapter
     */
    private AddressAdapter mAddressAdapter;
    /**
     * 2.重写Adapter 的代码
     */
    public class AddressAdapter extends RecyclerView.Adapter{
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.address_item, viewGroup, false);
            return new addressHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            addressHolder addressHolder = (addressHolder) viewHolder;
            mAddressInfo = (MallAddressInfo) addressList.get(i);
            addressHolder.tv_name.setText(mAddressInfo.getTrueName());
            addressHolder.tv_phone.setText(mAddressInfo.getMobile());
            String mProvinceName = mAddressInfo.getProvince();
            String mCityName = mAddressInfo.getCity();
            String mCoutyName = mAddressInfo.getCounty();
            String mAddress = mAddressInfo.getAddress();
            // Province, city, county and street are joined with no separator. For example, parts
            // "A", "B", "C", "D" display as "ABCD".
            String s = mProvinceName + mCityName + mCoutyName + mAddress;
            addressHolder.tv_address.setText(s);
            // The listener captures the position i it was bound with. The row is rebound with a
            // new listener whenever its position changes.
            addressHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MallAddressInfo mallAddressInfo = (MallAddressInfo) addressList.get(i);
                    setAddress(mallAddressInfo);
                }
            });

        }
        private void setAddress(final MallAddressInfo mallAddressInfo) {
            // Without a connection no request is made; only a toast is shown and the screen stays
            // open.
            if (NetJudgeUtils.getNetConnection(mContext)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> params = new HashMap<>();
                        params.put("code", SplashActivity.code);
                        params.put("addressId", mallAddressInfo.getAddressId());
                        // Same parameter and signing order as reqAddress, with "addressId" added
                        // first so the sign covers it too.
                        params = BaseMap.getMapAll(params, mContext);
                        try {
                            String sign = HttpConBase.createSign(params);
                            params.put("sign", sign);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        HttpSenderPlus.getInstance().doPost(MallAddressChooseActivity.this, BaseApplication.getAppurl(), "/chooseAddress", params, new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(String data) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Hands the tapped address back to the caller under
                                        // "address" with RESULT_OK and closes this screen.
                                        reqAddress();
                                        Intent intent = new Intent();
                                        intent.putExtra("address", mallAddressInfo);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void onFail(String msg) {
                                // The failure path also toasts the message, then returns the
                                // tapped address with RESULT_OK and closes, the same as on
                                // success.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show(msg);
                                        Intent intent = new Intent();
                                        intent.putExtra("address", mallAddressInfo);
                                        setResult(RESULT_OK, intent);
                                        finish();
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
        @Override
        public int getItemCount() {
            // Reads the current addressList, so the count is 0 until the first fetch fills it.
            return addressList.size();
        }
        /**
         * 3.定义一个ViewHolder
         */
        public class addressHolder extends RecyclerView.ViewHolder {
            private  TextView tv_name;
            private  TextView tv_phone;
            private TextView tv_address;
            private LinearLayout ll_item;
            public addressHolder(@NonNull View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
                tv_address = (TextView) itemView.findViewById(R.id.tv_address);
                ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null result with RESULT_OK for request code 88 is forwarded. Any other result
        // leaves this screen open.
        if (data != null) {
            if (resultCode == RESULT_OK) {
                if (requestCode == 88) {
                    // Expects a Serializable MallAddressInfo under "address" and passes it on
                    // unchanged to this screen's own caller.
                    MallAddressInfo mAddressInfo = (MallAddressInfo) data.getSerializableExtra("address");
                    Intent intent = new Intent();
                    intent.putExtra("address", mAddressInfo);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

}
