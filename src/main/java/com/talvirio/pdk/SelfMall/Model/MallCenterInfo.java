/*
 * Models the mall personal-centre response: nickname and avatar, two amounts and a rights type as
 * strings, and a list of per-order Logistics. fastjson fills each Logistics' tracking lines
 * through setLogisticsDataJson from the raw JSON array, while the typed setLogistics_data is kept
 * out of deserialization. Both nested classes are inner classes, so each of their instances is
 * tied to one MallCenterInfo.
 */
package com.talvirio.pdk.SelfMall.Model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * Own-mall personal centre: user, balances, rights level and the logistics of recent orders.
 */
public class MallCenterInfo {

    private String avatar_url;
    private String nick_name;
    /**
     * Amounts arrive and stay as text. Anything that parses them has to cope with null or
     * non-numeric values.
     */
    private String account_amount;
    private String tui_amount;
    private String rights_type;
    /**
     * Null until set. The getter returns this list itself, not a copy.
     */
    private ArrayList<Logistics> logistics;

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAccount_amount() {
        return account_amount;
    }

    public void setAccount_amount(String account_amount) {
        this.account_amount = account_amount;
    }

    public String getTui_amount() {
        return tui_amount;
    }

    public void setTui_amount(String tui_amount) {
        this.tui_amount = tui_amount;
    }

    public String getRights_type() {
        return rights_type;
    }

    public void setRights_type(String rights_type) {
        this.rights_type = rights_type;
    }

    public ArrayList<Logistics> getLogistics() {
        return logistics;
    }

    public void setLogistics(ArrayList<Logistics> logistics) {
        this.logistics = logistics;
    }

    /**
     * Logistics of one order. An inner class: callers create it as outer.new Logistics().
     */
    public class Logistics {

        private String order_id;
        private String goods_image;
        private String express_name;
        private String express_num;
        private ArrayList<LogisticsData> logistics_data;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getExpress_name() {
            return express_name;
        }

        public void setExpress_name(String express_name) {
            this.express_name = express_name;
        }

        public String getExpress_num() {
            return express_num;
        }

        public void setExpress_num(String express_num) {
            this.express_num = express_num;
        }

        public ArrayList<LogisticsData> getLogistics_data() {
            return logistics_data;
        }

        /**
         * deserialize=false stops fastjson from using this setter for the "logistics_data" key.
         * Only setLogisticsDataJson receives that key, so the name isn't claimed by two setters.
         */
        @JSONField(deserialize = false)
        public void setLogistics_data(ArrayList<LogisticsData> logistics_data) {
            this.logistics_data = logistics_data;
        }

        /**
         * The tracking lines as the server sends them. LogisticsData belongs to MallCenterInfo,
         * not to this class, so fastjson can't create them itself inside a Logistics.
         */
        @JSONField(name = "logistics_data")
        public void setLogisticsDataJson(JSONArray rows) {
            // The list is replaced on every call, never appended to, and is empty rather than null
            // when the server sends null. Example: rows null gives an empty list, and a two-object
            // array gives two lines in the same order.
            logistics_data = new ArrayList<>();
            if (rows == null) {
                return;
            }
            for (int i = 0; i < rows.size(); i++) {
                // A row without "context" or "time" yields a line with that field null, because
                // getString returns null for an absent key.
                JSONObject row = rows.getJSONObject(i);
                // Logistics is itself an inner class of MallCenterInfo, so this new line's outer
                // instance is the MallCenterInfo that owns this Logistics.
                LogisticsData line = new LogisticsData();
                line.setContext(row.getString("context"));
                line.setTime(row.getString("time"));
                logistics_data.add(line);
            }
        }
    }

    /**
     * One tracking line; time is "date time". An inner class: callers create it as outer.new
     * LogisticsData().
     */
    public class LogisticsData {

        private String context;
        private String time;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
