/*
 * Gates log calls on the high nibble of a priority and maps levels before printing.
 */
package com.zx.http;

/**
 * Filters log calls by level and forwards them to a {@link Printer}.
 */
public class LogLevelFilter implements Logger {

    public Printer printer;
    public boolean enabled = true;

    public LogLevelFilter(Printer _printer) {
        printer = Preconditions.checkNotNull(_printer);
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        // For example 0x13 masks to 16 and returns enabled, while 0x23 masks to 32 and is never
        // loggable.
        switch (priority & 0xf0) {
            case 0:
            case 16:
                return enabled;
            default:
                return false;
        }
    }

    @Override
    public void println(int level, String tag, String msg, Throwable tr) {
        int type;
        // Levels below 16 pass unchanged; others keep the low nibble, so 0x13 prints as 3.
        switch (level & 0xf0) {
            case 0:
                type = level;
                break;
            default:
                type = level & 0xf;
                break;
        }
        printer.println(type, tag, msg, tr);
    }
}
