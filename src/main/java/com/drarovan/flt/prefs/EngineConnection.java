package com.drarovan.flt.prefs;

/**
 * How the program reaches its audio engine: the engine executables (32 and 64 bit), the device it
 * opens, the engine option of the preferences and the document slot that has the engine.
 * The option "" starts the engine with the program (mode 0), "external" connects to an engine
 * started by hand (mode 1), "disabled" runs without one (mode 2).
 */
public class EngineConnection {
   /**
    * The array index is the mode number, so reordering the entries changes what getMode returns.
    */
   private static final String[] MODES = {"", "external", "disabled"};

   private final Preferences preferences;
   private final String enginePath;
   private final String engine64Path;
   private String deviceId;
   private String engineOption = "";
   private int activeSlot;
   /**
    * Starts true; only setActiveSlot clears it, and nothing sets it back.
    */
   private boolean firstRun = true;

   private EngineConnection(Preferences preferences, String enginePath, String engine64Path) {
      this.preferences = preferences;
      this.enginePath = enginePath;
      this.engine64Path = engine64Path;
   }

   public static EngineConnection create(Preferences preferences, String enginePath, String engine64Path) {
      return new EngineConnection(preferences, enginePath, engine64Path);
   }

   public void setDeviceId(String id) {
      this.deviceId = id;
   }

   public String getDeviceId() {
      return deviceId;
   }

   public void setEngineOption(String option) {
      // Null is stored as "", which getMode reads as mode 0.
      this.engineOption = option == null ? "" : option;
   }

   /** 0 = started with the program, 1 = external, 2 = disabled; an unknown option counts as 0. */
   public int getMode() {
      for (int i = 0; i < MODES.length; i++) {
         // The match is exact and case sensitive: "External" counts as mode 0.
         if (MODES[i].equals(engineOption)) {
            return i;
         }
      }
      return 0;
   }

   public boolean usesExternalEngine() {
      return getMode() == 1;
   }

   public boolean isEngineDisabled() {
      return getMode() == 2;
   }

   /** True until a document slot has been given the engine. */
   public boolean isFirstRun() {
      return firstRun;
   }

   public int getActiveSlot() {
      return activeSlot;
   }

   public void setActiveSlot(int slot) {
      this.activeSlot = slot;
      // Giving any slot, slot 0 included, ends the first run.
      this.firstRun = false;
   }

   /** The engine executable for this machine's word size. */
   public String getEnginePath() {
      // This is the JVM's word size, not the system's. A 32-bit JVM on a 64-bit system, or a JVM
      // without this property, gets the 32-bit engine.
      return "64".equals(System.getProperty("sun.arch.data.model")) ? engine64Path : enginePath;
   }
}
