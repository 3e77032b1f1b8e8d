package unnamed;

/** The key map of onset_occurrence (OnsetOccurrenceEvent). */
public class KeyMapModel implements KeyMapSchema {
}
