/*
 * A core binding whose model class comes from the registry's device note source chooser widget.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;

/** An instance of device_note_source_in_document_preset (DeviceNoteSourceChooserWidget). */
public class DeviceNoteSourceModel extends CoreBinding {
    @Override
    public ModelClass getModelClass() {
        return ServiceRegistry.getDeviceNoteSourceChooserWidget();
    }
}
