package unnamed;

/** The metadata of an event (AbstractEventDefinition.getMeta). */
public interface MetaSchema {
}
