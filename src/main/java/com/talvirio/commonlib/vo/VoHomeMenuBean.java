/*
 * Turns the parsed menu response into the list the menu pages show: one VoHomeMenuBean per group,
 * each holding immutable ItemMenu entries copied from the group's icons. createVoHomeMenuList is
 * the only way name and list get filled, since there are no setters.
 */
package com.talvirio.commonlib.vo;

import com.talvirio.commonlib.bean.HomeMenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 首页金刚区的一页：标签名和该标签下的入口
 */
public class VoHomeMenuBean {
    private String name;
    private List<ItemMenu> list;

    /**
     * 把接口数据转成页面列表；没有入口的分组不显示。data 为空时返回 null
     */
    public static List<VoHomeMenuBean> createVoHomeMenuList(HomeMenuBean homeMenuBean) {
        // Null data gives null, while data with no usable group gives an empty list, so callers
        // must handle both.
        if (homeMenuBean == null || homeMenuBean.getData() == null) {
            return null;
        }
        List<VoHomeMenuBean> result = new ArrayList<>();
        for (HomeMenuBean.DataBean group : homeMenuBean.getData()) {
            // Null or empty groups are dropped; for example, groups A (two icons), B (empty) and
            // null yield one page: A with two items.
            if (group == null || group.getList() == null || group.getList().isEmpty()) {
                continue;
            }
            VoHomeMenuBean vo = new VoHomeMenuBean();
            vo.name = group.getName();
            vo.list = new ArrayList<>();
            for (HomeMenuBean.DataBean.IconBean icon : group.getList()) {
                // Null icons are skipped but their group stays, so a group holding only null icons
                // becomes a page with an empty list.
                if (icon != null) {
                    vo.list.add(new ItemMenu(icon.getIcon_id(), icon.getIcon_name(), icon.getIcon_image()));
                }
            }
            result.add(vo);
        }
        return result;
    }

    public String getName() {
        return name;
    }

    public List<ItemMenu> getList() {
        return list;
    }

    /**
     * 一个入口：id（点击时拿去检测跳转）、名称、图标
     */
    public static class ItemMenu {
        private final String icon_id;
        private final String icon_name;
        private final String icon_image;

        public ItemMenu(String icon_id, String icon_name, String icon_image) {
            this.icon_id = icon_id;
            this.icon_name = icon_name;
            this.icon_image = icon_image;
        }

        public String getIcon_id() {
            return icon_id;
        }

        public String getIcon_name() {
            return icon_name;
        }

        public String getIcon_image() {
            return icon_image;
        }
    }
}
