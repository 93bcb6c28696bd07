/* Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): result of a
 * trade (never produced here). */

package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
