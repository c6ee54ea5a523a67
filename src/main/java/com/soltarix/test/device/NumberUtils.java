/*
 * Turns text into an int, giving 0 for null or non-numeric text instead of an exception.
 */
package com.soltarix.test.device;

public class NumberUtils {

    /**
     * The number in the text, or 0 when the text holds none.
     */
    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
