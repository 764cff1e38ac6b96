/*
 * Splits at the first space; a time without a space comes back whole.
 */
package com.example.dxmarketaide.custom;

public class FormatUtil {

    /**
     * The date part of a "yyyy-MM-dd HH:mm:ss" time.
     */
    public static String formatTime4(String time) {
        return time.split(" ")[0];
    }
}
