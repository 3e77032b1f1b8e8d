package unnamed;

import java.util.ArrayList;
import java.util.List;

public class StringUtil {

    /**
     * Splits at each occurrence of the separator (taken literally). With skipEmpty, the parts are
     * trimmed and the empty ones left out.
     */
    public static String[] split(String text, String separator, boolean skipEmpty) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        while (true) {
            int end = text.indexOf(separator, start);
            String part = end < 0 ? text.substring(start) : text.substring(start, end);
            if (skipEmpty) {
                part = part.trim();
            }
            if (!skipEmpty || !part.isEmpty()) {
                parts.add(part);
            }
            if (end < 0) {
                return parts.toArray(new String[0]);
            }
            start = end + separator.length();
        }
    }

    /**
     * The text with everything but letters and digits left out, e.g. "env-1" becomes "env1".
     */
    public static String normalize(String text) {
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                result.append(c);
            }
        }
        return result.toString();
    }
}
