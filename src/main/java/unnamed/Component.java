/*
 * Represents a component declaration as a list of member elements, with attributes split off when
 * it is constructed. bindContext must run before resolve, because resolve registers each member in
 * the scope that bindContext creates. resolve sorts the members into variables, functions and
 * constants, and the order of the variables gives the positions used by indexOf. writeTo prints
 * the declaration back out, and cloneAsBase makes an unbound copy.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A component: named state (member variables and constants) with functions over it. Its type is
 * the structure of its members. Attributes given among the elements are kept apart.
 */
public class Component extends Element implements ComponentHandle
{
    protected final String componentName;
    protected final List elements = new ArrayList();
    protected final List attributes = new ArrayList();
    protected final List declarations = new ArrayList();
    protected final List functions = new ArrayList();
    protected final List constants = new ArrayList();
    protected final Map symbols = new LinkedHashMap();
    /**
     * This single ComponentRef is what getType returns on every call and what each function gets
     * as its this type.
     */
    private final ComponentRef type = new ComponentRef(this);

    Component(String name, List elements)
    {
        componentName = name;
        // Attributes go only into attributes, so they are never bound or resolved, and they are
        // written out ahead of the members.
        for (Object o : elements)
            (o instanceof Attribute ? attributes : this.elements).add(o);
    }

    public void bindContext(Scope bind) throws BindException, DuplicateException
    {
        // A second bind throws, so a component that is already bound has to be cloned with
        // cloneAsBase to get a fresh, unbound one.
        if (context != null)
            throw new BindException(this, "component " + componentName + " is already bound");
        context = new Scope(bind);
        context.setOwner(this);
        for (Object o : elements) {
            Element e = (Element) o;
            e.setMember(true);
            e.bindContext(context);
        }
    }

    /**
     * Registers the members in declaration order; a name used twice is an error.
     */
    public void resolve() throws ResolveException
    {
        for (Object o : elements) {
            Element e = (Element) o;
            // Any element that is not a variable, a function or a constant fails with
            // UnknownElementException before its name is checked.
            if (e instanceof VarDecl)
                declarations.add(e);
            else if (e instanceof Function) {
                ((Function) e).setThisType(getType());
                functions.add(e);
            } else if (e instanceof Constant)
                constants.add(e);
            else
                throw new UnknownElementException(e);
            // Names share one namespace across kinds, so a function named like an earlier variable
            // throws DuplicateException.
            if (symbols.containsKey(e.getName()))
                throw new DuplicateException(e);
            symbols.put(e.getName(), e);
            context.getSymbolTable().register(e.getName(), e);
            e.resolve();
        }
    }

    public ComponentRef getType()
    {
        return type;
    }

    List getMembers()
    {
        return declarations;
    }

    /**
     * The position of a member variable in the component's structure.
     */
    int indexOf(VarDecl member)
    {
        // Only variables count. For members [VarDecl a, Function f, VarDecl b], b is at index 1,
        // and an element that is not a member gives -1.
        return declarations.indexOf(member);
    }

    /**
     * A function named like the component is its constructor.
     */
    public Function getConstructor()
    {
        Object o = symbols.get(componentName);
        // If the component's name belongs to a variable or constant, the result is null.
        return o instanceof Function ? (Function) o : null;
    }

    public void bindParams(ParamSet params)
    {
        for (Object o : functions)
            ((Function) o).bindParams(params);
    }

    public Element resolveAll()
    {
        // Only the functions are finished here; variables and constants need no further step.
        for (Object o : functions)
            ((Function) o).finish();
        return this;
    }

    public String getName()
    {
        return componentName;
    }

    public List getPortList()
    {
        return new ArrayList();
    }

    public void writeTo(IndentingWriter out)
    {
        out.writeLine("component " + componentName);
        out.writeLine("{");
        out.indent();
        for (Object o : attributes)
            ((Element) o).writeTo(out);
        for (Object o : elements)
            ((Element) o).writeTo(out);
        out.unindent();
        out.writeLine("}");
    }

    /**
     * An unbound copy with copies of the member syntax.
     */
    public Element cloneAsBase()
    {
        // The attributes are shared with the copy rather than copied, and elements that are not
        // Nodes are reused as they are.
        List copies = new ArrayList(attributes);
        for (Object o : elements)
            copies.add(o instanceof Node ? ((Node) o).copyNode() : o);
        return new Component(componentName, copies);
    }

    public ComponentHandle cloneAsHandle()
    {
        return (ComponentHandle) cloneAsBase();
    }

    public Object clone()
    {
        return cloneAsBase();
    }
}
