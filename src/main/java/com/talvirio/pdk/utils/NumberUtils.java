package com.talvirio.pdk.utils;

/**
 * Lenient number parsing for the values the server sends as strings: a null or unparsable input
 * gives the default (0 when none is given or the default does not parse either).
 */
public class NumberUtils {

    public static double parseDouble(String text) {
        return parseDouble(text, "0");
    }

    public static double parseDouble(String text, String defaultText) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            try {
                return Double.parseDouble(defaultText);
            } catch (Exception e1) {
                return 0D;
            }
        }
    }

    public static float parseFloat(String text) {
        try {
            return Float.parseFloat(text.trim());
        } catch (Exception e) {
            return 0F;
        }
    }

    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
