package unnamed;

/**
 * An expression whose value is known while compiling.
 */
public abstract class Constant extends Expression
{
    private String name;

    /**
     * A constant declared as a component member has a name.
     */
    public String getName()
    {
        return name;
    }

    /**
     * Package-private; the name stays null until a member declaration sets it.
     */
    void setName(String name)
    {
        this.name = name;
    }

    Type getValueType()
    {
        return getType();
    }

    /**
     * A constant loads by evaluating itself through the code generator.
     */
    Operand load(CodeGen codeGen)
    {
        return evaluate(codeGen);
    }

    public abstract Constant copyConstant();
}
