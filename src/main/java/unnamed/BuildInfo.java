package unnamed;

/**
 * The version text of this build ("version - revision"), set once at start and shown in crash
 * reports and the about box.
 */
public final class BuildInfo {
   private static String version = "";

   private BuildInfo() {
   }

   /**
    * Later calls replace the text; nothing stops a second set.
    */
   public static void setVersion(String text) {
      version = text;
   }

   public static String getVersion() {
      return version;
   }
}
