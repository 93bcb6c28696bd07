/*
 * Holds process-wide settings as static fields, including the design canvas size that Axis scales
 * against, and chooses a writable save directory. initRoot2 picks the directory only once. It uses
 * a DBMarket folder on mounted external storage if the folder exists or can be made and a test
 * file can be created in it; otherwise it uses the context's cache directory. initRoot passes the
 * context stored by setApp, so setApp must run first.
 */
package com.talvirio.pdk.utils.ScreenUtil;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class Config {
	private static boolean sdcardExit;
	private static String saveRoot;
	private static boolean sdCardPer;

	public static boolean mute;
	public static boolean noInstaller = false;//无安装

	public static boolean isroot;//有没有Roots权限
	public static boolean adb;
	public static int width = 1920;
	public static int height = 1080;
	public static String arg = "";

	public static boolean checkUpdate = true;//检查更新
	public static boolean autoUpdate ;//自动更新
	public static boolean silenceInstall;//静安装
	public static boolean autoClear = true;
	public static boolean desktopTool = false;
	public static int lang = 0;//语言
	public static boolean adbfirst = false;//优先使用adb权限
	public static String checkVs;//测试更新
	public static int checkVc;//测试更新
	public static boolean tcl;
	public static boolean diyoumate;
	public static boolean needBootHint = true;

	private static Context app;


	public static void initRoot() {
		initRoot2(app);
	}

	public static void initRoot2(Context context) {
		// Later calls keep the first result. Every branch ends the path with a slash so callers
		// can append file names directly.
		if (saveRoot == null) {
			sdcardExit = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
			if (sdcardExit) {
				saveRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DBMarket/";
				File f = new File(saveRoot);
				if (!f.exists()) {
					// If mkdirs fails, the cache directory is used and no test file is tried.
					boolean b = f.mkdirs();
					if (!b) {
						saveRoot = context.getCacheDir().toString() + "/";
					} else {
						try {
							File f1 = new File(saveRoot, "temp");
							// createNewFile also returns false when a file named temp is already
							// there, so a leftover test file sends the root to the cache directory
							// too.
							boolean r = f1.createNewFile();
							if (r) {
								f1.delete();
							} else {
								saveRoot = context.getCacheDir().toString() + "/";
							}
						} catch (Exception e) {
							e.printStackTrace();
							saveRoot = context.getCacheDir().toString() + "/";
						}
					}
				} else {
					try {
						File f1 = new File(saveRoot, "temp");
						boolean r = f1.createNewFile();
						if (r) {
							f1.delete();
						} else {
							saveRoot = context.getCacheDir().toString() + "/";
						}
					} catch (Exception e) {
						e.printStackTrace();
						saveRoot = context.getCacheDir().toString() + "/";
					}

				}
			} else {
				saveRoot = context.getCacheDir().toString() + "/";
			}
		}
	}

	public static String getSaveRoot() {
		return saveRoot;
	}

	public static boolean sdcardExit() {
		// The mount state is refreshed only while saveRoot is unset; after initRoot2 has run, the
		// value cached then is returned.
		if (saveRoot == null) {
			sdcardExit = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		}
		return sdcardExit;
	}

	public static void setApp(Context app) {
		Config.app = app;
	}
}
