/*
 * Downloads a URL on the shared cached thread pool and streams the body into a ".part" file beside
 * the target. The file is renamed to its final name only after the whole body is read, so the
 * final name appears only for a complete download. Outcomes reach the callback on the pool thread,
 * and each failure message starts with the tag.
 */
package com.talvirio.pdk.down;

import com.talvirio.pdk.factory.ThreadPollFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载：在线程池里把 url 下载到 dir/fileName，结果经回调告知
 */
public class FileDownUpLoad {

    private FileDownUpLoad() {
    }

    /**
     * @param tag 下载用途（日志标记）
     */
    public static void downLoadFile(final String tag, final String url, final String dir, final String fileName,
                                    final FileDownCallBackInterface callBack) {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                File target = new File(dir, fileName);
                File part = new File(dir, fileName + ".part");
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // Allows 15 s to connect and 30 s between reads; a timeout arrives as an
                    // IOException and is handled below.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    // getResponseCode performs the request; any code other than 200, including
                    // other 2xx codes, is reported as a failure, for example "logo: HTTP 404".
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        callBack.onFail(tag + ": HTTP " + connection.getResponseCode());
                        return;
                    }
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    if (!part.renameTo(target)) {
                        callBack.onFail(tag + ": 保存失败");
                        return;
                    }
                    callBack.onSuccess(target.getAbsolutePath());
                } catch (IOException e) {
                    // Removes the partial file on an I/O error; the target is untouched because
                    // the rename has not happened yet.
                    part.delete();
                    callBack.onFail(tag + ": " + e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
