/*
 * Distinct int constants that tag the two share-related activity requests.
 */
package com.talvirio.commonlib.constant;

public class ActivityRequestCode {
    //新的分享修改模板
    public static final int SHARE_NEW_TO_SHARE_MODEL_EDIT = 100;
    //新的分享更换海报
    public static final int SHARE_NEW_TO_CHANGE_POSTER = 101;

}
