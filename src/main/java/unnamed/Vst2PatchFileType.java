package unnamed;

/**
 * A VST2 patch: a plug-in's program (.fxp) or bank (.fxb), both with the same header.
 */
public final class Vst2PatchFileType extends FileType {
   private static final Vst2PatchFileType INSTANCE = new Vst2PatchFileType();

   private Vst2PatchFileType() {
      super("VST2 Patch", "fxp");
   }

   public static Vst2PatchFileType getInstance() {
      return INSTANCE;
   }

   @Override
   public boolean matches(String fileName) {
      // Also claims .fxb names, so one type covers both programs and banks.
      return super.matches(fileName) || FxbFileType.getInstance().matches(fileName);
   }
}
