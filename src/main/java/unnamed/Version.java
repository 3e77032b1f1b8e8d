/*
 * Parses dotted non-negative integers and orders versions part by part, treating missing trailing
 * parts as zero, so 2.1 and 2.1.0 compare equal.
 */
package unnamed;

/** A release version: numbers separated by dots, e.g. 2.1.2. */
public final class Version implements Comparable<Version> {

    private final int[] parts;

    private Version(int[] parts) {
        this.parts = parts;
    }

    public static Version parse(String text) throws VersionParseException {
        // The -1 limit keeps empty parts, so text such as 2. or 1..3 fails to parse instead of
        // losing a part.
        String[] items = text.trim().split("\\.", -1);
        int[] parts = new int[items.length];
        try {
            for (int i = 0; i < items.length; i++) {
                parts[i] = Integer.parseInt(items[i]);
                if (parts[i] < 0) {
                    throw new NumberFormatException();
                }
            }
        } catch (NumberFormatException e) {
            // Any non-number or negative part, including an empty text, ends here, so a parsed
            // Version always has at least one part.
            throw new VersionParseException("Not a version: " + text);
        }
        return new Version(parts);
    }

    public int getMajor() {
        return parts[0];
    }

    public int getMinor() {
        return parts.length > 1 ? parts[1] : 0;
    }

    @Override
    public int compareTo(Version other) {
        for (int i = 0; i < Math.max(parts.length, other.parts.length); i++) {
            int a = i < parts.length ? parts[i] : 0;
            int b = i < other.parts.length ? other.parts[i] : 0;
            if (a != b) {
                return Integer.compare(a, b);
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Version && compareTo((Version) o) == 0;
    }

    @Override
    public int hashCode() {
        // Uses only major and minor, so versions that are equal by compareTo hash alike: 2.1 and
        // 2.1.0 both give 2*31+1 = 63.
        return getMajor() * 31 + getMinor();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int part : parts) {
            sb.append(sb.length() == 0 ? "" : ".").append(part);
        }
        return sb.toString();
    }
}
