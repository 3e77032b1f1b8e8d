package unnamed;

/** A member of icon_widget (IconWidget); see {@link SchemaMember}. */
public class IconWidgetBinding extends SchemaMember {
    public IconWidgetBinding() {
        super("IconWidgetBinding");
    }
}
