package unnamed;

/** A member of panel (PanelDevice); see {@link SchemaMember}. */
public class PluginSlotsSection extends SchemaMember {
    public PluginSlotsSection() {
        super("PluginSlotsSection");
    }
}
