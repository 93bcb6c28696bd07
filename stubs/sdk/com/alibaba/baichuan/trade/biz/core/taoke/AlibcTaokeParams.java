/* Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): affiliate
 * (taoke) ids; keeps what is given. */

package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {

    private final String pid;
    private final String unionId;
    private final String subPid;

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }
}
