package unnamed;

/**
 * A VST2 plug-in preset: one program of a plug-in (.fxp).
 */
public final class FxpFileType extends FileType {
   /**
    * A single instance is created eagerly, and getInstance always returns this object.
    */
   private static final FxpFileType INSTANCE = new FxpFileType();

   private FxpFileType() {
      super("VST2 Preset", "fxp");
   }

   public static FxpFileType getInstance() {
      return INSTANCE;
   }
}
