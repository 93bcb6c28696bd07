/*
 * Declares three priority levels, ordered HIGH, NORMAL, LOW by ordinal.
 */
package com.tencent.qcloud.uikit.common.utils;

public enum  Priority  {
    HIGH,NORMAL,LOW
}
