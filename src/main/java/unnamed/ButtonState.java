package unnamed;

/**
 * Button state of a pointer, which also answers for its delta and modifiers.
 */
public interface ButtonState extends DeltaState, ModifierState
{
}
