/*
 * Holds a static helper that turns user text into a number without throwing on bad input.
 */
package app.util;

public abstract class AppUtil {

    /**
     * Parse a number from text.
     * @param s text to parse, surrounding blanks allowed
     * @param fallback value returned when the text is no number
     * @return the number, or fallback
     */
    public static double parseDouble(String s, double fallback) {
        try {
            // Blanks are trimmed first; a null s fails inside trim with a NullPointerException,
            // which this catch does not cover.
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
