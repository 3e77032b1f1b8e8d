/*
 * Four states of the loaded activation; only ACTIVE counts as active or unlocks all content.
 */
package unnamed;

/** What the loaded activation grants. */
public enum LicenseState {
    NONE,
    ACTIVE,
    LICENSE_DISABLED,
    HOST_DISABLED;

    public boolean isActive() {
        return this == ACTIVE;
    }

    public boolean unlocksAllContent() {
        return this == ACTIVE;
    }
}
