/*
 * Turns a Throwable into a message string that is never null, using placeholder text when the
 * error or its message is missing.
 */
package com.g.gysdk.register;

public class ThrowableMessage {
    public static String describe(Throwable error) {
        return describe(error, null);
    }

    public static String describe(Throwable error, String defaultMsg) {
        String msg = "";
        if (error == null) {
            // With both arguments null the result is "nullThrowable".
            if (defaultMsg == null)
                defaultMsg = "nullThrowable";
            msg = defaultMsg;
        } else {
            msg = error.getMessage();
            if (msg == null) {
                msg = "nullMessage";
            }
        }
        return msg;
    }
}
