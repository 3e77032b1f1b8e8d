package unnamed;

/** The key map of an event (AbstractEventDefinition.getKeyMap). */
public interface KeyMapSchema {
}
