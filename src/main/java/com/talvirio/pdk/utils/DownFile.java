/*
 * Downloads a URL into a DownLoad folder on external storage in 4 KB chunks and posts the
 * percentage to a TextView as bytes arrive. It returns the written file, or null when external
 * storage is not mounted. The file name comes from the last path segment, with the static context
 * used only as a fallback.
 */
package com.talvirio.pdk.utils;

import android.content.Context;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownFile {

    /**
     * Read only in the file-name fallback, so it must be set before that branch can run.
     */
    public static Context context;

    public static File getFileFromServer(String path, ProgressBar pd, TextView tv_pd) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            //获取到文件的大小
            int totalNumber = conn.getContentLength();
            pd.setMax(conn.getContentLength());
            InputStream is = conn.getInputStream();
            File tempFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DownLoad");
            //目录不存在时创建
            if (!tempFile.exists()) {
                tempFile.mkdirs();
            }
            String apkName;
            //截取文件名
            try {
                // E.g. a path ending in /files/app.apk gives app.apk; a path with no slash is used
                // whole.
                apkName = path.substring(path.lastIndexOf("/") + 1);
            }catch(Exception e) {
                apkName=context.getPackageName()+".apk";
                e.printStackTrace();
            }
            File file = new File(tempFile, apkName);
            // Opening the stream replaces any earlier file of the same name.
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024 * 4];
            int len;
            int total = 0;
            while((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                //获取当前下载量, 文件大小未知时不显示
                if (totalNumber > 0) {
                    // The long multiply stops overflow once more than about 21 MB have been read.
                    // E.g. 5,000,000 of 20,000,000 bytes gives 25.
                    final int progress=(int) (total*100L/totalNumber);
                    // This runs on a worker thread, and only the UI thread may touch the view.
                    tv_pd.post(new Runnable() {
                        @Override
                        public void run() {
                            tv_pd.setText(progress + "%");
                        }
                    });
                }
            }
            fos.close();
            bis.close();
            is.close();
            return file;
        } else {
            return null;
        }
    }
}
