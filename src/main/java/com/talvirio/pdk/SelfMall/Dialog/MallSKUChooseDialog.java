/*
 * Shows a dialog where the user picks one SKU of a product and a quantity, then hands both to a
 * callback. addSku builds one chip per SKU in the same order as the SKU list, so chip index and
 * list index match, and tapping an in-stock chip sets cuSku and refreshes the price and name. The
 * plus button, the minus button and the text field all feed the shared count, which the code keeps
 * at 1 or more and, once a SKU is selected, no higher than that SKU's stock. onCreate has to run
 * addSku before the default-selection step, because that step clicks the first chip.
 */
package com.talvirio.pdk.SelfMall.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Model.MallGoodsDetailInfo;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.view.AutoNewLineLayout;

import org.json.JSONArray;
import org.json.JSONException;

/***********************************************************************
 *
 * 用途描述：选择sku的dialog
 *
 ***********************************************************************/
public class MallSKUChooseDialog extends Dialog {
    private Button btn_submit;
    private EditText ed_count;
    private ImageView sku_img,im_jia,im_jian,im_close;
    private TextView tv_sku_prrice,tv_sku_name;
    private AutoNewLineLayout search_find;
    /**
     * The selected SKU. It stays null until an in-stock chip is tapped or a lone in-stock SKU is
     * preselected; submit and the plus button both check it.
     */
    MallGoodsDetailInfo.Goods_skus cuSku = null;


    /**
     * Quantity passed to onSure. It starts at 1 and is kept at 1 or more; once a SKU is selected
     * it is also kept at or below that SKU's stock.
     */
    private int count = 1;
    private Context context;

    /**
     * Has to be set before the user submits with a SKU selected, because the submit handler calls
     * it directly.
     */
    public OnSkuChoosedCallBack onSkuChoosedCallBack;
    public interface OnSkuChoosedCallBack{
        void onSure(MallGoodsDetailInfo.Goods_skus sku,int count);
    }

    public void setOnSkuChoosedCallBack(OnSkuChoosedCallBack onSkuChoosedCallBack) {
        this.onSkuChoosedCallBack = onSkuChoosedCallBack;
    }

    /**
     * The goods info is only read in onCreate, so it has to be complete when the dialog is first
     * shown.
     */
    public MallSKUChooseDialog(Context context, int themeResId,MallGoodsDetailInfo mallGoodsDetailInfo) {
        super(context, themeResId);
        this.mallGoodsDetailInfo = mallGoodsDetailInfo;
        this.context = context;
    }

    MallGoodsDetailInfo mallGoodsDetailInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sku_mall);


        search_find = (AutoNewLineLayout) findViewById(R.id.search_find);
        sku_img = (ImageView) findViewById(R.id.sku_img);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        ed_count = (EditText) findViewById(R.id.ed_count);
        tv_sku_prrice = (TextView) findViewById(R.id.tv_sku_prrice);
        tv_sku_name = (TextView) findViewById(R.id.tv_sku_name);
        im_jian = (ImageView) findViewById(R.id.im_jian);
        im_jia = (ImageView) findViewById(R.id.im_jia);
        im_close = (ImageView) findViewById(R.id.im_close);

        im_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        im_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stock is a string that is parsed on every press. The else belongs to the inner
                // if, so with no SKU selected the press does nothing. With stock 3 and count 2,
                // the count becomes 3; the next press shows the toast.
                if(cuSku != null)
                if(count<Integer.parseInt(cuSku.getSku_stock())){
                    count++;
                    ed_count.setText(String.valueOf(count));
                }else{
                    ToastUtils.show("超出库存上限啦~");
                }
            }
        });
        im_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements down to 1 and needs no SKU. setText fires the watcher below, which
                // recomputes count and the minus icon.
                if(count>1){
                    count--;
                    ed_count.setText(String.valueOf(count));
                }
            }
        });
        ed_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The handler's count parameter shadows the field, which is why the field is
                // written as MallSKUChooseDialog.this.count. Text typed before a SKU is selected
                // leaves count untouched.
                if(s!=null&&s.length()>0&&cuSku!=null){
                    // A value above stock shows a toast and keeps the previous count: with stock
                    // 5, typing 9 leaves count unchanged while the field reads 9. Typing 0 sets
                    // count to 1 through Math.max, but the field still shows 0.
                    if(Integer.parseInt(s.toString())<=Integer.parseInt(cuSku.getSku_stock())){
                        MallSKUChooseDialog.this.count = Math.max(1, Integer.parseInt(s.toString()));
                        // The minus icon uses its other image only while the typed value is above
                        // 1.
                        if(Integer.parseInt(s.toString())>1){
                            im_jian.setBackgroundResource(R.mipmap.mall_sku_jian_c);
                        }else{
                            im_jian.setBackgroundResource(R.mipmap.mall_sku_jian);
                        }
                    }else{
                        ToastUtils.show("超出库存上限啦~");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit does not dismiss the dialog itself.
                if(cuSku==null){
                    ToastUtils.show("请选择规格");
                }else{
                    onSkuChoosedCallBack.onSure(cuSku,count);
                }
            }
        });

        // The chips must exist before the branches below, because the single-SKU branch clicks the
        // first chip.
        addSku();
        // With two or more SKUs, none is preselected; the header shows the first product detail
        // image and the product price instead. If the image list is not valid JSON, the exception
        // also skips setting the price text.
        if(mallGoodsDetailInfo!=null&&mallGoodsDetailInfo.getGoods_skus()!=null && mallGoodsDetailInfo.getGoods_skus().size()>1){
            try {
                JSONArray bannerData = new JSONArray(mallGoodsDetailInfo.getGoods_detail_images());
                if (bannerData != null && bannerData.length() > 0) {
                    Glide.with(context).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic)).load(bannerData.getString(0)).into(sku_img);
                }
                tv_sku_prrice.setText(mallGoodsDetailInfo.getGoods_price_new());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else
        if(mallGoodsDetailInfo!=null&&mallGoodsDetailInfo.getGoods_skus()!=null && mallGoodsDetailInfo.getGoods_skus().size()>0
                && Integer.parseInt(mallGoodsDetailInfo.getGoods_skus().get(0).getSku_stock())>0){
            // Reached only with exactly one SKU, since the branch above handles larger lists, and
            // only when its stock is above 0. That SKU becomes the selection without a tap.
            cuSku  = mallGoodsDetailInfo.getGoods_skus().get(0);
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic)).load(cuSku.getSku_image()).into(sku_img);
            tv_sku_prrice.setText(cuSku.getSku_final_price());
            tv_sku_name.setText("已选："+cuSku.getSku_name());
            if(search_find!=null && search_find.getChildCount()>0){
                // callOnClick runs any click listener set on the first chip; the chip then gets
                // the highlight background directly.
                search_find.getChildAt(0).callOnClick();
                search_find.getChildAt(0).setBackgroundResource(R.drawable.shape_yellow_yuan);

            }
        }
    }

    /**
     * Rebuilds the chip row from the SKU list, one TextView per SKU in list order. It also
     * installs the selection listener that keeps cuSku, count, the chip backgrounds and the header
     * text in step. It does nothing when the info or its SKU list is null.
     */
    private void addSku() {
        if(mallGoodsDetailInfo!=null&&mallGoodsDetailInfo.getGoods_skus()!=null){
            // Clearing first keeps child index equal to SKU index if this runs again.
            search_find.removeAllViews();
            for (int i = 0; i < mallGoodsDetailInfo.getGoods_skus().size(); i++) {
                MallGoodsDetailInfo.Goods_skus info =  mallGoodsDetailInfo.getGoods_skus().get(i);
                TextView tv = (TextView) View.inflate(context, R.layout.sku_text, null);
                // The tag is the resource id value itself, and every chip gets the same one.
                tv.setTag(R.id.img_id_id);
                tv.setGravity(Gravity.CENTER);
                tv.setText(info.getSku_name());

                // Chips with stock 0 or less get a grey background and grey text. They stay in the
                // row so that the indices still match.
                if(Integer.parseInt(info.getSku_stock())<=0) {
                    tv.setBackgroundResource(R.drawable.shape_gary_fa);
                    tv.setTextColor(Color.parseColor("#ADADAD"));
                }
                search_find.addView(tv);
            }

            search_find.setOnTouchSubprojectListener(new AutoNewLineLayout.OnTouchSubprojectListener() {
                @Override
                public void onTouchSubproject(int position) {
                    // position is used both as a SKU index and as a child index. Out-of-stock
                    // entries are ignored and leave the current selection as it is.
                    if(Integer.parseInt(mallGoodsDetailInfo.getGoods_skus().get(position).getSku_stock())<=0){
                        return;
                    }
                    // cuSku is set before count is clamped, so the watcher fired by setText checks
                    // the new SKU's stock. With count 5 and a new stock of 3, both count and the
                    // text become 3.
                    cuSku  = mallGoodsDetailInfo.getGoods_skus().get(position);
                    int stock = Integer.parseInt(cuSku.getSku_stock());
                    if(count>stock){
                        count = stock;
                        ed_count.setText(String.valueOf(count));
                    }
                    TextView tv = (TextView) search_find.getChildAt(position);
                    tv.setBackgroundResource(R.drawable.shape_yellow_yuan);
                    // Every other chip goes back to its stock-dependent grey background, so only
                    // the tapped chip is highlighted.
                    for(int i=0;i<search_find.getChildCount();i++){
                        if(position!=i)
                            search_find.getChildAt(i).setBackgroundResource(Integer.parseInt(mallGoodsDetailInfo.getGoods_skus().get(i).getSku_stock())<=0 ? R.drawable.shape_gary_fa : R.drawable.shape_gary_yuan);
                    }

                    tv_sku_prrice.setText(cuSku.getSku_final_price());
                    tv_sku_name.setText("已选："+cuSku.getSku_name());
                }
            });



        }
    }
}
