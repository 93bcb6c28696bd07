/*
 * Holds the state shared by a per-carrier phone authentication session (carrier, app credentials,
 * current SessionInfo and login flags), and leaves the carrier-specific steps of getting a
 * response, a session and a token to subclasses. The one concrete network step is verifyToken. It
 * posts the token to TokenVerifier on a work thread and reports an AuthResult through
 * AuthCallback. isLoginAvailable gates login on a valid session.
 */
package com.g.gysdk.register;

import android.text.TextUtils;

import com.g.gysdk.GyErrorCode;

public abstract class AbstractAuthSession{

    protected String phoneNumber = "";

    /**
     * Starts as UNKNOWN (label "", code 0). Its code is sent to TokenVerifier and its label
     * prefixes the credential log line.
     */
    protected Carrier carrier = Carrier.UNKNOWN;
    protected String appId = "";
    protected String appKey = "";

    protected boolean sessionClosed = false;
    protected boolean loginInProgress = false;

    protected SessionInfo session = null;
    public static enum Carrier {
        UNKNOWN("",0), CM("CM",1), CU("CU",2), CT("CT",3);
        public String label = "";
        public int code = 0;

        /**
         * Maps a numeric code back to a constant. Any unmatched value, such as 0 or 4, yields
         * UNKNOWN rather than null.
         */
        public static Carrier fromCode(int carrierCode){
            Carrier _carrier;
            switch (carrierCode){
                case 1:  _carrier = CM; break;
                case 2:  _carrier = CU; break;
                case 3:  _carrier = CT; break;
                default: _carrier = UNKNOWN; break;
            }
            return _carrier;
        }

        Carrier(String _label, int _code) {
            this.label = _label;
            this.code = _code;
        }
    }

    abstract void requestResponse(final int timeout, final ResponseCallback callback);

    abstract void requestVerify(final int timeout, final VerifyCallback callback);

    abstract void requestToken(String accessCode,int timeout, TokenCallback callback);

    void verifyToken(final String data, final String token, final String accessCode, final int timeout, final AuthCallback callback){
        // Without a token or access code nothing is sent. The callback fires at once on the
        // caller's thread with start time 0 and a null token, and no error code is set on the
        // result.
        if(token == null || accessCode == null){
            callback.onResult(new AuthResult(carrier, "校验-未取token", 0L, null));
            return;
        }

        // Taken before queuing, so the result's start time includes any wait for a worker.
        final long startTime = System.currentTimeMillis();
        // 上传token到后端校验
        ThreadPools.execute(ThreadPools.ThreadType.Work, new Runnable() {
            @Override
            public void run() {
                TokenVerifier.VerifyResult res = TokenVerifier.verify(accessCode, data, carrier.code, token);

                AuthResult result = new AuthResult(carrier, res != null?res.getMessage():"校验-网络请求错误", startTime, token);
                // Only server code 20000 counts as success. A null reply or any other code maps to
                // SERVER_RETURN_ERROR, and a null reply also gets the network-error message above.
                if(res == null || res.getCode() != 20000){
                    result.setErrorCode(GyErrorCode.SERVER_RETURN_ERROR);
                } else { // 校验成功
                    result.setErrorCode(GyErrorCode.SUCCESS);
                }
                // Runs on the worker thread, not on the thread that called verifyToken.
                callback.onResult(result);
            }
        });
    }

    void setLoginInProgress(boolean loginInProgress){
        this.loginInProgress = loginInProgress;
    }

    boolean isLoginAvailable(){
        // The debug-UI switch bypasses the session check entirely.
        if (Constants.isEnabled(Constants.SdkConfig.DEBUG_UI)) {
            return true;
        }

        // Otherwise a session must exist and report itself valid, so a null session means login is
        // unavailable.
        if(session != null && session.isValid()){
            return true;
        }

        return false;
    }

    boolean setCredentials(String _appId, String _appKey) {
        boolean gotCredential = false;
        // Both values must be non-empty. If either is missing, the previous appId and appKey stay
        // in place and false is returned. The key is masked in the log.
        if(!TextUtils.isEmpty(_appId) && !TextUtils.isEmpty(_appKey)){
            gotCredential = true;
            Log2.info("Elogin_"+carrier.label + " i:" + _appId + " k:***");
            this.appId = _appId;
            this.appKey = _appKey;
        }

        return gotCredential;
    }

    interface AuthCallback {
        void onResult(AuthResult result);
    }

    interface ResponseCallback {
        void onResponse(ResponseData res);
    }

    interface VerifyCallback {
        void onSession(SessionInfo session);
    }

    interface TokenCallback{
        void onTokenResult(TokenResult result);
    }
}
