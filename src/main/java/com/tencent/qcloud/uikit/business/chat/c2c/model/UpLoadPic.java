/*
 * Plain holder that pairs a picture's uri and Base64 text with the child View showing it. It has
 * no logic beyond getters, setters and a toString that prints all three fields.
 */
package com.tencent.qcloud.uikit.business.chat.c2c.model;

import android.view.View;

public class UpLoadPic {

    String uri;
    String base64;
    View childView;

    public View getChildView() {
        return childView;
    }

    public void setChildView(View childView) {
        this.childView = childView;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    @Override
    public String toString() {
        return "UpLoadPic{" +
                "uri='" + uri + '\'' +
                ", base64='" + base64 + '\'' +
                ", childView=" + childView +
                '}';
    }
}
