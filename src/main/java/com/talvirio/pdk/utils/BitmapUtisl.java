/*
 * Builds shareable product images by downloading pictures, scaling them with a Matrix, stacking
 * them on a white canvas together with a code image and prompt text, and writing the result as a
 * JPEG. getMap, getMap1 and getMapForTaoBao drive that flow: they produce or download a code
 * bitmap, call returnBitmap and getbitmap, pick one of the getSharePic* composers, save the file
 * and post a Message to the caller's Handler. The composers depend on static state those drivers
 * set first: mErweimaHeight sizes the canvas, and density sets the margins in getMallSharePic. The
 * same file also holds file-system helpers, logo overlays and single-bitmap utilities.
 */
package com.talvirio.pdk.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.talvirio.pdk.R;
import com.talvirio.pdk.adapter.BurstingAdapterNew;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.model.CircleListInfoModel;
import com.talvirio.pdk.utils_erweima.QRCodeUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class BitmapUtisl {
    /**
     * Written by every getSharePic* call from AndroidUtils.getWidth just before use, so its value
     * is always the width of the last composed image.
     */
    private static int mScreenWidth;
    /**
     * Height in pixels reserved for the code image; getMap, getMap1 and getMapForTaoBao set it to
     * layout width / 3.177 (1080 → 339) before a composer adds it to the canvas height, so calling
     * a composer first leaves it at 0.
     */
    public static int mErweimaHeight;


    /**
     * Both paths are computed once, at class initialization, so the storage state at that moment
     * fixes where saveBitmap and saveBitmap1 write for the life of the process.
     */
    private static final String IN_PATH = getFileRoot(BaseApplication.getContext()) + File.separator;
    private static final String IN_PATH1 = getFileRoot(BaseApplication.getContext()) + File.separator + "webView/";

    /**
     * 将bitmap缩放成指定尺寸的bitmap
     *
     * @param bitmap     原bitmap
     * @param width_to:缩放后的宽度
     * @param height_to：缩放后的高度
     * @return 返回生成的bitmap
     */

    public static Bitmap getbitmap(Bitmap bitmap, float width_to, float height_to) {
        // A null input is returned as null instead of throwing, which lets callers chain
        // returnBitmap straight into this method after a failed download.
        if (bitmap == null) {
            bitmap = null;
        } else {
            // 计算缩放比例
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The two axes scale independently, so the aspect ratio is not kept; 540x500 scaled to
            // 1080x500 gives factors 2.0 and 1.0, a horizontal stretch only.
            float scaleWidth = width_to / width;
            float scaleHeight = height_to / height;
            // 取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // 得到新的图片
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        return bitmap;
    }

    /**
     * Same scaling as getbitmap without the null guard, so a null bitmap throws
     * NullPointerException here.
     */
    public static Bitmap getbitmap1(Bitmap bitmap, float width_to, float height_to) {
        // 计算缩放比例
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = width_to / width;
        float scaleHeight = height_to / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
                true);
        return newbm;
    }

    /**
     * Replaces the process-wide default socket factory used by every HttpsURLConnection opened
     * afterward; returnBitmap calls it before each download.
     */
    @SuppressLint("TrulyRandom")
    public static void handleSSLHandshake() {

        try {

            // 使用系统默认的证书校验
            SSLContext sc = SSLContext.getInstance("SSL");

            // Passing null for both the key and trust managers makes init take the default ones of
            // the installed providers.
            sc.init(null, null, new SecureRandom());

            // Any exception from getInstance or init is swallowed, leaving the previous default
            // factory in place.
            HttpsURLConnection
                    .setDefaultSSLSocketFactory(sc.getSocketFactory());

        } catch (Exception ignored) {
        }

    }

    /**
     * 根据图片的url路径获得Bitmap对象
     * url网络图片地址
     * return bitmap
     */

    public static Bitmap returnBitmap(String url) {
        // Empty or null input, a malformed URL and any IOException during the transfer all end in
        // a null return, so callers only need one null check.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        URL fileUrl = null;
        Bitmap bitmap = null;

        try {
            fileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (fileUrl == null) {
            return null;
        }

        try {
            handleSSLHandshake();
            HttpURLConnection conn = (HttpURLConnection) fileUrl
                    .openConnection();
            // Only the read is bounded, at 15000 ms (15 s); no connect timeout is set here.
            conn.setReadTimeout(15000);
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            // decodeStream also yields null when the bytes are not a decodable image, which the
            // null return covers too.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * 根据图片的url路径获得Bitmap对象
     * url网络图片地址
     * return bitmap
     */

    public static List<Bitmap> returnBitmapList(List<String> urlList) {

        // Malformed URLs and failed downloads are both skipped, so the result can be shorter than
        // urlList and its indexes need not match the input order positions.
        ArrayList<Bitmap> bitmapList = new ArrayList<>();
        URL fileUrl = null;

        ArrayList<URL> fileUrlList = new ArrayList<>();
        // A null urlList throws NullPointerException here, before any network work.
        for (String url : urlList) {
            try {
                fileUrl = new URL(url);
                fileUrlList.add(fileUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }


        // Connections are opened one after another on the calling thread, so the total time grows
        // with the number of URLs.
        for (URL url : fileUrlList) {
            try {
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                // A stream that downloads but does not decode still adds a null entry, so the list
                // can hold nulls.
                bitmapList.add(bitmap);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return bitmapList;
    }

    // 根据图片网址获取图片流
    public Bitmap getBitmap(String iconUrl) {
        // Instance method, unlike its neighbours; any exception is printed and null is returned.
        Bitmap bm = null;
        InputStream is = null;
        BufferedInputStream bis = null;
        try {
            URL url = new URL(iconUrl);
            URLConnection connection = url.openConnection();
            HttpURLConnection httpurl = (HttpURLConnection) connection;
            int length = httpurl.getContentLength();
            connection.connect(); // 发出连接
            is = connection.getInputStream();
            // getContentLength returns -1 when the length is unknown. BufferedInputStream rejects
            // a size of zero or less, so the default buffer size is used in that case.
            bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            // BitmapFactory reads from the buffered stream; the finally block closes the raw
            // stream again in case decoding threw before the closes above ran.
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        return bm;
    }

    /**
     * 根据传的图片太阳图，二维码图生成一张图，两个都是bitmap
     */
    public static Bitmap addLogo(Bitmap src, Bitmap logo, String type) {
        // Return rules shared by the addLogo variants: null src gives null, null logo or an empty
        // logo gives src itself (not a copy), and an empty src gives null.
        if (src == null) {
            return null;
        }

        if (logo == null) {
            return src;
        }

        // 获取图片的宽高
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // Checked after the null tests, so only non-null bitmaps reach getWidth and getHeight.
        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return src;
        }

        // 创建一个bitmap
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight,
                Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            // 在 0，0坐标开始画入src
            canvas.drawBitmap(src, 0, 0, null);
            // A null type throws NullPointerException here, outside the try block.
            if (type.equals("0")) {
                // Places the logo so its bottom edge sits at 21/22.1 of the height; for a 400x884
                // src and a 100x100 logo, x = 400/4 = 100 (integer division) and y = 884/22.1*21 −
                // 100 = 740.
                canvas.drawBitmap(logo, srcWidth / 4, (srcHeight / 22.1f) * 21 - logoHeight, null);
            } else {
                // Any type other than "0" takes this layout; with the same 400x884 src and 100x100
                // logo, x = 400/3.3 ≈ 121.2 and y = 884/22.4*21 − 100 ≈ 728.8.
                canvas.drawBitmap(logo, srcWidth / 3.3f, (srcHeight / 22.4f) * 21 - logoHeight, null);
            }
            canvas.save();
            // 存储新合成的图片
            canvas.restore();
        } catch (Exception e) {
            // A drawing failure discards the partly drawn copy and returns null, unlike the early
            // returns, which hand back src.
            bitmap = null;
            e.getStackTrace();
        }

        return bitmap;
    }

    /**
     * 根据传的图片太阳图，二维码图生成一张图，两个都是bitmap
     */
    public static Bitmap addLogo1(Bitmap src, Bitmap logo) {
        if (src == null) {
            return null;
        }

        if (logo == null) {
            return src;
        }

        // 获取图片的宽高
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return src;
        }

        // 创建一个bitmap
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight,
                Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            // 在 0，0坐标开始画入src
            canvas.drawBitmap(src, 0, 0, null);

            // Fixed to the type "0" placement of addLogo: with a 400x884 src and 100x100 logo the
            // logo lands at (100, 740).
            canvas.drawBitmap(logo, srcWidth / 4, (srcHeight / 22.1f) * 21 - logoHeight, null);
            canvas.save();
            // 存储新合成的图片
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }

        return bitmap;
    }

    /**
     * 根据传的图片太阳图，二维码图生成一张图，两个都是bitmap
     */
    public static Bitmap addLogo3(Bitmap src, Bitmap logo) {
        if (src == null) {
            return null;
        }

        if (logo == null) {
            return src;
        }

        // 获取图片的宽高
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return src;
        }

        // 创建一个bitmap
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight,
                Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            // 在 0，0坐标开始画入src
            canvas.drawBitmap(src, 0, 0, null);

            // All integer arithmetic, so truncation happens before multiplying: srcWidth 300 →
            // 300/15*5 − 9 = 91, srcWidth 310 also gives 91; srcHeight 600 → 600/12*9 − 2 = 448.
            canvas.drawBitmap(logo, srcWidth / 15 * 5 - 9, srcHeight / 12 * 9 - 2, null);
            canvas.save();
            // 存储新合成的图片
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }

        return bitmap;
    }

    /**
     * Counts calls to saveBitmap1; it is incremented there even when the save fails and is never
     * reset in this class.
     */
    public static int picCount = 0;

    /**
     * 根据传的图片太阳图，二维码图生成一张图，两个都是bitmap
     */
    public static Bitmap addLogo2(Bitmap src, Bitmap logo) {
        if (src == null) {
            return null;
        }

        if (logo == null) {
            return src;
        }

        // 获取图片的宽高
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return src;
        }

        // 创建一个bitmap
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight,
                Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            // 在 0，0坐标开始画入src
            canvas.drawBitmap(src, 0, 0, null);

            // Integer arithmetic again: a 360x700 src puts the logo at x = 360/18*5 − 50 = 50 and
            // y = 700/14*9 − 4 = 446; narrow images can give a negative x, drawing part of the
            // logo off the left edge.
            canvas.drawBitmap(logo, srcWidth / 18 * 5 - 50, srcHeight / 14 * 9 - 4, null);
            canvas.save();
            // 存储新合成的图片
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }

        return bitmap;
    }


    /**
     * 获取应用沙盒外部文件根目录:
     * /mnt/sdcard/Android/data/[package]/files/
     *
     * @param context 上下文
     * @return 应用沙盒外部文件根目录
     */
    public static String getFileRoot(Context context) {

        // Prefers the app-specific external files directory when storage is mounted and that
        // directory resolves; otherwise it falls back to internal storage, so a usable path is
        // always returned.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * 在应用沙盒外部创建子目录:
     * eg:/mnt/sdcard/Android/data/[package]/files/xxx/yyy/...
     *
     * @param context  上下文
     * @param fileName 子目录文件名称
     * @return String
     */
    public static String createFile(Context context, String fileName) {
        // fileName is appended with no separator, so callers pass a leading one, as getMap does
        // with File.separator + "picture".
        File file = new File(getFileRoot(context) + fileName);
        // A dot anywhere in the name selects file creation: "/a.jpg" becomes an empty file, while
        // "/picture" becomes a directory; "/v1.2" would also be treated as a file.
        if (fileName.indexOf(".") != -1) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // mkdir creates only the last level, and its result is ignored; the path is returned
            // whether or not anything was created.
            file.mkdir();
        }
        return file.getAbsolutePath();
    }

    /**
     * 保存Bitmap到IN_PATH
     *
     * @param context 上下文
     * @param mBitmap 图片
     * @param appName 文件名
     * @return String
     */
    public static String saveBitmap(Context context, Bitmap mBitmap, String appName) {
        // The context argument is not used; the target is always IN_PATH + appName + ".jpg".
        String savePath = IN_PATH;
        File filePic;
        try {
            filePic = new File(savePath + appName + ".jpg");
            if (!filePic.exists()) {
                // Missing parent directories are created only when the file itself is absent; an
                // existing file is overwritten by the stream below.
                filePic.getParentFile().mkdirs();
                filePic.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(filePic);
            // Quality 100 is the maximum JPEG setting; the stream is closed only on the success
            // path.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Only IOException is caught, so a null mBitmap throws NullPointerException to the
            // caller instead of returning null.
            return null;
        }

        return filePic.getAbsolutePath();
    }

    /**
     * 保存Bitmap到IN_PATH1
     *
     * @param context 上下文
     * @param mBitmap 图片
     * @param appName 文件名
     * @return String
     */
    public static String saveBitmap1(Context context, Bitmap mBitmap, String appName) {
        // Same as saveBitmap but writes under IN_PATH1, the webView subdirectory.
        picCount++;
        String savePath = IN_PATH1;
        File filePic;
        try {
            filePic = new File(savePath + appName + ".jpg");
            if (!filePic.exists()) {
                filePic.getParentFile().mkdirs();
                filePic.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(filePic);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return filePic.getAbsolutePath();
    }

    /**
     * （判断文件是否存在）
     *
     * @return boolean
     */
    public static boolean fileIsExists(String strFile) {
        // A null path makes the File constructor throw NullPointerException, which the catch turns
        // into false.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            // Any failure reports the file as absent rather than propagating.
            return false;
        }

        return true;
    }

    /**
     * 删除文件夹
     *
     * @param pPath 文件夹完整绝对路径
     */
    public static void deleteDir(String pPath) {

        File dir = new File(pPath);
        deleteDirWihtFile(dir);
    }

    // 递归删除文件夹
    public static void deleteDirWihtFile(File dir) {
        // Null, missing or non-directory input is ignored, so calling this on a plain file deletes
        // nothing.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
        // Children are removed depth-first before this call, because File.delete only removes an
        // empty directory; if any child delete fails, this delete fails too, and no result is
        // reported.
        dir.delete();// 删除目录本身
    }

    /**
     * （判断文件是否存在且删除）
     *
     * @return boolean
     */
    public static boolean deleteIsExists(String strFile) {
        try {
            File f = new File(strFile);
            // Returns true only when the file existed and delete succeeded; a missing file and any
            // exception both give false.
            if (f.exists()) {
                return f.delete();
            }

        } catch (Exception e) {
            return false;
        }
        return false;
    }

    private static String source_type_all;

    /**
     * Picasso keeps only a weak reference to a Target, so this list holds each anonymous target
     * strongly until one of its callbacks removes it.
     */
    private static final List<Target> sTargets = new ArrayList<>();

    /**
     * Only the first URL in mList is downloaded; an empty list throws IndexOutOfBoundsException.
     */
    public static void download(List<String> mList, Context context) {

        String url = mList.get(0);
        Target target = new Target() {

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Removing the target first releases the strong reference even if the save below
                // fails.
                sTargets.remove(this);
                // Names the file from the current time in milliseconds, so two loads finishing in
                // the same millisecond map to the same name.
                String fileName = System.currentTimeMillis() + ".png";
                File dcimFile = FileUtils.getDCIMFile(fileName);
                try {
                    FileOutputStream ostream = new FileOutputStream(dcimFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                    ostream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // A failed load only drops the reference; nothing is reported to the caller.
                sTargets.remove(this);
            }

        };
        // The target must be registered before into() so it stays reachable while the load runs.
        sTargets.add(target);
        Picasso.with(context).load(url).into(target);
    }

    /*
     * 功能:生成分享图片
     */
    public static Bitmap getSharePicTao(Context context, Bitmap picture, Bitmap yhqPic, Bitmap erweima, float density) {
        // Canvas width is the screen width from AndroidUtils, not the picture width; the stretched
        // main picture and coupon image fill it.
        mScreenWidth = AndroidUtils.getWidth(context);
        Bitmap.Config config = picture.getConfig();// 获得位图的像素质
        int sourceBitmapHeight = picture.getHeight();
        int sourceBitmapWidth = picture.getWidth();

        //指引图片
        Bitmap zhiyin1 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_tip1);
        Bitmap zhiyin2 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_tip2);

        Paint paint = new Paint();// 创建位图画笔
        paint.setColor(context.getResources().getColor(R.color.hongbaoleft));

        Bitmap zhiwenmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_zhiwen);

        double scale = 5.25;//缩放比例
        // Text size follows the bundled icon's width: a 210-pixel-wide icon gives 210 / 5.25 = 40
        // pixels.
        float fontSize = (float) ((float) zhiwenmap.getWidth() / scale); //字体样式

        paint.setTextSize(fontSize);
        paint.setAntiAlias(true); // 设置画笔的锯齿效果

        String tishi = "长按识别二维码";
        String tishi2 = "若无法识别 请按下图操作";
        float text1Width = getTextWidth(context, tishi, fontSize);

        // Worked height with picture 1009, mErweimaHeight 339, density 3 and yhqPic 300: 1009 +
        // 339 + 87 + 10 = 1445, plus 300 gives a 1745-pixel canvas.
        int shareBitMapHeight = sourceBitmapHeight + mErweimaHeight + (int) (29f * density) + 10;
        Bitmap share_bitmap = Bitmap.createBitmap(mScreenWidth, yhqPic.getHeight() + shareBitMapHeight, config);
        Canvas canvas = new Canvas(share_bitmap);

        canvas.drawColor(Color.WHITE);//设置分享图片的背景

        int offset = 5;//边距
        // Stretches only horizontally to the screen width; the height stays that of picture.
        Bitmap newBitmap = getbitmap(picture, mScreenWidth, picture.getHeight());
        canvas.drawBitmap(newBitmap, 0, 0, paint);//画图片

        //移位
        canvas.translate(offset * density, sourceBitmapHeight + offset * density);
        //保存
        canvas.save();

        // Each save is matched by a restore before the next transform, so the translations
        // accumulate: with density 3 the origin is (15, 1024) after the first shift.
        canvas.restore();// 恢复画笔的位置

        newBitmap = getbitmap(yhqPic, mScreenWidth, yhqPic.getHeight());
        canvas.drawBitmap(newBitmap, 0, 0, paint);//画图片

        // Adds (15, yhqHeight + 15) to the origin at density 3, so with a 300-pixel coupon the
        // code area starts at (30, 1339) in canvas pixels.
        canvas.translate(offset * density, newBitmap.getHeight() + offset * density);
        canvas.save();

        //画二维码
        if (erweima != null) {
            // With no code bitmap the canvas keeps only the two pictures on white, with the code
            // area left blank.
            canvas.restore();
            // The code is inset by a seventh of its width horizontally and an eighth vertically:
            // 339 → (48, 42) relative to the current origin.
            canvas.drawBitmap(erweima, erweima.getWidth() / 7, erweima.getWidth() / 8, paint);
            canvas.translate(zhiwenmap.getWidth() / 8, zhiwenmap.getHeight() / 11);
            // Both prompt lines are positioned from the code size, so text x starts at 1.6 and 1.4
            // times the code height (339 → about 542 and 475).
            canvas.drawText(tishi, (float) ((float) erweima.getHeight() * 1.6), erweima.getHeight() / 3, paint);
            canvas.drawText(tishi2, (float) ((float) erweima.getHeight() * 1.4), erweima.getHeight() / 8 + erweima.getWidth() / 3, paint);
            canvas.translate((float) ((float) erweima.getHeight() * 1.2), erweima.getHeight() / 4 + erweima.getWidth() / 3);
            canvas.save();
            canvas.restore();
            // Integer division precedes the multiply: a 339-pixel code gives a tip height of
            // 339/7*3 = 144 and a width of 322.05.
            zhiyin1 = getbitmap(zhiyin1, erweima.getWidth() * 0.95f, erweima.getHeight() / 7 * 3);

            canvas.drawBitmap(zhiyin1, 0, 0, paint);//画图片
            canvas.translate(zhiyin1.getWidth(), 0);
            canvas.save();
            canvas.restore();

            // The second tip image is 85% as wide as the first and the same height, drawn
            // immediately to its right after the translate.
            zhiyin2 = getbitmap(zhiyin2, zhiyin1.getWidth() * 0.85f, zhiyin1.getHeight());

            canvas.drawBitmap(zhiyin2, 0, 0, paint);//画图片
            canvas.save();
            // 存储新合成的图片
        }
        // Returned even when erweima is null; the caller still saves and reports this image.
        return share_bitmap;
    }

    //淘宝类型图片
    public static Bitmap getSharePic(Context context, Bitmap picture, Bitmap yhqPic, Bitmap erweima, float density) {

        // Same canvas and top layout as getSharePicTao; the code area differs, with the
        // fingerprint icon and one prompt line instead of two lines and tip images.
        mScreenWidth = AndroidUtils.getWidth(context);

        Bitmap.Config config = picture.getConfig();// 获得位图的像素质
        int sourceBitmapHeight = picture.getHeight();
        int sourceBitmapWidth = picture.getWidth();

        Paint paint = new Paint();// 创建位图画笔
        paint.setColor(context.getResources().getColor(R.color.hongbaoleft));

        Bitmap zhiwenmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_zhiwen);

        double scale = 5.25;//缩放比例
        float fontSize = (float) ((float) zhiwenmap.getWidth() / scale); //字体样式

        paint.setTextSize(fontSize);
        paint.setAntiAlias(true); // 设置画笔的锯齿效果

        String tishi = "长按识别图中小程序码购买";
        float text1Width = getTextWidth(context, tishi, fontSize);

        // Relies on mErweimaHeight being set by the caller; at 0 the canvas is 339 pixels shorter
        // for a 1080-wide layout.
        int shareBitMapHeight = sourceBitmapHeight + mErweimaHeight + (int) (29f * density) + 10;
        Bitmap share_bitmap = Bitmap.createBitmap(mScreenWidth, yhqPic.getHeight() + shareBitMapHeight, config);
        Canvas canvas = new Canvas(share_bitmap);

        canvas.drawColor(Color.WHITE);//设置分享图片的背景

        int offset = 5;//边距
        Bitmap newBitmap = getbitmap(picture, mScreenWidth, picture.getHeight());
        canvas.drawBitmap(newBitmap, 0, 0, paint);//画图片

        //移位
        canvas.translate(offset * density, sourceBitmapHeight + offset * density);
        //保存
        canvas.save();

        canvas.restore();// 恢复画笔的位置

        newBitmap = getbitmap(yhqPic, mScreenWidth, yhqPic.getHeight());
        canvas.drawBitmap(newBitmap, 0, 0, paint);//画图片

        canvas.translate(offset * density, newBitmap.getHeight() + offset * density);
        canvas.save();

        //画二维码
        if (erweima != null) {
            canvas.restore();
            canvas.drawBitmap(erweima, erweima.getWidth() / 7, erweima.getWidth() / 8, paint);

            // This shift and the next accumulate, so the icon and text are placed relative to the
            // code's origin plus both offsets.
            canvas.translate(zhiwenmap.getWidth() / 2, zhiwenmap.getHeight() / 5 + offset * density);
            canvas.drawBitmap(zhiwenmap, (float) (erweima.getWidth() + zhiwenmap.getWidth() * 0.9), erweima.getWidth() / 10, paint);
            canvas.translate(offset * density, zhiwenmap.getHeight() / 2 + offset * density);
            // Baseline example: code height 339, icon height 200, density 3 → textHeight = 100 +
            // 15 = 115 and y = 339/1.2 − 115 = 167.5.
            float textHeight = zhiwenmap.getHeight() / 2 + offset * density;
            // Text x is 1.1 times the code height, e.g. 372.9 for a 339-pixel code.
            canvas.drawText(tishi, erweima.getHeight() * 1.1f, (float) (erweima.getHeight() / 1.2 - textHeight), paint);
            canvas.save();
            // 存储新合成的图片
        }
        return share_bitmap;
    }

    //tb+jd类型图片
    public static Bitmap getSharePicJd(Context context, Bitmap picture, Bitmap yhqPic, Bitmap erweima, float density, String tishi) {

        // Identical to getSharePic except the prompt text comes from the caller, which lets
        // getMap1 choose it per source type.
        mScreenWidth = AndroidUtils.getWidth(context);

        Bitmap.Config config = picture.getConfig();// 获得位图的像素质
        int sourceBitmapHeight = picture.getHeight();
        int sourceBitmapWidth = picture.getWidth();

        Paint paint = new Paint();// 创建位图画笔
        paint.setColor(context.getResources().getColor(R.color.hongbaoleft));

        Bitmap zhiwenmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_zhiwen);

        double scale = 5.25;//缩放比例
        float fontSize = (float) ((float) zhiwenmap.getWidth() / scale); //字体样式

        paint.setTextSize(fontSize);
        paint.setAntiAlias(true); // 设置画笔的锯齿效果

        float text1Width = getTextWidth(context, tishi, fontSize);

        int shareBitMapHeight = sourceBitmapHeight + mErweimaHeight + (int) (29f * density) + 10;
        Bitmap share_bitmap = Bitmap.createBitmap(mScreenWidth, yhqPic.getHeight() + shareBitMapHeight, config);
        Canvas canvas = new Canvas(share_bitmap);

        canvas.drawColor(Color.WHITE);//设置分享图片的背景

        int offset = 5;//边距
        Bitmap newBitmap = getbitmap(picture, mScreenWidth, picture.getHeight());
        canvas.drawBitmap(newBitmap, 0, 0, paint);//画图片

        //移位
        canvas.translate(offset * density, sourceBitmapHeight + offset * density);
        //保存
        canvas.save();

        canvas.restore();// 恢复画笔的位置

        newBitmap = getbitmap(yhqPic, mScreenWidth, yhqPic.getHeight());
        canvas.drawBitmap(newBitmap, 0, 0, paint);//画图片

        canvas.translate(offset * density, newBitmap.getHeight() + offset * density);
        canvas.save();

        //画二维码
        if (erweima != null) {
            canvas.restore();
            canvas.drawBitmap(erweima, erweima.getWidth() / 7, erweima.getWidth() / 8, paint);

            canvas.translate(zhiwenmap.getWidth() / 2, zhiwenmap.getHeight() / 5 + offset * density);
            canvas.drawBitmap(zhiwenmap, (float) (erweima.getWidth() + zhiwenmap.getWidth() * 0.9), erweima.getWidth() / 10, paint);
            canvas.translate(offset * density, zhiwenmap.getHeight() / 2 + offset * density);
            float textHeight = zhiwenmap.getHeight() / 2 + offset * density;
            canvas.drawText(tishi, erweima.getHeight() * 1.1f, (float) (erweima.getHeight() / 1.2 - textHeight), paint);
            canvas.save();
            // 存储新合成的图片
        }
        return share_bitmap;
    }

    // 计算文字在指定字号下的宽度
    public static float getTextWidth(Context context, String text, float textSize) {
        TextPaint paint = new TextPaint();
        // Multiplies by scaledDensity, so textSize is read as sp and the returned width is in
        // pixels.
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(textSize * scale);
        return paint.measureText(text);
    }

    /**
     * 合成 图片及二维码
     *
     * @param context        上下文
     * @param ll_sharepic    图片所在的layout
     * @param list           图片url
     * @param hd             handler
     * @param downLaod       当前标志
     * @param url            二维码要展示的Url
     * @param codeUrl,code太阳的Url
     */

    public static void getMap(final Context context,
                              final LinearLayout ll_sharepic,
                              final List<String> list,
                              final Handler hd, final int downLaod,
                              final String url, final String codeUrl, final String source_type_all) {
        // picturePath, rootPicturePath, filePath and density are static and shared by getMap,
        // getMap1 and getMapForTaoBao. The worker thread writes the JPEG to outPath, fixed here,
        // so a later call does not change where this image is saved.
        rootPicturePath = BitmapUtisl.createFile(context, File.separator + "picture");
        picturePath = rootPicturePath + File.separator + System.currentTimeMillis() + ".jpg";
        final String outPath = picturePath;
        // All downloads, QR generation and composition run on this new thread; the Handler gets
        // the result as a Message.
        new Thread() {
            @Override
            public void run() {

                DisplayMetrics metric = context.getResources().getDisplayMetrics();
                density = metric.density;    //缩放系数，乘以px数值得到dp数值

                rootPicturePath = BitmapUtisl.createFile(context, File.separator + "picture");
                filePath = BitmapUtisl.getFileRoot(context) + File.separator + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg";

                // Only a true result lets the flow continue; the same width / 3.177 side is used
                // for the QR image, the downloaded code and mErweimaHeight.
                boolean sucess = QRCodeUtil.createQRImage(
                        url,
                        (int) (ll_sharepic.getWidth() / 3.177),
                        (int) (ll_sharepic.getWidth() / 3.177),
                        filePath);

                if (sucess) {
                    // Set before any composer runs, because getSharePicTao and getSharePic add it
                    // to the canvas height.
                    mErweimaHeight = (int) (ll_sharepic.getWidth() / 3.177);
                    Bitmap codeBitmap = null;
                    if (!TextUtils.isEmpty(codeUrl)) {
                        codeBitmap = BitmapUtisl.returnBitmap(codeUrl);
                        codeBitmap = BitmapUtisl.getbitmap(codeBitmap, (int) (ll_sharepic.getWidth() / 3.177), (int) (ll_sharepic.getWidth() / 3.177));
                    }

                    // For every type except "0", the QR file written at filePath replaces any code
                    // downloaded from codeUrl, so codeUrl only matters for type "0".
                    if (!source_type_all.equals("0")) {
                        codeBitmap = BitmapFactory.decodeFile(filePath);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 2;
                    }
                    Bitmap youhuiquan;
                    Bitmap bitmap_End;

                    // Only the first list entry is used as the main picture; an empty list throws
                    // inside the thread.
                    Bitmap bitmaplogo = BitmapUtisl.returnBitmap(list.get(0));
                    //从view中取出bitmap放在另外一个Bitmap内
                    youhuiquan = OtherUtils.loadBitmapFromView(ll_sharepic);
                    float sacle = 0.934f;
                    //修正主图,底部优惠券没有问题按
                    Bitmap bitmaplogo_scale = BitmapUtisl.getbitmap(bitmaplogo, ll_sharepic.getWidth(), ll_sharepic.getWidth() * sacle);
                    // A failed main-picture download makes getbitmap return null, which ends the
                    // thread here without saving.
                    if (bitmaplogo_scale == null) {
                        return;
                    }
                    // Type "0" goes to getSharePic; any other type goes to getSharePicTao with the
                    // two-line prompt and tip images.
                    if (!source_type_all.equals("0")) {
                        bitmap_End = getSharePicTao(context, bitmaplogo_scale, youhuiquan, codeBitmap, density);
                    } else {
                        bitmap_End = getSharePic(context, bitmaplogo_scale, youhuiquan, codeBitmap, density);
                    }
                    try {
                        // The thread sleeps half a second after composing and before writing the
                        // file.
                        sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try {
                        // On IOException, a missing main picture, or when QR generation fails
                        // above, no message is sent, so the handler hears nothing about a failed image.
                        FileOutputStream fos = new FileOutputStream(outPath);
                        bitmap_End.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();

                        Message msg = Message.obtain();
                        msg.what = downLaod;
                        msg.obj = outPath;
                        hd.sendMessage(msg);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    static String picturePath;
    static float density;
    static String rootPicturePath;
    static String filePath;

    /**
     * 合成 图片及二维码
     *
     * @param context        上下文
     * @param ll_sharepic    图片所在的layout
     * @param hd             handler
     * @param downLaod       当前标志
     * @param url            二维码要展示的Url
     * @param codeUrl,code   太阳的Url
     */

    public static void getMap1(final Context context,
                               final LinearLayout ll_sharepic,
                               final String file,
                               final Handler hd,
                               final int downLaod,
                               final String url,
                               final String codeUrl,
                               final String source_type_all,
                               final CircleListInfoModel.ShareDataBean mModel) {
        // Unlike getMap, this runs on the calling thread and saves into a fixed folder under the
        // public external storage directory, so the file can be scanned into the gallery below.
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file1 = new File(appDir, fileName);
        // The static picturePath is read again when writing and reporting below, so it must still
        // name this file when those lines run.
        picturePath = file1.getAbsolutePath();

        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        density = metric.density;    //缩放系数，乘以px数值得到dp数值

        filePath = getFileRoot(context) + File.separator + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg";
        boolean sucess;
        // Type "3" skips QR generation and counts as success; every other type needs createQRImage
        // to succeed before continuing.
        if (source_type_all.equals("3")) {
            sucess = true;
        } else {
            sucess = QRCodeUtil.createQRImage(
                    url,
                    (int) (ll_sharepic.getWidth() / 3.177),
                    (int) (ll_sharepic.getWidth() / 3.177),
                    filePath);
        }

        if (sucess) {
            try {

                mErweimaHeight = (int) (ll_sharepic.getWidth() / 3.177);
                // For type "3" the code is downloaded from codeUrl. When codeUrl is empty,
                // erweima stays null, and getMallSharePic's failure on it ends in the catch
                // below.
                Bitmap erweima = null;
                if (source_type_all.equals("3")) {
                    if (!TextUtils.isEmpty(codeUrl)) {
                        erweima = BitmapUtisl.returnBitmap(codeUrl);
                        erweima = BitmapUtisl.getbitmap(erweima, (int) (ll_sharepic.getWidth() / 3.177), (int) (ll_sharepic.getWidth() / 3.177));
                    }
                } else {
                    if (!TextUtils.isEmpty(codeUrl)) {
                        erweima = BitmapUtisl.returnBitmap(codeUrl);
                        erweima = BitmapUtisl.getbitmap(erweima, (int) (ll_sharepic.getWidth() / 3.177), (int) (ll_sharepic.getWidth() / 3.177));
                    }
                }

                // Types other than "0" and "3" replace the downloaded code with the generated QR
                // file, so only "0" and "3" use codeUrl.
                if (!source_type_all.equals("0") && !source_type_all.equals("3")) {
                    erweima = BitmapFactory.decodeFile(filePath);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                }
                Bitmap youhuiquan;
                Bitmap bitmap_End;

                Bitmap bitmaplogo = BitmapUtisl.returnBitmap(file);
                //从view中取出bitmap放在另外一个Bitmap内
                youhuiquan = OtherUtils.loadBitmapFromView(ll_sharepic);
                float sacle = 0.934f;
                //修正主图,底部优惠券没有问题按
                Bitmap bitmaplogo_scale = BitmapUtisl.getbitmap(bitmaplogo, ll_sharepic.getWidth(), ll_sharepic.getWidth() * sacle);
                // Routing by type: "1" and "2" use getSharePicTao, "3" uses getMallSharePic, "0"
                // uses getSharePicJd with one prompt, and any other value uses getSharePicJd with
                // a different prompt.
                if (source_type_all.equals("1") || source_type_all.equals("2")) {
                    bitmap_End = getSharePicTao(context, bitmaplogo_scale, youhuiquan, erweima, density);
                } else if (source_type_all.equals("3")) {
                    String tishi = "长按识别图中小程序码购买";
                    bitmap_End = getMallSharePic(context, bitmaplogo_scale, youhuiquan, erweima, tishi);
                } else {
                    String tishi;
                    if (source_type_all.equals("0")) {
                        tishi = "长按识别图中小程序码购买";
                    } else {
                        tishi = "长按识别图中二维码购买";

                    }
                    bitmap_End = getSharePicJd(context, bitmaplogo_scale, youhuiquan, erweima, density, tishi);
                }

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A null main picture, a null code for type "3", or a write failure throws here or
                // earlier and lands in the catch, which reports what = 5.
                FileOutputStream fos = new FileOutputStream(picturePath);
                bitmap_End.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
                Message msg = Message.obtain();
                msg.what = downLaod;
                msg.obj = picturePath;
                // The success counter and FileUtils' list are updated before the Handler is told,
                // so a handler reading them sees this image included.
                BurstingAdapterNew.successPicCount++;
                FileUtils.addFilePathList(picturePath);
                // The media-scanner broadcast makes the saved JPEG visible to gallery apps.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file1);
                intent.setData(uri);
                context.sendBroadcast(intent);
                hd.sendMessage(msg);

            } catch (Exception e) {
                // Failure is signalled with what = 5 and a null obj rather than with downLaod, and
                // increments failPicCount.
                Message msg = Message.obtain();
                msg.what = 5;
                msg.obj = null;
                BurstingAdapterNew.failPicCount++;
                hd.sendMessage(msg);
            }
        } else {
            // A failed QR generation is reported the same way as an exception: what = 5 and
            // failPicCount incremented.
            Message msg = Message.obtain();
            msg.what = 5;
            msg.obj = null;
            BurstingAdapterNew.failPicCount++;
            hd.sendMessage(msg);
        }
    }

    /**
     * 合成 图片及二维码
     *
     * @param context        上下文
     * @param ll_sharepic    图片所在的layout
     * @param list           图片url
     * @param hd             handler
     * @param downLaod       当前标志
     * @param url            二维码要展示的Url
     * @param codeUrl,code太阳的Url
     */

    public static void getMapForTaoBao(final Context context,
                                       final LinearLayout ll_sharepic,
                                       final List<String> list,
                                       final Handler hd, final int downLaod,
                                       final String url, final String codeUrl) {
        // Same thread, QR and save flow as getMap, but without a source type: it always uses
        // getSharePic.
        rootPicturePath = BitmapUtisl.createFile(context, File.separator + "picture");
        picturePath = rootPicturePath + File.separator + System.currentTimeMillis() + ".jpg";
        final String outPath = picturePath;
        new Thread() {
            @Override
            public void run() {

                DisplayMetrics metric = context.getResources().getDisplayMetrics();
                density = metric.density;    //缩放系数，乘以px数值得到dp数值

                rootPicturePath = BitmapUtisl.createFile(context, File.separator + "picture");
                filePath = BitmapUtisl.getFileRoot(context) + File.separator + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg";

                boolean sucess = QRCodeUtil.createQRImage(
                        url,
                        (int) (ll_sharepic.getWidth() / 3.177),
                        (int) (ll_sharepic.getWidth() / 3.177),
                        filePath);

                if (sucess) {
                    mErweimaHeight = (int) (ll_sharepic.getWidth() / 3.177);
                    Bitmap codeBitmap = null;
                    // The QR image generated above is never decoded here; the code drawn comes
                    // from codeUrl, and an empty codeUrl leaves the code area blank.
                    if (!TextUtils.isEmpty(codeUrl)) {
                        codeBitmap = BitmapUtisl.returnBitmap(codeUrl);
                        codeBitmap = BitmapUtisl.getbitmap(codeBitmap, (int) (ll_sharepic.getWidth() / 3.177), (int) (ll_sharepic.getWidth() / 3.177));
                    }

                    Bitmap youhuiquan;
                    Bitmap bitmap_End;

                    Bitmap bitmaplogo = BitmapUtisl.returnBitmap(list.get(0));
                    //从view中取出bitmap放在另外一个Bitmap内
                    youhuiquan = OtherUtils.loadBitmapFromView(ll_sharepic);
                    float sacle = 0.934f;
                    //修正主图,底部优惠券没有问题按
                    Bitmap bitmaplogo_scale = BitmapUtisl.getbitmap(bitmaplogo, ll_sharepic.getWidth(), ll_sharepic.getWidth() * sacle);
                    if (bitmaplogo_scale == null) {
                        return;
                    }
                    // codeBitmap can be null at this point; getSharePic then draws only the two
                    // pictures.
                    bitmap_End = getSharePic(context, bitmaplogo_scale, youhuiquan, codeBitmap, density);
                    try {
                        sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try {
                        FileOutputStream fos = new FileOutputStream(outPath);
                        bitmap_End.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();

                        Message msg = Message.obtain();
                        msg.what = downLaod;
                        msg.obj = outPath;
                        hd.sendMessage(msg);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }


    /**
     * 将原图宽高各缩小一半
     */
    public static Bitmap getScaleBitmap(final Bitmap bit) {

        Matrix matrix = new Matrix();
        // Halves both sides, so a 1000x800 bitmap becomes 500x400, about a quarter of the pixel
        // memory.
        matrix.setScale(0.5f, 0.5f);
        Bitmap bm = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, true);
        // getByteCount / 1024 gives kilobytes; for the 500x400 ARGB_8888 example that is 781.
        Log.i("wechat", "压缩后图片的大小" + (bm.getByteCount() / 1024) + "M宽度为" + bm.getWidth() + "高度为" + bm.getHeight());
        return bm;
    }

    private Bitmap convertStringToIcon(String st) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Invalid Base64 throws IllegalArgumentException and bytes that don't form an image
            // make decodeByteArray return null; both end as a null result.
            bitmapArray = Base64.decode(st, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
        }
        return bitmap;
    }

    public static int colorBurn(int RGBValues) {
        // The result is always fully opaque because Color.rgb sets alpha to 255.
        int alpha = RGBValues >> 24;
        int red = (RGBValues >> 16) & 0xFF;
        int green = (RGBValues >> 8) & 0xFF;
        int blue = RGBValues & 0xFF;
        // Each channel is cut by 10% and floored: 0xFF804020 gives red 128 → 115, green 64 → 57,
        // blue 32 → 28.
        red = (int) Math.floor(red * (1 - 0.1));
        green = (int) Math.floor(green * (1 - 0.1));
        blue = (int) Math.floor(blue * (1 - 0.1));
        return Color.rgb(red, green, blue);
    }

    //mall底图合成
    private static Bitmap getMallSharePic(Context context, Bitmap picture, Bitmap yhqPic, Bitmap erweima,String tishi) {

        // Reached only from getMallSharePic's caller getMap1 for type "3"; density here is the
        // static value set by getMap1 earlier in the same call.
        Bitmap.Config config = picture.getConfig();// 获得位图的像素质
        int sourceBitmapHeight = picture.getHeight();
        int sourceBitmapWidth = picture.getWidth();

        Paint paint = new Paint();// 创建位图画笔
        paint.setColor(context.getResources().getColor(R.color.hongbaoleft));

        Bitmap zhiwenmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_zhiwen);

        double scale = 5.25;//缩放比例
        float fontSize = (float) ((float) zhiwenmap.getWidth() / scale); //字体样式

        paint.setTextSize(fontSize);
        paint.setAntiAlias(true); // 设置画笔的锯齿效果

        float text1Width = getTextWidth(context, tishi, fontSize);

        // Canvas height uses the code bitmap's own height rather than mErweimaHeight, so a null
        // erweima throws NullPointerException here.
        int shareBitMapHeight = sourceBitmapHeight + erweima.getHeight() + (int) (29f * density) + 10;
        // context must be an Activity; the cast fails for any other Context, and the canvas width
        // is the default display width.
        Bitmap share_bitmap = Bitmap.createBitmap(((Activity) context).getWindowManager().getDefaultDisplay().getWidth(), yhqPic.getHeight() + shareBitMapHeight, config);
        Canvas canvas = new Canvas(share_bitmap);

        canvas.drawColor(Color.WHITE);//设置分享图片的背景

        int offset = 5;//边距
        Bitmap newBitmap = getbitmap(picture, ((Activity) context).getWindowManager().getDefaultDisplay().getWidth(), picture.getHeight());
        canvas.drawBitmap(newBitmap, 0, 0, paint);//画图片

        //移位
        canvas.translate(offset * density, sourceBitmapHeight + offset * density);
        //保存
        canvas.save();

        canvas.restore();// 恢复画笔的位置

        newBitmap = getbitmap(yhqPic, ((Activity) context).getWindowManager().getDefaultDisplay().getWidth(), yhqPic.getHeight());
        canvas.drawBitmap(newBitmap, 0, 0, paint);//画图片

        canvas.translate(offset * density, newBitmap.getHeight() + offset * density);
        canvas.save();
        canvas.restore();

        //画二维码
        canvas.drawBitmap(erweima, erweima.getWidth() / 7, erweima.getWidth() / 8, paint);

        // From here the layout matches getSharePic: icon and prompt positioned from the code size
        // after two accumulated translations.
        canvas.translate(zhiwenmap.getWidth() / 2, zhiwenmap.getHeight() / 5 + offset * density);
        canvas.drawBitmap(zhiwenmap, (float) (erweima.getWidth() + zhiwenmap.getWidth() * 0.9), erweima.getWidth() / 10, paint);
        canvas.translate(offset * density, zhiwenmap.getHeight() / 2 + offset * density);
        float textHeight = zhiwenmap.getHeight() / 2 + offset * density;
        canvas.drawText(tishi, erweima.getHeight() * 1.1f, (float) (erweima.getHeight() / 1.2 - textHeight), paint);

        // 存储新合成的图片
        canvas.save();

        return share_bitmap;
    }

    /**
     * 将bitmap缩放成指定尺寸的bitmap
     * @param bitmap 原bitmap
     * @param newWidth 缩放后的宽度
     * @param newHeight 缩放后的高度
     * @return 返回生成的bitmap*/

    public static Bitmap getNewBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // 计算缩放比例
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Casting before dividing keeps the fraction: 200x100 to 100x100 gives factors 0.5 and
        // 1.0, where integer division would give 0 and 1.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }


}
