package com.zx.http;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adds caller information to log messages and forwards them to a {@link LogOutput}.
 */
public class LogcatPrinter implements Printer {

    public LogOutput printer;

    public LogcatPrinter(LogOutput _printer) {
        printer = Preconditions.checkNotNull(_printer);
    }

    public String tag = "";
    /**
     * Index of the stack frame reported as the caller. It depends on the call depth between the
     * logging call and println, so adding or removing a wrapper layer shifts it.
     */
    public int stackOffset = 8;

    /**
     * Custom implementation for handling JSON strings.
     * If it realize that the msg string contains JSON data it first tries
     * to transform it to a pretty-print version and then it prints it.
     * If it could not print the JSON string is outputted as a regular string.
     */
    @Override
    public void println(int level, String tag, String msg, Throwable tr) {
        String tagName = "";
        // If the stack is shorter than stackOffset, tagName stays empty instead of throwing.
        try {
            StackTraceElement[] ste = Thread.currentThread().getStackTrace();
            String a = ste[stackOffset].getClassName();
            // Keeps the simple class name: "a.b.Foo" becomes "Foo", and "a.b.Foo$Bar" becomes
            // "Foo$Bar".
            a = a.substring(a.lastIndexOf(".") + 1);
            tagName = String.format("%s.%s", a, ste[stackOffset].getMethodName());
        } catch (Throwable ignore) {
        }

        if (TextUtils.isEmpty(tag)) {
            tag = this.tag;
        }
        // For example, tag "Net" and caller Foo.bar give "Net-Foo.bar"; with no tag the result is
        // "Foo.bar".
        tag = TextUtils.isEmpty(tag) ? tagName : tag + "-" + tagName;

        if (tr != null && msg != null) {
            msg = msg + " : " + stackTraceToString(tr);
        }
        if (tr != null && msg == null) {
            msg = stackTraceToString(tr);
        }
        // This replacement ensures trim() and startsWith() below never see null.
        if (TextUtils.isEmpty(msg)) {
            msg = "Empty/NULL log message";
        }
        msg = msg.trim();

        // Only trimmed text shaped like JSON is re-indented by two spaces. A parse failure leaves
        // msg unchanged.
        if (msg.startsWith("{") && msg.endsWith("}")) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                msg = jsonObject.toString(2);
            } catch (Throwable ignore) {
            }
        }
        // After an object is pretty-printed, msg still starts with "{", so this branch is skipped.
        if (msg.startsWith("[") && msg.endsWith("]")) {
            try {
                JSONArray jsonArray = new JSONArray(msg);
                msg = jsonArray.toString(2);
            } catch (Throwable ignore) {
            }
        }

        String pos = "";
        try {
            StackTraceElement[] ste = Thread.currentThread().getStackTrace();
            int lineNumber = ste[stackOffset].getLineNumber();
            String a = ste[stackOffset].getClassName();
            a = a.substring(a.lastIndexOf(".") + 1) + ".java";
            // For example, "(Foo.java:42)". This assumes the source file is named after the outer
            // class.
            pos = String.format("(%s:%d)", a, lineNumber);
        } catch (Throwable ignore) {
        }

        // The position is added only without a throwable, whose stack trace already carries
        // positions.
        if (tr == null) {
            msg = msg + " " + pos;
        }

        printer.print(level, tag, msg);
    }

    /**
     * Returns a human-readable String stack-trace.
     *
     * @param t - The throwable object containing the stack-trace information
     * @return String - A string representation of the throwable stack-trace
     */
    public static String stackTraceToString(Throwable t) {
        Throwable oomIterator = t;
        while (true) {
            if (oomIterator == null) {
                break;
            } else {
                oomIterator = oomIterator.getCause();
            }
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintWriter pw = new PrintWriter(baos, false);
        // printStackTrace also writes the chain of causes. toString() decodes with the platform
        // default charset.
        t.printStackTrace(pw);
        pw.flush();
        return baos.toString();
    }
}
