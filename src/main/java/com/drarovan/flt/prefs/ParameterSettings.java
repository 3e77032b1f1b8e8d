package com.drarovan.flt.prefs;

/**
 * What the preferences say of one parameter: the controller slot it is on and its name there.
 */
public class ParameterSettings {
   private final int index;
   private final String name;

   /**
    * Takes only the slot and name of a ParameterEntry, not its value or learned state.
    */
   ParameterSettings(int index, String name) {
      this.index = index;
      this.name = name;
   }

   public int getIndex() {
      return index;
   }

   public String getName() {
      return name;
   }
}
