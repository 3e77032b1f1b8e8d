package unnamed;

/**
 * A scope of names. Scopes nest: a name not declared here is looked up in the parent. Loop scopes
 * hold the label that a break jumps to.
 */
public class Scope
{
    private final Scope parent;
    private final SymbolTable symbols = new SymbolTable();
    private boolean loop;
    private String breakTarget;
    private Component owner;
    private boolean constant;
    private final BlockDefinition event;
    private final boolean checks;

    public Scope(Scope parent)
    {
        this.parent = parent;
        this.event = null;
        this.checks = false;
    }

    /**
     * A root scope for compiling components for the given processing block; with checks, the
     * generated code also verifies the event buffers it reads.
     */
    public Scope(BlockDefinition event, boolean checksEnabled)
    {
        this.parent = null;
        this.event = event;
        this.checks = checksEnabled;
    }

    public SymbolTable getSymbolTable()
    {
        return symbols;
    }

    public void declare(Element element) throws ScopeException
    {
        // Only this scope is checked, so a name declared in a parent scope may be shadowed here.
        if (symbols.contains(element.getName()))
            throw new ScopeException(element, element.getName());
        symbols.register(element.getName(), element);
    }

    public Element lookup(String name)
    {
        Element e = symbols.lookup(name);
        // Lookup walks outward, so the innermost declaration wins.
        if (e == null && parent != null)
            return parent.lookup(name);
        return e;
    }

    void setLoop()
    {
        loop = true;
    }

    public boolean isInLoop()
    {
        // True if this scope or any enclosing scope is a loop.
        return loop || parent != null && parent.isInLoop();
    }

    void setBreakTarget(String label)
    {
        breakTarget = label;
    }

    public String getBreakTarget()
    {
        // A non-loop scope takes the label of the nearest enclosing loop; outside any loop this is
        // null.
        if (loop)
            return breakTarget;
        return parent == null ? null : parent.getBreakTarget();
    }

    public void setOwner(Component owner)
    {
        this.owner = owner;
    }

    public Component getOwner()
    {
        if (owner == null && parent != null)
            return parent.getOwner();
        return owner;
    }

    public void setConstant(boolean constant)
    {
        this.constant = constant;
    }

    public BlockDefinition buildEventPtr()
    {
        // Only root scopes made with a block carry one; child scopes ask upward.
        if (event == null && parent != null)
            return parent.buildEventPtr();
        return event;
    }

    public boolean checksEnabled()
    {
        // Only the root's setting counts; a child's own checks field is always false.
        return parent != null ? parent.checksEnabled() : checks;
    }
}
