package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * Anything that can stand in a DSP component: members, ports, blocks, functions, and the syntax
 * nodes below them. An element is bound to the context it resolves its names in.
 */
public abstract class Element
{
    protected Scope context;
    private boolean member;
    private String info;

    public void setMember(boolean member)
    {
        this.member = member;
    }

    public boolean isMember()
    {
        return member;
    }

    public void bindContext(Scope bind) throws BindException, DuplicateException
    {
        // Only stores the scope. context stays null until this runs.
        context = bind;
    }

    public abstract void resolve() throws ResolveException;

    public abstract void writeTo(IndentingWriter out);

    /**
     * Finishes the element after everything it refers to has been resolved.
     */
    public Element resolveAll()
    {
        // Returns this by default; an override may return another element.
        return this;
    }

    public String getName()
    {
        return null;
    }

    /**
     * The type of the value the element's name stands for, or null if it has none.
     */
    Type getValueType()
    {
        return null;
    }

    /**
     * Reads the value the element's name stands for.
     */
    Operand load(CodeGen codeGen)
    {
        // Fails with IllegalStateException unless a subclass gives address its storage.
        return codeGen.emitLoad(address(codeGen), getValueType());
    }

    /**
     * The storage behind the element's name.
     */
    Operand address(CodeGen codeGen)
    {
        throw new IllegalStateException(getName() + " has no storage");
    }

    /**
     * The source position, such as "line 3".
     */
    public String getInfo()
    {
        return info;
    }

    public void setInfo(String info)
    {
        this.info = info;
    }

    @Override
    public String toString()
    {
        // Rebuilt from writeTo on each call, so it prints the whole element.
        IndentingWriter out = new IndentingWriter();
        writeTo(out);
        return out.toString();
    }
}
