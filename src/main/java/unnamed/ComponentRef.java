package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * The type of a component's state: a structure of its member variables.
 */
public class ComponentRef extends Type
{
    private final Component component;

    public ComponentRef(Component component)
    {
        this.component = component;
    }

    public Component getComponent()
    {
        return component;
    }

    public void print(IndentingWriter writer)
    {
        writer.write(component.getName());
    }

    public String getIrName()
    {
        // The IR name is the component's name prefixed with "%".
        return "%" + component.getName();
    }

    /**
     * The size of the members laid out in order, each at its own alignment.
     */
    public int getSize()
    {
        int size = 0;
        for (Object o : component.getMembers()) {
            Type t = ((VarDecl) o).getValueType();
            int align = t.getAlignment();
            // Each member is rounded up to its alignment and then added: size 1 with a 4-aligned,
            // 4-byte member gives 4 + 4 = 8. No padding follows the last member.
            size = (size + align - 1) / align * align + t.getSize();
        }
        return size;
    }

    /**
     * The structure's IR definition, its members in order, e.g. "%gain = type { float }".
     */
    public String getIrDefinition()
    {
        StringBuilder members = new StringBuilder();
        for (Object o : component.getMembers())
            members.append(members.length() > 0 ? ", " : "").append(((VarDecl) o).getValueType().getIrName());
        return getIrName() + " = type { " + members + " }";
    }

    public int getAlignment()
    {
        // A component with no members has alignment 1 and size 0.
        int align = 1;
        for (Object o : component.getMembers())
            align = Math.max(align, ((VarDecl) o).getValueType().getAlignment());
        return align;
    }

    @Override
    public boolean equals(Object o)
    {
        // Equality is by component identity; hashCode uses the same component.
        return o instanceof ComponentRef && ((ComponentRef) o).component == component;
    }

    @Override
    public int hashCode()
    {
        return component.hashCode();
    }
}
