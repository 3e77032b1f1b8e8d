package unnamed;

import java.util.Arrays;

/** The identity of this machine as the licence sees it: the bytes of the machine id. */
public final class DeviceId {

    private final byte[] bytes;

    public DeviceId(byte[] bytes) {
        // Cloned so later changes to the caller's array cannot change this id or its hash.
        this.bytes = bytes.clone();
    }

    /** The bytes as lower-case hex, the form an activation file names its machine in. */
    public String toHex() {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // High nibble then low, each masked to 0..15. For example, byte -1 gives "ff" and byte
            // 10 gives "0a".
            sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeviceId && Arrays.equals(bytes, ((DeviceId) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
