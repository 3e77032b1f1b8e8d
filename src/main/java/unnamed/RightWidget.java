package unnamed;

/** A member of icon_widget (IconWidget); see {@link SchemaMember}. */
public class RightWidget extends SchemaMember {
    public RightWidget() {
        super("RightWidget");
    }
}
