/*
 * Holds one page of income records plus a total count as text. Comparing the parsed count with
 * incoming_list.size() shows whether more pages remain.
 */
package com.tencent.qcloud.xiaozhibo.selfview.model;

import java.util.List;

/**
 * /live/hostIncoming 的回复：本场收益的总条数和这一页的明细。
 */
public class ZhiBoShouYiModel {
    /**
     * Total across all pages, not this page's size; parse before comparing.
     */
    private String count;
    private List<IncomingListBean> incoming_list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<IncomingListBean> getIncoming_list() {
        return incoming_list;
    }

    public void setIncoming_list(List<IncomingListBean> incoming_list) {
        this.incoming_list = incoming_list;
    }

    /**
     * 一条收益：谁（nickname）和收益说明（info）。
     */
    public static class IncomingListBean {
        private String nickname;
        private String info;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
