package unnamed;

/** A member of icon_widget (IconWidget); see {@link SchemaMember}. */
public class LeftWidget extends SchemaMember {
    public LeftWidget() {
        super("LeftWidget");
    }
}
