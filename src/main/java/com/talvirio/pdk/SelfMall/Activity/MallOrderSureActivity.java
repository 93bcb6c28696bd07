/*
 * Shows an order confirmation screen for one goods SKU and submits the order. onCreate reads the
 * goods detail, SKU, buy count, address id and live-session ids from the launching Intent, fills
 * the address panel and prices, then wires the number picker and click handlers. The quantity
 * lives in num, kept in step with the picker and the displayed totals, while mAddressId holds the
 * chosen address, which the address picker (request 100) and the static delete flag can change.
 * Tapping commit posts a signed request to /mall/confirmOrder on a worker thread, then opens the
 * cashier screen with request 0, and an OK result from it finishes this screen.
 */
package com.talvirio.pdk.SelfMall.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Model.MallAddressInfo;
import com.talvirio.pdk.SelfMall.Model.MallCommitOrderInfo;
import com.talvirio.pdk.SelfMall.Model.MallGoodsDetailInfo;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.LoadingDialog;
import com.talvirio.pdk.utils.HandlerUtil;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.StatusBarUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.view.NumberPickerView;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

/**
 * The view fields below are injected by ButterKnife in onCreate, so none of them may be touched
 * before the bind call there.
 */
public class MallOrderSureActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_moren_address)
    TextView tvMorenAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_no_moren_address)
    TextView tvNoMorenAddress;
    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.num_pick)
    NumberPickerView numPick;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.ll_commit_order)
    LinearLayout llCommitOrder;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.ll_no_address)
    RelativeLayout llNoAddress;
    private Context mContext;
    private MallGoodsDetailInfo mGoodsDetailInfo;
    private String mImageUrl;
    private MallCommitOrderInfo mCommitOrderInfo;
    private LoadingDialog mCheckDialog;
    private String mAddressId;
    /**
     * Session id taken from the Intent; it is sent as changci_id (empty string when null) and
     * forwarded unchanged to the cashier screen.
     */
    private String mChangci_id;;
    private String playUrl;
    /**
     * Static flag read in onResume: when it is 1 the shown address is dropped and the flag is put
     * back to 0, so it acts only once per setting.
     */
    public static int delete = 0;

    /**
     * Quantity as text, starting at "1"; it becomes buyCount in onCreate and changes only when the
     * picker text stays within stock, and commitOrder sends it as buy_num and parses it for the
     * cashier count.
     */
    private String num = "1";
    private long lastClickTime;
    /**
     * Checked before a commit tap is handled; onResume, onPause and the end of every commit tap
     * set it to true.
     */
    private boolean canToSure;
    /**
     * Only forwarded to the cashier screen; the order request takes the goods id from
     * mGoodsDetailInfo instead.
     */
    private String goodsId;

    private List<Object> addressList;
    /**
     * Initial quantity from the Intent, defaulting to 1; initView multiplies the SKU price by it
     * for the first totals.
     */
    private int buyCount = 1;
    private String live_duoke_id;
    /**
     * Supplies stock, prices, name, image and id for the order; onCreate reads it without a null
     * check, so the launching screen has to pass a "goods_skus" extra.
     */
    private MallGoodsDetailInfo.Goods_skus goods_skus;
    private String goods_type;
    @BindView(R.id.tv_sku_name)
    TextView tv_sku_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_sure_layout);
        StatusBarUtil.setStatusBarColor(this,R.color.topcoloryellow);
        // Must run after setContentView, because binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        BaseApplication.getBaseApplication().addMallActivity(this);
        mContext = this;
        mGoodsDetailInfo = (MallGoodsDetailInfo) getIntent().getSerializableExtra("info");
        mAddressId = getIntent().getStringExtra("addressId");
        goodsId = getIntent().getStringExtra("goodsId");
        mChangci_id = getIntent().getStringExtra("changci_id");
        playUrl = getIntent().getStringExtra("playUrl");
        buyCount = getIntent().getIntExtra("buyCount",1);
        //可能为空
        live_duoke_id = getIntent().getStringExtra("live_duoke_id");
        goods_skus =(MallGoodsDetailInfo.Goods_skus) getIntent().getSerializableExtra("goods_skus");
        goods_type = getIntent().getStringExtra("goods_type");

        // Stock arrives as a string and is parsed as a long; a value of zero or below shows a
        // toast and calls finish.
        if (Long.valueOf(goods_skus.getSku_stock()) <= 0L) {
            ToastUtils.show("该SKU库存不足，请重新下单~");
            finish();
        }

        // Picker and num both start at the incoming count, so a commit without touching the picker
        // sends that count.
        numPick.setCurrentNum(buyCount);
        num = String.valueOf(buyCount);

        // An empty id or "0" counts as no address: the placeholder panel is shown and commit will
        // ask for an address.
        if (TextUtils.isEmpty(mAddressId) || mAddressId == null || mAddressId.equals("0")) {
            llAddress.setVisibility(View.GONE);
            llNoAddress.setVisibility(View.VISIBLE);
        } else {
            llAddress.setVisibility(View.VISIBLE);
            llNoAddress.setVisibility(View.GONE);
            // With an id present, the address text comes from the goods detail info, not from an
            // address lookup.
            tvMorenAddress.setText(mGoodsDetailInfo.getAddress());
            tvName.setText(mGoodsDetailInfo.getAddress_name());
            tvPhone.setText(mGoodsDetailInfo.getAddress_mobile());
        }

        tv_sku_name.setText(goods_skus.getSku_name());

        // Non-cancelable loading dialog with its message preset.
        mCheckDialog = new LoadingDialog(mContext, R.style.custom_dialog2);
        mCheckDialog.setLoadingStr("订单生成中...");
        mCheckDialog.setCancelable(false);
        // initView runs before initClick; both read goods_skus, which the stock check above has
        // already dereferenced.
        initView();
        initClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms the commit button's gate each time the screen returns to the foreground.
        canToSure = true;
        // the selected address was deleted elsewhere, so clear the selection
        if (delete == 1) {
            llAddress.setVisibility(View.GONE);
            llNoAddress.setVisibility(View.VISIBLE);
            // Clearing the id makes the commit tap ask for an address until a new one is chosen.
            mAddressId = "";
            delete = 0;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        canToSure = true;
    }

    private void reqAddress() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();

                map.put("code", SplashActivity.code);
                map = BaseMap.getMapAll(map, mContext);
                try {
                    map.put("sign", HttpConBase.createSign(map));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(MallOrderSureActivity.this, BaseApplication.getAppurl(), "/addressList", map, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        JSONObject json = null;
                        try {
                            json = new JSONObject(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String optString = json.optString("addressList");
                        addressList = ParseJsonCommon.parseJsonData(optString, MallAddressInfo.class);
                        final int count = addressList.size();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < count; i++) {
                                    MallAddressInfo address = (MallAddressInfo) addressList.get(i);
                                    if (!mAddressId.equals(address.getAddressId())) {
                                        continue;
                                    }
                                    llAddress.setVisibility(View.VISIBLE);
                                    llNoAddress.setVisibility(View.GONE);
                                    tvName.setText(address.getTrueName());
                                    tvPhone.setText(address.getMobile());
                                    mAddressId = address.getAddressId();
                                    tvMorenAddress.setText(String.format("%s%s%s%s", address.getProvince(), address.getCity(), address.getCounty(), address.getAddress()));
                                    llNoAddress.setVisibility(View.GONE);
                                    break;
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                llNoAddress.setVisibility(View.VISIBLE);
                            }
                        });

                    }
                });
            }
        }).start();
    }


    private void initView() {
        // Title, image and all prices are filled only when the goods image string is non-empty;
        // otherwise they keep their layout values.
        if (!TextUtils.isEmpty(mGoodsDetailInfo.getGoods_image())) {
            try {
                // The image field holds a JSON array and its first entry is loaded; any parse or
                // load exception is swallowed, leaving the image empty while title and prices are
                // still set.
                JSONArray bannerData = new JSONArray(mGoodsDetailInfo.getGoods_image());
                mImageUrl = bannerData.optString(0);
                Glide.with(mContext).load(bannerData.optString(0)).into(ivGoodsPic);
            } catch (Exception e) {
            }
            tvGoodsTitle.setText(mGoodsDetailInfo.getGoods_name());

            // Initial total is the SKU final price times buyCount in double, e.g. "12.50" with a
            // count of 2 gives 25.0.
            Double sku_price = Double.parseDouble(goods_skus.getSku_final_price())*buyCount;
            BigDecimal sku_priceBD = new BigDecimal(String.valueOf(sku_price));
            tvPrice.setText(goods_skus.getSku_final_price());

            //商品价格
            tvGoodsMoney.setText("¥ "+goods_skus.getSku_final_price());
            // The double goes through its string form into BigDecimal and is rounded half-up to
            // two places, so 25.0 shows as "¥ 25.00" here and "25.00" in the bottom bar.
            tvTotalMoney.setText("¥ " + sku_priceBD.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            tvTotalPrice.setText(sku_priceBD.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }
    }

    private void initClick() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The picker is bounded below by 1 and above by the SKU stock parsed as an int.
        numPick.setMinDefaultNum(1);
        numPick.setCurrentInventory(Integer.parseInt(goods_skus.getSku_stock()));
        numPick.setmOnClickInputListener(new NumberPickerView.OnClickInputListener() {
            @Override
            public void onWarningForInventory(int inventory) {
                // When input passes the stock limit, the picker is reset to the last accepted
                // quantity held in num.
                numPick.setCurrentNum(Integer.valueOf(num));
            }

            @Override
            public void onWarningMinInput(int minValue) {

            }

            @Override
            public void onWarningMaxInput(int maxValue) {

            }
        });
        numPick.setOnInputNumberListener(new NumberPickerView.OnInputNumberListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("zzp", "afterTextChanged: " );
                Log.e("zzp", "afterTextChanged: " );
                Log.e("zzp", "afterTextChanged: " );
                Log.e("zzp", "afterTextChanged: " );
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Empty text, such as mid-edit after deleting all digits, leaves num and the
                // totals as they are.
                if (charSequence.length() > 0) {
                    if (Long.valueOf(charSequence.toString())
                            > Long.valueOf(goods_skus.getSku_stock())) {
                        // Over-stock input only shows a toast; num and the totals keep their last
                        // accepted values.
                        ToastUtils.show("超出库存上限啦");
                    } else {
                        num = charSequence.toString();
                        String goods_price_new = goods_skus.getSku_final_price();
                        BigDecimal price = new BigDecimal(goods_price_new);
                        BigDecimal number = new BigDecimal(charSequence.toString());

                        // BigDecimal multiply keeps the price's scale without rounding, e.g.
                        // "12.50" times "3" gives "37.50", written as "¥37.50" and "37.50".
                        BigDecimal total = price.multiply(number);
                        tvTotalMoney.setText("¥" + total.toString());
                        tvTotalPrice.setText(total.toString());
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("zzp", "afterTextChanged: ");
                Log.e("zzp", "afterTextChanged: " );
                Log.e("zzp", "afterTextChanged: " );
                Log.e("zzp", "afterTextChanged: " );
            }
        });

        llCommitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A submit needs the gate open, a network connection, a non-empty address id other
                // than "0", and a tap that OtherUtils.isFastClick1 does not report as a fast
                // click.
                if (canToSure) {
                    if(!NetJudgeUtils.getNetConnection(mContext)){
                        ToastUtils.show("网络异常");
                    }else{
                        if(mAddressId!=null&&!mAddressId.equals("")&&!mAddressId.equals("0")){
                            if(!OtherUtils.isFastClick1()){
                                // The button is disabled before the request starts; the success
                                // path re-enables it, and the failure path re-enables it only
                                // after its delay.
                                llCommitOrder.setEnabled(false);
                                commitOrder();
                            }
                        }else{
                            ToastUtils.show("请选择收货地址");
                        }
                    }
                    // Reopens the gate at the end of every tap, whichever branch ran.
                    canToSure = true;
                }
            }
        });

        llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goChooseAddress();
            }
        });

        llNoAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goChooseAddress();
            }
        });
    }

    /**
     * Builds the order parameters from the SKU, goods detail, address and quantity on a new
     * thread, signs them and posts them; the callbacks switch back to the main thread for all view
     * work.
     */
    private void commitOrder() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("code", SplashActivity.code);
                // Nullable strings are sent as "" so every key is present in the signed map;
                // tui_flag, sku_id and sku_name are put as they are.
                map.put("address_id", mAddressId == null ? "" : mAddressId);
                map.put("goods_id", mGoodsDetailInfo.getGoods_id() == null ? "" : mGoodsDetailInfo.getGoods_id());
                map.put("goods_name", mGoodsDetailInfo.getGoods_name() == null ? "" : mGoodsDetailInfo.getGoods_name());
                // The refund price is sent as an integer: the parsed value is multiplied by 100
                // and rounded, so "3.75" goes out as "375". A non-numeric value sends "0".
                map.put("tui_price",OtherUtils.isNumeric(mGoodsDetailInfo.getTui_price()) ? "" + (int) Math.round(Double.parseDouble(mGoodsDetailInfo.getTui_price()) * 100) : "0");
                map.put("tui_flag", mGoodsDetailInfo.getTui_flag());
                map.put("buy_num",num);
                map.put("changci_id", mChangci_id == null ? "" : mChangci_id);
                // The buyer message is trimmed; an empty box sends "".
                map.put("buyer_message", etMsg.getText().toString().trim());
                map.put("live_duoke_id", live_duoke_id == null ? "" : live_duoke_id);
                map.put("goods_price_old",goods_skus.getSku_price()==null?"":goods_skus.getSku_price());
                map.put("goods_price_new",goods_skus.getSku_final_price()==null?"":goods_skus.getSku_final_price());

                map.put("goods_image", goods_skus.getSku_image() == null ? "" : goods_skus.getSku_image());
                map.put("sku_id",goods_skus.getSku_id());
                map.put("sku_name",goods_skus.getSku_name());
                map.put("goods_type", goods_type == null ? "" : goods_type);

                // getMapAll runs before signing, so the sign is computed over the merged map and
                // every parameter has to be put before it.
                map = BaseMap.getMapAll(map, mContext);
                try {
                    // If encoding fails the exception is only printed and the request is sent
                    // without a sign entry.
                    map.put("sign", HttpConBase.createSign(map));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(MallOrderSureActivity.this, BaseApplication.getAppurl(), "/mall/confirmOrder", map, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        // The response is parsed on the callback thread; only the view changes and
                        // the Intent launch run on the UI thread.
                        mCommitOrderInfo = ParseJsonCommon.parseJsonDataToObjectInner(data, MallCommitOrderInfo.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                llCommitOrder.setEnabled(true);
                                Intent intent = new Intent(MallOrderSureActivity.this, MallCashierActivity.class);
                                intent.putExtra("info", mCommitOrderInfo);
                                intent.putExtra("goodsId", goodsId);
                                intent.putExtra("changci_id", mChangci_id);
                                intent.putExtra("playUrl", playUrl);
                                // num is parsed to an int here; it only ever holds picker values
                                // already accepted as within stock.
                                intent.putExtra("count", Integer.parseInt(num));
                                // Request code 0 is matched in onActivityResult, where an OK
                                // result closes this screen as well.
                                startActivityForResult(intent, 0);
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HttpSenderPlus.getInstance().getState();
                                // On failure the button stays disabled while the server message is
                                // shown as a toast.
                                llCommitOrder.setEnabled(false);
                                ToastUtils.show(msg);
                                // After 2000 ms the button is re-enabled and the screen is closed,
                                // so the user has to start a new order.
                                HandlerUtil.postDelay(new Runnable() {
                                    @Override
                                    public void run() {
                                        llCommitOrder.setEnabled(true);
                                        finish();
                                    }
                                }, 2000);
                            }
                        });

                    }
                });
            }
        }).start();

    }


    /**
     * Opens the address manager in choose mode with come set to 1; the picked address returns
     * through onActivityResult under request code 100.
     */
    private void goChooseAddress() {
        Intent intent = new Intent(this, MallAddressManageAcitvity.class);
        intent.putExtra("isChoose", true);
        intent.putExtra("come",1);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored and leave the current address and the screen unchanged.
        if (resultCode == RESULT_OK) {
            // Request 100 is the address picker; its result must carry a serializable "address"
            // extra.
            if(requestCode==100){
                MallAddressInfo address = (MallAddressInfo) data.getSerializableExtra("address");
                Log.e("adddress", address.toString());
                // An address with an empty detail line shows the placeholder panel and leaves
                // mAddressId as it was.
                if (address.getAddress() == null || address.getAddress().equals("")) {
                    llAddress.setVisibility(View.GONE);
                    llNoAddress.setVisibility(View.VISIBLE);
                } else {
                    llNoAddress.setVisibility(View.GONE);
                    llAddress.setVisibility(View.VISIBLE);
                    tvName.setText(address.getTrueName());
                    tvPhone.setText(address.getMobile());
                    // The chosen id replaces mAddressId, so the next commit sends this address.
                    mAddressId = address.getAddressId();
                    tvMorenAddress.setText(String.format("%s%s%s%s", address.getProvince(), address.getCity(), address.getCounty(), address.getAddress()));

                }
            }else if(requestCode==0){
                // The cashier screen returned OK, so this confirmation screen closes too.
                finish();
            }
        }
    }

}
