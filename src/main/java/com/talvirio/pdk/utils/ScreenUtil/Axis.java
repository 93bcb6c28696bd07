/*
 * Converts sizes and positions between a fixed design canvas (Config.width by Config.height, 1920
 * by 1080 unless changed) and the real screen in pixels. The screen size comes from init or init2,
 * which store it in shared static fields. One of them must run before any conversion; until then
 * both sizes are zero and toDesignX and toDesignY divide by zero.
 */
package com.talvirio.pdk.utils.ScreenUtil;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class Axis {
	private static int screenWidth, screenHeight;

	public static void init(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Measured heights of 672 and 1008 are replaced by 720 and 1080 before any scaling uses
		// them.
		if (screenHeight == 672){
			screenHeight = 720;
		}else if (screenHeight == 1008){
			screenHeight = 1080;
		}
	}

	public static void init2(Context context){
		DisplayMetrics dm = new DisplayMetrics();
		dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		if (screenHeight == 672){
			screenHeight = 720;
		}else if (screenHeight == 1008){
			screenHeight = 1080;
		}
	}

	public static int scaleX(int x) {
		return Axis.screenWidth * x / Config.width;
	}

	public static int scaleY(int y) {
		return Axis.screenHeight * y / Config.height;
	}

	public static int getWidth() {
		return screenWidth;
	}

	public static int getHeight() {
		return screenHeight;
	}

	public static int toDesignX(int x) {
		return Config.width * x / screenWidth;
	}

	public static int toDesignY(int y) {
		return Config.height * y / screenHeight;
	}

	public static int scale(int x) {
		// Scales by the shorter side on both screen and canvas, with integer division. For
		// example, on 1280x720, scale(100) gives 720*100/1080 = 66.
		return Math.min(screenWidth, screenHeight) * x / Math.min(Config.width, Config.height);
	}
}
