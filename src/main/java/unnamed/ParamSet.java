package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values for a component's named parameters, bound into its functions before their bodies are
 * resolved; a bound name hides a member of the same name.
 */
public class ParamSet
{
    private final Map<String, Constant> values = new LinkedHashMap<>();

    public void set(String name, Constant value)
    {
        // Setting a name again replaces its value but keeps its first place in the order.
        values.put(name, value);
    }

    Map<String, Constant> getValues()
    {
        return values;
    }
}
