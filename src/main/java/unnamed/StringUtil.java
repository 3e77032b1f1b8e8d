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
}
