/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.tencent.qcloud.uikit.business.chat.model;

public class GoodsMessageInfo {
}
