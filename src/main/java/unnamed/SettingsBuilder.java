/*
 * Builder interface that adds a chainable replace flag and listener registration.
 */
package unnamed;

public interface SettingsBuilder extends BaseBuilder {

    SettingsBuilder setReplace(boolean replace);

    void addListener(BaseListener b);
}
