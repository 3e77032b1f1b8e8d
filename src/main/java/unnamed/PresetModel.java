package unnamed;

/** The preset of onset_occurrence (OnsetOccurrenceEvent). */
public class PresetModel implements PresetSchema {
}
