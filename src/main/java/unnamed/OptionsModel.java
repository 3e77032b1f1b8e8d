package unnamed;

/** The options of onset_occurrence (OnsetOccurrenceEvent). */
public class OptionsModel implements OptionsSchema {
}
