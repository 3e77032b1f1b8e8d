package unnamed;

/** The display profiles the user can choose from. */
public interface ProfileRegistry
{
    ListValue getProfiles();

    DisplayProfile findProfileByName(String name);

    /**
     * The profile used when the user has chosen none.
     */
    DisplayProfile getDefaultProfile();
}
