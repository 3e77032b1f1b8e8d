/*
 * Maps names to elements for one scope; the map keeps first-insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The names declared in one scope, in declaration order.
 */
public class SymbolTable
{
    private final Map<String, Element> symbols = new LinkedHashMap<>();

    public void register(String name, Element element)
    {
        // Registering a name again replaces its element but keeps its original position.
        symbols.put(name, element);
    }

    /**
     * Returns null when the name is absent.
     */
    public Element lookup(String name)
    {
        return symbols.get(name);
    }

    public boolean contains(String name)
    {
        return symbols.containsKey(name);
    }
}
