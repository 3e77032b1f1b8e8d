package unnamed;

import com.drarovan.ramona.core.AutomationLink;
import com.drarovan.ramona.core.DragOverEvent;

/**
 * The automation of one kind in a clip: the parameter it sets and its link to that parameter.
 */
public class AutomationInfo
{
	public AutomationInfo (final DragOverEvent parameter, final AutomationLink link)
	{
		this.parameter = parameter;
		this.link = link;
	}

	public DragOverEvent getParameter ()
	{
		return parameter;
	}

	public AutomationLink getLink ()
	{
		return link;
	}

	private final DragOverEvent parameter;
	private final AutomationLink link;
}
