package com.drarovan.flt.prefs;

/**
 * A MIDI control (channel, controller number, kind) mapped onto a controller slot, with the name
 * shown for it.
 */
public class ControlSettings {
   private final int channel;
   private final int controller;
   private final int kind;
   private final int index;
   private final String name;

   ControlSettings(int channel, int controller, int kind, int index, String name) {
      this.channel = channel;
      this.controller = controller;
      this.kind = kind;
      this.index = index;
      this.name = name;
   }

   /**
    * A mapping matches only when channel, controller number and kind all agree. The same
    * controller number on another channel or of another kind is a different control.
    */
   boolean matches(int channel, int controller, int kind) {
      return this.channel == channel && this.controller == controller && this.kind == kind;
   }

   public int getIndex() {
      return index;
   }

   public String getName() {
      return name;
   }
}
