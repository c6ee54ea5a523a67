/*
 * Null-tolerant string helpers: null reads as empty, and brand and version texts have each space
 * turned into an underscore, so "15 beta" becomes "15_beta".
 */
package com.soltarix.test.device;

public class StringUtils {

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }

    /**
     * Two nulls are equal, and null never equals any text.
     */
    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /**
     * Sanitized like the other Build getters: null gives "", each space becomes "_".
     */
    public static String formatBrand(String brand) {
        return nullToEmpty(brand).replace(" ", "_");
    }

    public static String formatVersion(String version) {
        return nullToEmpty(version).replace(" ", "_");
    }
}
