/*
 * Lets a user enter or edit a shop delivery address and save it to the server. onCreate reads the
 * intent: a type of "0" together with an address info triggers reqAddressDetail, and setData
 * copies that result into the form. The province, city and county fields each call reqArea with a
 * parent id and open a bottom sheet listing the returned areas. The shared flag field tells
 * AreaAdapter which field a tap fills, and parentId and cityParentId carry each choice down to the
 * next level. Save validates the form, then saveAddress posts it; when the screen was opened with
 * a non-zero come value, setMOrenAddress posts the choice and returns the address to the caller.
 */
package com.talvirio.pdk.SelfMall.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pedaily.yc.ycdialoglib.dialogFragment.BottomDialogFragment;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Model.MallAddressInfo;
import com.talvirio.pdk.SelfMall.Model.MallAreaInfo;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.LoadingDialog;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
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

public class MallAddressAddActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_province)
    LinearLayout llProvince;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_country)
    LinearLayout llCountry;
    @BindView(R.id.ll_add_address)
    LinearLayout llAddAddress;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.et_province)
    EditText etProvince;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_country)
    EditText etCountry;
    @BindView(R.id.tv_save)
    TextView tvSave;
    private Context mContext;
    /**
     * Non-cancelable loading dialog shown before each save or area request. It is dismissed in
     * every callback of saveAddress and reqArea and in their offline branches.
     */
    private LoadingDialog mCheckDialog;
    /**
     * Bottom sheet that currently shows the area list; kept so a row tap in AreaAdapter can
     * dismiss it.
     */
    private BottomDialogFragment mBottomDialogFragment;
    /**
     * Areas of the level last fetched by reqArea. AreaAdapter reads it by position both when
     * binding a row and when a row is tapped.
     */
    private List<Object> mAreaList;
    /**
     * Which field the next area pick fills: 0 province, 1 city, 2 county. The picker click
     * handlers set it just before reqArea, and AreaAdapter's row click reads it.
     */
    private int flag = 0;
    /**
     * Ids of the chosen province and city, used as the parentId for the city list and the county
     * list. They are filled by a row tap or, in edit mode, by setData.
     */
    private String parentId, cityParentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_add_layout);
        // Binding has to follow setContentView so the annotated views exist; every @BindView field
        // stays null until this call.
        ButterKnife.bind(this);
        mContext = this;
        BaseApplication.getBaseApplication().addMallActivity(this);
        mAreaList = new ArrayList<>();
        mCheckDialog = new LoadingDialog(mContext, R.style.custom_dialog2);
        mCheckDialog.setLoadingStr("加载中");
        mCheckDialog.setCancelable(false);
        StatusBarUtil.setStatusBarColor(this, R.color.topcoloryellow);

        mType = getIntent().getStringExtra("type");
        mCome = getIntent().getIntExtra("come", 0);
        // Any non-zero come value labels the button as save-and-use instead of plain save.
        if (mCome == 0) {//默认
            tvSave.setText("保存");
        } else {
            tvSave.setText("保存并使用");
        }
        mAddressInfo = (MallAddressInfo) getIntent().getSerializableExtra("info");
        // Edit mode needs both type "0" and a passed address. The id taken from it is what
        // reqAddressDetail and later saveAddress send; in add mode addressId stays the empty
        // string.
        if ("0".equals(mType) && mAddressInfo != null) {
            addressId = mAddressInfo.getAddressId();
            reqAddressDetail();
        }
        // Listeners are attached while the detail request may still be running, so setData can
        // later overwrite fields the user has already typed in.
        initClick();
    }

    private String mType;//0:编辑地址  其他:添加地址
    private MallAddressInfo mAddressInfo;
    /**
     * Empty unless in edit mode; sent as addressId by both the detail request and the save
     * request.
     */
    private String addressId = "";
    /**
     * Server copy of the address being edited, filled by reqAddressDetail and read only by
     * setData.
     */
    private MallAddressInfo mMallAddressInfo;

    /**
     * Fetches the address named by addressId from /addressInfo on a worker thread and hands the
     * parsed object to setData on the UI thread. When offline it only shows a toast; unlike the
     * other requests it does not use the loading dialog.
     */
    private void reqAddressDetail() {
        if (NetJudgeUtils.getNetConnection(mContext)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> params = new HashMap<>();
                    params.put("code", SplashActivity.code);
                    params.put("addressId", addressId == null ? "" : addressId);
                    // Common parameters are merged in before signing, so the sign value is
                    // computed over the full map; sign itself is put in only after createSign
                    // returns.
                    params = BaseMap.getMapAll(params, mContext);
                    try {
                        params.put("sign", HttpConBase.createSign(params));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // View updates in both callbacks are posted through runOnUiThread, so they run
                    // on the main thread whichever thread delivers the response.
                    HttpSenderPlus.getInstance().doPost(MallAddressAddActivity.this, BaseApplication.getAppurl(), "/addressInfo", params, new HttpSenderPlus.HttpCallBack() {
                        @Override
                        public void onSuccessful(String data) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject =new JSONObject(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The address object sits under the addressInfo key of the response.
                            String s = jsonObject.optString("addressInfo");
                            mMallAddressInfo = ParseJsonCommon.parseJsonDataToObjectInner(s, MallAddressInfo.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setData();
                                }
                            });
                        }

                        @Override
                        public void onFail(String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(msg);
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
     * Copies name, mobile and street into the form. The region fields and both parent ids are
     * filled only when the province, city and county ids are all non-empty; otherwise those fields
     * stay as they were and the region must be picked again, starting from the province.
     */
    private void setData() {
        etName.setText(mMallAddressInfo.getTrueName());
        etPhone.setText(mMallAddressInfo.getMobile());
        etDetailAddress.setText(mMallAddressInfo.getAddress());

        String provinceId = mMallAddressInfo.getProvinceId();
        String cityId = mMallAddressInfo.getCityId();
        String countyId = mMallAddressInfo.getCountyId();

        if (provinceId != null && !provinceId.equals("") &&
                cityId != null && !cityId.equals("") &&
                countyId != null && !countyId.equals("")) {
            etProvince.setText(mMallAddressInfo.getProvince());
            etCity.setText(mMallAddressInfo.getCity());
            etCountry.setText(mMallAddressInfo.getCounty());
            // Restoring both ids lets the city and county pickers open at once, without choosing
            // the province again.
            parentId = mMallAddressInfo.getProvinceId();
            cityParentId = mMallAddressInfo.getCityId();
        }
    }

    /**
     * Wires back, save and the three region pickers. Each picker can be opened from its row and
     * from its text field, and both listeners run the same steps.
     */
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
                String province = etProvince.getText().toString().trim();
                String city = etCity.getText().toString().trim();
                String country = etCountry.getText().toString().trim();

                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String address = etDetailAddress.getText().toString().trim();
                // Checks run in order and stop at the first failure, so only one toast appears.
                // Example: name "Li" (2 chars) with phone "1380013800" (10 digits) passes the name
                // check and is rejected with the phone message.
                if (containsEmoji(name)) {
                    Toast.makeText(MallAddressAddActivity.this, "收货人不能输入表情", Toast.LENGTH_SHORT).show();
                } else if (containsEmoji(address)) {
                    Toast.makeText(MallAddressAddActivity.this, "街道地址不能输入表情", Toast.LENGTH_SHORT).show();
                } else if (name.length() < 2 || name.length() > 15) {
                    ToastUtils.show("收货人请控制在2~15个字以内");
                } else if (phone.length() < 11 || phone.length() > 11) {
                    ToastUtils.show("手机号为11位数字");
                } else if (province.length() <= 0 || province.equals("请选择")) {
                    ToastUtils.show("请选择省份");
                } else if (city.length() <= 0 || city.equals("请选择")) {
                    ToastUtils.show("请选择城市");
                } else if (country.length() <= 0 || country.equals("请选择")) {
                    ToastUtils.show("请选择县区");
                } else if (address.length() < 5 || address.length() > 60) {
                    ToastUtils.show("街道地址请控制在5~60汉字以内");
                } else if (address.trim().replaceAll("\\p{P}", "").length() == 0) {//地址不能只有标点符号
                    ToastUtils.show("街道地址请控制在5~60汉字以内");
                }else if (OtherUtils.isNumeric(address)) {
                    ToastUtils.show("街道地址请控制在5~60汉字以内");
                }
                else {
                    // The dialog shown here is dismissed by saveAddress in every outcome,
                    // including the offline branch.
                    mCheckDialog.show();
                    saveAddress(province, city, country, name, phone, address);
                }
            }
        });

        llProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtils.hideInput(mContext, etProvince);
                // flag must be set before reqArea, because the adapter reads it only when a row is
                // tapped. A parent id of "0" requests the top-level list.
                flag = 0;
                mCheckDialog.show();
                reqArea("0");
            }
        });
        etProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtils.hideInput(mContext, etProvince);
                flag = 0;
                mCheckDialog.show();
                reqArea("0");
            }
        });

        llCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtils.hideInput(mContext, etCity);
                String p = etProvince.getText().toString().trim();
                // The city list needs a chosen province; parentId holds that province's id.
                if (p.equals("") || p.equals("请选择")) {
                    ToastUtils.show("请选择省份");
                } else {
                    flag = 1;
                    mCheckDialog.show();
                    reqArea(parentId);
                }
            }
        });
        etCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtils.hideInput(mContext, etCity);
                String p = etProvince.getText().toString().trim();
                if (p.equals("") || p.equals("请选择")) {
                    ToastUtils.show("请选择省份");
                } else {
                    flag = 1;
                    mCheckDialog.show();
                    reqArea(parentId);
                }
            }
        });

        llCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtils.hideInput(mContext, etCountry);
                String p = etProvince.getText().toString().trim();
                String c = etCity.getText().toString().trim();
                // The county needs both a province and a city. Picking a new province clears the
                // city text while cityParentId still holds the old city, so the city check keeps
                // that old id from being sent until a new city is picked.
                if (p.equals("") || p.equals("请选择")) {
                    ToastUtils.show("请选择省份");
                } else if (c.equals("") || c.equals("请选择")) {
                    ToastUtils.show("请选择城市");
                } else {
                    flag = 2;
                    mCheckDialog.show();
                    reqArea(cityParentId);
                }
            }
        });
        etCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtils.hideInput(mContext, etCountry);
                String p = etProvince.getText().toString().trim();
                String c = etCity.getText().toString().trim();
                if (p.equals("") || p.equals("请选择")) {
                    ToastUtils.show("请选择省份");
                } else if (c.equals("") || c.equals("请选择")) {
                    ToastUtils.show("请选择城市");
                } else {
                    flag = 2;
                    mCheckDialog.show();
                    reqArea(cityParentId);
                }
            }
        });

    }

    /**
     * Chooses the path after a save: 0 shows a toast and finishes, any other value marks the saved
     * address as chosen and returns it as the activity result.
     */
    private int mCome;//0：默认

    /**
     * Posts the form to /editAddress with the current addressId, which is empty for a new address.
     * The address parsed from the response is passed on when mCome is non-zero.
     */
    private void saveAddress(final String province, final String city, final String country, final String name, final String phone, final String address) {
        if (NetJudgeUtils.getNetConnection(mContext)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> params = new HashMap<>();
                    params.put("code", SplashActivity.code);
                    params.put("addressId", addressId == null ? "" : addressId);

                    params.put("trueName", name);
                    params.put("mobile", phone);
                    params.put("address", address);

                    // Region names are sent as the displayed text, not as the area ids held in
                    // parentId and cityParentId.
                    params.put("province", province);
                    params.put("city", city);
                    params.put("county", country);

                    params = BaseMap.getMapAll(params, mContext);
                    try {
                        params.put("sign", HttpConBase.createSign(params));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    HttpSenderPlus.getInstance().doPost(MallAddressAddActivity.this, BaseApplication.getAppurl(), "/editAddress", params, new HttpSenderPlus.HttpCallBack() {
                        @Override
                        public void onSuccessful(String data) {
                            JSONObject json = null;
                            try {
                                json = new JSONObject(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // setMOrenAddress works with the returned address rather than the form
                            // values, because its addressId is what /chooseAddress is sent.
                            String optString = json.optString("address");
                            final MallAddressInfo addressInfo = ParseJsonCommon.parseJsonDataToObjectInner(optString, MallAddressInfo.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mCheckDialog.dismiss();
                                    if (mCome == 0) {
                                        ToastUtils.show("保存成功");
                                        finish();
                                    } else {
                                        setMOrenAddress(addressInfo);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFail(String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mCheckDialog.dismiss();
                                    ToastUtils.show(msg);
                                }
                            });
                        }
                    });
                }
            }).start();
        } else {
            mCheckDialog.dismiss();
            ToastUtils.show("网络异常");
        }
    }

    /**
     * Posts the saved address id to /chooseAddress, then returns the address to the caller with
     * RESULT_OK under the extra "address". Both callbacks do the same thing, so the caller gets
     * the address even when this request fails. No network check is made here, and the loading
     * dialog has already been dismissed by saveAddress.
     */
    private void setMOrenAddress(final MallAddressInfo info) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                params.put("addressId", info.getAddressId());
                params = BaseMap.getMapAll(params, mContext);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(MallAddressAddActivity.this, BaseApplication.getAppurl(), "/chooseAddress", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                intent.putExtra("address", info);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                intent.putExtra("address", info);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                    }
                });
            }
        }).start();

    }

    /**
     * Loads the children of the area with the given id from /provincesThreeLevel and opens the
     * picker sheet once mAreaList holds them. The caller has already shown the loading dialog and
     * set flag; this method only fetches and shows.
     */
    private void reqArea(final String id) {
        if (NetJudgeUtils.getNetConnection(mContext)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> params = new HashMap<>();
                    params.put("parentId", id);
                    params = BaseMap.getMapAll(params, mContext);
                    try {
                        params.put("sign", HttpConBase.createSign(params));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    HttpSenderPlus.getInstance().doPost(MallAddressAddActivity.this, BaseApplication.getAppurl(), "/provincesThreeLevel", params, new HttpSenderPlus.HttpCallBack() {
                        @Override
                        public void onSuccessful(String data) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The areas are read from the areaList key of the response.
                            String areaList = jsonObject.optString("areaList");
                            mAreaList.clear();
                            mAreaList = ParseJsonCommon.parseJsonData(areaList, MallAreaInfo.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mCheckDialog.dismiss();
                                    // The sheet is built only after the list is assigned, so the
                                    // adapter it creates sees the newly fetched level.
                                    showDialogFragment();
                                }
                            });
                        }

                        @Override
                        public void onFail(String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mCheckDialog.dismiss();
                                    ToastUtils.show(msg);
                                }
                            });
                        }
                    });
                }
            }).start();
        } else {
            mCheckDialog.dismiss();
            ToastUtils.show("网络异常");
        }
    }

    /**
     * Builds a new bottom sheet on each call and stores it in mBottomDialogFragment, replacing the
     * previous reference. Its height is half of AndroidUtils.getHeight, so 1920 gives 960; the
     * background is dimmed by half and a tap outside closes it.
     */
    private void showDialogFragment() {
        mBottomDialogFragment = BottomDialogFragment.create(getSupportFragmentManager())
                .setViewListener(new BottomDialogFragment.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        RecyclerView recyclerView = v.findViewById(R.id.rv_area);
                        // A fresh adapter reads mAreaList directly, so it shows whatever the last
                        // reqArea stored.
                        AreaAdapter areaAdapter = new AreaAdapter();
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerView.setAdapter(areaAdapter);
                    }
                })
                .setLayoutRes(R.layout.dialog_bomttom_layout_list)
                .setDimAmount(0.5f)
                .setTag("BottomDialog")
                .setCancelOutside(true)
                .setHeight(AndroidUtils.getHeight(mContext) / 2);
        mBottomDialogFragment.show();

    }

    /**
     * Holds one area row: the name label and the row layout that receives the tap.
     */
    public class AreaHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private LinearLayout ll_item;

        public AreaHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }

    /**
     * Lists mAreaList in order and writes the tapped area into the field chosen by flag.
     */
    public class AreaAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.area_item, viewGroup, false);
            return new AreaHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
            AreaHolder holder = (AreaHolder) viewHolder;
            // Items are cast to MallAreaInfo because reqArea fills the list by parsing that class.
            MallAreaInfo areaInfo = (MallAreaInfo) mAreaList.get(i);
            holder.name.setText(areaInfo.getName());
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap re-reads the item at the bound position instead of reusing the one
                    // fetched for binding.
                    final MallAreaInfo areaInfo = (MallAreaInfo) mAreaList.get(i);
                    // Picking a higher level clears the levels below it, so a city or county from
                    // another province cannot remain. Example: with flag 0, tapping a province
                    // sets parentId to its id and empties the city and county text.
                    if (flag == 0) {
                        etProvince.setText(areaInfo.getName());
                        parentId = areaInfo.getId();
                        etCity.setText("");
                        etCountry.setText("");
                    } else if (flag == 1) {
                        etCity.setText(areaInfo.getName());
                        etCountry.setText("");
                        // The county picker sends this id as its parentId.
                        cityParentId = areaInfo.getId();
                    } else if (flag == 2) {
                        etCountry.setText(areaInfo.getName());
                    }
                    // The sheet closes after a pick at any level, so the next level needs another
                    // tap on its field.
                    mBottomDialogFragment.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mAreaList.size();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 检测是否有emoji表情
     *
     * @param source
     * @return
     */
    public static boolean containsEmoji(String source) {
        // Scans the text char by char and returns true at the first char that isEmojiCharacter
        // rejects; an empty string returns false. A character outside the basic plane, as most
        // emoji are, is stored as two surrogate chars, and these fall between the accepted ranges,
        // so it is reported.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是Emoji
     *
     * @param codePoint 比较的单个字符
     * @return
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // Despite its name, this returns true for chars that are allowed in the text: null, tab,
        // LF, CR, 0x20 to 0xD7FF and 0xE000 to 0xFFFD. Surrogates 0xD800 to 0xDFFF, the other
        // control chars and 0xFFFE or 0xFFFF return false.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }


}
