package unnamed;

/** An instance of note_lane_chooser_widget (NoteLaneChooserWidget). */
public class NoteLaneModel extends ModelBase {
    @Override
    public ModelClass getModelClass() {
        // Every instance reports the one shared chooser-widget class from the registry.
        return ServiceRegistry.getNoteLaneChooserWidget();
    }
}
