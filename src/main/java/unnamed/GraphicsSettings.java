package unnamed;

/**
 * Process-wide graphics switches, read from config.json before the display is made: whether
 * windows may draw through OpenGL (off unless config.json turns it on).
 */
public final class GraphicsSettings {
   /**
    * Volatile, so a value set while config.json is read is seen by the threads that draw later. It
    * starts false, so OpenGL stays off unless the config turns it on.
    */
   private static volatile boolean openGlEnabled;
   private static volatile TextureUploadApproach textureUploadApproach;

   private GraphicsSettings() {
   }

   public static boolean isOpenGlEnabled() {
      return openGlEnabled;
   }

   public static void setOpenGlEnabled(boolean enabled) {
      openGlEnabled = enabled;
   }

   /** How textures are uploaded to OpenGL (config.json "texture-upload-approach"). */
   public static void setTextureUploadApproach(TextureUploadApproach approach) {
      textureUploadApproach = approach;
   }
}
