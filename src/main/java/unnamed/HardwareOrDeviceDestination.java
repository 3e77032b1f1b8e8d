/*
 * A fixed, non-deletable, engineless object property whose value is a device destination. Each
 * accessor asserts that the binding is non-null, casts it to DestinationHolder, and reads or
 * writes that holder's destination, endpoint or destination slot. Generic entry points delegate to
 * the typed methods and cast their values to DeviceDestination. A value of another type therefore
 * fails with ClassCastException.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;

public class HardwareOrDeviceDestination extends ObjectProperty {
   /**
    * The flag comes from DestinationHolder's assertion status, not this class's, and it gates
    * every binding check below.
    */
   static final boolean assertionsDisabled = !DestinationHolder.class.desiredAssertionStatus();

   public HardwareOrDeviceDestination() {
      super(
         "hardware_or_device_destination",
         4471,
         PropertyScope.STRONG,
         "hardware_or_device_destination",
         false,
         true
      );
   }

   @Override
   public boolean isDeletable() {
      return false;
   }

   @Override
   public ModelClass getDescriptor() {
      return ServiceRegistry.destinationDescriptor();
   }

   public void setDestination(com.drarovan.ramona.core.CoreBinding binding, DeviceDestination destination) {
      // applyValue comes here and assigns the holder's field directly, whereas setDestinationValue
      // goes through the holder's setter.
      if (!assertionsDisabled && !Asserts.check(binding != null)) {
         throw new AssertionError();
      } else {
         ((DestinationHolder)binding).destination = destination;
      }
   }

   public DeviceDestination getDestination(com.drarovan.ramona.core.CoreBinding binding) {
      if (!assertionsDisabled && !Asserts.check(binding != null)) {
         throw new AssertionError();
      } else {
         return ((DestinationHolder)binding).getDestination();
      }
   }

   public void setDestinationValue(com.drarovan.ramona.core.CoreBinding binding, DeviceDestination destination) {
      if (!assertionsDisabled && !Asserts.check(binding != null)) {
         throw new AssertionError();
      } else {
         ((DestinationHolder)binding).setDestination(destination);
      }
   }

   @Override
   public void setEndpoint(com.drarovan.ramona.core.CoreBinding binding, ValueListener listener) {
      if (!assertionsDisabled && !Asserts.check(binding != null)) {
         throw new AssertionError();
      } else {
         ((DestinationHolder)binding).setEndpoint(listener);
      }
   }

   @Override
   public void setEndpointValue(com.drarovan.ramona.core.CoreBinding binding, ValueListener listener) {
      if (!assertionsDisabled && !Asserts.check(binding != null)) {
         throw new AssertionError();
      } else {
         ((DestinationHolder)binding).setEndpointValue(listener);
      }
   }

   /**
    * This single slot lookup backs getSlot, getSlotState and getSlotValue.
    */
   public com.drarovan.ramona.core.MixerSlot getMixerSlot(com.drarovan.ramona.core.CoreBinding binding) {
      if (!assertionsDisabled && !Asserts.check(binding != null)) {
         throw new AssertionError();
      } else {
         return ((DestinationHolder)binding).getDestinationSlot();
      }
   }

   @Override
   public ModelClass getNullDescriptor() {
      return ServiceRegistry.nullDescriptor();
   }

   protected void addDefaultFlags() {
      // Marks the property with the not_engine flag, consistent with isEngineless returning true.
      this.setFlag("not_engine", Boolean.TRUE);
   }

   @Override
   public boolean isEngineless() {
      return true;
   }

   @Override
   public void setValueObject(com.drarovan.ramona.core.CoreBinding binding, com.drarovan.ramona.core.CoreObject value) {
      this.setDestinationValue(binding, (DeviceDestination)value);
   }

   @Override
   public void applyValue(com.drarovan.ramona.core.CoreBinding binding, com.drarovan.ramona.core.CoreObject value) {
      this.setDestination(binding, (DeviceDestination)value);
   }

   @Override
   public com.drarovan.ramona.core.CoreObject getValueObject(com.drarovan.ramona.core.CoreBinding binding) {
      return this.getDestination(binding);
   }

   @Override
   public com.drarovan.ramona.core.Slot getSlot(com.drarovan.ramona.core.CoreBinding binding) {
      return this.getMixerSlot(binding);
   }

   @Override
   public PropertyType getTypeDescriptor() {
      // The type descriptor is the null descriptor, not the destination descriptor that
      // getDescriptor returns.
      return this.getNullDescriptor();
   }

   @Override
   public void setDestinationObject(com.drarovan.ramona.core.CoreBinding binding, Object value) {
      this.setDestinationValue(binding, (DeviceDestination)value);
   }

   @Override
   public com.drarovan.ramona.core.SlotState getSlotState(com.drarovan.ramona.core.CoreBinding binding) {
      return this.getMixerSlot(binding);
   }

   @Override
   public Object getDestinationObject(com.drarovan.ramona.core.CoreBinding binding) {
      return this.getDestination(binding);
   }

   @Override
   public com.drarovan.ramona.core.SlotValue getSlotValue(com.drarovan.ramona.core.CoreBinding binding) {
      return this.getMixerSlot(binding);
   }
}
