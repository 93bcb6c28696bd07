/*
 * Reports a download's result: the saved file path or an error message.
 */
package com.talvirio.pdk.down;

/**
 * 文件下载结果回调（在下载线程中调用）
 */
public interface FileDownCallBackInterface {

    /**
     * @param filePath 下载完成的本地文件路径
     */
    void onSuccess(String filePath);

    void onFail(String errorMsg);
}
