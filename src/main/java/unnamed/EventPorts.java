package unnamed;

import java.util.List;

/**
 * The ports of a module that events go in and out of.
 */
public interface EventPorts
{
	List<PortInfo> getInputs ();

	List<PortInfo> getOutputs ();

	int size ();

	PortInfo get (int index);
}
