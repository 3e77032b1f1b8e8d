package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * The type of an integer literal before it meets a typed operand.
 */
public class UntypedIntType extends IntType
{
    private static final UntypedIntType INSTANCE = new UntypedIntType();

    /**
     * The constructor is private, so getInstance is the only way to get an instance.
     */
    private UntypedIntType()
    {
        super(64, true);
    }

    public static UntypedIntType getInstance()
    {
        return INSTANCE;
    }

    public void print(IndentingWriter writer)
    {
        writer.write("integer literal");
    }
}
