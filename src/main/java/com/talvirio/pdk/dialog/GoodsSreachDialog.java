/*
 * Shows a keyword given through setContent and offers to search for it. Go stores the trimmed
 * keyword through DaoManager.insertData with SplashActivity.code, then opens SearchActivity with
 * intoType 1 and the keyword. It also finishes the caller when that is a HomeSearch or
 * SearchActivity, empties the clipboard, and dismisses. setContent and setActivity must be called
 * before show, since onCreate and the click read them.
 */
package com.talvirio.pdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.home.HomeSearch;
import com.talvirio.pdk.activity.home.SearchActivity;
import com.talvirio.pdk.db.DaoManager;

public class GoodsSreachDialog extends Dialog {
	Context context;
	String content;
	private ClipboardManager clipboard;
	Activity activity;
	public void setContent(String content) {
		this.content = content;
	}
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
	public GoodsSreachDialog(Context context, int themeResId) {
		super(context,themeResId);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_goods_sreach);
		clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
		TextView tv_content= (TextView) findViewById(R.id.tv_content);
		tv_content.setText(content);
		Button btn_canncel= (Button) findViewById(R.id.btn_canncel);
		Button btn_go= (Button) findViewById(R.id.btn_go);

		btn_canncel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();

			}
		});
		btn_go.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// content must be non-null here. The stored value is trimmed, but the keyword
				// passed on is not.
				DaoManager.insertData(content.trim(), SplashActivity.code);
				Intent it =new Intent(context, SearchActivity.class);
				it.putExtra("intoType", 1);
				it.putExtra("keyword", content.toString());
				context.startActivity(it);
				// instanceof is false for null, so without setActivity no activity is finished.
				if (activity instanceof HomeSearch || activity instanceof SearchActivity){
					activity.finish();
				}
				clipboard.setPrimaryClip(ClipData.newPlainText(null,""));
				dismiss();


			}
		});
		// The clipboard is emptied as soon as the dialog is created, before any button is tapped,
		// so cancel leaves it empty too.
		clipboard.setPrimaryClip(ClipData.newPlainText(null,""));

	}





}
