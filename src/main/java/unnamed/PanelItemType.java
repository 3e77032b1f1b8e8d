package unnamed;

/**
 * A class whose objects take the role PanelItem.
 */
public interface PanelItemType
{
}
