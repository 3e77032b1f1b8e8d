package unnamed;

import java.util.List;

/**
 * The signature of a script function: its parameter types and its return type. The evaluator
 * checks calls against the parameter count.
 */
public class FunctionType
{
    private final List parameterTypes;
    private final Object returnType;

    public FunctionType(final List parameterTypes, final Object returnType)
    {
        // The list is kept as given, not copied, so the caller's later changes show here.
        this.parameterTypes = parameterTypes;
        this.returnType = returnType;
    }

    public List getParameterTypes()
    {
        return this.parameterTypes;
    }
}
