package unnamed;

/** The preset part of an event (AbstractEventDefinition.getPreset). */
public interface PresetSchema {
}
