/*
 * Shared helpers for the chat UI, reached through one lazily created instance or through static
 * methods. They look up user and group profiles through the IM SDK and write nick names, avatars
 * and group names into the views they are given. They also turn messages into summary strings or
 * typed payloads, encode images as Base64, and read a stored group head path from the local
 * database. Profile and group lookups are asynchronous, so views are filled later inside SDK
 * callbacks and nothing is returned. getImUserInfo reads the locally cached profile first and
 * hands off to getOnlineName for a server fetch when that is not enough.
 */
package com.tencent.qcloud.uikit.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.TUIKit;
import com.tencent.qcloud.uikit.business.ImUserInfo;
import com.tencent.qcloud.uikit.business.chat.c2c.presenter.DatabaseOpenHelper;
import com.tencent.qcloud.uikit.business.chat.model.CutomMessageInfo;
import com.tencent.qcloud.uikit.business.chat.model.GoodsMessage;
import com.tencent.qcloud.uikit.business.chat.model.ImageDataBean;
import com.tencent.qcloud.uikit.business.chat.model.MessageInfo;
import com.tencent.qcloud.uikit.business.session.view.SessionIconView;
import com.tencent.qcloud.uikit.common.widget.PicassoRoundTransform;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class CutomUtil {
    /**
     * The single shared instance, created on the first getInstance call with no synchronization
     * around the null check.
     */
    private static CutomUtil util;

    public static CutomUtil getInstance() {
        if (util == null) {
            util = new CutomUtil();
        }
        return util;
    }


    /**
     * Fills the nick name and head views for peer from the locally cached profile. If there is no
     * cached profile, or it has neither a Mobile entry nor a nick name, the work goes to
     * getOnlineName, which fetches the profile from the server and fills the same two views
     * asynchronously.
     */
    public void getImUserInfo(final Context context, final String peer, final TextView tv_nick_name, final ImageView im_head) {
        TIMUserProfile userProfile = TIMFriendshipManager.getInstance().queryUserProfile(peer);
        if (userProfile != null) {

            // The Mobile custom field is stored as a byte array and turned into a String; when
            // present it is shown in parentheses after the nick name.
            if (userProfile.getCustomInfo().get("Mobile") != null) {
                // Nick names longer than six characters are cut to their first six plus three
                // dots, so a nine-character name shows six characters, the dots, then the mobile
                // in parentheses.
                tv_nick_name.setText((userProfile.getNickName().length()>6?userProfile.getNickName().substring(0,6)+"...":userProfile.getNickName()) + "(" + new String((byte[]) userProfile.getCustomInfo().get("Mobile")) + ")");
            } else {
                tv_nick_name.setText(userProfile.getNickName().length()>6?userProfile.getNickName().substring(0,6)+"...":userProfile.getNickName());
            }
            // With an empty nick name the label would read only "(mobile)", so it is replaced by
            // the bare mobile number.
            if (userProfile.getNickName().isEmpty()) {
                if (userProfile.getCustomInfo().get("Mobile") != null) {
                    tv_nick_name.setText(new String((byte[]) userProfile.getCustomInfo().get("Mobile")));
                }
            }

            // Only when the profile has no mobile and no nick name is there nothing to show, so
            // the server is asked instead; in that case getOnlineName also sets the head image.
            if(userProfile.getCustomInfo()!=null&&userProfile.getCustomInfo().get("Mobile")==null&&TextUtils.isEmpty(userProfile.getNickName())){
                CutomUtil.getInstance().getOnlineName(context,peer,tv_nick_name,im_head);
                
            }else{
                RequestOptions options = new RequestOptions().placeholder(R.drawable.head).fallback(R.drawable.head).error(R.drawable.head).diskCacheStrategy(DiskCacheStrategy.NONE);
                if (userProfile != null) {
                    // A non-empty face URL is loaded through Picasso with a rounded transform and
                    // the default head as placeholder; a null or empty URL sets the default head
                    // as the view background instead.
                    if (userProfile.getFaceUrl() != null && !userProfile.getFaceUrl().isEmpty()) {
                        if (userProfile.getFaceUrl().length() > 0) {
                            Picasso.with(context).load(userProfile.getFaceUrl()).placeholder(R.drawable.head).transform(new PicassoRoundTransform(context)).into(im_head);
                        }else{
                            im_head.setBackgroundResource(R.drawable.head);
                        }
                    } else {
                        im_head.setBackgroundResource(R.drawable.head);

                    }
                }
            }
        } else {
            // Nothing is cached locally for this peer, so the profile is fetched online.
            CutomUtil.getInstance().getOnlineName(context,peer,tv_nick_name,im_head);
        }

    }

    /**
     * Builds a one-to-one (non-group) ImUserInfo from a TIMUserProfile, following the same
     * nick-name and mobile rules as getImUserInfo but without the six-character cut; any other
     * object type yields an ImUserInfo with nothing set.
     */
    public ImUserInfo makeImUserInfo(Object object) {

        ImUserInfo imUserInfo = new ImUserInfo();
        if (object instanceof TIMUserProfile) {
            TIMUserProfile userProfile = (TIMUserProfile) object;
            if (userProfile.getCustomInfo().get("Mobile") != null) {
                imUserInfo.setNick_name(userProfile.getNickName() + "(" + new String((byte[]) userProfile.getCustomInfo().get("Mobile")) + ")");
            } else {
                imUserInfo.setNick_name(userProfile.getNickName());
            }
            if (userProfile.getNickName().isEmpty()) {
                if (userProfile.getCustomInfo().get("Mobile") != null) {
                    imUserInfo.setNick_name(new String((byte[]) userProfile.getCustomInfo().get("Mobile")));
                }
            }
            imUserInfo.setPeer(userProfile.getIdentifier());
            imUserInfo.setFaceUrl(userProfile.getFaceUrl());
            imUserInfo.setGroup(false);
        }
        return imUserInfo;
    }

    /**
     * Requests peer's profile from the server (the true flag) and, in the success callback, writes
     * the nick name plus mobile into title and loads the face URL into sessionIconView. On error
     * it only logs, leaving both views as they were.
     */
    public void getOnlineName(final Context context, String peer, final TextView title, final ImageView sessionIconView) {
        List<String> users = new ArrayList<>();
        users.add(peer);
        TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {

                Log.e("zzp", "getUsersProfile failed: " + code + " desc: " + desc);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> result) {
                Log.e("zzp", "getUsersProfile succ");

                // Only the first profile is read, because the request list holds just this one
                // peer.
                if (result.get(0).getCustomInfo().get("Mobile") != null) {
                    title.setText(result.get(0).getNickName() + "(" + new String((byte[]) result.get(0).getCustomInfo().get("Mobile")) + ")");
                } else {
                    title.setText(result.get(0).getNickName());
                }
                RequestOptions options = new RequestOptions().placeholder(R.drawable.head).fallback(R.drawable.head).error(R.drawable.head).diskCacheStrategy(DiskCacheStrategy.NONE);
                if (result.get(0) != null) {
                    if (result.get(0).getFaceUrl() != null && !result.get(0).getFaceUrl().isEmpty()) {
                        if (result.get(0).getFaceUrl().length() > 0) {
                            Picasso.with(context).load(result.get(0).getFaceUrl()).placeholder(R.drawable.head).transform(new PicassoRoundTransform(context)).into(sessionIconView);
                        }else{
                            sessionIconView.setBackgroundResource(R.drawable.head);

                        }
                    } else {
                        sessionIconView.setBackgroundResource(R.drawable.head);

                    }
                }

            }
        });
    }

    /**
     * Builds a group avatar in three chained requests: member list, then profiles of at most the
     * first ten members, then the group details. Their face URLs go to the icon view with the
     * owner's face first. Each request starts inside the previous one's success callback, so they
     * run strictly in order, and an error at any step ends the chain with no icons set.
     */
    public void getGroupMembers(final String groupId, final SessionIconView mSessionIconView) {
        TIMValueCallBack<List<TIMGroupMemberInfo>> cb = new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> infoList) {
                ArrayList<String> users = new ArrayList<>();
                for (int i = 0; i < infoList.size(); i++) {

                    users.add(infoList.get(i).getUser());
                    // The check comes after the add, so the loop stops once index 9 is added: a
                    // 25-member group yields the ids at indexes 0 to 9, ten in all.
                    if (i >= 9) {
                        break;
                    }
                }

                TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int code, String desc) {

                        Log.e("zzp", "getUsersProfile failed: " + code + " desc: " + desc);
                    }

                    @Override
                    public void onSuccess(final List<TIMUserProfile> result) {

                        ArrayList<String> groupIds = new ArrayList<>();
                        groupIds.add(groupId);
                        // The group details are needed only to learn the owner, so that the
                        // owner's face can be put first.
                        TIMGroupManager.getInstance().getGroupInfo(groupIds, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {

                                ArrayList<String> icons = new ArrayList<>();
                                for (int i = 0; i < result.size(); i++) {
                                    // The first detail entry is the one requested group; its owner
                                    // id is compared against each fetched profile's identifier.
                                    if (timGroupDetailInfos.get(0).getGroupOwner().equals(result.get(i).getIdentifier())) {
                                        // This first pass adds the owner's face, if the owner is
                                        // among the fetched profiles, so it lands at index 0 of
                                        // icons.
                                        icons.add(result.get(i).getFaceUrl());
                                    }
                                }

                                for (int i = 0; i < result.size(); i++) {
                                    // The second pass appends every other member's face in profile
                                    // order after the owner's.
                                    if (!timGroupDetailInfos.get(0).getGroupOwner().equals(result.get(i).getIdentifier())) {
                                        icons.add(result.get(i).getFaceUrl());
                                    }
                                }
                                mSessionIconView.setIconUrls(icons);
                            }
                        });


                    }
                });
            }
        };
        TIMGroupManager.getInstance().getGroupMembers(groupId, cb);
    }

    /**
     * Looks up one group's details and sets group_name to its name in the success callback; on
     * error the view is left unchanged.
     */
    public void getGroupInfo(String groupId, final TextView group_name) {
        ArrayList<String> groupList = new ArrayList<>();
        TIMValueCallBack<List<TIMGroupDetailInfo>> cb = new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> infoList) {
                // Only the first entry is read, since exactly one group id was requested.
                group_name.setText(infoList.get(0).getGroupName());
            }
        };
        // The id is added after the callback is built but before the request is sent, so the list
        // holds exactly this one group.
        groupList.add(groupId);
        TIMGroupManager.getInstance().getGroupInfo(groupList, cb);
    }

    // 0文本；32、1024取本地路径；64取Uri；768、1280取自定义消息描述
    public String getMessageByType(MessageInfo messageInfo) {
        // Starts empty, so any message type not matched below returns an empty string rather than
        // null.
        String info = "";
        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
            info = messageInfo.getExtra().toString();
        } else if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_IMAGE || messageInfo.getMsgType() == MessageInfo.MSG_TYPE_PIC_SHARE) {
            info = messageInfo.getDataPath();
        } else if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_VIDEO) {
            info = messageInfo.getDataUri().toString();
        } else if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_GOODS) {

            // Goods and link messages carry their payload in the first element, a custom element
            // whose description is returned.
            TIMCustomElem timCustomElem = (TIMCustomElem) messageInfo.getTIMMessage().getElement(0);
            info = timCustomElem.getDesc();
        }else if(messageInfo.getMsgType() == MessageInfo.MSG_TYPE_LINK){

            TIMCustomElem timCustomElem = (TIMCustomElem) messageInfo.getTIMMessage().getElement(0);
            info = timCustomElem.getDesc();
        }
        return info;

    }

    /**
     * Converts a message into a CutomMessageInfo with a type code and text: "0" with the text for
     * text messages, "1" with the Base64 image bytes for images, and "2" with a JSON goods record
     * for goods messages. Any other type keeps the defaults, type "0" and empty text.
     */
    public CutomMessageInfo makeCuMessage(MessageInfo msg) {
        String textStr = "";
        String typeStr = "0";
        int msgType = msg.getMsgType();
        switch (msgType) {
            case MessageInfo.MSG_TYPE_TEXT:
                typeStr = "0";
                textStr = msg.getExtra().toString();
                break;
            case MessageInfo.MSG_TYPE_IMAGE:
                typeStr = "1";
                String img = msg.getDataPath();
                // The local image path is replaced by the file's Base64-encoded contents, so the
                // text holds the image data itself.
                img = makeBase64(img);
                textStr = img;
                break;
            case MessageInfo.MSG_TYPE_GOODS:
                typeStr = "2";


                GoodsMessage goodsMessage = new GoodsMessage();
                goodsMessage.setGoods_name("【10.9元限时抢，抢完恢复13.9元】新款男鞋潮流时尚男士休闲运动鞋舒适韩版透气跑步鞋网布鞋子");
                goodsMessage.setGoods_thumbnail_url("https://t00img.yangkeduo.com/goods/images/2019-07-24/256c6647-046a-4fc9-8192-ae73e2dfa058.png");
                goodsMessage.setFinal_price("9.90");
                goodsMessage.setSource_type("1");
                goodsMessage.setGoods_id("8568796813");
                goodsMessage.setGoods_type("3");
                goodsMessage.setGoods_type_prop("20190513591");
                // fastjson's JSON.toJSON turns the goods bean into a JSON object, whose string
                // form becomes the text payload.
                textStr = JSON.toJSON(goodsMessage).toString();


                break;
        }

        CutomMessageInfo cutomMessageInfo = new CutomMessageInfo();
        cutomMessageInfo.setTextStr(textStr);
        cutomMessageInfo.setTypeStr(typeStr);
        return cutomMessageInfo;
    }

    /**
     * Reads the whole image at picPath into memory and returns it Base64-encoded with the DEFAULT
     * flag, which inserts line breaks. If the file cannot be opened, the stack trace is printed
     * and the result is the encoding of no bytes.
     */
    public String makeBase64(String picPath) {
        FileInputStream objFileIS = null;
        try {
            if (picPath.contains("content://")) {


                InputStream inputStream = TUIKit.getAppContext().getContentResolver().openInputStream(Uri.parse(picPath));
                objFileIS = (FileInputStream) inputStream;
            } else {
                objFileIS = new FileInputStream(picPath);
            }


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        ByteArrayOutputStream objByteArrayOS = new ByteArrayOutputStream();
        byte[] byteBufferString = new byte[1024];
        try {
            // Copies in 1 KB chunks until read returns -1; the null test skips the loop entirely
            // when opening failed.
            for (int readNum; objFileIS != null && (readNum = objFileIS.read(byteBufferString)) != -1; ) {
                objByteArrayOS.write(byteBufferString, 0, readNum);

            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so it is released even when a read fails partway.
            if (objFileIS != null) {
                try {
                    objFileIS.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return Base64.encodeToString(objByteArrayOS.toByteArray(), Base64.DEFAULT);

    }

    /**
     * Glide options that show the default head while loading, for a null model and on error; no
     * disk-cache strategy is set here, unlike the options built inline above.
     */
    public RequestOptions glideOption() {
        return new RequestOptions().placeholder(R.drawable.head).fallback(R.drawable.head).error(R.drawable.head);

    }

    /**
     * Builds a forwarded-goods title from the message's first element. The element's description
     * is Base64-decoded, parsed as JSON, and the goods object's goods_name is appended to the
     * fixed bracketed prefix. A null message, TIM message or element, or any failure while
     * decoding or parsing, returns the bare prefix.
     */
    public static String getMessageInfoTitle(MessageInfo info) {
        if (info == null) return "[商品转发]";
        TIMMessage timMessage = info.getTIMMessage();
        if (timMessage == null) return "[商品转发]";
        TIMCustomElem ele = (TIMCustomElem) timMessage.getElement(0);
        if (ele == null) return "[商品转发]";
        String s = "[商品转发]";
        try {
            String xxx = new String(Base64.decode(ele.getDesc().getBytes(), Base64.DEFAULT));
            JSONObject jsonObject = new JSONObject(xxx);
            // optString gives an empty string when goods_name is absent, leaving the bare prefix;
            // a missing goods object throws and is caught, with the same result.
            String titie = jsonObject.getJSONObject("goods").optString("goods_name");
            s = "[商品转发]" + titie;
        } catch (Exception e) {
        }

        return s;
    }
    /**
     * Same decoding as getMessageInfoTitle, starting from a custom element the caller already
     * holds.
     */
    public static String getMessageInfoTitle2(TIMCustomElem ele) {
        if (ele == null) return "[商品转发]";
        String s = "[商品转发]";
        try {
            String xxx = new String(Base64.decode(ele.getDesc().getBytes(), Base64.DEFAULT));
            JSONObject jsonObject = new JSONObject(xxx);
            String titie = jsonObject.getJSONObject("goods").optString("goods_name");
            s = "[商品转发]" + titie;
        } catch (Exception e) {
        }

        return s;
    }
    /**
     * Same decoding, applied directly to a Base64 string; a null or undecodable input is caught
     * and returns the bare prefix.
     */
    public static String getMessageInfoTitle1(String messageInfo) {
        String s = "[商品转发]";
        try {
            String xxx = new String(Base64.decode(messageInfo, Base64.DEFAULT));
            JSONObject jsonObject = new JSONObject(xxx);
            String titie = jsonObject.getJSONObject("goods").optString("goods_name");
            s = "[商品转发]" + titie;
        } catch (Exception e) {
        }
        return s;
    }
    /**
     * 将图片（本地路径或网络地址）转为base64
     */
    public static String bit2Base64(String path, Context context) {
        Bitmap bit = null;
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel instead of four, halving the memory used by a decoded
        // local file.
        options2.inPreferredConfig = Bitmap.Config.RGB_565;
        // This is a substring test, so https addresses and any path containing "http" take the
        // download route.
        if (path.contains("http")) {
            bit = returnBitmap(path);
        } else {
            try {
                bit = BitmapFactory.decodeFile(path, options2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // A failed load leaves baos empty, so the method returns the encoding of no bytes rather
        // than null.
        if (bit != null) {
            bit.compress(Bitmap.CompressFormat.JPEG, 50, baos);//按质量50压缩
        }
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Downloads url and decodes the response body as a Bitmap, blocking the calling thread. It
     * returns null for a malformed URL, an I/O error or data BitmapFactory cannot decode.
     */
    public static Bitmap returnBitmap(String url) {
        URL fileUrl = null;
        Bitmap bitmap = null;
        try {
            fileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }

        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) fileUrl.openConnection();
            // A 15000 ms read timeout; no connect timeout is set here.
            conn.setReadTimeout(15000);
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream and the connection are released in finally whether or not decoding
            // succeeded.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }
    /**
     * Accepts the first profile only when its Mobile custom value is present and non-empty; a null
     * or empty list gives false. For example, nick name "a" with mobile bytes "123" returns true,
     * while the same nick name with no mobile returns false.
     */
    public boolean isEffectiveUser(List<TIMUserProfile> result) {

        if (result != null && result.size() > 0) {
            if (result.get(0).getNickName() != null && result.get(0).getNickName().length() > 0) {
                if (result.get(0).getCustomInfo().get("Mobile") != null && new String((byte[]) result.get(0).getCustomInfo().get("Mobile")).length() > 0) {
                    return true;
                }
            } else {
                // With a null or empty nick name, the custom info map must also be non-null and
                // non-empty before the mobile is checked.
                if (result.get(0).getCustomInfo() != null && result.get(0).getCustomInfo().size() > 0) {
                    if (result.get(0).getCustomInfo().get("Mobile") != null && new String((byte[]) result.get(0).getCustomInfo().get("Mobile")).length() > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the image path of the first ImageDataBean row stored for groupId in the local
     * database, or an empty string when no row exists or the query throws DbException.
     */
    public String getLocalGroupHead(String groupId) {
        String  s="";
        try {
            WhereBuilder builder = WhereBuilder.b();
            builder.and("groupId","=",groupId);
            ArrayList<ImageDataBean>messageInfoArrayList=  (ArrayList<ImageDataBean>)DatabaseOpenHelper.getInstance().selector(ImageDataBean.class).where(builder).findAll();
            if(messageInfoArrayList!=null&&messageInfoArrayList.size()>0){
                s=messageInfoArrayList.get(0).getImgPath();
            }
        } catch (DbException e) {
        }
        return s;
    }
}
