package unnamed;

/** A member of icon_widget (IconWidget); see {@link SchemaMember}. */
public class TitleWidget extends SchemaMember {
    public TitleWidget() {
        super("TitleWidget");
    }
}
