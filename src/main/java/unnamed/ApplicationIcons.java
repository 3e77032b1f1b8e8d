package unnamed;

/**
 * The icons of the program itself, of its documents and of its projects, as the OS shows them.
 */
public final class ApplicationIcons {
   public static final Icon APPLICATION = new Icon("app/application.svg");
   public static final Icon DOCUMENT = new Icon("app/document.svg");
   public static final Icon PROJECT = new Icon("app/project.svg");

   /**
    * Holds only the constant icons, so no instance is ever made.
    */
   private ApplicationIcons() {
   }
}
