package com.talvirio.pdk.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Files in the photo folder: downloads of several images/videos at once (the listener hears of
 * each file on the download thread), the list of files saved for a share, folder clean-up.
 */
public class FileUtils {

    /** Told of each file of start_multi, on the download thread. */
    public interface DownloadListener {
        void onFileDownComplete(String filePath);

        void onFileDownError();
    }

    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    private static final List<Future<?>> TASKS = new ArrayList<>();
    private static final List<String> FILE_PATH_LIST = new ArrayList<>();
    private static volatile DownloadListener sListener;

    public static void setDownloadListener(DownloadListener listener) {
        sListener = listener;
    }

    /** Forgets the listener; later downloads report to no one. */
    public static void clear() {
        sListener = null;
    }

    /** Downloads every url into the photo folder, each on its own task. */
    public static void start_multi(List<String> urls) {
        synchronized (TASKS) {
            for (final String url : urls) {
                TASKS.add(POOL.submit(new Runnable() {
                    @Override
                    public void run() {
                        File file = download(url);
                        DownloadListener listener = sListener;
                        if (Thread.currentThread().isInterrupted()) {
                            return;
                        }
                        if (file != null) {
                            addFilePathList(file.getAbsolutePath());
                            if (listener != null) {
                                listener.onFileDownComplete(file.getAbsolutePath());
                            }
                        } else if (listener != null) {
                            listener.onFileDownError();
                        }
                    }
                }));
            }
        }
    }

    /** Cancels the downloads of start_multi still running or waiting. */
    public static void stop_multi() {
        synchronized (TASKS) {
            for (Future<?> task : TASKS) {
                task.cancel(true);
            }
            TASKS.clear();
        }
    }

    /** Paths of the files saved since the last clearPathList, in order of saving. */
    public static List<String> getFilePathList() {
        synchronized (FILE_PATH_LIST) {
            return new ArrayList<>(FILE_PATH_LIST);
        }
    }

    public static void addFilePathList(String path) {
        synchronized (FILE_PATH_LIST) {
            FILE_PATH_LIST.add(path);
        }
    }

    public static void clearPathList() {
        synchronized (FILE_PATH_LIST) {
            FILE_PATH_LIST.clear();
        }
    }

    public static boolean fileIsExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** Deletes a folder with everything in it (or a single file). */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }

    /** A file of that name in the camera folder of DCIM (the folder is made when missing). */
    public static File getDCIMFile(String fileName) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }

    /** Downloads an image into the photo folder (blocking); the file, or null on failure. */
    public static File saveImageToSdCard(String imageUrl) {
        return download(imageUrl);
    }

    private static File download(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String name = HttpConBase.md5(url) + extension(url);
        File file = getDCIMFile(name);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) {
                        throw new IOException("cancelled");
                    }
                    out.write(buffer, 0, n);
                }
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** ".mp4" for video links, else ".jpg". */
    private static String extension(String url) {
        String path = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
        return path.toLowerCase().endsWith(".mp4") ? ".mp4" : ".jpg";
    }
}
