package unnamed;

import com.drarovan.ramona.core.Asserts;

/** A function or relationship of a model class; two relationships can be each other's inverse. */
public abstract class BaseFunction extends Property {
    protected BaseFunction(String name, int id) {
        super(name, id);
    }

    public ModelClass getDeclaringClass() {
        return getModelClass();
    }

    public BaseFunction getInverse() {
        return inverse;
    }

    /** Links both ways; each relationship has at most one inverse. */
    public void link(BaseFunction inverse) {
        assert Asserts.check(this.inverse == null && inverse.inverse == null);
        this.inverse = inverse;
        inverse.inverse = this;
    }

    private BaseFunction inverse;
}
