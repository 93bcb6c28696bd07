/* Stand-in for Ali auth (Taobao sign-in, part of the Baichuan SDK; not served by any registry): a signed-in
 * session (never produced here). */

package com.ali.auth.third.core.model;

public class Session {

    public String topAccessToken;
}
