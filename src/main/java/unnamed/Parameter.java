/*
 * Holds a function parameter's type and name, plus IR attribute flags that its setters switch on
 * before code generation. resolve declares it in the element's context. load yields its incoming
 * value, getIrDeclaration renders it with its attributes for the function header, and writeTo
 * prints it in source form.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * A function parameter with the IR attributes that describe the pointer it carries.
 */
public class Parameter extends Element
{
    private final Type type;
    private final String name;
    private boolean noAlias;
    private boolean noCapture;
    private boolean nonNull;
    private boolean readOnly;
    /**
     * Zero, the default, leaves out the align attribute; a positive value is emitted as "align N".
     */
    private int alignment;

    public Parameter(Type type, String name)
    {
        this.type = type;
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    Type getValueType()
    {
        return type;
    }

    public void setNoAlias(boolean noAlias)
    {
        this.noAlias = noAlias;
    }

    public void setNoCapture(boolean noCapture)
    {
        this.noCapture = noCapture;
    }

    public void setNonNull(boolean nonNull)
    {
        this.nonNull = nonNull;
    }

    public void setReadOnly(boolean readOnly)
    {
        this.readOnly = readOnly;
    }

    public void setAlignment(int alignment)
    {
        this.alignment = alignment;
    }

    /**
     * Declares this parameter in the inherited context so that later lookups of its name within
     * the function can find it.
     */
    public void resolve() throws ResolveException
    {
        context.declare(this);
    }

    /**
     * A parameter is read as the incoming value itself.
     */
    Operand load(CodeGen codeGen)
    {
        // The operand is the header's "%name" value itself, so reading a parameter emits no
        // instruction and needs no stack slot.
        return new Operand(type.getIrName(), "%" + name);
    }

    /**
     * The parameter as it appears in an IR function header.
     */
    String getIrDeclaration()
    {
        // Attributes follow in a fixed order after the type. For example, with IR type name T,
        // noAlias and nonNull set and alignment 8, a parameter x gives "T noalias nonnull align 8
        // %x".
        StringBuilder s = new StringBuilder(type.getIrName());
        if (noAlias)
            s.append(" noalias");
        if (noCapture)
            s.append(" nocapture");
        if (nonNull)
            s.append(" nonnull");
        if (readOnly)
            s.append(" readonly");
        if (alignment > 0)
            s.append(" align ").append(alignment);
        return s.append(" %").append(name).toString();
    }

    public void writeTo(IndentingWriter out)
    {
        // The source form is just the type and the name; the IR attributes do not appear in it.
        type.print(out);
        out.write(" " + name);
    }
}
