package unnamed;

/**
 * A u-he plug-in preset (.h2p): a text file that names the plug-in it belongs to.
 */
public final class UheFileType extends FileType {
   /**
    * A single shared instance, created when the class is initialised.
    */
   private static final UheFileType INSTANCE = new UheFileType();

   private UheFileType() {
      super("u-he Preset", "h2p");
   }

   public static UheFileType getInstance() {
      return INSTANCE;
   }
}
