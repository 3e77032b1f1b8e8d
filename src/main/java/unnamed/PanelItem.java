package unnamed;

/**
 * An object in the role PanelItem; its class is a PanelItemType. The generated bases hand an object out
 * under each of its roles (asPanelItem, getPanelItemType).
 */
public interface PanelItem
{
}
