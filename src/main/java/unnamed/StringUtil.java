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
            // The search restarts just after each separator, so "a,,b" split at "," gives "a", "",
            // "b". With skipEmpty it gives "a", "b".
            int end = text.indexOf(separator, start);
            String part = end < 0 ? text.substring(start) : text.substring(start, end);
            if (skipEmpty) {
                part = part.trim();
            }
            if (!skipEmpty || !part.isEmpty()) {
                parts.add(part);
            }
            // The last part runs to the end of the text, so a trailing separator adds an empty
            // part: "a," gives "a", "".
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
            // Works on single chars, so a letter outside the Basic Multilingual Plane is dropped,
            // because each of its surrogates fails this test.
            if (Character.isLetterOrDigit(c)) {
                result.append(c);
            }
        }
        return result.toString();
    }

    /**
     * The SHA-1 digest of the bytes in lower-case hex: equal contents give equal hashes.
     */
    public static String toHash(byte[] bytes) {
        try {
            // SHA-1 gives 20 bytes, so the result is always 40 hex digits long.
            return toHex(java.security.MessageDigest.getInstance("SHA-1").digest(bytes));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The bytes as lower-case hex, two digits per byte.
     */
    public static String toHex(byte[] bytes) {
        StringBuilder result = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask undoes sign extension. For byte -1, b >> 4 is -1, and & 0xf makes it 15, so
            // the output is "ff".
            result.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return result.toString();
    }
}
