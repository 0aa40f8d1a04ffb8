package app.triangle;

/**
 * Utility class for formatting numbers in the UI
 */
public final class NumberFormatUtil {
    /**
     * Appends the view-formatted number and the suffix to str in place, then returns the whole
     * buffer as a string.
     */
    public static String appendFormatted(TriangleView triangleView, double number, StringBuilder str, String append) {
        str.append(triangleView.formatValue(number));
        str.append(append);
        return str.toString();
    }
}
