/*
 * Full-height dialog that shows the bitmap passed to its constructor, loaded into the image view
 * with Glide. The close button dismisses the dialog. The save button writes the same bitmap to the
 * photo gallery through ImageSaveUtils and then dismisses it.
 */
package com.talvirio.pdk.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvirio.pdk.R;
import com.talvirio.pdk.utils.ImageSaveUtils;

public class GroundPushCodeDialog extends Dialog {

    /**
     * Used both for display and for saving, so the image shown is the image saved.
     */
    private Bitmap eczemaBt;

    public GroundPushCodeDialog(@NonNull Context context,Bitmap eczemaBt) {
        super(context, R.style.FullHeightDialog);
        this.eczemaBt = eczemaBt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ground_push_code);

        ImageView ivCode = findViewById(R.id.iv_code);
        ImageView ivClose = findViewById(R.id.iv_close);
        TextView tvSaveCode = findViewById(R.id.tv_save_code);
        Glide.with(getContext())
                .load(eczemaBt)
                .into(ivCode);
        ivClose.setOnClickListener(v-> dismiss());
        tvSaveCode.setOnClickListener(v-> {
            // dismiss runs only after saveImageToPhotos returns.
            ImageSaveUtils.saveImageToPhotos(getContext(), eczemaBt);
            dismiss();
        });

    }
}
