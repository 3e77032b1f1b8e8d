/*
 * Single shared file type for VST3 presets; the private constructor makes getInstance the only way
 * to obtain it.
 */
package unnamed;

/**
 * A VST3 plug-in preset (.vstpreset).
 */
public final class Vst3PresetFileType extends FileType {
   private static final Vst3PresetFileType INSTANCE = new Vst3PresetFileType();

   private Vst3PresetFileType() {
      super("VST3 Preset", "vstpreset");
   }

   public static Vst3PresetFileType getInstance() {
      return INSTANCE;
   }
}
