/*
 * A chooser widget built on the preset parents rather than the widget parents. Its binding is a
 * new DeviceNoteSourceModel on each call, it files itself under "routing" and reports itself as
 * not listed.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

public class DeviceNoteSourceChooserWidget extends ChooserWidgetBase
{
   public DeviceNoteSourceChooserWidget() {
      super("device_note_source_in_document_preset", 1552);
   }

   public void initialize() {
      // The parents come from the preset list, which is what separates this widget from ones that
      // use ServiceRegistry.getWidgetParents.
      this.initialize(ServiceRegistry.getPresetParents());
   }

   protected void initialize(List parents) {
      super.initialize(parents);
   }

   public void completeInitialization() {
      super.completeInitialization();
   }

   protected DeviceNoteSourceModel createModel() {
      return new DeviceNoteSourceModel();
   }

   public boolean isListed() {
      // Always false, whatever the instance state.
      return false;
   }

   public String getCategory() {
      return "routing";
   }

   protected CoreBinding createBinding() {
      // Each call builds a new model, so two bindings never share one.
      return this.createModel();
   }
}
