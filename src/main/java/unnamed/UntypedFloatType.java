package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * The type of a float literal before it meets a typed operand.
 */
public class UntypedFloatType extends FloatType
{
    private static final UntypedFloatType INSTANCE = new UntypedFloatType();

    /**
     * The constructor is private, so getInstance is the only way to get an instance.
     */
    private UntypedFloatType()
    {
        super(64);
    }

    public static UntypedFloatType getInstance()
    {
        return INSTANCE;
    }

    public void print(IndentingWriter writer)
    {
        writer.write("float literal");
    }
}
