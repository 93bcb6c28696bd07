package com.tencent.qcloud.uikit.business.session.view.wedgit;

import com.tencent.qcloud.uikit.business.session.model.SessionInfo;

/**
 * Hears a tap on a session of the session list.
 */
public interface SessionClickListener {

    void onSessionClick(SessionInfo session);
}
