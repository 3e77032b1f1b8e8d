package unnamed;

import com.drarovan.ramona.core.AutomationLink;
import com.drarovan.ramona.core.DoubleAttribute;

/**
 * The automation of one kind in a clip: the parameter it sets and its link to that parameter.
 */
public class AutomationInfo
{
	/**
	 * Both are kept as given and stay fixed for the object's life.
	 */
	public AutomationInfo (final DoubleAttribute parameter, final AutomationLink link)
	{
		this.parameter = parameter;
		this.link = link;
	}

	public DoubleAttribute getParameter ()
	{
		return parameter;
	}

	public AutomationLink getLink ()
	{
		return link;
	}

	private final DoubleAttribute parameter;
	private final AutomationLink link;
}
