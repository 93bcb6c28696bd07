package com.tencent.qcloud.uikit.moudle;

/**
 * Circle crop for the chat info avatar: the app's {@link com.talvirio.pdk.utils.CircleTransform}.
 */
public class CircleTransform1 extends com.talvirio.pdk.utils.CircleTransform {
}
