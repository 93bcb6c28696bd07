/*
 * Stand-in for the app's backend (the real server can't be had): the goods side. Home sections,
 * channels and goods lists of the three platforms (PDD "0", Taobao "1"/Tmall "2", JD "4", own mall
 * "3"), search, goods detail, favourites, share links and posters, the limited-time sessions, the
 * material feed (推推圈) and business school, and live rooms. Every answer is computed from the
 * request and the Store: lists filter by platform, category, keyword and sort and page through the
 * seed goods; favourites, share settings, follows, likes, gifts and live rooms are kept per user.
 */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class GoodsRoutes {
    /** Goods a list page holds. */
    private static final int PAGE_SIZE = 10;

    private GoodsRoutes() {
    }

    static void register(BackendServer s) {
        registerHome(s);
        registerSearch(s);
        registerDetail(s);
        registerTuiquan(s);
        registerLive(s);
        registerEasyHttp(s);
    }

    // ------------------------------------------------------------------ goods helpers

    /** Builds an object from key/value pairs, keeping their order. */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private static String str(JSONObject o, String key) {
        String v = o == null ? null : o.getString(key);
        return v == null ? "" : v;
    }

    /** A price in yuan as the brand pages read it, in fen. */
    private static int fen(JSONObject o, String key) {
        return (int) Math.round(num(o, key) * 100);
    }

    private static double num(JSONObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String userCode(Request req) {
        JSONObject u = req.user();
        return u == null ? "" : str(u, "code");
    }

    private static JSONObject home(Request req) {
        return req.store.object("home_config");
    }

    private static JSONArray homeList(Request req, String key) {
        JSONArray a = home(req).getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    /** The entry of a list whose "id" is id, or null. */
    private static JSONObject byId(JSONArray list, String id) {
        for (Object o : list) {
            if (str((JSONObject) o, "id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static List<JSONObject> allGoods(Request req) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : req.store.list("goods")) {
            out.add((JSONObject) o);
        }
        return out;
    }

    static JSONObject goodsById(Request req, String id) {
        return id == null || id.isEmpty() ? null : req.store.find("goods", "goods_id", id);
    }

    /** The goods the request names by goods_id (or good_id / goodsId / id); refuses an unknown one. */
    private static JSONObject requireGoods(Request req, String... keys) throws Fail {
        for (String k : keys) {
            JSONObject g = goodsById(req, req.get(k));
            if (g != null) {
                return g;
            }
        }
        throw new Fail("98", "商品已下架");
    }

    /** The platform of a list path's "type"/"intoType" code: 0 PDD, 1 Taobao, 2 own mall, 3/4 JD. */
    private static String platformOfType(String type) {
        switch (type) {
            case "0":
                return "pdd";
            case "1":
                return "tb";
            case "2":
                return "mall";
            case "3":
            case "4":
                return "jd";
            default:
                return "";
        }
    }

    /** Goods of one platform ("" = all but the own mall), matching category and keyword, sorted. */
    private static List<JSONObject> select(Request req, String platform, String category, String keyword, String order) {
        List<JSONObject> out = new ArrayList<>();
        String[] words = keyword.trim().isEmpty() ? new String[0] : keyword.trim().split("\\s+");
        for (JSONObject g : allGoods(req)) {
            String pf = str(g, "platform");
            if (platform.isEmpty() ? "mall".equals(pf) : !platform.equals(pf)) {
                continue;
            }
            if (!category.isEmpty() && !category.equals(str(g, "category_id"))) {
                continue;
            }
            boolean all = true;
            for (String w : words) {
                if (!str(g, "goods_name").contains(w) && !str(g, "mall_name").contains(w)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                out.add(g);
            }
        }
        sort(out, order);
        return out;
    }

    /** Sort orders of the lists: 0 default, 2 commission, 6 sales, 3 price up, 4 price down. */
    private static void sort(List<JSONObject> goods, String order) {
        Comparator<JSONObject> c = null;
        switch (order) {
            case "2":
                c = Comparator.comparingDouble((JSONObject g) -> num(g, "promotion_price")).reversed();
                break;
            case "6":
            case "1":
                c = Comparator.comparingDouble((JSONObject g) -> num(g, "sold_quantity")).reversed();
                break;
            case "3":
                c = Comparator.comparingDouble((JSONObject g) -> num(g, "final_price"));
                break;
            case "4":
                c = Comparator.comparingDouble((JSONObject g) -> num(g, "final_price")).reversed();
                break;
            default:
                break;
        }
        if (c != null) {
            goods.sort(c);
        }
    }

    /** The category a list request names, in whichever field its caller uses. */
    private static String category(Request req) {
        for (String k : new String[]{"category_id", "categoryId", "cid"}) {
            String v = req.get(k).trim();
            if (!v.isEmpty() && !"0".equals(v)) {
                return v;
            }
        }
        return "";
    }

    private static String listId(Request req) {
        String id = req.get("list_id");
        return id.isEmpty() ? "L" + req.store.nextId() : id;
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(millis));
    }

    private static String hhmm(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** The user's favourite entry of the goods, or null. */
    private static JSONObject favOf(Request req, String goodsId) {
        String code = userCode(req);
        if (code.isEmpty()) {
            return null;
        }
        for (JSONObject f : req.store.filter("favourites", "code", code)) {
            if (goodsId.equals(str(f, "goods_id"))) {
                return f;
            }
        }
        return null;
    }

    /**
     * One goods as the list beans (GoodsInfo and its kin) read it. goods_type is the platform code
     * ("0" PDD, "1" Taobao, "2" Tmall, "3" mall, "4" JD) except in Taobao's own lists, where it is
     * "0" Taobao / "1" Tmall.
     */
    static JSONObject goodsInfo(Request req, JSONObject g, boolean taobaoList) {
        long now = System.currentTimeMillis();
        String id = str(g, "goods_id");
        String plat = str(g, "goods_plat");
        boolean hasCoupon = !"0".equals(str(g, "coupon_discount")) && !str(g, "coupon_discount").isEmpty();
        JSONObject o = obj(
                "goods_id", id,
                "goodsSign", str(g, "goodsSign"),
                "zsDuoId", str(g, "zsDuoId"),
                "goods_pk_id", id,
                "goods_name", str(g, "goods_name"),
                "goods_thumbnail_url", str(g, "goods_thumbnail_url"),
                "goods_image_url", str(g, "goods_thumbnail_url"),
                "pict_url", str(g, "goods_thumbnail_url"),
                "goods_plat", plat,
                "goods_type", taobaoList ? str(g, "tmall") : plat,
                "goods_url", req.baseUrl() + "goods/" + id,
                "good_url", req.baseUrl() + "goods/" + id,
                "coupon_url", hasCoupon ? req.baseUrl() + "coupon/" + str(g, "quan_id") : "",
                "quan_id", str(g, "quan_id"),
                "hasCoupon", hasCoupon ? "1" : "0",
                "coupon_discount", str(g, "coupon_discount"),
                "coupon_total_quantity", str(g, "coupon_total_quantity"),
                "coupon_remain_quantity", str(g, "coupon_remain_quantity"),
                "coupon_start_time", day(now - 86400000L),
                "coupon_end_time", day(now + 7 * 86400000L),
                "price", str(g, "price"),
                "final_price", str(g, "final_price"),
                "promotion_price", str(g, "promotion_price"),
                "act_promotion_price", str(g, "promotion_price"),
                "sold_quantity", str(g, "sold_quantity"),
                "mall_name", str(g, "mall_name"),
                "flag", "0",
                "fire_flag", str(g, "fire_flag"),
                "is_free", "0",
                "is_yu_sale", "0",
                "is_qwbt", "0",
                "view_flag", "0",
                "ding_bu_flag", sessionOf(req, id) != null ? "2" : "0",
                "yong_bu_flag", "0",
                "hongbao_flag", "0",
                "bu_type", "0",
                "duo_jian_flag", "0",
                "duo_jian_info", "",
                "play_info", "",
                "theme_id", "");
        JSONObject fav = favOf(req, id);
        o.put("fav_id", fav == null ? "" : str(fav, "fav_id"));
        return o;
    }

    private static JSONArray goodsInfos(Request req, List<?> goods, boolean taobaoList) {
        JSONArray a = new JSONArray();
        for (Object g : goods) {
            a.add(goodsInfo(req, (JSONObject) g, taobaoList));
        }
        return a;
    }

    /** A goods list page: {goods, list_id, search_id, totalpage, count}. */
    private static JSONObject goodsPage(Request req, String platform) {
        List<JSONObject> all = select(req, platform, category(req), req.get("keyword"), req.get("order"));
        int page = req.getInt("page", 1);
        String listId = listId(req);
        return obj("goods", goodsInfos(req, Store.page(all, page, PAGE_SIZE), "tb".equals(platform)),
                "list_id", listId,
                "search_id", "S" + listId,
                "totalpage", String.valueOf((all.size() + PAGE_SIZE - 1) / PAGE_SIZE),
                "count", String.valueOf(all.size()));
    }

    /** The goods the seed lists by id (in that order), skipping unknown ones. */
    private static List<JSONObject> goodsOf(Request req, JSONArray ids) {
        List<JSONObject> out = new ArrayList<>();
        if (ids != null) {
            for (Object id : ids) {
                JSONObject g = goodsById(req, String.valueOf(id));
                if (g != null) {
                    out.add(g);
                }
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ limited-time sessions

    /**
     * The seed's limited-time sessions with their times computed against now: type "1" running
     * (time = seconds to its end), "2" starting later today, "3" starting another day (time =
     * seconds to its start). Ended sessions are left out.
     */
    private static List<JSONObject> sessions(Request req) {
        long now = System.currentTimeMillis();
        long todayEnd = endOfDay(now);
        List<JSONObject> out = new ArrayList<>();
        for (Object o : req.store.list("qiang_sessions")) {
            JSONObject s = (JSONObject) o;
            long start = now + s.getLongValue("start_offset_min") * 60000L;
            long end = start + s.getLongValue("duration_min") * 60000L;
            // Offsets are relative to the first time the session is read, so the clock runs on.
            if (!s.containsKey("start_at")) {
                s.put("start_at", start);
                s.put("end_at", end);
            }
            start = s.getLongValue("start_at");
            end = s.getLongValue("end_at");
            if (end <= now) {
                continue;
            }
            String type = start <= now ? "1" : (start <= todayEnd ? "2" : "3");
            long secs = ((start <= now ? end : start) - now) / 1000;
            out.add(obj("id", str(s, "id"), "type", type, "time", String.valueOf(secs),
                    "start_time", hhmm(start), "date", hhmm(start), "total", str(s, "total"), "seed", s));
        }
        out.sort(Comparator.comparingLong((JSONObject x) -> x.getJSONObject("seed").getLongValue("start_at")));
        return out;
    }

    /** The sessions shown, two at most: the running one and the next one. */
    private static List<JSONObject> shownSessions(Request req) {
        List<JSONObject> out = new ArrayList<>();
        boolean running = false;
        boolean next = false;
        for (JSONObject x : sessions(req)) {
            boolean isRunning = "1".equals(str(x, "type"));
            if (isRunning ? running : next) {
                continue;
            }
            running |= isRunning;
            next |= !isRunning;
            out.add(x);
        }
        return out;
    }

    private static long endOfDay(long now) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(now);
        c.set(java.util.Calendar.HOUR_OF_DAY, 23);
        c.set(java.util.Calendar.MINUTE, 59);
        c.set(java.util.Calendar.SECOND, 59);
        return c.getTimeInMillis();
    }

    /** The current or next session that sells the goods, or null. */
    private static JSONObject sessionOf(Request req, String goodsId) {
        for (JSONObject s : sessions(req)) {
            if (s.getJSONObject("seed").getJSONArray("goods").contains(goodsId)) {
                return s;
            }
        }
        return null;
    }

    /** Units left of a goods in a session: the session's total less what has been claimed. */
    private static int left(Request req, JSONObject session, String goodsId) {
        JSONObject claimed = session.getJSONObject("seed").getJSONObject("claimed");
        int total = session.getIntValue("total");
        return Math.max(0, total - (claimed == null ? 0 : claimed.getIntValue(goodsId)));
    }

    private static JSONObject timerGoods(Request req, JSONObject session, JSONObject g, int order) {
        String id = str(g, "goods_id");
        return obj("image", str(g, "goods_thumbnail_url"), "goods_id", id, "goods_plat", str(g, "goods_plat"),
                "order", String.valueOf(order), "goods_title", str(g, "goods_name"),
                "coupon", str(g, "coupon_discount"), "sold_quantity", str(g, "sold_quantity"),
                "final_price", str(g, "final_price"), "promotion", str(g, "promotion_price"),
                "bu_type", "0", "bu_money", "", "total", str(session, "total"),
                "yu", String.valueOf(left(req, session, id)), "quan_id", str(g, "quan_id"),
                "changci_id", str(session, "id"), "type", str(session, "type"),
                "hongbao_flag", "0", "yong_bu_flag", "0", "duo_jian_flag", "0", "duo_jian_info", "",
                "goodsSign", str(g, "goodsSign"), "zsDuoId", str(g, "zsDuoId"), "goods_type", str(g, "goods_plat"),
                "coupon_url", str(g, "quan_id").isEmpty() ? "" : req.baseUrl() + "coupon/" + str(g, "quan_id"),
                "hasCoupon", str(g, "quan_id").isEmpty() ? "0" : "1");
    }

    private static JSONArray sessionGoods(Request req, JSONObject session) {
        JSONArray a = new JSONArray();
        int i = 1;
        for (JSONObject g : goodsOf(req, session.getJSONObject("seed").getJSONArray("goods"))) {
            a.add(timerGoods(req, session, g, i++));
        }
        return a;
    }

    /** Adds the limited-time fields of TBGoodsDetailInfo (button_type 1 running / 2 today / 3 tomorrow). */
    private static void putSessionFields(Request req, JSONObject d, String goodsId) {
        JSONObject s = sessionOf(req, goodsId);
        if (s == null) {
            d.put("ding_bu_flag", "0");
            d.put("button_type", "0");
            d.put("changci_id", "");
            return;
        }
        d.put("ding_bu_flag", "2");
        d.put("button_type", str(s, "type"));
        d.put("time", str(s, "time"));
        d.put("date", str(s, "date"));
        d.put("zong", str(s, "total"));
        d.put("yu", String.valueOf(left(req, s, goodsId)));
        d.put("changci_id", str(s, "id"));
    }

    // ------------------------------------------------------------------ home, channels & lists

    private static void registerHome(BackendServer s) {
        s.route("/goodslist", req -> goodsPage(req, "pdd"));
        s.route("/taoBaoGoodslist", req -> goodsPage(req, "tb"));
        s.route("/JDGoodsList", req -> goodsPage(req, "jd"));

        s.route("/ad", req -> homeBanners(req));

        // Categories of a platform's channel strip (type 0 PDD, 1 Taobao, 2 mall, 3/4 JD).
        s.route("/category", req -> categories(req, req.get("type")));
        s.route("/shopCategory", req -> categories(req, "2"));
        s.route("/jdCategory", req -> obj("categorys", categories(req, "4")));

        s.route("/checkBannerGoods", req -> {
            JSONObject b = req.store.find("banners", "id", req.get("id"));
            // type "1" = the banner (or its goods) is gone, the home screen then refreshes.
            boolean live = b != null && (str(b, "goods_id").isEmpty() || goodsById(req, str(b, "goods_id")) != null);
            return obj("type", live ? "0" : "1");
        });

        s.route("/fanbeiQfInfo", req -> obj("is_info_show", req.user() == null ? "0" : "1",
                "fanbei_info", "下单后佣金翻倍，最高可得2倍奖励"));

        s.route("/getGeneraTaskInfo", req -> {
            String task = req.get("taskId");
            // code_url and url are the poster's two pictures (its code and the task's picture)
            return obj("code_url", req.baseUrl() + "img/task_qr_" + task + ".png", "url", req.baseUrl() + "img/task_" + task + ".png",
                    "title", "任务 " + task, "path", "pages/task/index?id=" + task, "resourceId", task,
                    "isBindWeiXin", str(req.user(), "isBindWeiXin").isEmpty() ? "0" : str(req.user(), "isBindWeiXin"));
        });

        s.route("/getLongActList", req -> obj("acts", homeList(req, "long_acts")));

        s.route("/goodsEnter", req -> home(req).getJSONObject("taobao_module"));

        // The channel pages of HomeGoodsCollectionActivity: id / channelId name a theme or a category.
        s.route("/goods/list", req -> channelGoods(req, false));
        s.route("/jd/channelGoods", req -> channelGoods(req, true));

        s.route("/h5/exemption/share", req -> {
            JSONArray goods = new JSONArray();
            for (JSONObject g : Store.page(select(req, "pdd", "", "", "3"), 1, 3).toJavaList(JSONObject.class)) {
                goods.add(obj("goods_name", str(g, "goods_name"), "goods_thumbnail_url", str(g, "goods_thumbnail_url"),
                        "final_price", str(g, "final_price"), "exemption_num", "1"));
            }
            return obj("goods", goods, "image_url", req.baseUrl() + "img/exemption_poster.png",
                    "xiaochenxu_url", req.baseUrl() + "img/exemption_qr_" + userCode(req) + ".png",
                    "wenan", "新人首单免单，邀请好友一起来", "exemption_num", "1", "start", "1");
        });

        s.route("/indexorder", req -> {
            JSONObject o = home(req).getJSONObject("order").clone();
            JSONObject u = req.user();
            o.put("relation_id", str(u, "relation_id"));
            o.put("auth_url", req.baseUrl() + "h5/taobao-auth");
            return o;
        });

        s.route("/indexcontent", req -> indexContent(req));

        s.route("/indexentrance", req -> {
            JSONArray list = new JSONArray();
            for (Object o : homeList(req, "menu")) {
                for (Object i : ((JSONObject) o).getJSONArray("list")) {
                    JSONObject icon = (JSONObject) i;
                    list.add(obj("id", str(icon, "icon_id"), "name", str(icon, "icon_name"), "image", str(icon, "icon_image"),
                            "type", str(icon, "type"), "url", str(icon, "url"), "theme_id", str(icon, "theme_id"),
                            "theme_type", str(icon, "theme_type"), "tb_theme_id", "", "self_tb_theme_id", "",
                            "is_popup", str(icon, "is_popup").isEmpty() ? "0" : str(icon, "is_popup"),
                            "popup_count", str(icon, "popup_count"), "popup_frequency", str(icon, "popup_frequency")));
                }
            }
            return obj("list", list);
        });

        s.route("/indexnewsflash", req -> obj("list", homeList(req, "newsflash"), "url", req.baseUrl() + "h5/newsflash"));

        s.route("/live_pdd/index", req -> obj("image_url", req.baseUrl() + "img/pdd_live_banner.png", "h5_url", req.baseUrl() + "h5/pdd-live"));
        s.route("/live_pdd/list", req -> {
            JSONArray rooms = new JSONArray();
            for (Object o : Store.page(req.store.list("pdd_live_rooms"), req.getInt("page", 1), PAGE_SIZE)) {
                rooms.add(pddRoom(req, (JSONObject) o));
            }
            return obj("live_pdd", rooms, "activity_content", "看直播下单，同样可得佣金");
        });
        s.route("/live_pdd/url", req -> {
            JSONObject r = req.store.find("pdd_live_rooms", "roomId", req.get("room_id"));
            if (r == null) {
                throw new Fail("1", "直播间不存在");
            }
            JSONObject room = pddRoom(req, r);
            return obj("url", req.baseUrl() + "h5/pdd-live/" + str(r, "roomId") + "?u=" + userCode(req),
                    "name", str(r, "liveName"), "image", str(r, "image"), "avatarUrl", str(r, "image"),
                    "content", str(r, "nickname") + "正在直播：" + str(r, "liveName"), "goodsList", room.get("goodsList"),
                    "goods_total", room.get("goodsSize"), "status", str(r, "status"), "message", str(r, "message"));
        });

        s.route("/miniActList", req -> {
            // The navigation strip (type 1) or all of it; page past the first gives nothing.
            JSONArray all = homeList(req, "mini_nav");
            return obj("data", Store.page(all, req.getInt("page", 1), 20));
        });
        s.route("/miniActCount", req -> {
            JSONObject counts = req.store.object("mini_act_clicks");
            counts.put(req.get("actId"), counts.getIntValue(req.get("actId")) + 1);
            return null;
        });

        s.route("/pddAndTBbalance", req -> obj("balances", homeList(req, "balances")));

        s.route("/posActivity", req -> obj("image_url", req.baseUrl() + "img/pos_activity.png",
                "share_url", req.baseUrl() + "h5/pos?u=" + userCode(req)));

        s.route("/ppdChongZhi", req -> req.baseUrl() + "h5/pdd-recharge?id=" + req.get("id") + "&u=" + userCode(req));

        s.route("/qiang/index", req -> {
            // The home lists the same sessions as the limited-time screen.
            List<JSONObject> list = shownSessions(req);
            if (list.isEmpty()) {
                return new JSONObject();
            }
            JSONArray changci = new JSONArray();
            for (JSONObject x : list) {
                changci.add(obj("type", str(x, "type"), "start_time", str(x, "start_time"), "time", str(x, "time")));
            }
            return obj("changci_list", changci, "goods_list", sessionGoods(req, list.get(0)));
        });
        s.route("/qiang/list", req -> {
            JSONArray changci = new JSONArray();
            for (JSONObject x : shownSessions(req)) {
                changci.add(obj("type", str(x, "type"), "time", str(x, "time"), "start_time", str(x, "start_time"),
                        "list", sessionGoods(req, x)));
            }
            return obj("changci_list", changci);
        });
        s.route("/qiang/check", req -> {
            String goodsId = req.get("goods_id");
            JSONObject session = null;
            for (JSONObject x : sessions(req)) {
                if (x.getJSONObject("seed").getJSONArray("goods").contains(goodsId)
                        && (req.get("id").isEmpty() || req.get("id").equals(str(x, "id")))) {
                    session = x;
                    break;
                }
            }
            if (session == null) {
                throw new Fail("1", "该场次已结束");
            }
            if (!"1".equals(str(session, "type"))) {
                throw new Fail("1", "抢购尚未开始，请" + str(session, "start_time") + "再来");
            }
            if (left(req, session, goodsId) <= 0) {
                throw new Fail("1", "已抢光");
            }
            return obj("goods_id", goodsId, "changci_id", str(session, "id"), "goods_plat", req.get("goods_plat"));
        });

        s.route("/systemMessages", req -> {
            // The account's messages (the messages part's collection), newest first.
            // Official notices (msg_type "99") and system messages of all or of this user (field
            // "user"); the 客服 messages belong to the IM inbox.
            String code = userCode(req);
            List<JSONObject> all = new ArrayList<>();
            for (Object o : req.store.list("messages")) {
                JSONObject m = (JSONObject) o;
                boolean listed = "notice".equals(str(m, "category")) || "system".equals(str(m, "category"));
                if (listed && (str(m, "user").isEmpty() || str(m, "user").equals(code))) {
                    all.add(m);
                }
            }
            all.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject m : all) {
                mine.add(obj("msg_type", "notice".equals(str(m, "category")) ? "99" : str(m, "type"),
                        "create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(m.getLongValue("time"))),
                        "msg_title", str(m, "msg_title"), "msg_content", str(m, "msg_content"),
                        "url", str(m, "url"), "picture", str(m, "picture")));
            }
            return obj("count", String.valueOf(mine.size()), "msg_list", Store.page(mine, req.getInt("page", 1), PAGE_SIZE),
                    "rights_url", req.baseUrl() + "h5/rights", "faq_url", req.baseUrl() + "h5/faq",
                    "totalpage", String.valueOf((mine.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        });

        s.route("/tb/activityUrl", req -> obj("activityUrl", req.baseUrl() + "h5/tb-activity/" + req.get("activityId")
                + "?relation_id=" + str(req.user(), "relation_id")));

        s.route("/tbtheme", req -> {
            JSONObject t = req.store.find("themes", "id", req.get("id"));
            return t == null ? "" : str(t, "url");
        });

        s.route("/themegoods", req -> {
            // advertise_id: a theme, a home banner (its theme has its id) or a channel banner (its themeId).
            JSONObject t = req.store.find("themes", "id", req.get("advertise_id"));
            if (t == null) {
                JSONObject b = req.store.find("banners", "id", req.get("advertise_id"));
                t = b == null ? null : req.store.find("themes", "id", str(b, "id"));
            }
            if (t == null) {
                JSONObject b = byId(homeList(req, "balances"), req.get("advertise_id"));
                t = b == null ? null : req.store.find("themes", "id", str(b, "themeId"));
            }
            List<JSONObject> goods = t == null ? new ArrayList<>() : goodsOf(req, t.getJSONArray("goods"));
            return obj("goods", goodsInfos(req, Store.page(goods, req.getInt("page", 1), PAGE_SIZE), false),
                    "totalPage", String.valueOf((goods.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        });

        s.route("/tmurl", req -> {
            JSONObject u = req.requireUser();
            return obj("title", "推米邀请", "content", (str(u, "nick_name").isEmpty() ? "好友" : str(u, "nick_name")) + "邀请你一起领推米",
                    "image", req.baseUrl() + "img/tuimi_share.png",
                    "url", req.baseUrl() + "h5/tuimi?u=" + str(u, "code") + "&t=" + req.get("tm_share_type"));
        });

        s.route("/tuanyou/index", req -> {
            JSONObject u = req.requireUser();
            if (str(u, "mobile").isEmpty()) {
                throw new Fail("1", "请先绑定手机号");
            }
            return req.baseUrl() + "h5/tuanyou?u=" + str(u, "code");
        });

        s.route("/home/actGoods", req -> {
            // 0 hot, 1 high subsidy, 2 best sellers, 3 big brands (flagship / own stores).
            String type = req.get("type");
            List<JSONObject> all = select(req, "", "", "", "2".equals(type) || "0".equals(type) ? "6" : "1".equals(type) ? "2" : "0");
            if ("0".equals(type)) {
                all.removeIf(g -> !"1".equals(str(g, "fire_flag")) && num(g, "sold_quantity") < 10000);
            } else if ("3".equals(type)) {
                all.removeIf(g -> !str(g, "mall_name").contains("旗舰店") && !str(g, "mall_name").contains("自营"));
            }
            String listId = listId(req);
            JSONArray page = new JSONArray();
            int i = (req.getInt("page", 1) - 1) * PAGE_SIZE;
            for (Object o : Store.page(all, req.getInt("page", 1), PAGE_SIZE)) {
                JSONObject g = (JSONObject) o;
                page.add(obj("image", str(g, "goods_thumbnail_url"), "goods_id", str(g, "goods_id"),
                        "goodsSign", str(g, "goodsSign"), "zsDuoId", str(g, "zsDuoId"), "goods_plat", str(g, "goods_plat"),
                        "order", String.valueOf(++i), "goods_title", str(g, "goods_name"), "coupon", str(g, "coupon_discount"),
                        "sold_quantity", str(g, "sold_quantity"), "final_price", str(g, "final_price"),
                        "promotion", str(g, "promotion_price"), "bu_type", "1".equals(type) ? "1" : "0",
                        "bu_money", "1".equals(type) ? money(num(g, "promotion_price") * 0.2) : "",
                        "list_id", listId, "search_id", "S" + listId));
            }
            return obj("goods_list", page, "goods", page, "list_id", listId, "search_id", "S" + listId,
                    "nums", String.valueOf(all.size()));
        });

        s.route("/homeLinks", req -> {
            String code = userCode(req);
            return obj("laxin", req.baseUrl() + "h5/laxin?u=" + code, "exemption", req.baseUrl() + "h5/exemption?u=" + code,
                    "xsrm", req.baseUrl() + "h5/xsrm?u=" + code);
        });

        s.route("/home/hongbaoPoster", req -> {
            JSONObject u = req.requireUser();
            return obj("short_url", shortUrl(req, req.baseUrl() + "h5/hongbao?u=" + str(u, "code")),
                    "poster_url", req.baseUrl() + "img/hongbao_poster_" + str(u, "code") + ".png");
        });

        s.route("/tbRecommend", req -> {
            // Logged for the recommendation feed; TBDetailActivity reads nothing back.
            req.store.list("tb_recommend_log").add(obj("code", userCode(req), "net_type", req.get("net_type"),
                    "ip", req.get("ip"), "time", System.currentTimeMillis()));
            return obj("list", goodsInfos(req, Store.page(select(req, "tb", "", "", "6"), 1, 6), true));
        });

        s.route("/promoteInfo", req -> {
            JSONObject u = req.requireUser();
            String code = str(u, "code");
            return obj("poster_list", posters(req, code), "share_title", "一起来省钱赚钱",
                    "share_content", "领券购物更省钱，分享还能赚佣金", "share_icon", req.baseUrl() + "img/share_icon.png",
                    "promote_url", req.baseUrl() + "h5/promote?u=" + code + "&t=" + req.get("type"),
                    "borrow_money_url", req.baseUrl() + "h5/borrow?u=" + code);
        });
    }

    private static JSONArray homeBanners(Request req) {
        JSONArray a = new JSONArray();
        for (Object o : req.store.list("banners")) {
            JSONObject b = (JSONObject) o;
            JSONObject out = b.clone();
            if ("4".equals(str(b, "type"))) {
                out.put("themeId", str(b, "id"));
            }
            a.add(out);
        }
        return a;
    }

    private static JSONArray categories(Request req, String type) {
        JSONArray a = new JSONArray();
        for (Object o : req.store.list("categories")) {
            JSONObject c = (JSONObject) o;
            if (type.isEmpty() || c.getJSONArray("types").contains(type)) {
                a.add(obj("id", str(c, "id"), "name", str(c, "name"), "grade", "1", "cid", str(c, "id")));
            }
        }
        return a;
    }

    private static JSONObject channelGoods(Request req, boolean jd) {
        String id = req.get("id").isEmpty() ? req.get("channelId") : req.get("id");
        JSONObject theme = req.store.find("themes", "id", id);
        List<JSONObject> goods;
        if (theme != null) {
            goods = goodsOf(req, theme.getJSONArray("goods"));
            if (jd) {
                goods.removeIf(g -> !"jd".equals(str(g, "platform")));
            }
        } else {
            goods = select(req, jd ? "jd" : "pdd", req.store.find("categories", "id", id) != null ? id : "", "", "0");
        }
        String listId = listId(req);
        return obj("goods_list", goodsInfos(req, Store.page(goods, req.getInt("page", 1), PAGE_SIZE), false),
                "list_id", listId, "search_id", "S" + listId);
    }

    private static JSONObject indexContent(Request req) {
        JSONObject h = home(req);
        JSONArray bao = new JSONArray();
        for (JSONObject g : goodsOf(req, h.getJSONArray("bao"))) {
            JSONObject i = goodsInfo(req, g, false);
            bao.add(i);
        }
        return obj("act", obj("list", homeList(req, "act")),
                "cuxiao", obj("banner_list", homeList(req, "cuxiao_banner"), "list", homeList(req, "cuxiao")),
                "bao", obj("list", bao),
                "goods_compose", obj("list", homeList(req, "compose")),
                "pdd_qwbt_act", h.getJSONObject("pdd_qwbt_act"),
                "banner_list", homeBanners(req));
    }

    private static JSONObject pddRoom(Request req, JSONObject r) {
        JSONArray goods = new JSONArray();
        for (JSONObject g : goodsOf(req, r.getJSONArray("goods"))) {
            goods.add(obj("goods_thumbnail_url", str(g, "goods_thumbnail_url"), "money", str(g, "final_price")));
        }
        return obj("roomId", str(r, "roomId"), "liveName", str(r, "liveName"), "nickname", str(r, "nickname"),
                "image", str(r, "image"), "status", str(r, "status"), "message", str(r, "message"),
                "members", str(r, "members"), "goodsSize", String.valueOf(goods.size()), "goodsList", goods);
    }

    private static JSONArray posters(Request req, String code) {
        JSONArray a = new JSONArray();
        for (Object o : req.store.list("posters")) {
            a.add(obj("img_url", str((JSONObject) o, "img_url"), "content", "扫码注册，邀请码 " + code));
        }
        return a;
    }

    /** A short link on the stand-in for the long URL, kept in "short_links" ({base}s/<id>). */
    static String shortUrl(Request req, String longUrl) {
        for (Object o : req.store.list("short_links")) {
            JSONObject l = (JSONObject) o;
            if (longUrl.equals(str(l, "url"))) {
                return str(l, "short_url");
            }
        }
        String id = req.store.nextId();
        String shortUrl = req.baseUrl() + "s/" + id;
        req.store.list("short_links").add(obj("id", id, "url", longUrl, "short_url", shortUrl));
        return shortUrl;
    }

    // ------------------------------------------------------------------ search

    private static void registerSearch(BackendServer s) {
        s.route("/keyword", req -> req.store.list("hot_keywords"));
        s.route("/search/pdd", req -> search(req, "pdd"));
        s.route("/search/taobao", req -> search(req, "tb"));
        s.route("/search/jd", req -> search(req, "jd"));
        s.route("/search/mall", req -> search(req, "mall"));
        s.route("/searchGoodsList", req -> {
            JSONArray list = new JSONArray();
            for (Object o : homeList(req, "search_find")) {
                JSONObject f = (JSONObject) o;
                JSONObject g = goodsById(req, str(f, "goods_id"));
                if (g != null) {
                    list.add(obj("buzzwords", str(f, "buzzwords"), "goods_id", str(g, "goods_id"), "type", str(g, "goods_plat"),
                            "quan_id", str(g, "quan_id"), "goodsSign", str(g, "goodsSign"), "zsDuoId", str(g, "zsDuoId")));
                }
            }
            return obj("goods_list", list);
        });
    }

    /** A keyword search of one platform: {goods}; no keyword or no match gives an empty list. */
    private static JSONObject search(Request req, String platform) {
        String keyword = req.get("keyword").trim();
        List<JSONObject> all = keyword.isEmpty() ? new ArrayList<>()
                : select(req, platform, category(req), keyword, req.get("order"));
        if ("1".equals(req.get("is_quan"))) {
            all.removeIf(g -> str(g, "quan_id").isEmpty());
        }
        JSONObject u = req.user();
        if (u != null && !keyword.isEmpty()) {
            req.store.list("search_log").add(obj("code", str(u, "code"), "keyword", keyword, "platform", platform));
        }
        return obj("goods", goodsInfos(req, Store.page(all, req.getInt("page", 1), PAGE_SIZE), "tb".equals(platform)));
    }

    // ------------------------------------------------------------------ detail, favourites & share

    /** The detail of a goods (TBGoodsDetailInfo's keys; also what GoodsDetails shows). */
    private static JSONObject detail(Request req, JSONObject g) {
        String id = str(g, "goods_id");
        JSONObject d = goodsInfo(req, g, false);
        JSONArray gallery = g.getJSONArray("goods_gallery_urls");
        d.put("goods_gallery_urls", String.join(",", gallery.toJavaList(String.class)));
        d.put("taobao_type", "tb".equals(str(g, "platform")) ? str(g, "tmall") : "");
        d.put("goods_desc", str(g, "goods_desc"));
        d.put("recommend_content", str(g, "goods_desc"));
        d.put("has_recommend", "1");
        d.put("relation_id", str(req.user(), "relation_id"));
        d.put("taobao_auth_url", req.baseUrl() + "h5/taobao-auth?u=" + userCode(req));
        d.put("is_show_fav", req.user() == null ? "1" : "0");
        d.put("is_show_fanbei", "0");
        d.put("is_show_fbsign", "0");
        d.put("is_show_chaoji", "0");
        d.put("is_borrow_money", "0");
        d.put("is_show_xinren_miandan", "0");
        d.put("store_quantity", str(g, "coupon_remain_quantity"));
        d.put("buy_nums", "1");
        d.put("goods_type_prop", req.get("goods_type_prop"));
        d.put("theme_id", req.get("theme_id"));
        d.put("source_type", "app");
        d.put("goods_open_from", "app");
        d.put("goods_eval_score", "4.9");
        d.put("minimum_promotion_price", str(g, "promotion_price"));
        d.put("promotion_price_active_before", str(g, "promotion_price"));
        d.put("hongbao_money", "0");
        putSessionFields(req, d, id);
        JSONObject views = req.store.object("goods_views");
        views.put(id, views.getIntValue(id) + 1);
        return d;
    }

    /** The PDD / JD detail (activity/home/GoodsDetails): the detail keys, the gallery as a list, links. */
    private static JSONObject pddJdDetail(Request req, JSONObject g) {
        JSONObject d = detail(req, g);
        JSONArray gallery = g.getJSONArray("goods_gallery_urls");
        String url = buyUrl(req, g);
        d.put("goods_gallery_urls", gallery);
        d.put("goods_detail_images", gallery);
        d.put("buy_url", url);
        d.put("short_url", shortUrl(req, url));
        d.put("share_url_qr", shortUrl(req, url));
        d.put("video_url", "");
        d.put("material_list", new JSONArray());
        return d;
    }

    private static void registerDetail(BackendServer s) {
        s.route("/taoBaoGoods", req -> detail(req, requireGoods(req, "goods_id")));
        // The PDD / JD detail (activity/home/GoodsDetails): same keys, the gallery as a list.
        s.route("/goodsDetail", req -> pddJdDetail(req, requireGoods(req, "goods_id")));
        s.route("/jd/goodsDetail", req -> pddJdDetail(req, requireGoods(req, "goods_id")));

        s.route("/goodsViewInfo", req -> {
            JSONObject g = requireGoods(req, "goods_id");
            JSONArray list = new JSONArray();
            for (Object url : g.getJSONArray("goods_gallery_urls")) {
                list.add(obj("info", "", "image", url));
            }
            return obj("info_list", list);
        });

        s.route("/addVideoClick", req -> {
            JSONObject clicks = req.store.object("video_clicks");
            clicks.put(req.get("goods_pk_id"), clicks.getIntValue(req.get("goods_pk_id")) + 1);
            return null;
        });

        s.route("/relatedRecommendTb", req -> {
            JSONObject g = goodsById(req, req.get("good_id"));
            String cat = g == null ? "" : str(g, "category_id");
            List<JSONObject> pdd = select(req, "pdd", cat, "", "6");
            List<JSONObject> tb = select(req, "tb", cat, "", "6");
            tb.removeIf(x -> g != null && str(x, "goods_id").equals(str(g, "goods_id")));
            return obj("is_show", pdd.isEmpty() && tb.isEmpty() ? "0" : "1",
                    "pdd_goods_list", goodsInfos(req, Store.page(pdd, 1, 6), false),
                    "taobao_goods_list", goodsInfos(req, Store.page(tb, 1, 6), true));
        });

        // Favourites: one list a user (by code), each entry {fav_id, code, goods_id, goods_type}.
        s.route("/fav/add", req -> addFav(req, requireGoods(req, "goods_id")));
        s.route("/fav/addMall", req -> addFav(req, requireGoods(req, "goods_id")));
        s.route("/fav/del", req -> {
            String code = str(req.requireUser(), "code");
            List<String> ids = java.util.Arrays.asList(req.get("fav_id").split(","));
            req.store.list("favourites").removeIf(o -> code.equals(str((JSONObject) o, "code"))
                    && ids.contains(str((JSONObject) o, "fav_id")));
            // "0": no favourite any more (what the Taobao detail checks before resetting its icon).
            return obj("fav_id", "0");
        });
        s.route("/fav/list", req -> {
            String code = str(req.requireUser(), "code");
            List<JSONObject> favs = req.store.filter("favourites", "code", code);
            java.util.Collections.reverse(favs);
            JSONArray goods = new JSONArray();
            for (Object o : Store.page(favs, req.getInt("page", 1), PAGE_SIZE)) {
                JSONObject g = goodsById(req, str((JSONObject) o, "goods_id"));
                if (g != null) {
                    JSONObject i = goodsInfo(req, g, false);
                    i.put("goods_tag", str(g, "goods_plat"));
                    goods.add(i);
                }
            }
            return obj("goods", goods);
        });

        // ShareNewActivity sends the long link Base64-encoded (DEFAULT flags: wrapped lines).
        s.route("/createShortUrl", req -> {
            String url;
            try {
                url = new String(java.util.Base64.getMimeDecoder().decode(req.get("url")), java.nio.charset.StandardCharsets.UTF_8).trim();
            } catch (IllegalArgumentException e) {
                throw new Fail("1", "链接无效");
            }
            return obj("short_url", url.isEmpty() ? "" : shortUrl(req, url));
        });

        s.route("/qrCodeUrl", req -> {
            JSONObject g = requireGoods(req, "goods_id");
            return obj("code_url", shortUrl(req, buyUrl(req, g)));
        });

        s.route("/taoBaoGoodsGetTaoCode", req -> taoCode(req, requireGoods(req, "good_id", "goods_id")));
        s.route("/taoBaoGoodsToShare", req -> taoCode(req, requireGoods(req, "good_id", "goods_id")));
        s.route("/taoBaoGoodsToLink", req -> buyUrl(req, requireGoods(req, "goods_id")));

        s.route("/orderToGoodsDetail", req -> {
            JSONObject g = requireGoods(req, "goods_id");
            String id = str(g, "goods_id");
            String pf = str(g, "platform");
            return obj("data_type", str(g, "goods_plat"),
                    "pdd", obj("goods_id", id, "goodsSign", str(g, "goodsSign"), "zsDuoId", str(g, "zsDuoId"),
                            "goods_type", "pdd".equals(pf) ? "0" : str(g, "goods_plat"), "goods_type_prop", "order"),
                    "taobao", obj("goods_id", id, "quan_id", str(g, "quan_id"), "goods_type", str(g, "goods_plat"),
                            "theme_id", "", "me", "", "coupon_amount", str(g, "coupon_discount"), "goods_type_prop", "order"),
                    "jd", obj("goods_id", id, "goods_type", "4", "goods_type_prop", "order",
                            "hasCoupon", str(g, "quan_id").isEmpty() ? "0" : "1"),
                    "selfShop", obj("goods_id", id, "goods_type", "3", "theme_id", ""));
        });

        s.route("/shareCardInfo", req -> {
            String card = req.get("card_id");
            String code = userCode(req);
            return obj("title", "信用卡 " + card, "image_url", req.baseUrl() + "img/card_" + card + ".png",
                    "share_text", "在线申请，快至当天审批", "card_name", "联名信用卡 " + card, "money", "0",
                    "back_type_str", "", "card_id", card, "level", "", "policy", "", "type", req.get("share_type"),
                    "url", shortUrl(req, req.baseUrl() + "h5/card/" + card + "?u=" + code),
                    "apply_url", req.baseUrl() + "h5/card/" + card + "/apply?u=" + code,
                    "encode_apply_url", req.baseUrl() + "h5/card/" + card + "/apply%3Fu%3D" + code);
        });

        // The mini-program code image of a page (goods share card of the mall and ShareNewActivity).
        s.route("/mall/shareGoods", req -> {
            String page = req.get("path");
            return obj("url", req.baseUrl() + "img/mini_qr_" + Math.abs((page + req.get("scene")).hashCode()) + ".png",
                    "path", page, "scene", req.get("scene"));
        });

        s.route("/shareList", req -> {
            String code = userCode(req);
            return obj("title", "邀你一起省钱", "image_url", req.baseUrl() + "img/share_list_" + req.get("type") + ".png",
                    "xiaochenxu_url", req.baseUrl() + "img/mini_qr_" + code + ".png",
                    "url", req.baseUrl() + "h5/invite?u=" + code);
        });

        s.route("/shareReport", req -> {
            JSONObject u = req.requireUser();
            String code = str(u, "code");
            int orders = 0;
            double money = 0;
            for (JSONObject o : req.store.filter("orders", "code", code)) {
                orders++;
                money += num(o, "promotion_price");
            }
            return obj("img_url", req.baseUrl() + "img/report_poster.png", "code_url", req.baseUrl() + "img/report_qr_" + code + ".png",
                    "nick_name", str(u, "nick_name"), "tele", str(u, "mobile"),
                    "current_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()),
                    "today_order", "0", "today_money", "0.00", "yesterday_order", "0", "yesterday_money", "0.00",
                    "current_month_order", String.valueOf(orders), "current_month_money", money(money),
                    "last_month_order", "0", "last_month_money", "0.00", "all_money", money(money),
                    "act_today_money", "0.00", "act_yesterday_money", "0.00");
        });

        s.route("/themeShare", req -> themeShare(req));
        s.route("/tb/themeShare", req -> themeShare(req));
        s.route("/jdThemeShare", req -> themeShare(req));
        s.route("/themeGoodsShare", req -> {
            JSONObject g = requireGoods(req, "goods_id");
            return obj("goods_name", str(g, "goods_name"), "goods_thumbnail_url", str(g, "goods_thumbnail_url"),
                    "final_price", str(g, "final_price"), "old_price", str(g, "price"),
                    "coupon_discount", str(g, "coupon_discount"), "sold_quantity", str(g, "sold_quantity"),
                    "pdd_url", buyUrl(req, g), "pdd_code_url", req.baseUrl() + "img/mini_qr_" + str(g, "goods_id") + "_" + userCode(req) + ".png");
        });

        s.route("/yao", req -> {
            JSONObject u = req.requireUser();
            String code = str(u, "code");
            return obj("xiaochenxu_url", req.baseUrl() + "img/mini_qr_" + code + ".png", "share_title", "一起来省钱赚钱",
                    "share_content", "领券购物更省钱，邀请码 " + code, "share_icon", req.baseUrl() + "img/share_icon.png",
                    "poster_list", posters(req, code));
        });

        for (String p : new String[]{"/logs/share", "/logs/share_pdd_goods", "/logs/share_shop_goods", "/logs/share_tb_goods"}) {
            s.route(p, req -> {
                req.store.list("share_log").add(obj("path", req.path, "code", userCode(req),
                        "goods_id", req.get("goodsId"), "type", req.get("type"), "time", System.currentTimeMillis()));
                return null;
            });
        }
    }

    private static JSONObject addFav(Request req, JSONObject g) throws Fail {
        String code = str(req.requireUser(), "code");
        JSONObject f = favOf(req, str(g, "goods_id"));
        if (f == null) {
            f = obj("fav_id", req.store.nextId(), "code", code, "goods_id", str(g, "goods_id"),
                    "goods_type", req.get("goods_type"), "quan_id", req.get("quan_id"));
            req.store.list("favourites").add(f);
        }
        return obj("fav_id", str(f, "fav_id"));
    }

    /** The user's buy link of a goods (the platform link the app hands to the shopping SDK). */
    private static String buyUrl(Request req, JSONObject g) {
        return req.baseUrl() + "buy/" + str(g, "goods_id") + "?u=" + userCode(req)
                + (str(g, "quan_id").isEmpty() ? "" : "&quan_id=" + str(g, "quan_id"));
    }

    /** Tao code / share link of a goods (TaoCodeInfo and TBShareInfo keys). */
    private static JSONObject taoCode(Request req, JSONObject g) {
        String url = buyUrl(req, g);
        String code = Integer.toString(Math.abs((str(g, "goods_id") + userCode(req)).hashCode()), 36).toUpperCase(Locale.US);
        return obj("url", url, "taobao_code", "￥" + code + "￥", "short_url", shortUrl(req, url), "short_url_status", "1",
                "has_video", "0", "video_url", "");
    }

    private static JSONObject themeShare(Request req) throws Fail {
        JSONObject t = req.store.find("themes", "id", req.get("theme_id"));
        if (t == null) {
            throw new Fail("1", "活动已结束");
        }
        return obj("hb_image_url", req.baseUrl() + "img/theme_poster_" + str(t, "id") + ".png",
                "url", shortUrl(req, str(t, "url") + "?u=" + userCode(req)));
    }

    // ------------------------------------------------------------------ tuiquan & business school

    private static void registerTuiquan(BackendServer s) {
        s.route("/newPushCircleCategoryList", req -> obj("category", req.store.list("tq_categories")));
        // The 每日爆款 feed (type 1): one tab a platform, its id sent back as platformType.
        s.route("/newPushCircleBannerList", req -> obj("category", req.store.list("tq_platforms")));

        s.route("/newPushCircleList", req -> {
            String cat = req.get("secondTypeId");
            String third = req.get("thirdTypeName");
            String plat = req.get("platformType");
            List<JSONObject> posts = new ArrayList<>();
            for (Object o : req.store.list("tq_posts")) {
                JSONObject p = (JSONObject) o;
                if ((cat.isEmpty() || cat.equals(str(p, "category_id")))
                        && (third.isEmpty() || "全部".equals(third) || third.equals(str(p, "third")))
                        && (plat.isEmpty() || plat.equals(str(p, "platform_type")))) {
                    posts.add(p);
                }
            }
            int page = req.getInt("page", 1);
            JSONArray data = new JSONArray();
            for (Object o : Store.page(posts, page, PAGE_SIZE)) {
                data.add(tqPost(req, (JSONObject) o));
            }
            return obj("relation_id", str(req.user(), "relation_id"), "page", String.valueOf(page),
                    "taobao_auth_url", req.baseUrl() + "h5/taobao-auth?u=" + userCode(req),
                    "next_flag", page * PAGE_SIZE < posts.size() ? "1" : "0", "tui_data", data);
        });

        s.route("/newPushCircleUrl", req -> {
            JSONObject p = req.store.find("tq_posts", "id", req.get("id"));
            if (p == null) {
                return obj("content", "", "share_data", new JSONArray());
            }
            return obj("content", str(p, "content"), "share_data", tqShareData(req, p));
        });
        s.route("/newPushCircleSaveMaterial", req -> {
            JSONObject p = req.store.find("tq_posts", "id", req.get("id"));
            return obj("share_data", p == null ? new JSONArray() : tqShareData(req, p));
        });
        s.route("/newPushCircleAdd", req -> {
            JSONObject p = req.store.find("tq_posts", "id", req.get("id"));
            if (p != null) {
                p.put("share_times", String.valueOf(p.getIntValue("share_times") + 1));
            }
            return null;
        });

        s.route("/newPushCircleCourseBanner", req -> obj("bannerData", req.store.list("bs_banners")));
        s.route("/newPushCircleCourseEntrance", req -> obj("entranceData", req.store.list("bs_entrances")));
        s.route("/newPushCircleCourseAuthor", req -> obj("tuiAuthorShow", "1", "tuiAuthor", req.store.list("bs_authors")));
        s.route("/newPushCircleCourseArticle", req -> obj("articleData", articles(req, null, null)));
        s.route("/newPushCircleCourseEntranceIndex", req -> obj("entranceData", articles(req, "entranceId", req.get("entranceId"))));
        s.route("/newPushCircleCourseAuthorIndex", req -> {
            JSONObject a = req.store.find("bs_authors", "id", req.get("authorId"));
            return obj("authorInfo", obj("authorId", str(a, "id"), "avatarUrl", str(a, "avatarUrl"), "authorNickName", str(a, "authorNickName")),
                    "articleData", articles(req, "authorId", req.get("authorId")));
        });
        s.route("/newPushCircleCourseArticleDetailsShareWeixin", req -> {
            JSONObject a = req.store.find("bs_articles", "id", req.get("articleId"));
            if (a == null) {
                throw new Fail("98", "文章已下架");
            }
            JSONObject au = req.store.find("bs_authors", "id", str(a, "authorId"));
            return obj("ShareData", obj("articleTitle", str(a, "articleTitle"), "articleImage", str(a, "articleImage"),
                    "avatarUrl", str(au, "avatarUrl"), "authorNickName", str(au, "authorNickName"),
                    "H5Url", str(a, "articleUrl") + "?u=" + userCode(req), "mijianLogo", req.baseUrl() + "img/logo.png"));
        });
    }

    private static JSONArray articles(Request req, String field, String value) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : req.store.list("bs_articles")) {
            JSONObject a = (JSONObject) o;
            if (field == null || value.equals(str(a, field))) {
                JSONObject out = a.clone();
                JSONObject au = req.store.find("bs_authors", "id", str(a, "authorId"));
                out.put("avatarUrl", str(au, "avatarUrl"));
                out.put("authorNickName", str(au, "authorNickName"));
                list.add(out);
            }
        }
        return Store.page(list, req.getInt("page", 1), PAGE_SIZE);
    }

    private static JSONObject tqPost(Request req, JSONObject p) {
        JSONArray goodsInfo = new JSONArray();
        JSONObject show = null;
        int pos = 0;
        for (JSONObject g : goodsOf(req, p.getJSONArray("goods"))) {
            JSONObject i = goodsInfo(req, g, false);
            goodsInfo.add(obj("show_type", "1", "position_no", String.valueOf(++pos), "goods_id", str(g, "goods_id"),
                    "goodsSign", str(g, "goodsSign"), "zsDuoId", str(g, "zsDuoId"), "image_url", str(g, "goods_thumbnail_url"),
                    "video_url", "", "video_image_url", "", "statue", "1", "money", str(g, "promotion_price"),
                    "goods_name", str(g, "goods_name"), "platform_type", str(g, "goods_plat"),
                    "goods_thumbnail_url", str(g, "goods_thumbnail_url"), "hongbao_flag", "0", "yong_bu_flag", "0",
                    "ding_bu_flag", i.getString("ding_bu_flag"), "theme_id", "", "detail_id", "",
                    "final_price", str(g, "final_price"), "quan_id", str(g, "quan_id"),
                    "coupon_discount", str(g, "coupon_discount"), "sold_quantity", str(g, "sold_quantity"),
                    "buy_url", buyUrl(req, g), "price", str(g, "price"), "duo_jian_info", "", "buy_nums", "1",
                    "store_quanntity", str(g, "coupon_remain_quantity"), "duo_jian_flag", "0"));
            if (show == null) {
                show = obj("goods_id", str(g, "goods_id"), "goods_name", str(g, "goods_name"), "final_price", str(g, "final_price"),
                        "platform_type", str(g, "goods_plat"), "goods_thumbnail_url", str(g, "goods_thumbnail_url"),
                        "hongbao_flag", "0", "yong_bu_flag", "0", "goodsSign", str(g, "goodsSign"), "zsDuoId", str(g, "zsDuoId"),
                        "ding_bu_flag", i.getString("ding_bu_flag"), "theme_id", "", "detail_id", "", "quan_id", str(g, "quan_id"));
            }
        }
        if (goodsInfo.isEmpty()) {
            goodsInfo.add(obj("show_type", "2", "position_no", "1", "image_url", req.baseUrl() + "img/tq_post_" + str(p, "id") + ".png"));
        }
        JSONObject out = obj("id", str(p, "id"), "platform_type", str(p, "platform_type"), "open_time", str(p, "open_time"),
                "share_times", str(p, "share_times"), "content", str(p, "content"), "comment_text", str(p, "content"),
                "goods_info", goodsInfo);
        if (show != null) {
            out.put("show_goods_info", show);
        }
        return out;
    }

    private static JSONArray tqShareData(Request req, JSONObject p) {
        JSONArray a = new JSONArray();
        for (JSONObject g : goodsOf(req, p.getJSONArray("goods"))) {
            String url = buyUrl(req, g);
            a.add(obj("goods_id", str(g, "goods_id"), "goods_name", str(g, "goods_name"), "image_url", str(g, "goods_thumbnail_url"),
                    "video_url", "", "video_image_url", "", "buy_url", url, "short_buy_url", shortUrl(req, url),
                    "final_price", str(g, "final_price"), "coupon_discount", str(g, "coupon_discount"), "price", str(g, "price"),
                    "platform_type", str(g, "goods_plat"), "sold_quantity", str(g, "sold_quantity"),
                    "duo_jian_flag", "0", "duo_jian_info", "", "code_url", shortUrl(req, url), "buy_nums", "1",
                    "store_quantity", str(g, "coupon_remain_quantity"), "show_type", "1"));
        }
        if (a.isEmpty()) {
            a.add(obj("show_type", "2", "image_url", req.baseUrl() + "img/tq_post_" + str(p, "id") + ".png",
                    "code_url", shortUrl(req, req.baseUrl() + "h5/invite?u=" + userCode(req))));
        }
        return a;
    }

    // ------------------------------------------------------------------ live streaming

    private static JSONObject room(Request req, String changciId) {
        return req.store.find("live_rooms", "changci_id", changciId);
    }

    private static JSONObject requireRoom(Request req, String... keys) throws Fail {
        for (String k : keys) {
            JSONObject r = room(req, req.get(k));
            if (r != null) {
                return r;
            }
        }
        throw new Fail("1", "直播已结束");
    }

    /** The room an anchor (by user code) runs, or null. */
    private static JSONObject roomOfAnchor(Request req, String code) {
        return code.isEmpty() ? null : req.store.find("live_rooms", "anchor_code", code);
    }

    private static boolean follows(Request req, String code, String other) {
        for (JSONObject f : req.store.filter("live_follows", "code", code)) {
            if (other.equals(str(f, "other"))) {
                return true;
            }
        }
        return false;
    }

    private static int fansOf(Request req, String anchor) {
        JSONObject r = roomOfAnchor(req, anchor);
        int n = r == null ? 0 : r.getIntValue("fans");
        return n + req.store.filter("live_follows", "other", anchor).size();
    }

    private static JSONObject liveItem(Request req, JSONObject r) {
        return obj("id", str(r, "live_id"), "live_id", str(r, "live_id"), "user_code", str(r, "anchor_code"),
                "live_state", str(r, "live_state"), "live_image", str(r, "live_image"), "nickname", str(r, "nickname"),
                "fire", str(r, "live_hot"), "official_flag", str(r, "official_flag"), "live_title", str(r, "live_title"),
                "live_notice", str(r, "live_notice"), "live_time", str(r, "live_time").isEmpty() ? hhmm(System.currentTimeMillis()) : str(r, "live_time"),
                "distance", "");
    }

    private static JSONArray liveGoods(Request req, JSONObject r) {
        JSONArray a = new JSONArray();
        int i = 0;
        for (JSONObject g : goodsOf(req, r.getJSONArray("goods"))) {
            String id = str(g, "goods_id");
            a.add(obj("zsDuoId", str(g, "zsDuoId"), "rec_id", id, "goods_id", id, "index", String.valueOf(++i),
                    "goods_type", str(g, "goods_plat"), "goods_name", str(g, "goods_name"), "goods_image", str(g, "goods_thumbnail_url"),
                    "goods_price_old", str(g, "price"), "goods_price_new", str(g, "final_price"),
                    "coupon_discount", str(g, "coupon_discount"), "promotion_price", str(g, "promotion_price"),
                    "sold_quantity", str(g, "sold_quantity"), "act_promotion_price", str(g, "promotion_price"),
                    "ding_bu_flag", "0", "mall_name", str(g, "mall_name"), "hongbao_flag", "0", "yong_bu_flag", "0",
                    "fire_flag", str(g, "fire_flag"), "tui_flag", "0", "live_goods_id", str(r, "changci_id") + "_" + id,
                    "tui_price", "0", "intro_status", id.equals(str(r, "intro_goods")) ? "1" : "0",
                    "goodsSign", str(g, "goodsSign"), "on_sale", "1", "canChoose", "1",
                    "coupon_url", str(g, "quan_id").isEmpty() ? "" : req.baseUrl() + "coupon/" + str(g, "quan_id"), "isXuni", "0"));
        }
        return a;
    }

    private static JSONArray goodsHouse(Request req, List<JSONObject> goods, JSONObject r) {
        JSONObject tmp = obj("changci_id", r == null ? "" : str(r, "changci_id"), "goods", new JSONArray());
        for (JSONObject g : goods) {
            tmp.getJSONArray("goods").add(str(g, "goods_id"));
        }
        // "index" is the anchor's pick order: only goods already in the room carry one, the rest "0".
        JSONArray a = liveGoods(req, tmp);
        JSONArray inRoom = r == null ? new JSONArray() : r.getJSONArray("goods");
        for (Object o : a) {
            int at = inRoom.indexOf(str((JSONObject) o, "goods_id"));
            ((JSONObject) o).put("index", String.valueOf(at + 1));
        }
        return a;
    }

    private static JSONArray rank(Request req, JSONObject r, String key, String valueKey) {
        JSONArray a = new JSONArray();
        JSONObject scores = r.getJSONObject(key);
        if (scores == null) {
            return a;
        }
        List<String> codes = new ArrayList<>(scores.keySet());
        codes.sort(Comparator.comparingDouble((String c) -> scores.getDoubleValue(c)).reversed());
        int i = 0;
        for (String c : codes) {
            JSONObject u = req.store.userByCode(c);
            a.add(obj("hot_rank", String.valueOf(++i), "duoke_id", str(u, "duoke_id").isEmpty() ? c : str(u, "duoke_id"),
                    "user_type", "0", "nickname", str(u, "nick_name").isEmpty() ? "用户" + c : str(u, "nick_name"),
                    "avatar", str(u, "avatar_url"), valueKey, String.valueOf(scores.getIntValue(c)),
                    "live_status", "0", "follow_status", follows(req, str(r, "anchor_code"), c) ? "1" : "0"));
        }
        return a;
    }

    private static void bump(JSONObject r, String key, String code, int by) {
        JSONObject m = r.getJSONObject(key);
        if (m == null) {
            m = new JSONObject();
            r.put(key, m);
        }
        m.put(code, m.getIntValue(code) + by);
    }

    private static JSONObject liveWallet(Request req, String code) {
        JSONObject w = req.store.find("live_wallets", "code", code);
        if (w == null) {
            JSONObject u = req.store.userByCode(code);
            String tuimi = str(u, "tuimi");
            w = obj("code", code, "tuimi", tuimi.isEmpty() ? "100" : tuimi, "free_gifts", "10", "bobi", "0",
                    "free_time", "3600", "free_time_used", "0");
            req.store.list("live_wallets").add(w);
        }
        return w;
    }

    private static void registerLive(BackendServer s) {
        s.route("/live/ad", req -> {
            JSONArray data = new JSONArray();
            for (Object o : req.store.list("live_rooms")) {
                JSONObject r = (JSONObject) o;
                if ("1".equals(str(r, "official_flag"))) {
                    data.add(obj("image", str(r, "live_image"), "name", str(r, "live_title"), "type", "1",
                            "url", "", "user_code", str(r, "anchor_code"), "live_id", str(r, "live_id")));
                }
            }
            data.add(obj("image", req.baseUrl() + "img/live_ad_h5.png", "name", "主播招募", "type", "0",
                    "url", req.baseUrl() + "h5/live-recruit", "user_code", "", "live_id", ""));
            return obj("data", data);
        });

        s.route("/live/list", req -> {
            // type "2": rooms of the anchors the user follows; otherwise every room, live ones first.
            String code = userCode(req);
            List<JSONObject> rooms = new ArrayList<>();
            for (Object o : req.store.list("live_rooms")) {
                JSONObject r = (JSONObject) o;
                if ("0".equals(str(r, "live_state")) && !"2".equals(req.get("type"))) {
                    continue;
                }
                if ("2".equals(req.get("type")) && !follows(req, code, str(r, "anchor_code"))) {
                    continue;
                }
                rooms.add(r);
            }
            rooms.sort(Comparator.comparing((JSONObject r) -> str(r, "live_state")));
            int page = req.getInt("page", 1);
            JSONArray data = new JSONArray();
            for (Object o : Store.page(rooms, page, PAGE_SIZE)) {
                data.add(liveItem(req, (JSONObject) o));
            }
            return obj("live_type", req.get("live_type").isEmpty() ? "1" : req.get("live_type"),
                    "page", String.valueOf(page), "data", data);
        });

        s.route("/search/live", req -> {
            String kw = req.get("keyword").trim();
            String code = userCode(req);
            JSONArray lives = new JSONArray();
            if (!kw.isEmpty()) {
                List<JSONObject> hits = new ArrayList<>();
                for (Object o : req.store.list("live_rooms")) {
                    JSONObject r = (JSONObject) o;
                    if (str(r, "nickname").contains(kw) || str(r, "live_title").contains(kw) || str(r, "home_no").equals(kw)) {
                        hits.add(r);
                    }
                }
                for (Object o : Store.page(hits, req.getInt("page", 1), PAGE_SIZE)) {
                    JSONObject r = (JSONObject) o;
                    lives.add(obj("duoke_id", str(r, "anchor_code"), "changci_id", str(r, "changci_id"), "nickname", str(r, "nickname"),
                            "avatar", str(r, "avatar"), "room_id", str(r, "home_no"), "room_title", str(r, "live_title"),
                            "room_image", str(r, "live_image"), "room_notice", str(r, "live_notice"), "total_hot", str(r, "live_hot"),
                            "fans_count", String.valueOf(fansOf(req, str(r, "anchor_code"))), "status", str(r, "live_state"),
                            "live_time", "", "follow_status", follows(req, code, str(r, "anchor_code")) ? "1" : "0",
                            "official_flag", str(r, "official_flag"), "distance", ""));
                }
            }
            return obj("lives", lives);
        });

        s.route("/live/follow", req -> {
            String code = str(req.requireUser(), "code");
            // Rank rows name a user by its duoke_id: follows are kept by user code.
            JSONObject byDuoke = req.get("otherCode").isEmpty() ? null : req.store.find("users", "duoke_id", req.get("otherCode"));
            String other = byDuoke == null ? req.get("otherCode") : str(byDuoke, "code");
            if (other.isEmpty() || other.equals(code)) {
                throw new Fail("1", "不能关注自己");
            }
            boolean follow = !"1".equals(req.get("type"));
            req.store.list("live_follows").removeIf(o -> code.equals(str((JSONObject) o, "code")) && other.equals(str((JSONObject) o, "other")));
            if (follow) {
                req.store.list("live_follows").add(obj("code", code, "other", other, "time", System.currentTimeMillis()));
            }
            return obj("flag", follow ? "0" : "1");
        });

        s.route("/live/getFollowList", req -> followList(req, true));
        s.route("/live/getFansList", req -> followList(req, false));

        s.route("/live/getIntoLive", req -> {
            JSONObject r = requireRoom(req, "changci_id");
            String code = userCode(req);
            if (!"1".equals(str(r, "live_state")) && !"2".equals(str(r, "live_state"))) {
                return obj("status", "2");
            }
            if (!code.isEmpty()) {
                JSONArray viewers = r.getJSONArray("viewers");
                if (viewers == null) {
                    viewers = new JSONArray();
                    r.put("viewers", viewers);
                }
                if (!viewers.contains(code)) {
                    viewers.add(code);
                    r.put("show_num", r.getIntValue("show_num") + 1);
                }
                bump(r, "time_rank", code, 1);
            }
            // "1" live now (audience room), "3" ended with a replay (PlayBackActivity).
            return obj("status", "2".equals(str(r, "live_state")) ? "3" : "1", "live_duokeId", str(r, "anchor_code"), "live_nickname", str(r, "nickname"),
                    "live_image", str(r, "avatar"), "live_view_url", "2".equals(str(r, "live_state")) ? str(r, "playback_url")
                            : req.baseUrl() + "live/play/" + str(r, "changci_id") + ".flv",
                    "im_group_id", "live_" + str(r, "changci_id"), "live_hot", str(r, "live_hot"),
                    "invite_code", str(r, "invite_code"), "is_follow", follows(req, code, str(r, "anchor_code")) ? "1" : "0");
        });

        s.route("/live/findUpperLowerByChangci", req -> {
            // status "0" the previous room, else the next one (wrapping round the live rooms).
            List<JSONObject> live = new ArrayList<>();
            for (Object o : req.store.list("live_rooms")) {
                if ("1".equals(str((JSONObject) o, "live_state"))) {
                    live.add((JSONObject) o);
                }
            }
            if (live.isEmpty()) {
                throw new Fail("1", "没有更多直播了");
            }
            int at = 0;
            for (int i = 0; i < live.size(); i++) {
                if (str(live.get(i), "changci_id").equals(req.get("changci_id"))) {
                    at = i;
                }
            }
            int next = "0".equals(req.get("status")) ? (at - 1 + live.size()) % live.size() : (at + 1) % live.size();
            return obj("changci_id", str(live.get(next), "changci_id"));
        });

        s.route("/live/liveGoods", req -> {
            JSONObject r = requireRoom(req, "changci_id");
            return obj("goods", liveGoods(req, r), "notice", str(r, "live_notice"));
        });
        s.route("/live/myLiveGoods", req -> {
            JSONObject r = roomOfAnchor(req, str(req.requireUser(), "code"));
            return obj("goods", r == null ? new JSONArray() : liveGoods(req, r), "notice", str(r, "live_notice"));
        });
        s.route("/live/recommendGoods", req -> {
            List<JSONObject> all = select(req, "", "", "", "2");
            return obj("goods", goodsHouse(req, Store.page(all, req.getInt("page", 1), PAGE_SIZE).toJavaList(JSONObject.class),
                    room(req, req.get("changci_id"))));
        });
        s.route("/live/searchGoods", req -> {
            String kw = req.get("keyword").trim();
            List<JSONObject> all = kw.isEmpty() ? new ArrayList<>()
                    : select(req, platformOfType(req.get("goods_type")), "", kw, req.get("order"));
            if ("1".equals(req.get("is_quan"))) {
                all.removeIf(g -> str(g, "quan_id").isEmpty());
            }
            return obj("goods", goodsHouse(req, Store.page(all, req.getInt("page", 1), PAGE_SIZE).toJavaList(JSONObject.class),
                    room(req, req.get("changci_id"))));
        });
        s.route("/live/addLiveGoods", req -> {
            // A first-time anchor fills the goods house before going live: the room is made here.
            JSONObject r = room(req, req.get("changci_id")) != null ? anchorRoom(req) : myRoom(req);
            JSONArray fail = new JSONArray();
            for (Object o : com.alibaba.fastjson.JSON.parseArray(req.get("goods", "[]"))) {
                JSONObject j = (JSONObject) o;
                String id = str(j, "goods_id");
                if (goodsById(req, id) == null) {
                    fail.add(j);
                } else if (!r.getJSONArray("goods").contains(id)) {
                    r.getJSONArray("goods").add(id);
                }
            }
            return obj("fail_list", fail);
        });
        s.route("/live/deleteLiveGoods", req -> {
            JSONObject r = anchorRoom(req);
            String lg = req.get("live_goods_id");
            r.getJSONArray("goods").removeIf(id -> lg.equals(str(r, "changci_id") + "_" + id) || lg.equals(id));
            return null;
        });
        s.route("/live/updateLiveGoods", req -> {
            // goods = [{live_goods_id, index}]: the anchor's new order.
            JSONObject r = anchorRoom(req);
            List<JSONObject> order = com.alibaba.fastjson.JSON.parseArray(req.get("goods", "[]"), JSONObject.class);
            order.sort(Comparator.comparingInt((JSONObject j) -> j.getIntValue("index")));
            JSONArray goods = new JSONArray();
            for (JSONObject j : order) {
                String id = str(j, "live_goods_id").replaceFirst("^" + str(r, "changci_id") + "_", "");
                if (r.getJSONArray("goods").contains(id)) {
                    goods.add(id);
                }
            }
            for (Object id : r.getJSONArray("goods")) {
                if (!goods.contains(id)) {
                    goods.add(id);
                }
            }
            r.put("goods", goods);
            return null;
        });
        s.route("/live/introGoods", req -> {
            JSONObject r = requireRoom(req, "changci_id");
            String id = req.get("live_goods_id").replaceFirst("^" + str(r, "changci_id") + "_", "");
            r.put("intro_goods", "1".equals(req.get("intro_type")) ? id : "");
            return null;
        });
        s.route("/live/liveGoodsUrl", req -> obj("goodsUrl", buyUrl(req, requireGoods(req, "goodsId"))));
        s.route("/live/jdLiveGoodsUrl", req -> obj("goodsUrl", buyUrl(req, requireGoods(req, "goodsId"))));
        s.route("/live/goodsDetailLiveShow", req -> null);

        s.route("/live/getRank", req -> {
            JSONObject r = requireRoom(req, "changci_id");
            return obj("order_rank", rank(req, r, "order_rank", "order_count"), "gift_rank", rank(req, r, "gift_rank", "gift_value"),
                    "hot_rank", rank(req, r, "hot_rank", "hot_value"), "time_rank", rank(req, r, "time_rank", "watch_time"));
        });
        s.route("/live/hostGetData", req -> {
            JSONObject r = requireRoom(req, "changci_id");
            return obj("hot_rank", rank(req, r, "hot_rank", "hot_value"), "order_rank", rank(req, r, "order_rank", "order_count"),
                    "gift_rank", rank(req, r, "gift_rank", "gift_value"), "time_rank", rank(req, r, "time_rank", "watch_time"),
                    "amount", String.valueOf(r.getIntValue("show_num")), "bobi", String.valueOf(r.getIntValue("bobi")),
                    "hot", str(r, "live_hot"), "like", str(r, "zan"));
        });
        s.route("/live/hostPostData", req -> {
            // The anchor's one-minute heartbeat: heat and likes of the room.
            JSONObject r = requireRoom(req, "changci_id");
            if (!req.get("live_hot").isEmpty()) {
                r.put("live_hot", req.get("live_hot"));
            }
            for (String part : req.get("active_data").split("\\|")) {
                if (!part.isEmpty()) {
                    r.put("zan", String.valueOf(r.getIntValue("zan") + 1));
                    bump(r, "hot_rank", part, 1);
                }
            }
            return null;
        });

        s.route("/live/presentListing", req -> {
            JSONObject w = liveWallet(req, str(req.requireUser(), "code"));
            JSONArray gifts = new JSONArray();
            for (Object o : req.store.list("live_gifts")) {
                JSONObject g = ((JSONObject) o).clone();
                if ("0".equals(str(g, "presentType"))) {
                    g.put("haveNums", str(w, "free_gifts"));
                }
                gifts.add(g);
            }
            return obj("presentList", gifts, "present_bobi", str(w, "bobi"), "present_duoke_tuimi", str(w, "tuimi"));
        });
        s.route("/live/shopPresent", req -> {
            String code = str(req.requireUser(), "code");
            JSONObject gift = req.store.find("live_gifts", "id", req.get("present_id"));
            JSONObject r = requireRoom(req, "live_id");
            if (gift == null) {
                throw new Fail("1", "礼物不存在");
            }
            int n = Math.max(1, req.getInt("present_num", 1));
            JSONObject w = liveWallet(req, code);
            if ("0".equals(str(gift, "presentType"))) {
                if (w.getIntValue("free_gifts") < n) {
                    return obj("success", "4", "present_liver_bobi", "0", "present_viewer_bobi", "0");
                }
                w.put("free_gifts", String.valueOf(w.getIntValue("free_gifts") - n));
            } else {
                int cost = gift.getIntValue("presentTuimi") * n;
                if (w.getIntValue("tuimi") < cost) {
                    return obj("success", "2", "present_liver_bobi", "0", "present_viewer_bobi", "0");
                }
                w.put("tuimi", String.valueOf(w.getIntValue("tuimi") - cost));
            }
            int value = gift.getIntValue("fan_bobi") * n;
            r.put("bobi", String.valueOf(r.getIntValue("bobi") + value));
            r.put("live_hot", String.valueOf(r.getIntValue("live_hot") + value));
            w.put("bobi", String.valueOf(w.getIntValue("bobi") + value));
            bump(r, "gift_rank", code, value);
            bump(r, "hot_rank", code, value);
            req.store.list("live_gift_log").add(obj("code", code, "changci_id", str(r, "changci_id"), "present_id", str(gift, "id"),
                    "present_num", String.valueOf(n), "time", System.currentTimeMillis()));
            // What this gift earned the anchor and the viewer (each keeps a running total above).
            return obj("success", "1", "present_liver_bobi", String.valueOf(value), "present_viewer_bobi", String.valueOf(value));
        });
        s.route("/live/specPresent", req -> null);

        s.route("/live/liveAnchorInformation", req -> {
            String other = req.get("otherCode");
            String code = userCode(req);
            JSONObject r = roomOfAnchor(req, other);
            JSONObject u = req.store.userByCode(other);
            return obj("nickName", r != null ? str(r, "nickname") : str(u, "nick_name"),
                    "headPortrait", r != null ? str(r, "avatar") : str(u, "avatar_url"),
                    "autograph", r != null ? str(r, "myinfo") : "", "fansNums", String.valueOf(fansOf(req, other)),
                    "heat", r != null ? str(r, "live_hot") : "0", "followFlage", follows(req, code, other) ? "1" : "0",
                    "videoStatus", r != null ? str(r, "live_state") : "0");
        });
        s.route("/live/getMyInfo", req -> {
            String code = userCode(req);
            String who = req.get("user_id").isEmpty() ? code : req.get("user_id");
            JSONObject r = roomOfAnchor(req, who);
            JSONObject u = req.store.userByCode(who);
            JSONArray history = history(req, who);
            return obj("image", r != null ? str(r, "avatar") : str(u, "avatar_url"),
                    "nickname", r != null ? str(r, "nickname") : str(u, "nick_name"),
                    "home_no", r != null ? str(r, "home_no") : "", "myinfo", r != null ? str(r, "myinfo") : str(u, "live_myinfo"),
                    "fans_num", String.valueOf(fansOf(req, who)),
                    "follow_num", String.valueOf(req.store.filter("live_follows", "code", who).size()),
                    "zan_num", r != null ? str(r, "zan") : "0", "live_flag", r != null && "1".equals(str(r, "live_state")) ? "1" : "0",
                    "live_notice", r != null ? str(r, "live_notice") : "", "order_yong", "0.00", "reward_yong", "0.00",
                    "surplu_times", str(liveWallet(req, who), "free_time"), "buy_times", "0",
                    "history_num", String.valueOf(history.size()), "history_data", history, "type", req.get("user_type"),
                    "follow_flag", follows(req, code, who) ? "1" : "0", "feng_flag", "0");
        });
        s.route("/live/getLiveHistoryList", req -> {
            String who = req.get("user_id").isEmpty() ? userCode(req) : req.get("user_id");
            return obj("data", Store.page(history(req, who), req.getInt("page", 1), PAGE_SIZE));
        });
        s.route("/live/liveOrders", req -> {
            // The orders of one of the user's own live sessions, newest first.
            String code = str(req.requireUser(), "code");
            JSONObject r = req.store.find("live_rooms", "live_id", req.get("live_id"));
            if (r == null || !code.equals(str(r, "anchor_code"))) {
                throw new Fail("1", "直播不存在");
            }
            List<JSONObject> orders = req.store.filter("live_orders", "live_id", str(r, "live_id"));
            orders.sort(Comparator.comparing((JSONObject o) -> str(o, "order_time")).reversed());
            return obj("orders", Store.page(orders, req.getInt("page", 1), PAGE_SIZE));
        });
        s.route("/live/setMyInfo", req -> {
            // The anchor's self-introduction, kept on the user (and the room when there is one).
            JSONObject u = req.requireUser();
            String info = req.get("myinfo").trim();
            if (info.isEmpty()) {
                throw new Fail("1", "个人简介不能为空");
            }
            u.put("live_myinfo", info);
            JSONObject r = roomOfAnchor(req, str(u, "code"));
            if (r != null) {
                r.put("myinfo", info);
            }
            return null;
        });
        s.route("/live/deleteLiveHistory", req -> {
            String code = str(req.requireUser(), "code");
            req.store.list("live_history_hidden").add(obj("code", code, "live_id", req.get("live_id")));
            return null;
        });
        s.route("/live/getLiveDetails", req -> {
            JSONObject r = req.store.find("live_rooms", "live_id", req.get("live_id"));
            if (r == null) {
                throw new Fail("1", "直播不存在");
            }
            return obj("live_image", str(r, "live_image"), "live_title", str(r, "live_title"), "live_time", str(r, "live_time"),
                    "live_time_long", "0", "show_num", String.valueOf(r.getIntValue("show_num")), "new_add_fans",
                    String.valueOf(req.store.filter("live_follows", "other", str(r, "anchor_code")).size()),
                    "tan_num", "0", "zan_num", str(r, "zan"), "bo_money", String.valueOf(r.getIntValue("bobi")),
                    "fire", str(r, "live_hot"),
                    "zhi_orders", String.valueOf(req.store.filter("live_orders", "live_id", str(r, "live_id")).size()),
                    "zhi_money", liveOrderMoney(req, str(r, "live_id")), "hui_show_num", "0",
                    "hui_orders", "0", "hui_money", "0.00");
        });
        s.route("/live/getLiveShareInfo", req -> {
            JSONObject r = requireRoom(req, "changci_id");
            return obj("live_title", str(r, "live_title"), "live_image", str(r, "live_image"));
        });
        s.route("/live/createPrivateCode", req -> {
            JSONObject r = anchorRoom(req);
            String code = "MJ" + str(r, "home_no") + req.store.nextId();
            r.put("private_code", code);
            return obj("privateCode", code);
        });
        s.route("/live/kickOut", req -> {
            JSONObject r = anchorRoom(req);
            JSONArray viewers = r.getJSONArray("viewers");
            if (viewers != null) {
                viewers.remove(req.get("otherCode"));
            }
            return null;
        });

        // The anchor's side: start a room, notice/title/image, time budget, summary.
        s.route("/live/clickBeginLive", req -> {
            JSONObject u = req.requireUser();
            String code = str(u, "code");
            JSONObject w = liveWallet(req, code);
            JSONObject r = myRoom(req);
            r.put("live_state", "1");
            r.put("live_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            r.put("started_at", System.currentTimeMillis());
            return obj("changci_id", str(r, "changci_id"), "live_password", str(r, "invite_code"),
                    "live_url", req.baseUrl() + "live/push/" + str(r, "changci_id"), "im_group_id", "live_" + str(r, "changci_id"),
                    "notice", str(r, "live_notice"), "free_time", str(w, "free_time"), "live_free_time", str(w, "free_time"),
                    "live_heat_config", obj("live_broadcast", "1", "ten_minute_reduce", "1", "talk_goods", "5", "live_share", "3",
                            "dian_zan", "1", "follow_anchor", "5", "free_present", "1", "present", "10"));
        });
        s.route("/live/liveNotice", req -> {
            JSONObject r = roomOfAnchor(req, str(req.requireUser(), "code"));
            return obj("notice", str(r, "live_notice"), "show_flag", r == null || str(r, "live_notice").isEmpty() ? "0" : "1", "show_msg", "");
        });
        s.route("/live/setLiveNotice", req -> {
            requireRoom(req, "changci_id").put("live_notice", req.get("notice"));
            return null;
        });
        s.route("/live/setUserLiveNotice", req -> {
            anchorRoom(req).put("live_notice", req.get("notice"));
            return null;
        });
        s.route("/live/setLiveRoomTitle", req -> {
            anchorRoom(req).put("live_title", req.get("title"));
            return null;
        });
        // The picked cover, Base64 of a JPEG: kept and served under /img/, the room's picture is its URL.
        s.route("/live/setLiveRoomImage", req -> {
            JSONObject r = anchorRoom(req);
            String path = "/img/cover_" + req.store.nextId() + ".jpg";
            req.store.list("live_covers").add(obj("path", path, "jpeg", coverJpeg(req.get("image"))));
            r.put("live_image", req.baseUrl() + path.substring(1));
            return null;
        });
        s.route("/live/liveTimeCheck", req -> {
            JSONObject w = liveWallet(req, str(req.requireUser(), "code"));
            // "1": the free time is used up, minutes must be bought with tuimi first.
            boolean usedUp = w.getIntValue("free_time_used") >= w.getIntValue("free_time");
            return obj("status", usedUp ? "1" : "0", "success", "0", "total_free_time", str(w, "free_time"), "total_free_time_used", str(w, "free_time_used"),
                    "buy_surplus_free_time", "0", "tuimi_number", str(w, "tuimi"), "tuimi_exchange", "10", "live_time", str(w, "free_time"));
        });
        s.route("/live/exchangeLiveTime", req -> {
            // Buys live minutes with tuimi, 10 tuimi an hour.
            JSONObject w = liveWallet(req, str(req.requireUser(), "code"));
            int hours = Math.max(1, req.getInt("live_time", 1));
            if (w.getIntValue("tuimi") < hours * 10) {
                return obj("success", "1", "total_free_time_used", str(w, "free_time_used"), "buy_surplus_free_time", "0",
                        "tuimi_number", str(w, "tuimi"));
            }
            w.put("tuimi", String.valueOf(w.getIntValue("tuimi") - hours * 10));
            w.put("free_time", String.valueOf(w.getIntValue("free_time") + hours * 3600));
            return obj("success", "0", "total_free_time_used", str(w, "free_time_used"), "buy_surplus_free_time", str(w, "free_time"),
                    "tuimi_number", str(w, "tuimi"), "tui_mi_exchange", "10", "live_time", str(w, "free_time"));
        });
        s.route("/live/liveSummary", req -> {
            JSONObject r = requireRoom(req, "changci_id");
            r.put("live_state", "2");
            long started = r.getLongValue("started_at");
            long mins = started == 0 ? 0 : (System.currentTimeMillis() - started) / 60000;
            return obj("nickname", str(r, "nickname"), "avatar", str(r, "avatar"), "live_name", str(r, "live_title"),
                    "live_time", mins + "分钟", "user_count", String.valueOf(r.getIntValue("show_num")),
                    "max_online", String.valueOf(r.getJSONArray("viewers") == null ? 0 : r.getJSONArray("viewers").size()),
                    "new_user", String.valueOf(req.store.filter("live_follows", "other", str(r, "anchor_code")).size()),
                    "message_count", "0", "incoming", String.valueOf(r.getIntValue("bobi")), "hot_value", str(r, "live_hot"),
                    "order_count", "0", "order_amount", "0.00", "data_intro", "累计观看：本场进入直播间的人数\\n新增粉丝：本场新关注主播的人数",
                    "live_guide", req.baseUrl() + "h5/live-guide");
        });
        s.route("/live/hostIncoming", req -> {
            JSONObject r = requireRoom(req, "changci_id");
            JSONArray list = new JSONArray();
            int total = 0;
            for (JSONObject g : req.store.filter("live_gift_log", "changci_id", str(r, "changci_id"))) {
                JSONObject gift = req.store.find("live_gifts", "id", str(g, "present_id"));
                JSONObject u = req.store.userByCode(str(g, "code"));
                total += gift == null ? 0 : gift.getIntValue("fan_bobi") * g.getIntValue("present_num");
                list.add(obj("nickname", str(u, "nick_name"), "info", "送出 " + str(gift, "presentName") + " x" + str(g, "present_num")));
            }
            return obj("count", String.valueOf(total), "info", "本场收益", "nickname", str(r, "nickname"),
                    "incoming_list", Store.page(list, req.getInt("page", 1), PAGE_SIZE));
        });
        s.route("/live/getReasonList", req -> {
            JSONArray a = new JSONArray();
            String[] reasons = {"色情低俗", "政治敏感", "虚假宣传", "侵犯权益", "其他"};
            for (int i = 0; i < reasons.length; i++) {
                a.add(obj("reasons_id", String.valueOf(i + 1), "reasons_value", reasons[i]));
            }
            return obj("reasons", a);
        });
        s.route("/live/getSystemMaintain", req -> obj("info", ""));
        s.route("/live/liveGuide", req -> {
            JSONArray a = new JSONArray();
            for (int i = 1; i <= 3; i++) {
                a.add(obj("images", req.baseUrl() + "img/live_guide_" + i + ".png"));
            }
            return obj("guideList", a);
        });
        s.route("/live/liveProtocol", req -> obj("viewProtocolUrl", req.baseUrl() + "h5/live-protocol"));
        s.route("/live/liveExplain", req -> obj("explainUrl", req.baseUrl() + "h5/live-explain"));
    }

    /** The room of the requesting user as anchor, made (not live, "0") when the user has none yet. */
    private static JSONObject myRoom(Request req) throws Fail {
        JSONObject u = req.requireUser();
        String code = str(u, "code");
        JSONObject r = roomOfAnchor(req, code);
        if (r == null) {
            String id = req.store.nextId();
            r = obj("changci_id", id, "live_id", id, "anchor_code", code, "anchor_duoke_id", code,
                    "nickname", str(u, "nick_name").isEmpty() ? "主播" + code : str(u, "nick_name"),
                    "avatar", str(u, "avatar_url"), "live_title", "我的直播间", "live_image", req.baseUrl() + "img/live_" + id + ".png",
                    "live_notice", "", "official_flag", "0", "live_hot", "0", "zan", "0", "fans", "0",
                    "goods", new JSONArray(), "home_no", "88" + id, "myinfo", "", "invite_code", code,
                    "playback_url", req.baseUrl() + "video/" + id + ".mp4", "live_state", "0");
            req.store.list("live_rooms").add(r);
        }
        return r;
    }

    /** The JPEG a cover's Base64 text holds (Base64.DEFAULT wraps lines; a form may turn '+' into ' '). */
    private static byte[] coverJpeg(String image) throws Fail {
        byte[] b;
        try {
            b = java.util.Base64.getMimeDecoder().decode(image.replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            b = new byte[0];
        }
        if (b.length < 3 || (b[0] & 0xff) != 0xff || (b[1] & 0xff) != 0xd8) {
            throw new Fail("1", "图片无效");
        }
        return b;
    }

    /** The room the requesting user runs as anchor; refuses a user with none. */
    private static JSONObject anchorRoom(Request req) throws Fail {
        JSONObject r = roomOfAnchor(req, str(req.requireUser(), "code"));
        if (r == null) {
            r = room(req, req.get("changci_id"));
        }
        if (r == null) {
            throw new Fail("1", "请先开通直播间");
        }
        return r;
    }

    private static JSONArray history(Request req, String who) {
        JSONArray a = new JSONArray();
        List<String> hidden = new ArrayList<>();
        for (JSONObject h : req.store.filter("live_history_hidden", "code", who)) {
            hidden.add(str(h, "live_id"));
        }
        JSONObject r = roomOfAnchor(req, who);
        if (r != null && "2".equals(str(r, "live_state")) && !hidden.contains(str(r, "live_id"))) {
            a.add(obj("live_id", str(r, "live_id"), "live_image", str(r, "live_image"), "live_title", str(r, "live_title"),
                    "live_time", str(r, "live_time"), "nickname", str(r, "nickname"), "show_num", String.valueOf(r.getIntValue("show_num")),
                    "tan_num", "0", "zan_num", str(r, "zan"), "start_time", str(r, "live_time"),
                    "order_num", String.valueOf(req.store.filter("live_orders", "live_id", str(r, "live_id")).size()),
                    "money", liveOrderMoney(req, str(r, "live_id"))));
        }
        return a;
    }

    /** What the orders of one live session came to, "0.00" for none. */
    private static String liveOrderMoney(Request req, String liveId) {
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        for (JSONObject o : req.store.filter("live_orders", "live_id", liveId)) {
            sum = sum.add(new java.math.BigDecimal(str(o, "order_money").isEmpty() ? "0" : str(o, "order_money")));
        }
        return sum.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private static JSONObject followList(Request req, boolean following) throws Fail {
        String code = str(req.requireUser(), "code");
        JSONArray out = new JSONArray();
        List<JSONObject> rows = following ? req.store.filter("live_follows", "code", code) : req.store.filter("live_follows", "other", code);
        for (Object o : Store.page(rows, req.getInt("page", 1), PAGE_SIZE)) {
            String other = str((JSONObject) o, following ? "other" : "code");
            JSONObject r = roomOfAnchor(req, other);
            JSONObject u = req.store.userByCode(other);
            out.add(obj("id", other, "image", r != null ? str(r, "avatar") : str(u, "avatar_url"),
                    "nickname", r != null ? str(r, "nickname") : str(u, "nick_name"),
                    "follow_flag", following || follows(req, code, other) ? "1" : "0", "fans_type", "0", "friend_type", "0",
                    "live_flag", r != null && "1".equals(str(r, "live_state")) ? "1" : "0",
                    "fans_num", String.valueOf(fansOf(req, other)), "distance", "", "changci_Id", str(r, "changci_id")));
        }
        int total = rows.size();
        return following ? obj("follow_num", String.valueOf(total), "follow_data", out)
                : obj("fans_num", String.valueOf(total), "fans_data", out);
    }

    // ------------------------------------------------------------------ EasyHttp paths

    private static void registerEasyHttp(BackendServer s) {
        s.route("/indexJG", req -> homeList(req, "menu"));
        s.route("/check_indexJG", req -> {
            for (Object o : homeList(req, "menu")) {
                for (Object i : ((JSONObject) o).getJSONArray("list")) {
                    JSONObject icon = (JSONObject) i;
                    if (str(icon, "icon_id").equals(req.get("id"))) {
                        return obj("id", str(icon, "icon_id"), "type", str(icon, "type"), "url", str(icon, "url"),
                                "theme_id", str(icon, "theme_id"), "theme_type", str(icon, "theme_type"), "tb_theme_id", "",
                                "self_tb_theme_id", "", "userName", "", "pagePath", "",
                                "is_popup", str(icon, "is_popup").isEmpty() ? "0" : str(icon, "is_popup"),
                                "popup_count", str(icon, "popup_count"), "popup_frequency", str(icon, "popup_frequency"));
                    }
                }
            }
            throw new Fail("1", "该入口已下线");
        });
        s.route("/checkCuXiao", req -> {
            for (Object o : homeList(req, "cuxiao")) {
                JSONObject c = (JSONObject) o;
                if (str(c, "cuxiao_id").equals(req.get("cuxiao_id"))) {
                    return obj("id", str(c, "type").equals("4") ? str(c, "theme_id") : str(c, "id"), "type", str(c, "type"), "url", str(c, "url"));
                }
            }
            throw new Fail("1", "活动已结束");
        });

        s.route("/goodsShareConfig", req -> {
            JSONObject c = shareConfig(req, req.get("type"));
            JSONObject out = obj("check_config", obj("show_commission", str(c, "show_commission"), "buy_url", str(c, "buy_url"),
                    "download_url", str(c, "download_url"), "show_code", str(c, "show_code"), "tao_code", str(c, "tao_code")),
                    "default_template", homeList(req, "share_templates").getString(0),
                    "template", str(c, "template"),
                    "app_download_url", req.baseUrl() + "h5/download?u=" + userCode(req));
            return out;
        });
        s.route("/updateShareTemplate", req -> {
            shareConfig(req, "").put("template", req.get("template"));
            return null;
        });
        s.route("/updateShareCheckConfig", req -> {
            JSONObject c = shareConfig(req, req.get("type"));
            for (String k : new String[]{"show_commission", "buy_url", "download_url", "show_code", "tao_code"}) {
                if (req.params.containsKey(k)) {
                    c.put(k, req.get(k));
                }
            }
            return null;
        });
        s.route("/share/newduoke_examation", req -> {
            String code = userCode(req);
            JSONArray goods = new JSONArray();
            for (Object o : Store.page(select(req, "pdd", "", "", "3"), 1, 3)) {
                JSONObject g = (JSONObject) o;
                goods.add(obj("image", str(g, "goods_thumbnail_url"), "price", str(g, "final_price")));
            }
            String url = req.baseUrl() + "h5/exemption?u=" + code;
            return obj("share_wx_url", url, "share_wx_content", "新人首单免单，快来领", "share_wx_image", req.baseUrl() + "img/exemption_icon.png",
                    "share_wx_title", "新人免单", "share_message_content", "新人首单免单，点击领取 " + shortUrl(req, url),
                    "share_message_url", shortUrl(req, url), "share_hb_url", url,
                    "share_hb_image", req.baseUrl() + "img/exemption_poster.png", "goods_list", goods);
        });

        s.route("/searchqwbt", req -> {
            JSONArray acts = homeList(req, "searchqwbt");
            return obj("is_show", acts.isEmpty() ? "0" : "1", "act_data", acts);
        });

        s.route("/super/nav", req -> {
            JSONArray groups = new JSONArray();
            for (Object o : req.store.list("super_nav")) {
                JSONObject g = (JSONObject) o;
                JSONArray list = new JSONArray();
                int idx = 0;
                for (Object e : g.getJSONArray("entrances")) {
                    JSONObject en = ((JSONObject) e).clone();
                    en.put("groupId", g.getIntValue("id"));
                    en.put("idx", ++idx);
                    en.put("title", str(en, "mainTitle"));
                    list.add(en);
                }
                groups.add(obj("id", g.getIntValue("id"), "name", str(g, "name"), "idx", g.getIntValue("idx"), "status", 1,
                        "superNavEntranceList", list));
            }
            return groups;
        });
        s.route("/super/nav/history", req -> {
            JSONArray a = new JSONArray();
            List<JSONObject> clicks = req.store.filter("super_nav_history", "code", userCode(req));
            for (int i = clicks.size() - 1; i >= 0 && a.size() < 8; i--) {
                a.add(clicks.get(i).getJSONObject("entrance"));
            }
            return a;
        });
        s.route("/super/nav/search", req -> {
            String kw = req.get("keyWord").trim();
            List<JSONObject> hits = new ArrayList<>();
            if (!kw.isEmpty()) {
                for (JSONObject[] ge : entrances(req)) {
                    if (str(ge[1], "mainTitle").contains(kw) || str(ge[1], "deputyTitle").contains(kw)) {
                        hits.add(ge[1]);
                    }
                }
            }
            int page = req.getInt("pageNo", 1);
            return obj("totalPage", (hits.size() + PAGE_SIZE - 1) / PAGE_SIZE, "page", page, "count", hits.size(),
                    "superNavEntranceList", Store.page(hits, page, PAGE_SIZE));
        });
        s.route("/super/nav/click", req -> {
            for (JSONObject[] ge : entrances(req)) {
                if (str(ge[1], "id").equals(req.get("entranceId"))
                        && (req.get("groupId").isEmpty() || str(ge[0], "id").equals(req.get("groupId")))) {
                    String code = userCode(req);
                    if (!code.isEmpty()) {
                        req.store.list("super_nav_history").removeIf(o -> code.equals(str((JSONObject) o, "code"))
                                && str(((JSONObject) o).getJSONObject("entrance"), "id").equals(str(ge[1], "id")));
                        req.store.list("super_nav_history").add(obj("code", code, "entrance", ge[1]));
                    }
                    return obj("type", ge[1].getIntValue("type"), "url", str(ge[1], "parameterVal"), "id", str(ge[1], "id"));
                }
            }
            throw new Fail("99", "该入口无法访问", new JSONObject()); // the app reads data as an object
        });

        s.route("/super/brand/category", req -> {
            JSONArray a = new JSONArray();
            for (Object o : req.store.list("brand_categories")) {
                JSONObject c = (JSONObject) o;
                a.add(obj("id", c.getIntValue("id"), "name", str(c, "name"), "select", a.isEmpty()));
            }
            return a;
        });
        s.route("/super/brand/categoryBrands", req -> {
            JSONObject c = req.store.find("brand_categories", "id", req.get("categoryId"));
            JSONArray a = new JSONArray();
            if (c != null) {
                for (Object o : Store.page(c.getJSONArray("brands"), req.getInt("page", 1), PAGE_SIZE)) {
                    JSONObject b = (JSONObject) o;
                    JSONArray goods = new JSONArray();
                    for (JSONObject g : goodsOf(req, b.getJSONArray("goods"))) {
                        goods.add(obj("goodsImgUrl", str(g, "goods_thumbnail_url"), "promotionPrice", String.valueOf(fen(g, "promotion_price")),
                                "finalPrice", fen(g, "final_price"), "couponMoney", fen(g, "coupon_discount")));
                    }
                    a.add(obj("brandName", str(b, "brandName"), "brandLogo", str(b, "brandLogo"), "goodsList", goods,
                            "tabTitle", str(c, "name"), "brandId", str(b, "brandId"), "brandUserId", str(b, "brandUserId")));
                }
            }
            return a;
        });
        s.route("/super/brand/brandGoods", req -> {
            JSONObject brand = brand(req, req.get("brandId"));
            List<JSONObject> goods = brand == null ? new ArrayList<>() : goodsOf(req, brand.getJSONArray("goods"));
            sort(goods, req.get("order"));
            JSONArray a = new JSONArray();
            for (Object o : Store.page(goods, req.getInt("page", 1), PAGE_SIZE)) {
                JSONObject g = (JSONObject) o;
                a.add(obj("goodsId", str(g, "goods_id"), "goodsName", str(g, "goods_name"), "goodsTitle", str(g, "goods_name"),
                        "goodsImgUrl", str(g, "goods_thumbnail_url"), "finalPrice", String.valueOf(fen(g, "final_price")),
                        "orginalPrice", fen(g, "price"), "couponMoney", fen(g, "coupon_discount"),
                        "couponId", str(g, "quan_id"), "couponUrl", str(g, "quan_id").isEmpty() ? "" : req.baseUrl() + "coupon/" + str(g, "quan_id"),
                        "commissionRate", (int) Math.round(100 * num(g, "promotion_price") / Math.max(0.01, num(g, "final_price"))),
                        "goodsSale", str(g, "sold_quantity"), "shopType", "1".equals(str(g, "tmall")) ? 1 : 0,
                        "buFlag", 0, "yongBuFlag", 0, "hongbaoFlag", 0, "promotionPrice", String.valueOf(fen(g, "promotion_price"))));
            }
            return a;
        });
        s.route("/super/brand/convertUrl", req -> {
            String brandUser = req.get("brandUserId");
            JSONObject u = req.user();
            String relation = str(u, "relation_id");
            return obj("relationId", relation, "shopUrl", req.baseUrl() + "h5/shop/" + brandUser + "?relation_id=" + relation,
                    "tbAuthUrl", req.baseUrl() + "h5/taobao-auth?u=" + userCode(req));
        });
    }

    /** Every super-navigation entrance with its group: [group, entrance]. */
    private static List<JSONObject[]> entrances(Request req) {
        List<JSONObject[]> out = new ArrayList<>();
        for (Object o : req.store.list("super_nav")) {
            JSONObject g = (JSONObject) o;
            for (Object e : g.getJSONArray("entrances")) {
                JSONObject en = ((JSONObject) e).clone();
                en.put("groupId", g.getIntValue("id"));
                out.add(new JSONObject[]{g, en});
            }
        }
        return out;
    }

    private static JSONObject brand(Request req, String id) {
        for (Object o : req.store.list("brand_categories")) {
            for (Object b : ((JSONObject) o).getJSONArray("brands")) {
                if (id.equals(str((JSONObject) b, "brandId"))) {
                    return (JSONObject) b;
                }
            }
        }
        return null;
    }

    /** The user's share settings (share poster switches and text template), created with defaults. */
    private static JSONObject shareConfig(Request req, String type) throws Fail {
        String code = str(req.requireUser(), "code");
        JSONObject c = req.store.find("share_configs", "code", code);
        if (c == null) {
            c = obj("code", code, "show_commission", "1", "buy_url", "1", "download_url", "0", "show_code", "1", "tao_code", "1",
                    "template", homeList(req, "share_templates").getString(0));
            req.store.list("share_configs").add(c);
        }
        return c;
    }
}
