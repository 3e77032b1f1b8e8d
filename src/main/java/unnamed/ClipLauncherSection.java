package unnamed;

/** A member of panel (PanelDevice); see {@link SchemaMember}. */
public class ClipLauncherSection extends SchemaMember {
    public ClipLauncherSection() {
        super("ClipLauncherSection");
    }
}
