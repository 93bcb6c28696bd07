/* Stand-in for the Getui push SDK (not served by any registry): receiver of its
 * debug log lines. */

package com.igexin.sdk;

public interface IUserLoggerInterface {

    void log(String message);
}
