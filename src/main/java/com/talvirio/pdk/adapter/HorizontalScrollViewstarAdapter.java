/*
 * Builds row views for a horizontal strip of images through adapter-style methods, without
 * extending an Android adapter class. Each row loads one image URL from mDatas with Glide and
 * shows a selected or plain mark taken from the list at the same index in pList. Taps on the row
 * or on its selection area are reported with the row position to the listener set through
 * setOnclickListener.
 */
package com.talvirio.pdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.talvirio.pdk.R;
import com.talvirio.pdk.view.MyHorizontalstarScrollView;

import java.util.List;

public class HorizontalScrollViewstarAdapter{

	private LayoutInflater mInflater;
	
	private List<String> mDatas;
	private Activity activity;
	private Context context; 
	private MyHorizontalstarScrollView mscrollview ;
	private RelativeLayout.LayoutParams params;
	/**
	 * Reassigned on every getView call, so it only holds the holder of the row currently being
	 * built.
	 */
	private ViewHolder viewHolder= null;

	/**
	 * Runs parallel to mDatas: the entry at each index decides whether that image shows the
	 * selected mark.
	 */
	private List<Integer> pList;

	public HorizontalScrollViewstarAdapter(Context context,List<Integer> position,List<String> mDatas,
			MyHorizontalstarScrollView mscrollview,Activity activity,RelativeLayout.LayoutParams params) {
		super();
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.mDatas = mDatas;
		this.mscrollview = mscrollview;
		this.activity = activity;
		this.params = params;
		pList = position;
	}

	public int getCount() {
		return mDatas.size();
	}

	public Object getItem(int position) {

		return mDatas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		viewHolder = null;
		// A null convertView means a new row, which is inflated and has its views cached in its
		// tag; otherwise the cached holder is reused.
		if (convertView == null) {
			viewHolder = new ViewHolder();
		
			convertView = mInflater.inflate(R.layout.layout_horizontal, parent,
					false);
			viewHolder.iv_picture = (ImageView) convertView
					.findViewById(R.id.iv_picture);
			viewHolder.ll_select = (LinearLayout) convertView
					.findViewById(R.id.ll_select);
			viewHolder.iv_select = (ImageView) convertView
					.findViewById(R.id.iv_select);
			viewHolder.ll_root = (LinearLayout)convertView.findViewById(R.id.ll_root);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The same LayoutParams object is applied to every picture, so all images get one size.
		viewHolder.iv_picture.setLayoutParams(params);
		// RGB_565 stores two bytes per pixel instead of four, which halves bitmap memory but drops
		// transparency.
		RequestOptions requestOptions = new RequestOptions().format(DecodeFormat.PREFER_RGB_565);

		Glide.with(context).asBitmap().apply(requestOptions).load(mDatas.get(position)).into(viewHolder.iv_picture);
		// Only the value 1 shows the selected mark; any other value shows the plain one.
		if (pList.get(position) == 1) {
			viewHolder.iv_select.setImageResource(R.mipmap.pt_xuanz);
		}else {
			viewHolder.iv_select.setImageResource(R.mipmap.pt);
		}

		// Listeners are set again on each call, so a reused row reports its current position. Both
		// areas send the same callback, and the view argument tells them apart.
		viewHolder.ll_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onClickListener != null){
					onClickListener.onClick(v,position);
				}
			}
		});
		
		viewHolder.ll_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onClickListener != null){
					onClickListener.onClick(v,position);
				}
			}
		});
		
		return convertView;
	}

	private class ViewHolder {
		ImageView iv_picture,iv_select;
		LinearLayout ll_root,ll_select;
	}
	
	public interface OnClickListener{
		void onClick(View view,int position);
	}
	
	/**
	 * While this is null, taps are ignored.
	 */
	OnClickListener onClickListener;
	public void setOnclickListener(OnClickListener onclickListener){
		this.onClickListener = onclickListener;
	}
	
	
}
