/*
 * Reads pointer state in three parts: the location from getLocationY, the delta and the modifiers.
 */
package unnamed;

public interface PointerInputHandler
{
    LocationState getLocationY();

    DeltaState getDelta();

    ModifierState getModifiers();
}
