package unnamed;

/**
 * A VST2 plug-in bank: all programs of a plug-in (.fxb).
 */
public final class FxbFileType extends FileType {
   /**
    * A single instance is created eagerly, and getInstance always returns this object.
    */
   private static final FxbFileType INSTANCE = new FxbFileType();

   private FxbFileType() {
      super("VST2 Bank", "fxb");
   }

   public static FxbFileType getInstance() {
      return INSTANCE;
   }
}
