/*
 * Lets the user pick one of a list of poster image URLs, previews it combined with a local
 * picture, and returns the chosen index to the caller. The URL list and picture path arrive
 * through the launch Intent. A horizontal list shows the URLs and marks currentPosition. Each
 * selection reruns resetImage, which composes the preview bitmap on an IO thread while a loading
 * dialog shows, then displays it on the main thread. Saving returns currentPosition under
 * REQUEST_INDEX with RESULT_OK, while back just finishes.
 */
package com.talvirio.pdk.mvp.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvirio.commonlib.base.activity.AbstractSimpleActivity;
import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.BitmapUtisl;
import com.talvirio.pdk.utils.StatusBarUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * @Description:更换海报
 */
public class ChangePosterActivity extends AbstractSimpleActivity {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.iv_poster)
    ImageView ivPoster;
    /**
     * URLs shown in the list; initParams replaces this with the Intent extra, so the empty default
     * stays only when getIntent() returns null.
     */
    private ArrayList<String> bannerList = new ArrayList<>();
    /**
     * Index into bannerList of the selected poster, read by the adapter, by the IO-thread render
     * and by the save result.
     */
    private int currentPosition = 0;
    private String picturePath;
    private CustomLoadingDialog loadingDialog;
    public static final String REQUEST_INDEX = "index";
    /**
     * Most recent composed bitmap, written from the IO thread in createShareBitmap and recycled in
     * onDestroy.
     */
    private Bitmap share_bitmap;
    /**
     * Handle of the latest render subscription; onDestroy uses it to cancel a running render.
     */
    private Disposable renderDisposable;

    /**
     * Opens the picker for a result, and the caller reads REQUEST_INDEX from the result Intent
     * under the same requestCode; the extra keys must match those read in initParams.
     */
    public static void startActivity(Activity activity, int requestCode, ArrayList<String> bannerList, String picturePath) {
        Intent intent = new Intent(activity, ChangePosterActivity.class);
        intent.putStringArrayListExtra("bannerList", bannerList);
        intent.putExtra("picturePath", picturePath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            bannerList = intent.getStringArrayListExtra("bannerList");
            picturePath = intent.getStringExtra("picturePath");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_poster;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.topcoloryellow);
        ButterKnife.bind(this);
        // resetImage runs before the adapter exists, so the first preview is built for the
        // starting index 0.
        resetImage();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvContent.setLayoutManager(linearLayoutManager);
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_poster, bannerList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // getLayoutPosition is compared with currentPosition to choose the selected marker
                // (pt_xuanz) or the plain one (pt).
                int position = helper.getLayoutPosition();
                ImageView iv_image = helper.getView(R.id.iv_image);
                Glide.with(mActivity).asBitmap()
                        .load(item)
                        .into(iv_image);
                if (currentPosition == position) {
                    helper.setImageResource(R.id.iv_state,R.mipmap.pt_xuanz);
                } else {
                    helper.setImageResource(R.id.iv_state,R.mipmap.pt);
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Updates the selection, redraws every item so the old marker clears, and starts a
                // new composed preview for the new index.
                currentPosition = position;
                adapter.notifyDataSetChanged();
                resetImage();
            }
        });
        rvContent.setAdapter(adapter);
        // With the fixed start index 0, this only scrolls when the list is non-empty.
        if (currentPosition >= 0 && currentPosition < bannerList.size()) {
            rvContent.scrollToPosition(currentPosition);
        }
    }

    @OnClick({R.id.ll_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_save:
                // The toast and result are set without waiting for any render; the caller gets
                // only the index, not the composed bitmap.
                ToastUtils.show("保存成功");
                Intent intent = new Intent();
                intent.putExtra(REQUEST_INDEX, currentPosition);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void resetImage() {
        showLoadingView();
        renderDisposable = Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // createShareBitmap reads currentPosition when the IO thread runs, not when
                // resetImage was called.
                Bitmap share_bitmap = createShareBitmap(currentPosition);
                // When createShareBitmap returns null (empty list or bad index), RxJava 2 turns
                // onNext(null) into an error, so the error consumer still dismisses the dialog.
                emitter.onNext(share_bitmap);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // Runs on the main thread; Glide loads the in-memory Bitmap into the
                        // preview before the dialog closes.
                        Glide.with(mActivity).load(bitmap).into(ivPoster);
                        loadingDialog.dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingDialog.dismiss();
                    }
                });
    }

    private void showLoadingView() {
        // Creates the dialog once and reuses it, and the isShowing check keeps a second render
        // from showing it twice.
        if (loadingDialog == null) {
            loadingDialog = new CustomLoadingDialog(mActivity, com.talvirio.pdk.R.style.CustomDialog);
            loadingDialog.setLoadText("");
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Builds the preview on a worker thread, with the poster from the URL on top, scaled by
     * BitmapUtisl to the screen width, and the decoded local picture below it on a white RGB_565
     * canvas. Returns null without drawing when the list is empty or the index is out of range.
     */
    private Bitmap createShareBitmap(int rvPoterPosition) {
        if (bannerList == null || bannerList.size() == 0) {
            LwzLogUtil.d(TAG, "createShareBitmap(),没有数据，return");
            return null;
        }
        if (!(rvPoterPosition >= 0 && rvPoterPosition < bannerList.size())) {
            LwzLogUtil.d(TAG, "createShareBitmap(),角标异常，return");
            return null;
        }
        String url = bannerList.get(rvPoterPosition);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // density converts the 5 dp offsets below into pixels; at density 3.0 each offset is 15
        // px.
        float density = metric.density;
        float sacle = 0.934f;

        int mScreenWidth = AndroidUtils.getWidth(mActivity);
        // The local picture is decoded from picturePath and passed to getbitmap with the screen
        // width and its own height.
        Bitmap sourceBitmap = BitmapFactory.decodeFile(picturePath);
        sourceBitmap = BitmapUtisl.getbitmap(sourceBitmap, mScreenWidth, sourceBitmap.getHeight());
        Bitmap bitmaplogo = null;
        // returnBitmap fetches the poster from the URL on this IO thread; if bitmaplogo ends up
        // null, topheight stays 0 and the canvas holds only the picture.
        bitmaplogo = BitmapUtisl.returnBitmap(url);
        //高度适应宽度
        bitmaplogo = BitmapUtisl.getbitmap(bitmaplogo, mScreenWidth, mScreenWidth * sacle);
        // The target poster height is screen width times 0.934; for example, 1080 px wide gives
        // about 1008.7.
        int topheight = 0;
        if (bitmaplogo != null) {
            topheight = bitmaplogo.getHeight();
        }
        //画笔
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.hongbaoleft));
        paint.setAntiAlias(true);

        // Canvas height is poster plus picture plus 30 px, e.g. 1008 + 600 + 30 = 1638, with the
        // width fixed at the screen width.
        share_bitmap = Bitmap.createBitmap(mScreenWidth, topheight + sourceBitmap.getHeight() + 30, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(share_bitmap);
        canvas.drawColor(Color.WHITE);
        if (bitmaplogo != null) {
            canvas.drawBitmap(bitmaplogo, 0, 0, paint);
            // The origin moves right by 5 dp and down to 5 dp below the poster; the save/restore
            // pair leaves that translation in place, so at density 3 with topheight 1008 the
            // picture drawn at (0,0) lands at (15, 1023).
            canvas.translate(5 * density, topheight + 5 * density);
            canvas.save();
            canvas.restore();
        }
        // Without a poster no translation happened, so the picture starts at the canvas's top-left
        // corner.
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);
        canvas.translate(5 * density, sourceBitmap.getHeight() + 5 * density);
        canvas.save();

        return share_bitmap;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is read before dispose, because dispose makes isDisposed true and a running render
        // could no longer be told apart.
        boolean rendering = renderDisposable != null && !renderDisposable.isDisposed();
        if (renderDisposable != null) {
            renderDisposable.dispose();
        }
        // Closes a dialog still open from an unfinished render.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Only the last composed bitmap is kept in the field, so only that one is recycled here,
        // unless a render is still running.
        if (!rendering && share_bitmap != null) {
            share_bitmap.recycle();
            share_bitmap = null;
        }
    }
}
