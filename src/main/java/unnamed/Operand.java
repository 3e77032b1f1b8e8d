package unnamed;

/**
 * A value in the generated IR: its IR type and its name or constant text.
 */
public class Operand
{
    private final String irType;
    private final String name;

    /**
     * Package-private, so only code in this package makes operands.
     */
    Operand(String irType, String name)
    {
        this.irType = irType;
        this.name = name;
    }

    public String getIrType()
    {
        return irType;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public String toString()
    {
        // For example, type "i1" and name "%3" give "i1 %3".
        return irType + " " + name;
    }
}
