package unnamed;

/**
 * A port of a module as its views show it.
 */
public interface PortInfo
{
	String getName ();
}
