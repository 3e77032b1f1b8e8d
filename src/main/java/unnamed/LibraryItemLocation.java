package unnamed;

/**
 * Where a library item was found: its name and location.
 */
public class LibraryItemLocation {
   private final String name;
   private final String location;

   /**
    * Nothing is checked, so null values are kept as given.
    */
   public LibraryItemLocation(String name, String location) {
      this.name = name;
      this.location = location;
   }

   public String getName() {
      return name;
   }

   public String getLocation() {
      return location;
   }
}
