package unnamed;

/**
 * One item of a {@link LibrarySource}: its id, the name shown, and where it lies.
 */
public class LibraryEntry {
   private final String id;
   private final String name;
   private final String location;

   /**
    * Nothing is checked, so null values are kept as given.
    */
   public LibraryEntry(String id, String name, String location) {
      this.id = id;
      this.name = name;
      this.location = location;
   }

   public String getId() {
      return id;
   }

   public String getName() {
      return name;
   }

   public String getLocation() {
      return location;
   }
}
