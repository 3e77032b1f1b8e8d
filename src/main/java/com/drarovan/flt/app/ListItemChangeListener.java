package com.drarovan.flt.app;

import unnamed.ControlConfig;
import unnamed.ListChangeAdapter;
import unnamed.ObservableList;

/**
 * Inserted configs are applied right away. Removal does nothing.
 */
class ListItemChangeListener extends ListChangeAdapter<ControlConfig> {

   final ControlConfigRegistry owner;

   ListItemChangeListener(ControlConfigRegistry owner) {
      super();
      this.owner = owner;
   }

   @Override
   protected void insertedItem(ObservableList list, ControlConfig item, int pos) {
      FloatMainApplication.instance().applyControlConfig(item);
   }

   @Override
   protected void aboutToRemoveItem(ObservableList list, ControlConfig item, int pos) {
   }

}
