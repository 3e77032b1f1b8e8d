package unnamed;

/**
 * An icon, named by its image resource (a path below the program's images).
 */
public final class Icon implements Drawable {
   private final String resourceName;

   /**
    * The name is not checked here; ImageResources.get checks that the image exists before it makes
    * an Icon.
    */
   public Icon(String resourceName) {
      this.resourceName = resourceName;
   }

   public String getResourceName() {
      return resourceName;
   }
}
