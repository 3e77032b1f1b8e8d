package com.drarovan.flt.prefs;

/**
 * A controller slot's parameter entry: the parameter id, the slot index, the name shown, the
 * value, whether it is mapped onto the document and whether it was learned.
 */
public class ParameterEntry {
   private final String id;
   private final int index;
   private final String name;
   private final double value;
   private final boolean mapped;
   private final boolean learned;

   /**
    * Holds one stored row as parsed. Nothing checks that index or id is unique among entries.
    */
   ParameterEntry(String id, int index, String name, double value, boolean mapped, boolean learned) {
      this.id = id;
      this.index = index;
      this.name = name;
      this.value = value;
      this.mapped = mapped;
      this.learned = learned;
   }

   public String getId() {
      return id;
   }

   public int getIndex() {
      return index;
   }

   /**
    * Package-private: only this package reads the name, as ControllerSettings.findParameter does.
    */
   String getName() {
      return name;
   }

   public double getValue() {
      return value;
   }

   public boolean isMapped() {
      return mapped;
   }

   public boolean isLearned() {
      return learned;
   }
}
