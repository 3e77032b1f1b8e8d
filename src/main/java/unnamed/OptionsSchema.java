package unnamed;

/** The options of an event (AbstractEventDefinition.getOptions). */
public interface OptionsSchema {
}
