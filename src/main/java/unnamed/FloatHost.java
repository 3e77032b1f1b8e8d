/*
 * Lets callers create an editor for an object, register components and look them up by a string,
 * and update and then flush the engine settings.
 */
package unnamed;

import java.util.Set;

/**
 * Editors, registered components and the engine settings.
 */
public interface FloatHost
{
    BindingHost createEditor(Object obj);

    Component findComponent(String str);

    void registerComponent(Component component);

    void updateSettings(String str, Set set);

    void flushSettings();

    ObservableCollection getComponentSet();
}
