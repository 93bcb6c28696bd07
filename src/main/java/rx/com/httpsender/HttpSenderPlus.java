/*
 * Wraps HttpURLConnection to send form-encoded POST requests and plain GET requests, reporting
 * outcomes through the nested HttpCallBack on the calling thread. The POST methods build the body
 * with getRequestData from a HashMap model and install a default TLS socket factory with
 * trustAllHosts. They then parse a 200 reply as JSON whose "code" selects onSuccessful for "0" or
 * onFail otherwise. doPost and doPost1 also handle "-99": they read a saved code through getMyCode
 * and, when one exists, show a ZHFTDialog on the UI thread, using the static
 * ZHFTDialog.dialogCount to avoid opening another while it is nonzero. The last parsed reply is
 * kept in the state and data fields of the instance that made the request.
 */
package rx.com.httpsender;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

/**
 * HttpUrlConnection简单封装  在需要多线程的时候请手动添加
 *
 */
public class HttpSenderPlus<T> {

    /**
     * Tag passed to Log.d by log() for the request and response traces.
     */
    private String TAG = "HttpSenderPlus";

    public Boolean isLog = true;
    //打印时的log
    private void log(String string) {
        Log.d(TAG, string);
    }

    private ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    //    返回体
    public String state;
    /**
     * Both fields hold strings from the last JSON reply parsed on this instance: doPost2 and
     * doPost set state and data, while doPost1 sets only state, so data may then belong to an
     * earlier request. Callers sharing getInstance() see each other's latest results.
     */
    public String data;

    /**
     * Returns null before any POST has reached a 200 reply, and "" when that reply had no "code"
     * key.
     */
    public String getState() {
        return state;
    }

    public String getData() {
        return data;
    }

    private static HttpSenderPlus instance = null;
    /**
     * Created on the first call and returned unchanged afterwards; the public constructor still
     * allows separate instances, each with its own state and data.
     */
    public static HttpSenderPlus getInstance() {
        if (instance == null) {
            instance = new HttpSenderPlus();
        }
        return instance;
    }
    /**
     * No request method switches threads before calling these, so they run on the thread that made
     * the request; onFail receives a message string rather than an exception.
     */
    public interface HttpCallBack {
        void onSuccessful(String data);

        void onFail(String errorMsg);
    }

    public HttpSenderPlus() {
    }

    public void doPost2(final String httpUrl, final String method, final T model, HttpCallBack callBack) {
        try {
            String urlPath = httpUrl + method;
            URL url = new URL(urlPath);
            // Stays null unless model is a HashMap or a subclass; data1.length below then throws,
            // and the catch reports the generic "网络异常" failure.
            byte[] data1 = null;
            if (model instanceof HashMap) {
                // Unchecked cast, so a map holding non-String keys or values fails with
                // ClassCastException inside getRequestData and ends in the catch.
                String param = getRequestData((HashMap<String, String>) model, "UTF-8").toString();
                log("-------------------------------request--------------------------------");
                log("--> doPost2  " + urlPath + "\nparams:" + param);
                log("--> END");
                data1 = param.getBytes();//将请求参数封装为字节数组
            }
            // Runs before openConnection so that an https URL picks up the freshly installed
            // default socket factory; it is rebuilt on every request.
            trustAllHosts();
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Both the connect and the read timeout are set, so a stalled response ends in onFail.
            conn.setConnectTimeout(15*1000);
            conn.setReadTimeout(15*1000);
            conn.setDoOutput(true);// 允许输出
            conn.setRequestMethod("POST");// 使用POST方式请求
            conn.setRequestProperty("User-Agent", "Fiddler");
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            conn.setRequestProperty("Charset", "UTF-8");
            // Content-Length is the byte count of the encoded body, e.g. "a=1&b=2" gives 7.
            conn.setRequestProperty("Content-Length", String.valueOf(data1.length));
            // The body must be fully written and the stream closed before getResponseCode, which
            // sends the request and waits for the status line.
            OutputStream outputStream = conn.getOutputStream();// 获得一个输出流,向服务器写数据
            outputStream.write(data1);// 写入数据
            outputStream.close();
            int code = conn.getResponseCode();// 获得服务器的响应码
            // Only exactly 200 is parsed; other 2xx codes such as 204 reach the final else and are
            // reported as failures like "网络异常204".
            if (code == 200) {//代表返回成功
                BufferedReader in = new BufferedReader(new InputStreamReader(
                        conn.getInputStream(), "UTF-8"));
                String responseData = "", retData = null;
                // readLine drops line breaks, so a multi-line body is joined without separators
                // before JSON parsing.
                while ((retData = in.readLine()) != null) {
                    responseData += retData;
                }
                in.close();
                conn.disconnect();
                log("-------------------------------response-------------------------------");
                log("<-- doPost2  " + urlPath);
                log(responseData);
                log("<-- END");

                // A body that is not a JSON object makes this constructor throw, which ends in the
                // catch with the generic message.
                JSONObject json = new JSONObject(responseData);
                // optString converts any JSON value to text and yields "" for a missing key, so a
                // numeric code 0 still matches "0" and a reply without "code" goes to onFail.
                String state = json.optString("code");
                String msg = json.optString("errorMsg");
                String data = json.optString("data");
                this.state = state;
                this.data = data;
                if ("0".equals(state)) {
                    callBack.onSuccessful(data);
                } else {
                    if (msg != null) {
                        callBack.onFail(msg);
                    }
                }
            } else if (code == 401) {
                // 401 and 403 give the bare message while 410 and every other status append the
                // code, e.g. 500 gives "网络异常500".
                callBack.onFail("网络异常");
            } else if (code == 410) {
                callBack.onFail("网络异常" + code);
            } else if (code == 403) {
                callBack.onFail("网络异常");
            } else {
                callBack.onFail("网络异常" + code);
            }
        } catch (Exception e) {
            // Any exception lands here, including timeouts, malformed URLs, JSON errors and
            // exceptions thrown by the callback itself; if onSuccessful throws, onFail is then
            // also called for the same request.
            callBack.onFail("网络异常");
            Log.e("zzp_error", "go: " + e);
        }
    }

    // 设置全局默认的SSLSocketFactory，使用系统默认的证书校验
    private void trustAllHosts() {
        try {
            // Null key and trust managers select the platform defaults. The factory is installed
            // process-wide, so every HttpsURLConnection opened later, including by doGet, uses it.
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new java.security.SecureRandom());
            HttpsURLConnection
                    .setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            // A failure is only printed; the request goes on with whatever default factory was
            // already set.
            e.printStackTrace();
        }
    }


    /**
     * POST请求，返回code为-99时弹出提示框
     *
     * @param httpUrl 服务器地址
     * @param method  接口路径
     * @param model   请求参数（HashMap）
     */
    public void doPost(final Activity activity,final String httpUrl, final String method, final T model, HttpCallBack callBack) {
        // Same request and status handling as doPost2 with 15-second timeouts; the difference is
        // the "-99" branch below, which uses activity for preferences and the UI thread.
        try {
            String urlPath = httpUrl + method;
            URL url = new URL(urlPath);
            byte[] data1 = null;
            if (model instanceof HashMap) {
                String param = getRequestData((HashMap<String, String>) model, "UTF-8").toString();
                log("-------------------------------request--------------------------------");
                log("--> doPost  " + urlPath + "\nparams:" + param);
                log("--> END");
                data1 = param.getBytes();//将请求参数封装为字节数组
            }

            trustAllHosts();
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(15*1000);
            conn.setReadTimeout(15*1000);
            conn.setDoOutput(true);// 允许输出
            conn.setRequestMethod("POST");// 使用POST方式请求
            conn.setRequestProperty("User-Agent", "Fiddler");
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Length", String.valueOf(data1.length));
            OutputStream outputStream = conn.getOutputStream();// 获得一个输出流,向服务器写数据
            outputStream.write(data1);// 写入数据
            outputStream.close();
            int code = conn.getResponseCode();// 获得服务器的响应码
            if (code == 200) {//代表返回成功
                BufferedReader in = new BufferedReader(new InputStreamReader(
                        conn.getInputStream(), "UTF-8"));
                String responseData = "", retData = null;
                while ((retData = in.readLine()) != null) {
                    responseData += retData;
                }
                in.close();
                conn.disconnect();
                log("-------------------------------response-------------------------------");
                log("<-- doPost2  " + urlPath);
                log(responseData);
                log("<-- END");

                JSONObject json = new JSONObject(responseData);
                String state = json.optString("code");
                String msg = json.optString("errorMsg");
                String data = json.optString("data");
                this.state = state;
                this.data = data;
                if ("0".equals(state)) {
                    callBack.onSuccessful(data);
                } else {
                    // For "-99" the outcome depends on the locally saved code: with none, the
                    // caller gets onFail with a fixed ban message; otherwise no callback is called
                    // at all and the server's errorMsg is shown in a ZHFTDialog instead.
                    if ("-99".equals(state)) {
                        String myCode = getMyCode(activity);
                        if (TextUtils.isEmpty(myCode)) {
                            callBack.onFail( "因违规行为，账号已被封停");
                        } else {
                            //不为空  先展示弹窗 然后手动跳转登录页面
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (ZHFTDialog.dialogCount == 0) {
                                        dialog = new ZHFTDialog(activity, R.style.custom_dialog2);
                                        dialog.show();
                                        // setDesc needs tv_desc, which is looked up only in
                                        // onCreate, so it works only after show() has created the
                                        // dialog.
                                        dialog.setDesc(msg);
                                        // The increment must follow show(): show() runs onCreate,
                                        // whose exit() resets dialogCount to 0, so incrementing
                                        // first would leave it at 0 and let the next "-99" reply
                                        // open a second dialog.
                                        ZHFTDialog.dialogCount++;
                                    }
                                }
                            });

                        }

                    } else {
                        if (msg != null) {
                            callBack.onFail(msg);
                        }
                    }
                }
            } else if (code == 401) {
                callBack.onFail("网络异常");
            } else if (code == 410) {
                callBack.onFail("网络异常" + code);
            } else if (code == 403) {
                callBack.onFail("网络异常");
            } else {
                callBack.onFail("网络异常" + code);
            }
        } catch (Exception e) {
            callBack.onFail("网络异常");
            Log.e("zzp_error", "go: " + e);
        }
    }

    /**
     * Preferences file read by getMyCode; its "code" entry decides how a "-99" reply is handled.
     */
    private static final String FILE_NAME = "pinpinke";
    static ZHFTDialog dialog = null;

    /**
     * Returns "" when the entry is absent, which TextUtils.isEmpty treats like an empty saved
     * value.
     */
    public static String getMyCode(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getString("code", "");
    }
    /**
     * POST请求，返回code为-99时弹出提示框
     *
     * @param httpUrl 服务器地址
     * @param method  接口路径
     * @param model   请求参数（HashMap）
     */
    public void doPost1(final Activity activity, final String httpUrl, final String method, final T model, HttpCallBack callBack) {
        // Identical to doPost except for 8-second timeouts and that a parsed reply updates only
        // state, leaving data from an earlier request in place.
        try {
            String urlPath = httpUrl + method;
            URL url = new URL(urlPath);
            byte[] data1 = null;
            if (model instanceof HashMap) {
                String param = getRequestData((HashMap<String, String>) model, "UTF-8").toString();
                log("-------------------------------request--------------------------------");
                log("--> doPost1  " + urlPath + "\nparams:" + param);
                log("--> END");
                data1 = param.getBytes();//将请求参数封装为字节数组
            }

            trustAllHosts();
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(8*1000);
            conn.setReadTimeout(8*1000);
            conn.setDoOutput(true);// 允许输出
            conn.setRequestMethod("POST");// 使用POST方式请求
            conn.setRequestProperty("User-Agent", "Fiddler");
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Length", String.valueOf(data1.length));
            OutputStream outputStream = conn.getOutputStream();// 获得一个输出流,向服务器写数据
            outputStream.write(data1);// 写入数据
            outputStream.close();
            int code = conn.getResponseCode();// 获得服务器的响应码
            if (code == 200) {//代表返回成功
                BufferedReader in = new BufferedReader(new InputStreamReader(
                        conn.getInputStream(), "UTF-8"));
                String responseData = "", retData = null;
                while ((retData = in.readLine()) != null) {
                    responseData += retData;
                }
                in.close();
                conn.disconnect();
                log("-------------------------------response-------------------------------");
                log("<-- doPost1  " + urlPath);
                log(responseData);
                log("<-- END");

                JSONObject json = new JSONObject(responseData);
                String state = json.optString("code");
                String msg = json.optString("errorMsg");
                String data = json.optString("data");
                this.state = state;
                if ("0".equals(state)) {
                    callBack.onSuccessful(data);
                } else {
                    if ("-99".equals(state)) {
                        String myCode = getMyCode(activity);
                        if (TextUtils.isEmpty(myCode)) {
                            callBack.onFail( "因违规行为，账号已被封停");
                        } else {
                            //不为空  先展示弹窗 然后手动跳转登录页面
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (ZHFTDialog.dialogCount == 0) {
                                        dialog = new ZHFTDialog(activity, R.style.custom_dialog2);
                                        dialog.show();
                                        dialog.setDesc(msg);
                                        ZHFTDialog.dialogCount++;
                                    }
                                }
                            });

                        }

                    } else {
                        if (msg != null) {
                            callBack.onFail(msg);
                        }
                    }
                }
            } else if (code == 401) {
                callBack.onFail("网络异常");
            } else if (code == 410) {
                callBack.onFail("网络异常" + code);
            } else if (code == 403) {
                callBack.onFail("网络异常");
            } else {
                callBack.onFail("网络异常" + code);
            }
        } catch (Exception e) {
            callBack.onFail("网络异常");
            Log.e("zzp_error", "go: " + e);
        }
    }


    /**
     * GET请求，成功时返回响应文本
     *
     * @param httpUrl 服务器地址
     * @param method  接口路径
     */
    public void doGet(Activity activity,final String httpUrl, final String method, final T model, HttpCallBack callBack) {
        // Fetches httpUrl + method with GET and passes the body text to onSuccessful without JSON
        // parsing; no parameters are sent and trustAllHosts is not called here.
        String urlPath = httpUrl + method;
        log("-------------------------------request--------------------------------");
        log("--> doGet  " + urlPath);
        log("--> END");
        try {
            String resultData = "";
            URL url = new URL(urlPath);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            // The read timeout is 1 second, so a server that pauses longer between bytes raises
            // SocketTimeoutException, handled by the IOException catch.
            conn.setReadTimeout(1000);
            int code = conn.getResponseCode();
            if (code == 200) {
                InputStream is = conn.getInputStream();
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader bufferReader = new BufferedReader(isr);
                String inputLine = "";
                try {
                    while ((inputLine = bufferReader.readLine()) != null) {
                        // Each line gets a trailing newline, so lines "a" and "b" give "a\nb\n";
                        // the whole body is buffered before the callback.
                        resultData += inputLine + "\n";
                    }
                } finally {
                    // Closes the reader and disconnects even when readLine throws; that exception
                    // still reaches the catches below.
                    bufferReader.close();
                    conn.disconnect();
                }
                log("-------------------------------response-------------------------------");
                log("<-- doGet  " + urlPath);
                log(resultData);
                log("<-- END");
                callBack.onSuccessful(resultData);
            } else if (code == 401) {
                // Messages differ from the POST methods: 401 and 403 get their own texts, and any
                // other status, e.g. 404, gives "服务器连接失败404".
                callBack.onFail("授权失败");
            } else if (code == 410) {
                callBack.onFail("服务器连接失败" + code);
            } else if (code == 403) {
                callBack.onFail("当前账户没有权限做此操作，请联系管理员");
            } else {
                callBack.onFail("服务器连接失败" + code);
            }
        } catch (IOException e) {
            e.printStackTrace();
            callBack.onFail("服务器连接失败" + e);
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFail("服务器连接失败" + e);
        }
    }

    /**
     * Logs at error level under the fixed tag "tag", not under TAG.
     */
    public void loge(String s, String response) {
        Log.e("tag", s + ",response:" + response);
    }

    /**
     * Builds key=value pairs joined by "&" in the map's iteration order, encoding only values, so
     * {a="x y"} gives "a=x+y". For an empty map, deleteCharAt(-1) throws and is caught, and an
     * empty buffer is returned. A null value throws IllegalArgumentException instead of returning
     * a partial body.
     */
    public static StringBuffer getRequestData(Map<String, String> params, String encode) {
        StringBuffer stringBuffer = new StringBuffer();        //存储封装好的请求体信息
        try {
            for(java.util.Map.Entry<String, String> entry : params.entrySet()) {
                stringBuffer.append(entry.getKey())
                        .append("=")
                        .append(URLEncoder.encode(entry.getValue(), encode))
                        .append("&");
            }
            // Runs once after the loop, so for {a="1", b="2"} the buffer "a=1&b=2&" loses only its
            // final "&".
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);    //删除最后的一个"&"
        } catch (Exception e) {
            e.printStackTrace();
            if (stringBuffer.length() > 0) {
                throw new IllegalArgumentException(e);
            }
        }
        return stringBuffer;
    }

}
