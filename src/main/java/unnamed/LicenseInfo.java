package unnamed;

/** What the licence settings tell about the licence: whose it is and what it grants. */
public class LicenseInfo {

   private final String userName;
   private final LicenseState state;

   /**
    * Nothing is checked, so a null name or state is kept as given.
    */
   public LicenseInfo(final String userName, final LicenseState state) {
      this.userName = userName;
      this.state = state;
   }

   public String getUserName() {
      return userName;
   }

   public LicenseState getState() {
      return state;
   }
}
