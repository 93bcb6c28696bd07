package com.talvirio.pdk.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.talvirio.pdk.base.BaseApplication;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * WeChat through its OpenSDK: sign-in requests, mini-program cards shared to a chat, and jumps
 * into the app's mini program. The result of a sign-in comes back to wxapi.WXEntryActivity.
 */
public class WXUtils {

    /** The app's WeChat app id (the same placeholder the other WeChat calls of the app use). */
    private static final String APP_ID = "YOUR_WX_APP_ID";
    /** Original id of the app's mini program. */
    private static final String MINI_PROGRAM_ID = "YOUR_WX_MINI_PROGRAM_ID";
    /** WeChat limits a card's thumbnail to 128 KB. */
    private static final int MAX_THUMB_BYTES = 128 * 1024;

    private static WXUtils instance;

    private IWXAPI api;
    /** What the last sign-in request is for (0 = sign-in/binding). */
    private int type;

    public static synchronized WXUtils getInstence() {
        if (instance == null) {
            instance = new WXUtils();
        }
        return instance;
    }

    /** Connects to WeChat for a request of the given type. */
    public void init(Context context, int type) {
        this.type = type;
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    /** Asks WeChat to sign the user in; without WeChat a toast says so. */
    public void sendAuthRequest(Context context) {
        if (api == null) {
            init(context, type);
        }
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(context, "您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "pdk_login_" + type;
        api.sendReq(req);
    }

    /** Shares a card of the mini program's home page with the query ("type=4", ...). */
    public void shareMiNiCard(String title, String description, String imageUrl, String query) {
        shareCard("pages/index/index", title, description, imageUrl, query);
    }

    /** Shares a card of the mini program's live page. */
    public void shareMiNiCard1(String title, String description, String imageUrl, String query) {
        shareCard("pages/live/live", title, description, imageUrl, query);
    }

    /** Shares a card of the mini program's mall goods page. */
    public void shareMiNiCard2(String title, String description, String imageUrl, String query) {
        shareCard("pages/mall/detail", title, description, imageUrl, query);
    }

    /** Shares a card of the mini program's goods detail page. */
    public void shareMiNiCard3(String title, String description, String imageUrl, String query) {
        shareCard("pages/goods/detail", title, description, imageUrl, query);
    }

    /** Opens the app's mini program at a page path ("" for its home page). */
    public void jumpMiNi(Context context, String path) {
        jumpMiNi(context, path, MINI_PROGRAM_ID);
    }

    /** Opens a mini program, by its original id, at a page path. */
    public void jumpMiNi(Context context, String path, String miniProgramId) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramId;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        wxapi.sendReq(req);
    }

    /** Builds the card off the main thread (its thumbnail is downloaded) and sends it to a chat. */
    private void shareCard(final String page, final String title, final String description, final String imageUrl, final String query) {
        if (api == null) {
            init(Utils.getContext(), type);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXMiniProgramObject mini = new WXMiniProgramObject();
                mini.webpageUrl = BaseApplication.getAppurl(); // shown where mini programs cannot open
                mini.userName = MINI_PROGRAM_ID;
                mini.path = page + "?" + (query == null ? "" : query);
                mini.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                WXMediaMessage msg = new WXMediaMessage(mini);
                msg.title = title;
                msg.description = description;
                Bitmap thumb = OtherUtils.returnBitmap(imageUrl);
                if (thumb != null) {
                    msg.thumbData = compress(thumb);
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "miniProgram" + System.currentTimeMillis();
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }
        }).start();
    }

    /** JPEG bytes of the bitmap, lowering quality until they fit the thumbnail limit. */
    private static byte[] compress(Bitmap bitmap) {
        int quality = 90;
        byte[] bytes;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            quality -= 20;
        } while (bytes.length > MAX_THUMB_BYTES && quality > 0);
        return bytes;
    }
}
