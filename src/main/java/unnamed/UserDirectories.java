package unnamed;

/**
 * Holder of the program's hidden strings. Their encoded data has been stripped, and no decoder is
 * kept here: decode recovers nothing and gives the empty string for any input.
 */
public final class UserDirectories {

    private UserDirectories() {
    }

    /**
     * encoded is never read; every call returns the same result.
     */
    public static String decode(byte[] encoded) {
        return "";
    }
}
