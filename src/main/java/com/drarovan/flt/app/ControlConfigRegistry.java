package com.drarovan.flt.app;

import unnamed.MappableControl;
import unnamed.ObservableCollection;

/**
 * The mappable controls the application configures from the user's controller settings: a
 * control registered here gets its label and controller slot at once (ListItemChangeListener).
 */
class ControlConfigRegistry {

   final FloatMainApplication application;
   private final ObservableCollection controls = new ObservableCollection();

   ControlConfigRegistry(final FloatMainApplication application) {
      this.application = application;
      // The listener is attached before any control can be registered, so every control added
      // later goes through it.
      controls.addListener(new ListItemChangeListener(this));
   }

   void register(final MappableControl control) {
      controls.add(control);
   }

   void unregister(final MappableControl control) {
      controls.remove(control);
   }
}
