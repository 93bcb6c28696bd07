/*
 * Stand-in for the app's backend (the real server can't be had): start-up, popups and config,
 * login, registration and the account. A send-code request issues a 6-digit SMS code for the phone
 * (logged by the Store) and answers a "mark" that ties it to that phone; login and registration
 * check the code and the invite code, and create or find the user, whose "code" is both its token
 * and its invite code (the Mine tab shows it as 邀请码). Binding or changing the phone, WeChat and
 * Taobao auth, consent to the privacy/agreement versions and account deletion change the stored
 * user; every answer is computed from the request and the Store.
 */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.IMService;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class AccountRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final long DAY = 24L * 3600 * 1000;

    private AccountRoutes() {
    }

    static void register(BackendServer s) {
        registerStartUp(s);
        registerLogin(s);
        registerWechatAndAlipay(s);
        registerAccount(s);
        // The IM service holds the accounts this server imported: every seeded user, from the start.
        for (Object o : s.store().list("users")) {
            importImAccount((JSONObject) o);
        }
    }

    /** Each answer runs under the Store's lock, so a request sees and leaves the state whole. */
    private static void on(BackendServer s, String path, BackendServer.Route route) {
        s.route(path, req -> {
            synchronized (req.store) {
                return route.handle(req);
            }
        });
    }

    // ---------------------------------------------------------------- start-up, popups & config

    private static void registerStartUp(BackendServer s) {
        // 启动页: Flag "0" (or a CSJ/YLH flag "1") opens the splash ad, anything else goes on.
        on(s, "/flashScreen", req -> {
            optUser(req);
            JSONObject flash = config(req, "flash");
            JSONObject out = new JSONObject(true);
            for (String k : new String[]{"Flag", "Url", "Picture", "csj_flash_status", "ylh_flash_status",
                    "csj_flash_limit", "fn_flash_status"}) {
                out.put(k, flash.getString(k) == null ? "" : flash.getString(k));
            }
            return out;
        });
        // 版本更新: code "0" means a newer version exists (the callers show the update dialog).
        // A user in the beta ("beta" "1") is offered the beta release, everybody else the release.
        on(s, "/version", req -> {
            JSONObject u = optUser(req);
            JSONObject v = config(req, u != null && "1".equals(u.getString("beta")) ? "beta_version" : "version");
            String latest = v.getString("latest_version");
            if (latest == null || compareVersions(latest, req.get("version", req.get("app_version"))) <= 0) {
                throw new Fail("1", "当前已是最新版本");
            }
            JSONObject out = new JSONObject(true);
            out.put("current_version", latest);
            out.put("force", v.getString("force") == null ? "0" : v.getString("force"));
            out.put("new_version_download_url", str(v, "download_url"));
            out.put("version_describe", str(v, "describe"));
            out.put("apk_size", str(v, "apk_size"));
            return out;
        });
        // Privacy protocol links and version; the app compares agreement_no with the one it stored.
        on(s, "/getNewProtocolList", req -> {
            JSONObject u = optUser(req);
            JSONObject out = privacyModel(req);
            out.put("first_flag", u == null || intOf(u.getString("privacy_no"), -1) < 0 ? "1" : "0");
            return out;
        });
        // The privacy dialog after login: "{}" once the user consented to the current version.
        on(s, "/privacyProtocolFirstPage", req -> {
            JSONObject u = optUser(req);
            JSONObject out = privacyModel(req);
            int agreed = u == null ? -1 : intOf(u.getString("privacy_no"), -1);
            if (agreed >= intOf(out.getString("agreement_no"), 0)) {
                return new JSONObject();
            }
            out.put("first_flag", agreed < 0 ? "1" : "0");
            return out;
        });
        on(s, "/privacyProtocolSelect", req -> {
            JSONObject u = optUser(req);
            int no = intOf(req.get("agreement_no"), -1);
            if (no < 0) {
                throw new Fail("1", "协议版本有误");
            }
            if (u != null && no > intOf(u.getString("privacy_no"), -1)) {
                u.put("privacy_no", String.valueOf(no));
            }
            return null;
        });
        // 用户协议 (agreement_type 0/1): "{}" once the user accepted the current agreement_no.
        on(s, "/agreementFirstPage", req -> {
            JSONObject u = activeUser(req);
            JSONObject a = config(req, "user_agreement");
            int current = intOf(a.getString("agreement_no"), 0);
            if (current <= 0 || intOf(u.getString("agreement_no"), -1) >= current) {
                return new JSONObject();
            }
            JSONObject out = new JSONObject(true);
            out.put("agreement_type", str(a, "agreement_type"));
            out.put("agreement_no", String.valueOf(current));
            out.put("agreement_url", str(a, "agreement_url"));
            return out;
        });
        on(s, "/agreementSelect", req -> {
            JSONObject u = activeUser(req);
            int no = intOf(req.get("agreement_no"), -1);
            if (no < 0) {
                throw new Fail("1", "协议版本有误");
            }
            if (no > intOf(u.getString("agreement_no"), -1)) {
                u.put("agreement_no", String.valueOf(no));
                u.put("agreement_type", req.get("agreement_type"));
            }
            return new JSONObject();
        });
        // 底部中间按钮: type "1" turns the centre tab into a mini-program launch.
        on(s, "/appCenter", req -> {
            activeUser(req);
            JSONObject c = config(req, "app_center");
            JSONObject out = new JSONObject(true);
            for (String k : new String[]{"type", "tabName", "icon", "userName", "pagePath"}) {
                out.put(k, str(c, k));
            }
            return out;
        });
        // 休眠账号: dormantStatus "1" blocks the app with a non-cancelable dialog.
        on(s, "/getDuokeDormantStatus", req -> {
            JSONObject u = activeUser(req);
            boolean dormant = "1".equals(u.getString("dormant"));
            JSONObject out = new JSONObject(true);
            out.put("dormantStatus", dormant ? "1" : "0");
            out.put("dormantContent", dormant ? str(config(req, "texts"), "dormant_content") : "");
            return out;
        });
        // 首页红包: shown once per user while the user holds an unopened red packet.
        on(s, "/home/hongbao", req -> {
            JSONObject u = activeUser(req);
            JSONObject h = config(req, "home_hongbao");
            JSONObject out = new JSONObject(true);
            boolean show = "1".equals(u.getString("hongbao")) && !"1".equals(u.getString("hongbao_shown"));
            out.put("flag", show ? "1" : "0");
            out.put("image_url", show ? str(h, "image_url") : "");
            out.put("url", show ? str(h, "url") : "");
            if (show) {
                u.put("hongbao_shown", "1");
            }
            return out;
        });
        // 新人活动弹窗: only for users who registered within the activity's days.
        on(s, "/newActTanchuang", req -> {
            JSONObject u = activeUser(req);
            JSONObject a = config(req, "new_people_act");
            int days = intOf(a.getString("days"), 0);
            boolean isNew = System.currentTimeMillis() - regMillis(u) < days * DAY;
            JSONObject out = new JSONObject(true);
            out.put("is_act_tan", isNew && "1".equals(a.getString("enabled")) ? "1" : "0");
            out.put("act_tan_image", str(a, "act_tan_image"));
            out.put("act_tan_url", str(a, "act_tan_url"));
            out.put("act_tan_type", str(a, "act_tan_type"));
            out.put("act_id", str(a, "act_id"));
            return out;
        });
        // 商品详情翻倍弹窗 (the app shows it at most once a day).
        on(s, "/newActDetailsTan", req -> {
            activeUser(req);
            JSONObject a = config(req, "detail_double");
            JSONObject out = new JSONObject(true);
            out.put("is_act_tan", "1".equals(a.getString("enabled")) ? "1" : "0");
            out.put("act_tan_type", str(a, "act_tan_type"));
            out.put("basis_fb_count", str(a, "basis_fb_count"));
            out.put("promote_fb_count", str(a, "promote_fb_count"));
            return out;
        });
        // 团队成员变动通知: the team members who joined or left since the user last saw the notice.
        on(s, "/separateNotice", req -> {
            JSONObject u = activeUser(req);
            JSONArray list = new JSONArray();
            long seen = longOf(u.getString("notice_seen"));
            for (Object o : req.store.list("team_notices")) {
                JSONObject n = (JSONObject) o;
                if (u.getString("code").equals(n.getString("user_code")) && longOf(n.getString("id")) > seen) {
                    JSONObject item = new JSONObject(true);
                    item.put("time", str(n, "time"));
                    item.put("type", str(n, "type"));
                    list.add(item);
                    seen = Math.max(seen, longOf(n.getString("id")));
                }
            }
            u.put("notice_seen", String.valueOf(seen));
            JSONObject out = new JSONObject(true);
            out.put("is_tan", list.isEmpty() ? "0" : "1");
            out.put("rights_type", rightsType(u));
            out.put("list", list);
            return out;
        });
        // 首页消息: the newest active message when it is not the one the app last showed.
        on(s, "/sendMessageByIndexs", req -> {
            // The newest published message for everyone or for this user ("user").
            String code = activeUser(req).getString("code");
            String last = req.get("message_Id", "0");
            JSONObject newest = null;
            for (Object o : req.store.list("home_messages")) {
                JSONObject m = (JSONObject) o;
                if ("1".equals(m.getString("status")) && (str(m, "user").isEmpty() || str(m, "user").equals(code))
                        && (newest == null || longOf(m.getString("message_Id")) > longOf(newest.getString("message_Id")))) {
                    newest = m;
                }
            }
            if (newest == null || newest.getString("message_Id").equals(last)) {
                JSONObject none = new JSONObject(true);
                none.put("message_Id", "0");
                return none;
            }
            JSONObject out = newest.clone();
            out.remove("status");
            out.remove("user");
            return out;
        });
        on(s, "/sendIMRegMsg", req -> {
            JSONObject u = activeUser(req);
            u.put("im_reg_msg_sent", "1");
            return null;
        });
        // 首页右侧浮动活动图标
        on(s, "/homeRightAct", req -> {
            activeUser(req);
            JSONObject a = config(req, "home_right_act");
            JSONObject out = new JSONObject(true);
            for (String k : new String[]{"Is_flage", "type", "url", "image", "theme_id", "theme_type", "tb_theme_id",
                    "self_tb_theme_id", "jd_theme_id", "tb_activity_id"}) {
                out.put(k, str(a, k));
            }
            return out;
        });
        // 活跃度: a month's activity below the threshold shows the activity notice.
        on(s, "/home/examine", req -> {
            JSONObject u = activeUser(req);
            JSONObject a = config(req, "activity");
            int percent = intOf(u.getString("activity_this_month"), 100);
            JSONObject out = new JSONObject(true);
            out.put("activity_flag", percent < intOf(a.getString("threshold"), 0) ? "1" : "0");
            out.put("activity_this_month", String.valueOf(percent));
            out.put("activity_url", str(a, "activity_url"));
            return out;
        });
        // 任务: counts the user's tasks of a type for today; the reminder says when a target is met.
        on(s, "/taskSum", req -> {
            JSONObject u = activeUser(req);
            JSONObject counts = taskCounts(u);
            String key = req.get("task_type");
            counts.put(key, intOf(counts.getString(key), 0) + 1 + "");
            return null;
        });
        on(s, "/rewardReminder", req -> {
            JSONObject u = activeUser(req);
            String type = req.get("task_type");
            JSONObject task = config(req, "tasks").getJSONObject(type);
            JSONObject counts = taskCounts(u);
            JSONObject out = new JSONObject(true);
            int done = intOf(counts.getString(type), 0);
            String remindedKey = "reminded_" + type;
            if (task != null && done >= intOf(task.getString("target"), Integer.MAX_VALUE)
                    && !"1".equals(counts.getString(remindedKey))) {
                counts.put(remindedKey, "1");
                out.put("type", str(task, "remind_type"));
                out.put("remind_text", str(task, "remind_text"));
                out.put("to_url", str(task, "to_url"));
            } else {
                out.put("type", "0");
                out.put("remind_text", "");
                out.put("to_url", "");
            }
            return out;
        });
        // 个推消息的跳转
        on(s, "/pushTask", req -> {
            JSONObject u = optUser(req);
            JSONObject p = req.store.find("push_tasks", "push_id", req.get("push_id"));
            if (p == null) {
                throw new Fail("1", "消息已过期");
            }
            JSONObject out = new JSONObject(true);
            out.put("action_target", str(p, "action_target"));
            out.put("action_type", str(p, "action_type"));
            out.put("force", str(p, "force"));
            Object params = p.get("action_params");
            // "params_from": the params carry the user's own record of that collection as it is now
            // (e.g. the 提成 rates last set), over the push's defaults.
            JSONObject own = u == null || str(p, "params_from").isEmpty() ? null : req.store.find(str(p, "params_from"), "user", u.getString("code"));
            if (own != null && params instanceof JSONObject) {
                JSONObject filled = ((JSONObject) params).clone();
                for (String k : ((JSONObject) params).keySet()) {
                    if (own.containsKey(k)) {
                        filled.put(k, own.get(k));
                    }
                }
                params = filled;
            }
            out.put("action_params", params == null ? "{}" : params instanceof String ? params : ((JSONObject) params).toJSONString());
            return out;
        });
        // 口令: a live room's code (room number), else goods whose name the copied text holds, else
        // nothing (the app then offers its own clipboard search).
        on(s, "/live/privateCodeLive", req -> {
            optUser(req);
            return privateCode(req, req.get("privateCode").trim());
        });
        // 我的页弹窗 / 会员弹窗: each pop-up once per user; "{}" when none is left.
        on(s, "/mine/popWin", req -> popWin(req, "mine"));
        on(s, "/mine/member/popWin", req -> popWin(req, "member"));
        // 小程序 access_token: one token a mini program, kept for two hours.
        on(s, "/getAccessToken", req -> {
            String type = req.get("miniType", "0");
            JSONObject tokens = req.store.object("mini_tokens");
            JSONObject t = tokens.getJSONObject(type);
            long now = System.currentTimeMillis();
            if (t == null || t.getLongValue("expires") < now) {
                t = new JSONObject();
                // The token is made up here from a random UUID rather than fetched from WeChat's
                // access_token API, so no WeChat service would accept it. Like WeChat's own token,
                // it is kept for two hours (7200 s) and then replaced on the next request for the
                // same miniType.
                t.put("token", "mini" + type + "_" + UUID.randomUUID().toString().replace("-", ""));
                t.put("expires", now + 2 * 3600 * 1000L);
                tokens.put(type, t);
            }
            return t.getString("token");
        });
    }

    // ---------------------------------------------------------------- phone login & registration

    private static void registerLogin(BackendServer s) {
        // type "1" sign in, "0" register with yao_code. An unknown phone answers code "1" with the
        // mark as data (the app then asks for an invite code and registers with the same SMS code).
        on(s, "/sms/sendcodelogin", req -> {
            String mobile = phone(req.get("mobile"), "2");
            JSONObject u = req.store.userByMobile(mobile);
            if (u != null) {
                checkBanned(u);
            }
            if ("0".equals(req.get("type"))) {
                if (u != null) {
                    throw new Fail("2", "该手机号已注册，请直接登录");
                }
                inviter(req, req.get("yao_code"), "2");
                return sendCode(req, mobile, "reg");
            }
            String mark = sendCode(req, mobile, u == null ? "reg" : "login");
            if (u == null) {
                throw new Fail("1", "该手机号未注册，请填写邀请码", mark);
            }
            return mark;
        });
        on(s, "/login", req -> {
            String mobile = phone(req.get("mobile"), "1");
            JSONObject u = req.store.userByMobile(mobile);
            if (u == null) {
                throw new Fail("1", "该手机号未注册");
            }
            checkBanned(u);
            checkSms(req, mobile, req.get("code"), req.get("mark"), true);
            return loginData(req, u);
        });
        // mobile, yao_code, code (the SMS code), mark
        on(s, "/reg", req -> {
            String mobile = phone(req.get("mobile"), "1");
            if (req.store.userByMobile(mobile) != null) {
                throw new Fail("1", "该手机号已注册，请直接登录");
            }
            JSONObject inviter = inviter(req, req.get("yao_code"), "1");
            checkSms(req, mobile, req.get("code"), req.get("mark"), true);
            return loginData(req, createUser(req, mobile, inviter));
        });
        on(s, "/check_yao", req -> {
            JSONObject inviter = inviter(req, req.get("yao_code"), "1");
            JSONObject out = new JSONObject(true);
            out.put("nick_name", str(inviter, "nick_name"));
            out.put("avatar_url", str(inviter, "avatar_url"));
            return out;
        });
        // One-click login: the carrier's token would name the phone; no carrier token is ever
        // issued to this stand-in, so a token it does not know is refused.
        on(s, "/oneClick/login", req -> {
            JSONObject u = req.store.userByMobile(oneClickMobile(req));
            if (u == null) {
                throw new Fail("1", "该手机号未注册，请使用手机号登录");
            }
            checkBanned(u);
            return loginData(req, u);
        });
        on(s, "/oneClick/checkMobile", req -> {
            JSONObject out = new JSONObject(true);
            String mobile = oneClickMobile(req);
            out.put("mobile", mobile);
            out.put("is_reg", req.store.userByMobile(mobile) == null ? "0" : "1");
            return out;
        });
        on(s, "/oneClick/bindMobile", req -> {
            JSONObject u = req.store.userByMobile(oneClickMobile(req));
            if (u == null) {
                throw new Fail("1", "该手机号未注册");
            }
            checkBanned(u);
            bindUnionId(req, u, req.get("union_id"));
            return loginData(req, u);
        });
    }

    // ---------------------------------------------------------------- WeChat / Alipay sign-in

    private static void registerWechatAndAlipay(BackendServer s) {
        // WeChat sign-in of a phone: a registered phone answers "0" (log in through /bindwx), an
        // unknown one "1" with the mark (register through /sms/checkcodereg and /regwx).
        BackendServer.Route sendcodereg = req -> {
            String mobile = phone(req.get("mobile"), "2");
            JSONObject u = req.store.userByMobile(mobile);
            if (u != null) {
                checkBanned(u);
            }
            String mark = sendCode(req, mobile, u == null ? "reg" : "login");
            if (u == null) {
                throw new Fail("1", "该手机号未注册", mark);
            }
            return mark;
        };
        on(s, "/sms/sendcodereg", sendcodereg);
        on(s, "/sms/sendcoderegalipay", sendcodereg);
        on(s, "/sendcodeByWeiXin", sendcodereg);
        on(s, "/sms/sendcodebind", req -> sendCode(req, phone(req.get("mobile"), "1"), "bind"));
        // Checks the code without spending it: /regwx sends it again.
        on(s, "/sms/checkcodereg", req -> {
            String mobile = phone(req.get("mobile"), "1");
            checkSms(req, mobile, req.get("code"), req.get("mark"), false);
            return null;
        });
        // Log in a registered phone with the SMS code and bind the WeChat account to it.
        BackendServer.Route bindwx = req -> {
            String mobile = phone(req.get("mobile"), "1");
            JSONObject u = req.store.userByMobile(mobile);
            if (u == null) {
                throw new Fail("1", "该手机号未注册");
            }
            checkBanned(u);
            checkSms(req, mobile, req.get("code"), req.get("mark"), true);
            bindWechat(req, u);
            return loginData(req, u);
        };
        on(s, "/bindwx", bindwx);
        on(s, "/bind", bindwx);
        on(s, "/bindmobile", bindwx);
        // Register a new phone with the WeChat profile; yao_code may be empty (no inviter).
        on(s, "/regwx", req -> {
            String mobile = phone(req.get("mobile"), "1");
            if (req.store.userByMobile(mobile) != null) {
                throw new Fail("1", "该手机号已注册，请直接登录");
            }
            JSONObject inviter = req.get("yao_code").isEmpty() ? null : inviter(req, req.get("yao_code"), "1");
            checkSms(req, mobile, req.get("code"), req.get("mark"), true);
            JSONObject u = createUser(req, mobile, inviter);
            bindWechat(req, u);
            return loginData(req, u);
        });
        // After a failed /bindwx or /bindmobile: logs in when the phone is already bound to the
        // same WeChat account.
        on(s, "/wxLoginBindMobileCheck", req -> {
            JSONObject u = req.store.userByMobile(req.get("mobile"));
            String unionId = req.get("unionId");
            if (u == null || unionId.isEmpty() || !unionId.equals(u.getString("union_id"))) {
                throw new Fail("1", "该手机号未绑定此微信");
            }
            checkBanned(u);
            JSONObject out = loginData(req, u);
            out.put("flag", req.get("flag"));
            return out;
        });
        // Alipay sign-in of a registered phone: the Alipay user id is kept on the user.
        BackendServer.Route bindalipay = req -> {
            String mobile = phone(req.get("mobile"), "1");
            JSONObject u = req.store.userByMobile(mobile);
            if (u == null) {
                throw new Fail("1", "该手机号未注册");
            }
            checkBanned(u);
            checkSms(req, mobile, req.get("code"), req.get("mark"), true);
            if (req.get("user_id").isEmpty()) {
                throw new Fail("1", "支付宝授权信息缺失");
            }
            u.put("alipay_user_id", req.get("user_id"));
            if (!req.get("union_id").isEmpty()) {
                bindUnionId(req, u, req.get("union_id"));
            }
            JSONObject out = loginData(req, u);
            out.put("type", "0");
            return out;
        };
        on(s, "/bindalipay", bindalipay);
        on(s, "/bindmobilealipay", bindalipay);
    }

    // ---------------------------------------------------------------- the signed-in account

    private static void registerAccount(BackendServer s) {
        // GerenInfo: the Mine tab, settings and every "is WeChat bound / Taobao authorised" check.
        on(s, "/myinfo", req -> userInfo(req, activeUser(req)));
        // 下载图标开关 (share_app_download "1" on / "0" off), read back through /myinfo.
        on(s, "/goodsShareShowDownload", req -> {
            JSONObject u = activeUser(req);
            String type = req.get("type");
            if (!"0".equals(type) && !"1".equals(type)) {
                throw new Fail("1", "参数错误");
            }
            u.put("share_app_download", type);
            return null;
        });
        // Taobao auth: the token from the Baichuan login gives the user a relation id.
        on(s, "/taoBaoAuth", req -> {
            JSONObject u = activeUser(req);
            if (req.get("token").isEmpty()) {
                throw new Fail("1", "淘宝授权失败");
            }
            if (str(u, "relation_id").isEmpty()) {
                // The relation id is drawn at random from 2000000000 to 2999999999 rather than
                // obtained from Taobao with the token; the token is only checked for being
                // non-empty. A user who already has a relation id keeps it on every later auth.
                u.put("relation_id", String.valueOf(2000000000L + RANDOM.nextInt(1000000000)));
            }
            u.put("isTaobaoAuth", "1");
            return u.getString("relation_id");
        });
        on(s, "/canOrNotCancelTaobaoAuth", req -> {
            JSONObject u = activeUser(req);
            boolean authed = "1".equals(u.getString("isTaobaoAuth"));
            JSONObject out = new JSONObject(true);
            out.put("can_cancel_status", authed ? "1" : "0");
            out.put("cancel_return_msg", authed ? "取消授权后将无法获得淘宝订单收益，确定取消吗？" : "您还未进行淘宝授权");
            return out;
        });
        // cancel_status is the auth state afterwards ("0" = no longer authorised), as the callers
        // read it.
        on(s, "/cancelTaobaoAuth", req -> {
            JSONObject u = activeUser(req);
            boolean authed = "1".equals(u.getString("isTaobaoAuth"));
            u.put("isTaobaoAuth", "0");
            u.put("relation_id", "");
            JSONObject out = new JSONObject(true);
            out.put("cancel_status", "0");
            out.put("cancel_return_msg", authed ? "已取消淘宝授权" : "您还未进行淘宝授权");
            return out;
        });
        // PDD: envelope code "1" = not authorised, data carries where to authorise.
        on(s, "/pdd/is_auth", req -> {
            JSONObject u = activeUser(req);
            if ("1".equals(u.getString("pdd_auth"))) {
                return new JSONObject();
            }
            JSONObject urls = config(req, "pdd_auth");
            JSONObject data = new JSONObject(true);
            data.put("schema_url", str(urls, "schema_url"));
            data.put("mobile_url", str(urls, "mobile_url"));
            throw new Fail("1", "请先授权拼多多", data);
        });
        // WeChat bound to the signed-in account (WXEntryActivity).
        on(s, "/wxBind", req -> {
            JSONObject u = activeUser(req);
            bindWechat(req, u);
            return null;
        });
        // IM: the user's IM identity and a signature for it.
        on(s, "/sig", req -> {
            JSONObject u = activeUser(req);
            MineRoutes.duokeId(u);
            importImAccount(u);
            long expire = System.currentTimeMillis() / 1000 + 180 * 24 * 3600;
            JSONObject out = new JSONObject(true);
            out.put("duoke_id", u.getString("duoke_id"));
            out.put("sig", imSig(req.store, u.getString("duoke_id"), expire));
            out.put("expire", String.valueOf(expire));
            return out;
        });
        // SMS code for an account change: type 0 bind / change phone, 1 delete the account.
        on(s, "/sms/sendcode", req -> {
            JSONObject u = activeUser(req);
            String mobile = phone(req.get("mobile"), "1");
            if ("1".equals(req.get("type"))) {
                if (!mobile.equals(u.getString("mobile"))) {
                    throw new Fail("1", "请使用账号绑定的手机号");
                }
                return sendCode(req, mobile, "cancel");
            }
            JSONObject other = req.store.userByMobile(mobile);
            if (other != null && other != u) {
                throw new Fail("2", "该手机号已绑定其他账号");
            }
            return sendCode(req, mobile, "bind");
        });
        on(s, "/bindPhone", req -> {
            JSONObject u = activeUser(req);
            String mobile = phone(req.get("mobile"), "1");
            JSONObject other = req.store.userByMobile(mobile);
            if (other != null && other != u) {
                throw new Fail("2", "该手机号已绑定其他账号");
            }
            checkSms(req, mobile, req.get("yanzhengma"), req.get("mark"), true);
            boolean first = str(u, "mobile").isEmpty() && !"1".equals(u.getString("bind_awarded"));
            u.put("mobile", mobile);
            if (first) {
                int award = intOf(str(config(req, "bind_award"), "tm_awards"), 0);
                u.put("tuimi", String.valueOf(intOf(u.getString("tuimi"), 0) + award));
                u.put("bind_awarded", "1");
                u.put("bind_award_amount", String.valueOf(award));
            }
            return null;
        });
        on(s, "/bindSuccessInfo", req -> {
            JSONObject u = activeUser(req);
            JSONObject a = config(req, "bind_award");
            JSONObject out = new JSONObject(true);
            out.put("tm_awards", "1".equals(u.getString("bind_awarded")) ? str(u, "bind_award_amount") : "0");
            out.put("act_url", str(a, "act_url"));
            out.put("tm_url", str(a, "tm_url"));
            return out;
        });
        // Change phone, step 1: the code sent to the current phone.
        on(s, "/checkOldMobile", req -> {
            JSONObject u = activeUser(req);
            String mobile = phone(req.get("mobile"), "1");
            if (!mobile.equals(u.getString("mobile"))) {
                throw new Fail("1", "原手机号不正确");
            }
            checkSms(req, mobile, req.get("yanzhengma"), req.get("mark"), true);
            u.put("old_mobile_checked", String.valueOf(System.currentTimeMillis()));
            return null;
        });
        // Change phone, step 2 (within 30 minutes of step 1): the new phone and its code.
        on(s, "/changeMobile", req -> {
            JSONObject u = activeUser(req);
            if (System.currentTimeMillis() - longOf(u.getString("old_mobile_checked")) > 30 * 60 * 1000L) {
                throw new Fail("1", "请先验证原手机号");
            }
            String mobile = phone(req.get("mobile"), "1");
            if (mobile.equals(u.getString("mobile"))) {
                throw new Fail("2", "新手机号与原手机号相同");
            }
            if (req.store.userByMobile(mobile) != null) {
                throw new Fail("2", "该手机号已绑定其他账号");
            }
            checkSms(req, mobile, req.get("yanzhengma"), req.get("mark"), true);
            u.put("mobile", mobile);
            u.remove("old_mobile_checked");
            return null;
        });
        on(s, "/sms/sendcodeunbindwx", req -> {
            JSONObject u = activeUser(req);
            String mobile = phone(req.get("mobile"), "1");
            if (!mobile.equals(u.getString("mobile"))) {
                throw new Fail("1", "请使用账号绑定的手机号");
            }
            if (str(u, "union_id").isEmpty()) {
                throw new Fail("1", "您还未绑定微信");
            }
            return sendCode(req, mobile, "unbindwx");
        });
        on(s, "/unbindwx", req -> {
            JSONObject u = activeUser(req);
            String mobile = phone(req.get("mobile"), "1");
            if (!mobile.equals(u.getString("mobile"))) {
                throw new Fail("1", "请使用账号绑定的手机号");
            }
            checkSms(req, mobile, req.get("yanzhengma"), req.get("mark"), true);
            u.put("union_id", "");
            return null;
        });
        // 注销: -1 while money is still in the account, 1 verify by WeChat, 2 verify by phone.
        on(s, "/canOrNotCancel", req -> {
            JSONObject u = activeUser(req);
            String status;
            if (money(u.getString("balance")) > 0 || money(u.getString("pending_income")) > 0) {
                status = "-1";
            } else if (!str(u, "union_id").isEmpty()) {
                status = "1";
            } else {
                status = "2";
            }
            JSONObject out = new JSONObject(true);
            out.put("can_cancel_status", status);
            return out;
        });
        on(s, "/cancelCheckWX", req -> {
            JSONObject u = activeUser(req);
            boolean match = !req.get("union_id").isEmpty() && req.get("union_id").equals(u.getString("union_id"));
            return cancelAccount(req, u, match);
        });
        on(s, "/cancelCheckMobile", req -> {
            JSONObject u = activeUser(req);
            String mobile = phone(req.get("mobile"), "1");
            checkSms(req, mobile, req.get("yanzhengma"), req.get("mark"), true);
            return cancelAccount(req, u, mobile.equals(u.getString("mobile")));
        });
    }

    // ---------------------------------------------------------------- helpers

    /** A collection of the seed's "app_config" (empty when absent). */
    private static JSONObject config(Request req, String name) {
        JSONObject c = req.store.object("app_config").getJSONObject(name);
        return c == null ? new JSONObject() : c;
    }

    private static String str(JSONObject o, String key) {
        String v = o == null ? null : o.getString(key);
        return v == null ? "" : v;
    }

    /** The first non-empty of the fields (the live rooms' seed names some fields its own way). */
    private static String first(JSONObject o, String... keys) {
        for (String k : keys) {
            if (!str(o, k).isEmpty()) {
                return str(o, k);
            }
        }
        return "";
    }

    private static int intOf(String s, int def) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static long longOf(String s) {
        try {
            return Long.parseLong(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double money(String s) {
        try {
            return Double.parseDouble(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Compares dotted versions number by number ("3.4.10" > "3.4.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? intOf(x[i], 0) : 0, i < y.length ? intOf(y[i], 0) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static void checkBanned(JSONObject u) throws Fail {
        if ("1".equals(u.getString("banned"))) {
            throw new Fail("-99", "因违规行为，账号已被封停");
        }
    }

    /** The signed-in user (refused when the code names none), banned users answered "-99". */
    private static JSONObject activeUser(Request req) throws Fail {
        JSONObject u = req.requireUser();
        checkBanned(u);
        return u;
    }

    /** The user the code names, or null before sign-in. */
    private static JSONObject optUser(Request req) throws Fail {
        JSONObject u = req.user();
        if (u != null) {
            checkBanned(u);
        }
        return u;
    }

    private static String phone(String mobile, String failCode) throws Fail {
        String m = mobile == null ? "" : mobile.trim();
        if (!m.matches("1\\d{10}")) {
            throw new Fail(failCode, "手机号格式不正确");
        }
        return m;
    }

    /** Issues the SMS code and answers the mark that ties it to the phone. */
    private static String sendCode(Request req, String mobile, String purpose) {
        req.store.issueSmsCode(mobile);
        String mark = UUID.randomUUID().toString().replace("-", "");
        JSONObject m = new JSONObject(true);
        m.put("mobile", mobile);
        m.put("purpose", purpose);
        m.put("time", System.currentTimeMillis());
        req.store.object("sms_marks").put(mark, m);
        return mark;
    }

    /** The mark must be one issued for this phone and the SMS code the one last sent to it. */
    private static void checkSms(Request req, String mobile, String code, String mark, boolean spend) throws Fail {
        JSONObject m = req.store.object("sms_marks").getJSONObject(mark == null ? "" : mark);
        if (m == null || !mobile.equals(m.getString("mobile"))) {
            throw new Fail("1", "请先获取验证码");
        }
        String sent = req.store.smsCode(mobile);
        if (code == null || code.trim().isEmpty() || sent == null || !sent.equals(code.trim())) {
            throw new Fail("1", "验证码错误");
        }
        if (spend) {
            req.store.useSmsCode(mobile, code.trim());
            req.store.object("sms_marks").remove(mark);
        }
    }

    /** The user whose invite code (yao_code, which is also its code) is given. */
    private static JSONObject inviter(Request req, String yaoCode, String failCode) throws Fail {
        String c = yaoCode == null ? "" : yaoCode.trim().toUpperCase();
        if (c.isEmpty()) {
            throw new Fail(failCode, "请输入邀请码");
        }
        JSONObject u = req.store.find("users", "yao_code", c);
        if (u == null) {
            u = req.store.userByCode(c);
        }
        if (u == null || "1".equals(u.getString("banned"))) {
            throw new Fail(failCode, "邀请码不存在");
        }
        return u;
    }

    private static String newUserCode(Store store) {
        while (true) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                b.append(CODE_CHARS.charAt(RANDOM.nextInt(CODE_CHARS.length())));
            }
            String code = b.toString();
            if (store.userByCode(code) == null && store.find("users", "yao_code", code) == null) {
                return code;
            }
        }
    }

    private static JSONObject createUser(Request req, String mobile, JSONObject inviter) {
        String code = newUserCode(req.store);
        JSONObject u = new JSONObject(true);
        u.put("id", req.store.nextId());
        u.put("code", code);
        u.put("yao_code", code);
        u.put("mobile", mobile);
        u.put("nick_name", "用户" + mobile.substring(mobile.length() - 4));
        u.put("avatar_url", "");
        u.put("level", "1");
        u.put("rights_type", "3");
        u.put("inviter", inviter == null ? "" : inviter.getString("code"));
        u.put("reg_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        u.put("balance", "0.00");
        u.put("total_income", "0.00");
        u.put("pending_income", "0.00");
        u.put("withdrawn", "0.00");
        u.put("tuimi", "0");
        u.put("union_id", "");
        u.put("isTaobaoAuth", "0");
        u.put("relation_id", "");
        u.put("pdd_auth", "0");
        u.put("share_app_download", "1");
        u.put("hongbao", "1");
        u.put("activity_this_month", "100");
        req.store.list("users").add(u);
        if (inviter != null) {
            JSONObject n = new JSONObject(true);
            n.put("id", req.store.nextId());
            n.put("user_code", inviter.getString("code"));
            n.put("time", u.getString("reg_time"));
            n.put("type", "1");
            n.put("member_code", code);
            req.store.list("team_notices").add(n);
        }
        System.out.println("[backend] registered user " + code + " (" + mobile + ")"
                + (inviter == null ? "" : ", invited by " + inviter.getString("code")));
        return u;
    }

    /** What a login answers: the user's code (its token), level, Taobao relation id and auth URL. */
    private static JSONObject loginData(Request req, JSONObject u) {
        JSONObject out = new JSONObject(true);
        out.put("code", u.getString("code"));
        out.put("level", str(u, "level").isEmpty() ? "1" : u.getString("level"));
        out.put("relationId", str(u, "relation_id"));
        out.put("tb_url", str(config(req, "urls"), "tb_auth_url"));
        out.put("mobile", str(u, "mobile"));
        out.put("flag", "0");
        return out;
    }

    private static void bindUnionId(Request req, JSONObject u, String unionId) throws Fail {
        if (unionId == null || unionId.isEmpty()) {
            throw new Fail("1", "微信授权信息缺失");
        }
        JSONObject other = req.store.find("users", "union_id", unionId);
        if (other != null && other != u) {
            throw new Fail("1", "该微信已绑定其他账号");
        }
        u.put("union_id", unionId);
    }

    /** Binds the request's WeChat account (union_id + profile) to the user. */
    private static void bindWechat(Request req, JSONObject u) throws Fail {
        bindUnionId(req, u, req.get("union_id"));
        if (!req.get("nick_name").isEmpty()) {
            u.put("nick_name", req.get("nick_name"));
        }
        if (!req.get("avatar_url").isEmpty()) {
            u.put("avatar_url", req.get("avatar_url"));
        }
        for (String k : new String[]{"gender", "country", "province", "city"}) {
            if (!req.get(k).isEmpty()) {
                u.put(k, req.get(k));
            }
        }
    }

    private static String oneClickMobile(Request req) throws Fail {
        JSONObject t = req.store.object("one_click_tokens").getJSONObject(req.get("token"));
        if (t == null) {
            throw new Fail("1", "一键登录失败，请使用手机号登录");
        }
        return t.getString("mobile");
    }

    private static String rightsType(JSONObject u) {
        return str(u, "rights_type").isEmpty() ? "3" : u.getString("rights_type");
    }

    private static long regMillis(JSONObject u) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(u, "reg_time")).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** GerenInfo: balances, profile, inviter, bindings, settings and the URLs of the Mine tab. */
    private static JSONObject userInfo(Request req, JSONObject u) {
        JSONObject urls = config(req, "urls");
        JSONObject inviter = req.store.userByCode(str(u, "inviter"));
        JSONObject out = new JSONObject(true);
        out.put("yu", moneyStr(u.getString("balance")));
        out.put("jiesuan", moneyStr(u.getString("total_income")));
        out.put("daijiesuan", moneyStr(u.getString("pending_income")));
        out.put("tixian", moneyStr(u.getString("withdrawn")));
        out.put("daijiesuan_status", money(u.getString("pending_income")) > 0 ? "1" : "0");
        out.put("tuimi", str(u, "tuimi").isEmpty() ? "0" : u.getString("tuimi"));
        out.put("mobile", str(u, "mobile"));
        out.put("reg_time", str(u, "reg_time"));
        out.put("alipay_account", str(u, "alipay_account"));
        out.put("real_name", str(u, "real_name"));
        out.put("id_card", str(u, "id_card"));
        out.put("flag", "0");
        out.put("level", str(u, "level").isEmpty() ? "1" : u.getString("level"));
        out.put("rights_type", rightsType(u));
        out.put("inviter_code", inviter == null ? "" : inviter.getString("code"));
        out.put("inviter_mobile", inviter == null ? "" : str(inviter, "mobile"));
        out.put("isBindWeiXin", str(u, "union_id").isEmpty() ? "0" : "1");
        out.put("union_code", str(u, "union_id"));
        out.put("nick_name", str(u, "nick_name"));
        out.put("avatar_url", str(u, "avatar_url"));
        out.put("isTaobaoAuth", "1".equals(u.getString("isTaobaoAuth")) ? "1" : "0");
        out.put("share_app_download", "0".equals(u.getString("share_app_download")) ? "0" : "1");
        out.put("is_show_fav", "0");
        out.put("is_contact", "0");
        out.put("is_borrow_money", "0");
        out.put("tixian_type", "1");
        out.put("tixian_able", money(u.getString("balance")) > 0 ? "3" : "0");
        JSONObject texts = config(req, "texts");
        out.put("tixian_title", str(texts, "tixian_title"));
        out.put("tixian_zfb_title", str(texts, "tixian_zfb_title"));
        out.put("tixian_card_title", str(texts, "tixian_card_title"));
        out.put("cancel_day", str(texts, "cancel_day"));
        out.put("no_settled_content", str(texts, "no_settled_content"));
        for (String k : new String[]{"faq_url", "rights_url", "contact_url", "noob_url", "borrow_money_url",
                "tuimi_url", "privacy_url", "protocol1_url", "protocol2_url", "protocol3_url"}) {
            out.put(k, str(urls, k));
        }
        return out;
    }

    private static String moneyStr(String s) {
        return String.format("%.2f", money(s));
    }

    private static JSONObject privacyModel(Request req) {
        JSONObject p = config(req, "privacy");
        JSONObject out = new JSONObject(true);
        out.put("agreement_no", str(p, "agreement_no"));
        out.put("agreement_url", str(p, "agreement_url"));
        out.put("protocol1_url", str(p, "protocol1_url"));
        out.put("protocol2_url", str(p, "protocol2_url"));
        out.put("protocol3_url", str(p, "protocol3_url"));
        return out;
    }

    private static JSONObject taskCounts(JSONObject u) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JSONObject tasks = u.getJSONObject("tasks");
        if (tasks == null || !today.equals(tasks.getString("day"))) {
            tasks = new JSONObject(true);
            tasks.put("day", today);
            u.put("tasks", tasks);
        }
        return tasks;
    }

    private static JSONObject popWin(Request req, String kind) throws Fail {
        JSONObject u = activeUser(req);
        JSONArray seen = u.getJSONArray("popups_seen");
        if (seen == null) {
            seen = new JSONArray();
            u.put("popups_seen", seen);
        }
        for (Object o : req.store.list("pop_windows")) {
            JSONObject p = (JSONObject) o;
            String id = str(p, "id");
            if (!kind.equals(p.getString("kind")) || seen.contains(id)) {
                continue;
            }
            if ("member".equals(kind) && !str(p, "rights_type").isEmpty() && !p.getString("rights_type").equals(rightsType(u))) {
                continue;
            }
            seen.add(id);
            JSONObject out = new JSONObject(true);
            out.put("id", intOf(id, 0));
            out.put("typeId", intOf(str(p, "typeId"), 0));
            out.put("jumpUrl", str(p, "jumpUrl"));
            out.put("imageUrl", str(p, "imageUrl"));
            return out;
        }
        return new JSONObject();
    }

    /** PrivateCodeSearchModel for a copied text. */
    private static JSONObject privateCode(Request req, String text) {
        JSONObject out = new JSONObject(true);
        if (text.isEmpty()) {
            out.put("code_type", "0");
            return out;
        }
        for (Object o : req.store.list("live_rooms")) {
            JSONObject room = (JSONObject) o;
            String pc = first(room, "private_code", "home_no");
            if (!pc.isEmpty() && text.contains(pc)) {
                out.put("code_type", "1");
                out.put("live_id", first(room, "live_id", "changci_id"));
                out.put("room_title", first(room, "room_title", "live_title"));
                out.put("room_image", first(room, "room_image", "live_image"));
                out.put("nick_name", first(room, "nick_name", "nickname"));
                out.put("live_status", first(room, "live_status", "live_state"));
                out.put("notice", first(room, "notice", "live_notice"));
                out.put("room_live_time", str(room, "room_live_time"));
                out.put("playback_url", str(room, "playback_url"));
                out.put("url", str(room, "url"));
                out.put("live_hot", str(room, "live_hot"));
                return out;
            }
        }
        for (Object o : req.store.list("goods")) {
            JSONObject g = (JSONObject) o;
            String name = str(g, "goods_name");
            if (name.length() >= 4 && text.contains(name)) {
                JSONObject tao = new JSONObject(true);
                tao.put("goods_name", name);
                out.put("code_type", "2");
                out.put("tao_search_data", tao);
                return out;
            }
        }
        out.put("code_type", "0");
        return out;
    }

    /** Deletes the account when the verification matched; cancel_status "1" deleted, "0" mismatch. */
    private static JSONObject cancelAccount(Request req, JSONObject u, boolean match) throws Fail {
        JSONObject out = new JSONObject(true);
        if (!match) {
            out.put("cancel_status", "0");
            return out;
        }
        if (money(u.getString("balance")) > 0 || money(u.getString("pending_income")) > 0) {
            throw new Fail("1", "账号内仍有余额或待结算收益，暂不能注销");
        }
        req.store.list("users").remove(u);
        System.out.println("[backend] account " + u.getString("code") + " deleted");
        out.put("cancel_status", "1");
        return out;
    }

    /** Imports the user's IM account with its profile (nick, avatar, the custom field Mobile). */
    private static void importImAccount(JSONObject u) {
        String id = str(u, "duoke_id").isEmpty() ? "dk" + u.getString("code").toLowerCase() : u.getString("duoke_id");
        IMService.importAccount(id, str(u, "nick_name"), str(u, "avatar_url"), Collections.singletonMap("Mobile", str(u, "mobile")));
    }

    /** HMAC-SHA256 of the IM identity and expiry under a key made for this run. */
    private static String imSig(Store store, String identifier, long expire) {
        JSONObject im = store.object("im_keys");
        if (im.getString("secret") == null) {
            byte[] key = new byte[32];
            RANDOM.nextBytes(key);
            im.put("secret", java.util.Base64.getEncoder().encodeToString(key));
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(java.util.Base64.getDecoder().decode(im.getString("secret")), "HmacSHA256"));
            byte[] h = mac.doFinal((identifier + ":" + expire).getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : h) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
