package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The items of a window (window-scoped templates), in the order they were added.
 */
public class WindowItemManager extends ItemManager
{
	private final List<TemplateFactory> items = new ArrayList<>();

	@Override
	public void onItemAdded(final BindingHost host, final TemplateFactory template)
	{
		// A duplicate is caught only with assertions on; otherwise it is listed twice.
		assert !items.contains(template);
		items.add(template);
	}

	@Override
	public void onItemRemoved(final TemplateFactory template)
	{
		// Removes the first occurrence; an absent template is ignored.
		items.remove(template);
	}

	public List<TemplateFactory> getItems()
	{
		// Read-only view that still reflects later adds and removes.
		return Collections.unmodifiableList(items);
	}
}
