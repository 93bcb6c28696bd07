/*
 * Registers the app with the server and uses a cached registration record to answer early.
 * register checks the cache first. A fresh record answers success at once with no request. A stale
 * but usable record answers success, then refreshes silently in the background. With no usable
 * record, a background request runs and its outcome goes to the callback. requestRegistration maps
 * the server code to an SdkResponse, and on success saveAndReport rewrites the cache and sends a
 * report. Constants.token is shared state, filled from the cache or the response only when it is
 * empty.
 */
package com.g.gysdk.register;

import android.text.TextUtils;

import com.g.gysdk.GyCode;
import com.g.gysdk.GyErrorCode;
import com.g.gysdk.RegisterCallback;
import com.g.gysdk.SdkResponse;

import org.json.JSONObject;

public class RegisterManager {
    /**
     * Stores the record in cache slot 1 even if one of the puts fails, so the stored JSON may lack
     * fields. hasValidCache then rejects it because getString throws.
     */
    private static void saveAndReport(final ApiClient.ApiResponse res){
        // 缓存字段: a=appId, b=时间戳, c=appKey, d=token
        JSONObject cache = new JSONObject();
        try{
            cache.put("a",Constants.appId);
            cache.put("b",System.currentTimeMillis());
            cache.put("c",Constants.appKey);
            cache.put("d",res.getToken());

            // An existing token is kept, and only an empty one is taken from the response.
            if(TextUtils.isEmpty(Constants.token)){
                Constants.token = res.getToken();
            }
        }catch(Throwable e){
            Log2.error(e);
        }
        CacheStore.getInstance().put(1,cache.toString());

        // 注册上报
        EventReporter.getInstance().report(
                res.getSessionId(),
                res.getRequestTime(),
                res.getCarrier(),
                res.getNetworkType(),
                res.getDeviceId(),
                res.getSdkVersion()
        );

    }
    public static void register(final RegisterCallback callback){
        boolean isCache = false;
        // Order matters here. hasValidCache may fill an empty Constants.token from the cache,
        // which lets the token comparison in isCacheExpired match.
        if(hasValidCache()){
            if(!isCacheExpired()){
                // 缓存有效，且未过期，直接返回
                callback.onSuccess(null);
                return;
            }
            // Stale but usable cache: success is reported now. The request below only refreshes
            // the cache, and its result is not passed on.
            isCache = true;
            callback.onSuccess(null);
        }


        final boolean notifyCallback = !isCache;
        Work.create(5000L, null).addJob(ThreadPools.ThreadType.Work, new Work.JobRunner() {
            @Override
            public <T> void run(Work work, Object param, T current) throws Throwable {
                SdkResponse response = requestRegistration();

                // requestRegistration returns null for success and an SdkResponse describing the
                // failure otherwise.
                if(response != null) {//error
                    Work.onJobDone(param, false, response, null);
                } else { //success
                    Work.onJobDone(param, true, null, null);
                }

            }
        }).setCallback(ThreadPools.ThreadType.Queue, new Work.ResultCallback() {
            @Override
            public <T> void onResult(boolean success, T param, Throwable t) throws Throwable {
                SdkResponse response;

                if(success) {
                    Log2.info("inner doRegister success");
                    response = new SdkResponse(GyCode.SUCCESS, GyErrorCode.SUCCESS, "");
                }else{
                    // A failure that carries no SdkResponse, such as an exception thrown by the
                    // job, becomes an unknown-error response built from a description of t.
                    response = (param != null && param instanceof SdkResponse) ? (SdkResponse) param : null;
                    if (response != null) {
                        Log2.info("inner doRegister error, response:" + response.toString());
                    } else {
                        Log2.error("inner doRegister error, response:null t:", t);
                        response = new SdkResponse(GyCode.UNKOWN_ERROR, GyErrorCode.UNKOWN_ERROR, ThrowableMessage.describe(t,"SDK未知错误"));
                    }
                }

                // Skipped when success was already reported from the cache, so the callback is not
                // notified twice.
                if(notifyCallback) {
                    if(response.isSuccess()) {
                        callback.onSuccess(response);
                    }else{
                        callback.onError(response);
                    }
                }
            }
        }).autoStart("registerAsync", new String[]{"init"});
    }

    /**
     * Usable means slot 1 holds JSON whose appId matches the current one and whose token is
     * non-empty. Malformed JSON or missing fields throw, and that counts as no cache.
     */
    private static boolean hasValidCache(){
        // 检查缓存信息
        boolean isCacheValid = false;
        try{
            String cacheStr = CacheStore.getInstance().get(1);
            if(!TextUtils.isEmpty(cacheStr)){
                JSONObject cache = new JSONObject(cacheStr);
                String _appId = cache.getString("a");
                String _token = cache.getString("d");
                if(TextUtils.equals(_appId,Constants.appId) && !TextUtils.isEmpty(_token)){
                    isCacheValid = true;
                    if(TextUtils.isEmpty(Constants.token)){
                        Constants.token = _token;
                    }
                }
            }
        }catch(Throwable e){
            Log2.warn(e);
        }
        return isCacheValid;
    }

    /**
     * Defaults to expired. The record is fresh only if its age is within
     * SdkSettings.getCacheTime() seconds and the appKey, appId and token all still match. Example:
     * with a cache time of 3600, a record written 3000000 ms ago passes the age test, since
     * 3000000 <= 3600000.
     */
    private static boolean isCacheExpired(){
        boolean isCacheExpired = true;
        try{
            String cacheStr = CacheStore.getInstance().get(1);
            if(!TextUtils.isEmpty(cacheStr)){
                JSONObject cache = new JSONObject(cacheStr);
                long ts = cache.getLong("b");
                if(System.currentTimeMillis() - ts <= SdkSettings.getCacheTime() * 1000L){
                    // 检查appKey，appId，token是否变动
                    String _appKey = cache.getString("c");
                    if(TextUtils.equals(Constants.appKey,_appKey)){
                        String _appId = cache.getString("a");
                        if(TextUtils.equals(Constants.appId,_appId)){
                            String _token = cache.getString("d");
                            if(TextUtils.equals(Constants.token, _token)){
                                isCacheExpired = false;
                            }
                        }
                    }
                }
            }
        }catch(Throwable e){
            Log2.warn(e);
        }
        return isCacheExpired;
    }
    private static SdkResponse requestRegistration(){

        ApiClient.ApiResponse res = ApiClient.fetch(true);

        // A null reply becomes -1, which falls to the default branch with a network-error message.
        int respCode = res != null ? res.getCode() : -1;
        SdkResponse response;
        switch (respCode) {
            // All three codes count as success. The cache is rewritten and reported, and null
            // signals success to the caller.
            case 1000:
            case 29001:
            case 29002:
                response = null;
                saveAndReport(res);
                break;
            case 40004:
                // res is non-null here because only a real reply can carry 40004.
                response = new SdkResponse(GyCode.UNKOWN_ERROR, GyErrorCode.APPID_INVALID, res.getMessage());
                break;
            default:
                response = new SdkResponse(GyCode.UNKOWN_ERROR, GyErrorCode.SERVER_RETURN_ERROR, res != null ? res.getMessage() : "网络请求错误");
                break;
        }
        return response;
    }

}
