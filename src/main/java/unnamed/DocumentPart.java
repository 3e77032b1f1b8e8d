package unnamed;

/**
 * A part a document is saved as: one file of it, known by its name.
 */
public class DocumentPart {
   /**
    * The name is the part's only data. Equals is not overridden, so two parts with the same name
    * are different map keys.
    */
   private final String name;

   public DocumentPart(final String name) {
      this.name = name;
   }

   public String getName() {
      return name;
   }
}
