/*
 * Keeps one process-wide home menu list and hands it to callers. The list is filled from memory,
 * from a JSON string cached in shared preferences under "index_jg", or from the indexJG server
 * request, in that order of preference. getMenuList goes to the server only when both memory and
 * cache are empty, while refresh always does. Every parse goes through addToListByJson, which
 * replaces the list only when the JSON has code 0 and yields a menu list, so a bad response never
 * empties a list already loaded. Callbacks receive the shared list object itself.
 */
package com.talvirio.pdk.common;

import android.text.TextUtils;

import com.talvirio.commonlib.bean.HomeMenuBean;
import com.talvirio.commonlib.http.CommonCallback;
import com.talvirio.commonlib.http.DataManager;
import com.talvirio.commonlib.utils.GsonUtil;
import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.commonlib.utils.SharedPreferencesUtils;
import com.talvirio.commonlib.vo.VoHomeMenuBean;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 固定的首页菜单列表管理
 */

public class FixedMenuManager {
    private final String TAG = this.getClass().getSimpleName();
    private static FixedMenuManager instance = null;

    private FixedMenuManager() {
    }

    /**
     * Double-checked lazy creation under the class lock, so concurrent first callers end up with
     * one instance.
     */
    public static FixedMenuManager getInstance() {
        if (instance == null) {
            synchronized (FixedMenuManager.class) {
                if (instance == null) {
                    instance = new FixedMenuManager();
                }
            }
        }
        return instance;
    }

    /***
     * 固定的首页菜单列表
     * 从服务器更新后可以立即通知取走最新数据
     **/
    private List<VoHomeMenuBean> menuList = new ArrayList<>();


    /**
     * 数据更新回调
     */
    public interface Callback {
        /**
         * 数据更新返回
         */
        void onGetDataSuccess(List<VoHomeMenuBean> menuList);
    }

    /**
     * 刷新列表
     */
    private void syncServerData(Callback mCallback) {
        DataManager.getInstance().indexJG(new CommonCallback<String>() {
            @Override
            public void onSuccess(String stringData) {
                // The raw response is cached under "index_jg" only if it parses to a menu list;
                // otherwise the callback gets the list as it already stood.
                addToListByJson(stringData);
                if (isUsableJson(stringData)) {
                    SharedPreferencesUtils.saveDataString("index_jg", stringData);
                }
                if (mCallback != null) mCallback.onGetDataSuccess(menuList);
            }

            // On a failed request the callback fires only if memory or the cache supplies data;
            // with both empty it is never called.
            @Override
            public void onError(ApiException e) {
                //更新网络出错时
                if (FixedMenuManager.this.menuList.size() != 0) { //已有菜单视图显示时，保留，不擦除
                    if (mCallback != null) mCallback.onGetDataSuccess(menuList);
                } else { //加载缓存数据
                    String homeMenuJson = SharedPreferencesUtils.getDataString("index_jg", "");
                    if (!TextUtils.isEmpty(homeMenuJson)) {
                        addToListByJson(homeMenuJson);
                        if (mCallback != null) mCallback.onGetDataSuccess(menuList);
                    }
                }
            }
        });
    }

    /**
     * json能否转换为菜单list
     */
    private boolean isUsableJson(String json) {
        // Parses the string again because addToListByJson reports no result; it applies the same
        // checks, code 0 and a non-null converted list.
        HomeMenuBean homeMenuBean = GsonUtil.json2Bean(json, HomeMenuBean.class);
        return homeMenuBean != null && homeMenuBean.getCode() == 0
                && VoHomeMenuBean.createVoHomeMenuList(homeMenuBean) != null;
    }

    /**
     * 转换json数据为list
     */
    private void addToListByJson(String json) {
        HomeMenuBean homeMenuBean = GsonUtil.json2Bean(json, HomeMenuBean.class);
        if (homeMenuBean != null && homeMenuBean.getCode() == 0) {
            List<VoHomeMenuBean> fourList = VoHomeMenuBean.createVoHomeMenuList(homeMenuBean);
            if (fourList != null) {
                // Clearing happens only after a usable list is built, so the previous menu
                // survives data that fails to parse.
                menuList.clear();
                menuList.addAll(fourList);
            }
        }
    }

    /**
     * 获取最新的固定的首页菜单列表
     */
    public void getMenuList(Callback callback) {
        LwzLogUtil.d(TAG, "getMenuList()");
        if (menuList.size() != 0) {
            if (callback != null) callback.onGetDataSuccess(menuList);
        } else {
            String dataString = SharedPreferencesUtils.getDataString("index_jg", "");
            if (!TextUtils.isEmpty(dataString)) {
                // The callback fires after this parse whatever its outcome, so a cached string
                // that no longer parses hands the callback the still-empty list.
                addToListByJson(dataString);
                if (callback != null) callback.onGetDataSuccess(menuList);
            } else {
                syncServerData(callback);
            }
        }
    }

    /**
     * 刷新固定的首页菜单列表
     */
    public void refresh(Callback callback) {
        LwzLogUtil.d(TAG, "refresh()");
        syncServerData(callback);
    }
}
