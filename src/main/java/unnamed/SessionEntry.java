package unnamed;

/**
 * An entry of a session's item list as the engine reports it: the item's name, where it is, and
 * its kind. The application copies the entries into new ones, as the session's items, and hands
 * them to the session's task.
 */
public class SessionEntry implements SessionItem {
   private final String name;
   private final String location;
   private final String kind;

   /**
    * None of the values is checked for null.
    */
   public SessionEntry(final String name, final String location, final String kind) {
      this.name = name;
      this.location = location;
      this.kind = kind;
   }

   public String getName() {
      return name;
   }

   public String getLocation() {
      return location;
   }

   public String getKind() {
      return kind;
   }
}
