package unnamed;

/** The metadata of onset_occurrence (OnsetOccurrenceEvent). */
public class MetaModel implements MetaSchema {
}
