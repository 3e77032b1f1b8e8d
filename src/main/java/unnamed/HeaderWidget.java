package unnamed;

/** A member of icon_widget (IconWidget); see {@link SchemaMember}. */
public class HeaderWidget extends SchemaMember {
    public HeaderWidget() {
        super("HeaderWidget");
    }
}
