package com.tencent.qcloud.uikit.common.component.picture.listener;

import android.net.Uri;

import java.util.List;

/**
 * Hears the picker's selection changing: the picked items as Uris and as file paths.
 */
public interface OnSelectedListener {

    void onSelected(List<Uri> uriList, List<String> pathList);
}
