package unnamed;

/** A member of icon_widget (IconWidget); see {@link SchemaMember}. */
public class FooterWidget extends SchemaMember {
    public FooterWidget() {
        super("FooterWidget");
    }
}
