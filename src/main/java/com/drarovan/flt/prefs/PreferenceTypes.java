package com.drarovan.flt.prefs;

import unnamed.ContainerType;

/**
 * The model types of the preferences package. The preferences are a file of named values read by
 * {@link PreferencesLoader}, not model objects, so the package adds no classes to the registry.
 */
public class PreferenceTypes {
   private PreferenceTypes() {
   }

   /**
    * The container is left unchanged.
    */
   public static void registerTypes(ContainerType container) {
      // No preference is a model object; nothing to register.
   }
}
