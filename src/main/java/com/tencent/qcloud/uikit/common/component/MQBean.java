/*
 * Holds a message type and message info as two package-visible strings.
 */
package com.tencent.qcloud.uikit.common.component;

public class MQBean {

    String messageType ;
    String  messageInfo ;

}
