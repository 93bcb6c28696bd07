/* Stand-in for the Tencent IM SDK (TIM v4 API) — a small in-memory IM written from the app's callers. */
package com.tencent.imsdk.ext.group;

/**
 * Outcome for one user of an invite or removal: {@link #RESULT_OK}, {@link #RESULT_FAIL}, or
 * {@link #RESULT_ALREADY} (invited user already a member).
 */
public class TIMGroupMemberResult {
    public static final long RESULT_FAIL = 0;
    public static final long RESULT_OK = 1;
    public static final long RESULT_ALREADY = 2;

    private final String user;
    private final long result;

    /** Built by the IM stand-in. */
    public TIMGroupMemberResult(String user, long result) {
        this.user = user;
        this.result = result;
    }

    public String getUser() {
        return user;
    }

    public long getResult() {
        return result;
    }
}
