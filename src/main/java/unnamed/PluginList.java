package unnamed;

/**
 * A member of vst3_plugin_to_run_in_separate_process (Vst3ProcessProperties): the name of the
 * plug-in (AbstractNamedItem).
 */
public class PluginList extends FieldMember
{
	public PluginList ()
	{
		super ("PluginList", FIELD);
	}

	/**
	 * Reads and writes the item's name, and the name listeners report its changes. The cast
	 * requires the written value to be a String.
	 */
	private static final FieldDescriptor<AbstractNamedItem> FIELD = new FieldDescriptor<> (AbstractNamedItem::getName, (item, value) -> item.setName ((String) value), AbstractNamedItem::addNameListener, AbstractNamedItem::removeNameListener);
}
