package com.drarovan.ramona.protocol;

/**
 * The version of the protocol the application and the audio engine speak ("major.minor"). A link
 * works between equal major versions; the engine names its version when it builds a document.
 */
public final class ProtocolVersion {

    private static final ProtocolVersion CURRENT = new ProtocolVersion(2, 1);

    /** The version this program speaks. */
    public static ProtocolVersion current() {
        return CURRENT;
    }

    /** Reads "major.minor"; null when the text is not one. */
    public static ProtocolVersion parse(String text) {
        int dot = text.indexOf('.');
        try {
            // Without a dot the minor is 0, so "2" gives 2.0 and "2.1" gives 2.1; "2.", "2.x" and
            // "1.2.3" fail to parse and give null.
            return dot < 0 ? new ProtocolVersion(Integer.parseInt(text), 0)
                    : new ProtocolVersion(Integer.parseInt(text.substring(0, dot)), Integer.parseInt(text.substring(dot + 1)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public ProtocolVersion(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public boolean isCompatibleWith(ProtocolVersion other) {
        // Minor versions are ignored, so 2.0 and 2.1 link while 1.x and 2.x do not; null is never
        // compatible.
        return other != null && other.major == major;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProtocolVersion && ((ProtocolVersion) o).major == major && ((ProtocolVersion) o).minor == minor;
    }

    @Override
    public int hashCode() {
        // This agrees with equals; for example, 2.1 hashes to 63.
        return major * 31 + minor;
    }

    @Override
    public String toString() {
        return major + "." + minor;
    }

    private final int major;
    private final int minor;
}
