/*
 * Follows the editor's selected device. Each new value is a device entry whose device is handed to
 * the lane, or null, which clears the lane's device.
 */
package unnamed;

class SelectedDeviceListener implements ValueListener
{
   final NoteActivityLane owner;

   SelectedDeviceListener(NoteActivityLane owner) {
      this.owner = owner;
   }

   public void onSelectionChanged(Event event) {
      DeviceEntry entry = (DeviceEntry)event.getNewValue();
      if (entry != null) {
         this.owner.setDevice(entry.getDevice());
      } else {
         this.owner.setDevice((Device)null);
      }

   }

   public void eventOccurred(Object event) {
      this.onSelectionChanged((Event)event);
   }
}
