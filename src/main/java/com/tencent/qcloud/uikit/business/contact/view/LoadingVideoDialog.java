/*
 * Shows a dialog with a progress bar and, as soon as it is created, downloads a video on a
 * background thread into a fixed folder on external storage. The worker thread sends Handler
 * messages, code 1 for the total size and code 2 for the bytes so far, to update the bar. The file
 * is written under a temporary name and renamed when complete, and an existing file with the final
 * name is reused. When done, the optional callback gets the path, a media scan broadcast is sent,
 * a toast names the file, and the dialog is dismissed; any exception shows a failure toast
 * instead.
 */
package com.tencent.qcloud.uikit.business.contact.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.widget.ProgressBar;

import cc.shinichi.library.tool.utility.ui.ToastUtil;

import com.tencent.qcloud.uikit.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载视频对话框
 */

public class LoadingVideoDialog extends Dialog {

    /**
     * These three are set in the constructor, and the download thread reads them.
     */
    Context context;
    String videoUrl;
    String fileName;

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    /**
     * Optional; when it is null, the download still runs and the file is still scanned and
     * announced.
     */
    OnCallBack onCallBack;

    public interface OnCallBack{
        public void onDownloadFinish(String videoPath);
    }

    /**
     * Only stores its arguments; the download starts in onCreate, so it starts the first time the
     * dialog is shown.
     */
    public LoadingVideoDialog(@NonNull Context context ,int themeResId, String videoUrl ,String fileName) {
        super(context, themeResId);
        this.context = context;
        this.videoUrl = videoUrl;
        this.fileName = fileName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_video);
        pb = (ProgressBar) findViewById(R.id.pb);
        // The download runs on its own thread because the main thread may not do network I/O.
        new Thread(){
            @Override
            public void run() {
                try {
                    File file = getFileFromServer(videoUrl,pb);

                    // When a callback is set, it gets the absolute path first; the scan broadcast
                    // and toast below still run afterwards, and dismiss is called again.
                    if(onCallBack!=null){
                        onCallBack.onDownloadFinish(file.getAbsolutePath());
                        dismiss();
                    }

                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
                    ToastUtil.getInstance()._long(context ,"视频已经保存至"+file);
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.getInstance()._long(context ,"视频保存失败");
                    dismiss();
                }
            }
        }.start();
    }


    /**
     * Assigned in onCreate before the thread starts, so handler messages always find it set.
     */
    ProgressBar pb;

    /**
     * Created when the dialog is constructed, so it runs on that thread's looper; the worker posts
     * here rather than touching the ProgressBar directly, and obj is always an Integer.
     */
    Handler handler  =  new  Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case   1 :
                    pb.setMax((Integer)msg.obj);
                    break ;
                case   2 :
                    pb.setProgress((Integer)msg.obj);
                    break ;
            }
        }
    };
    /**
     * 下载文件
     * @param path  网址
     * @param pd  进度条
     */
    public File getFileFromServer(String path , ProgressBar pd) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的

        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            URL url = new  URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            try {
            // Five seconds to connect, and five seconds for each read to deliver data.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            //获取到文件的大小
            Message message = new Message();
            message.what =  1 ;
            // Reading the length opens the connection; it is -1 when the server sends no length.
            message.obj = conn.getContentLength();
            handler.sendMessage(message);

            File sd1 = Environment.getExternalStorageDirectory();
            try{
               // For fileName "abc" the path is <storage root>/MicroMsg/mijian/abc.mp4.
               File file1 = new File(sd1.getPath()+"/MicroMsg/mijian/"+fileName+".mp4");

                // A file with the same name is reused without downloading again, and the bar jumps
                // to full.
                if(file1.exists()){
                        handler.sendMessage(handler.obtainMessage(2, conn.getContentLength()));
                        return file1;
                }
            }catch (Exception e){}

            // Any exception from the existence check above is ignored, and the download goes
            // ahead.
            InputStream is = conn.getInputStream();
            String  path1 = sd1.getPath()+"/MicroMsg/mijian/";
            File myfile1 = new File(path1);
            // Creates the folder and any missing parents; its result is not checked.
            if (!myfile1.exists()) {
                myfile1.mkdirs();
            }
            File file = new File(myfile1, fileName +".mp4");
            // Data goes to a .part file first, so a broken download never leaves a file with the
            // final name that the reuse check would accept as complete.
            File part = new File(myfile1, fileName +".mp4.part");
            //获取到文件流
            FileOutputStream fos = new  FileOutputStream(part);
            BufferedInputStream bis = new BufferedInputStream(is);
            try {
            // With full 1024-byte reads, a 3000-byte body reports progress 1024, 2048, then 3000;
            // shorter reads just send more messages.
            byte[] buffer =  new byte[1024];
            int len ;
            int total = 0 ;
            while ((len = bis.read(buffer))!=-1){
                fos.write(buffer, 0, len);
                total+=len;
                //获取到当前的进度

                Message message2 = new Message();
                message2.what = 2;
                message2.obj = total;
                handler.sendMessage(message2);

            }
            } finally {
            // Closing happens in finally, so the streams are closed even when a read or write
            // throws.
            fos.close();
            bis.close();
            is.close();
            }
            // The rename only happens after the whole body is written; if it fails, the
            // IOException reaches the thread's catch and shows the failure toast.
            if (!part.renameTo(file)) {
                throw new IOException("rename failed: " + part);
            }
            return file;
            } finally {
                // Runs on every path, including the early return of a reused file.
                conn.disconnect();
            }
        }else{
            // When external storage is not mounted, no request is made and null is returned.
            return  null;
        }

    }
}
