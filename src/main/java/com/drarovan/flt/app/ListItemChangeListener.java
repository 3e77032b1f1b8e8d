/*
 * Watches a list of mappable controls and applies the application's control configuration to each
 * control as it is inserted; removing a control triggers nothing.
 */
package com.drarovan.flt.app;

import unnamed.ListChangeAdapter;
import unnamed.MappableControl;
import unnamed.ObservableCollection;

class ListItemChangeListener extends ListChangeAdapter<MappableControl> {

   final ControlConfigRegistry owner;

   ListItemChangeListener(ControlConfigRegistry owner) {
      super();
      this.owner = owner;
   }

   @Override
   protected void insertedItem(ObservableCollection list, MappableControl item, int pos) {
      // Goes through the application singleton rather than the owner registry.
      FloatMainApplication.instance().applyControlConfig(item);
   }

   @Override
   protected void aboutToRemoveItem(ObservableCollection list, MappableControl item, int pos) {
   }

}
