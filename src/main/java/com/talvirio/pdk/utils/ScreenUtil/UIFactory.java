/*
 * Builds RelativeLayout.LayoutParams that place a view by its left and top margins.
 * createRelativeLayoutParams converts design units to pixels through Axis,
 * createRelativeLayoutParamsNoScale uses the values as given, and createAnchorParams positions a
 * wrap-content view against another view's id using a bit mask of the constants below.
 */
package com.talvirio.pdk.utils.ScreenUtil;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class UIFactory {
	/**
	 * Each flag has its own bit so flags can be OR-ed together; for example, LEFT | BELOW is 0x81.
	 */
	public static final int LEFT = 0x00000001;
	public static final int TOP = 0x00000002;
	public static final int RIGHT = 0x00000004;
	public static final int BOTTOM = 0x00000008;

	public static final int LEFT_OF = 0x00000010;
	public static final int ABOVE = 0x00000020;
	public static final int RIGHT_OF = 0x00000040;
	public static final int BELOW = 0x00000080;
	public static final int HCENTER = 0x00000100;
	public static final int VCENTER = 0x00000200;

	public static RelativeLayout.LayoutParams createRelativeLayoutParams(int x, int y, int w, int h, boolean scaleByW) {
		int ix = Axis.scaleX(x);
		int iy = Axis.scaleY(y);
		// MATCH_PARENT and WRAP_CONTENT pass through unscaled. With scaleByW both sides use
		// Axis.scale and keep their ratio. On a 1280x800 screen, a 100x100 box becomes 74x74;
		// without the flag it becomes 66x74 (1280*100/1920 by 800*100/1080).
		int iw = w == ViewGroup.LayoutParams.MATCH_PARENT ? ViewGroup.LayoutParams.MATCH_PARENT
				: w == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT
				: scaleByW ? Axis.scale(w) : Axis.scaleX(w);
		int ih = h == ViewGroup.LayoutParams.MATCH_PARENT ? ViewGroup.LayoutParams.MATCH_PARENT
				: h == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT
				: scaleByW ? Axis.scale(h) : Axis.scaleY(h);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(iw, ih);
		// Only left and top margins are set; x and y are offsets from the parent's top-left
		// corner.
		param.setMargins(ix, iy, 0, 0);
		return param;
	}

	public static RelativeLayout.LayoutParams createRelativeLayoutParamsNoScale(int x, int y, int w, int h) {
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(w, h);
		param.setMargins(x, y, 0, 0);
		return param;
	}

	public static RelativeLayout.LayoutParams createAnchorParams(int anchorId, int x, int y, int anchor) {
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		if ((anchor & LEFT) == LEFT) {
			param.addRule(RelativeLayout.ALIGN_LEFT, anchorId);
		}
		if ((anchor & TOP) == TOP) {
			param.addRule(RelativeLayout.ALIGN_TOP, anchorId);
		}
		if ((anchor & RIGHT) == RIGHT) {
			param.addRule(RelativeLayout.ALIGN_RIGHT, anchorId);
		}
		if ((anchor & BOTTOM) == BOTTOM) {
			param.addRule(RelativeLayout.ALIGN_BOTTOM, anchorId);
		}
		if ((anchor & LEFT_OF) == LEFT_OF) {
			param.addRule(RelativeLayout.LEFT_OF, anchorId);
		}
		if ((anchor & ABOVE) == ABOVE) {
			param.addRule(RelativeLayout.ABOVE, anchorId);
		}
		if ((anchor & RIGHT_OF) == RIGHT_OF) {
			param.addRule(RelativeLayout.RIGHT_OF, anchorId);
		}
		if ((anchor & BELOW) == BELOW) {
			param.addRule(RelativeLayout.BELOW, anchorId);
		}
		// The centering rules center within the parent and ignore anchorId.
		if ((anchor & HCENTER) == HCENTER) {
			param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		if ((anchor & VCENTER) == VCENTER) {
			param.addRule(RelativeLayout.CENTER_VERTICAL);
		}
		// The size stays WRAP_CONTENT, but x and y are still scaled and shift the view from where
		// the rules above put it.
		int ix = Axis.scaleX(x);
		int iy = Axis.scaleY(y);
		param.setMargins(ix, iy, 0, 0);
		return param;
	}
}
