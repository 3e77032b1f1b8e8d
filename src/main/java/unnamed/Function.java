package unnamed;

import com.drarovan.base.io.IndentingWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A function of a component. resolve declares the parameters; bound parameter values are added
 * next; finish then resolves, checks and simplifies the body and ends it with a return.
 */
public class Function extends Element
{
    private final String name;
    private final Type returnType;
    private final List params;
    private final Block body;
    private Visibility visibility = Visibility.HIDDEN;
    private Linkage linkage = Linkage.INTERNAL;
    private Type thisType;
    private Scope scope;

    public Function(String name, Type returnType, List params, Block body)
    {
        this.name = name;
        this.returnType = returnType;
        // The list is copied, so inserting this below leaves the caller's list unchanged.
        this.params = new ArrayList(params);
        this.body = body;
    }

    public String getName()
    {
        return name;
    }

    Type getValueType()
    {
        return returnType;
    }

    public void setVisibility(Visibility visibility)
    {
        this.visibility = visibility;
    }

    public void setLinkage(Linkage linkage)
    {
        this.linkage = linkage;
    }

    /**
     * A member function receives the component state as its first parameter, named this.
     */
    public void setThisType(Type thisType)
    {
        this.thisType = thisType;
    }

    List getParams()
    {
        return params;
    }

    public void resolve() throws ResolveException
    {
        // Each call makes a fresh scope. bindParams and finish use that scope, so both must come
        // after resolve.
        scope = new Scope(context);
        // this is added only when the first parameter is not already named this, e.g. (int x)
        // becomes (this, int x). Calling resolve again therefore adds no second this.
        if (thisType != null && (params.isEmpty() || !"this".equals(((Parameter) params.get(0)).getName())))
            params.add(0, new Parameter(new TypeRef(thisType), "this"));
        for (Object o : params) {
            Parameter p = (Parameter) o;
            p.bindContext(scope);
            p.resolve();
        }
    }

    public void bindParams(ParamSet paramSet)
    {
        // Each bound value is registered as a symbol under its key, so the body sees it as a name.
        for (Map.Entry<String, Constant> e : paramSet.getValues().entrySet())
            scope.getSymbolTable().register(e.getKey(), e.getValue());
    }

    /**
     * Errors in the body surface here as IllegalStateException, carrying the compile error.
     */
    public void finish()
    {
        try {
            // The order matters: names must resolve before the checks, and the simplified body
            // gets the terminator.
            body.resolve(scope);
            body.check();
            body.simplifyBlock();
            body.addTerminator();
        } catch (CheckException e) {
            // Only CheckException is wrapped, with the function name prefixed, e.g. "f: message".
            throw new IllegalStateException(name + ": " + e.getMessage(), e);
        }
    }

    /**
     * This only finishes the body. resolve and bindParams must already have run.
     */
    public Element resolveAll()
    {
        finish();
        return this;
    }

    public void generate(CodeGen codeGen)
    {
        // A component's functions use its structure through this, so its definition comes first.
        if (context != null && context.getOwner() != null)
            codeGen.emitDefinition(context.getOwner().getType().getIrDefinition());
        StringBuilder header = new StringBuilder("define ");
        // Local linkage keeps the default visibility: LLVM refuses it hidden.
        if (linkage == Linkage.INTERNAL)
            header.append("internal ");
        else if (visibility == Visibility.HIDDEN)
            header.append("hidden ");
        // The result looks like "define internal double @f(" with the parameters following.
        header.append(returnType.getIrName()).append(" @").append(name).append("(");
        for (int i = 0; i < params.size(); i++)
            header.append(i > 0 ? ", " : "").append(((Parameter) params.get(i)).getIrDeclaration());
        codeGen.emitLine(header.append(") {").toString());
        codeGen.emitEntry();
        body.generate(codeGen);
        codeGen.emitLine("}");
    }

    public void writeTo(IndentingWriter out)
    {
        returnType.print(out);
        out.write(" " + name + "(");
        for (int i = 0; i < params.size(); i++) {
            if (i > 0)
                out.write(", ");
            ((Parameter) params.get(i)).writeTo(out);
        }
        out.writeLine(")");
        body.print(out);
    }
}
