package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
        // Neither side may already have an inverse. This check runs only with assertions enabled,
        // and a null argument throws NullPointerException either way.
        assert Asserts.check(this.inverse == null && inverse.inverse == null);
        this.inverse = inverse;
        inverse.inverse = this;
    }

    private BaseFunction inverse;

    /** A flag of the function, such as "not_engine" for one the audio engine does not run. */
    public void setAttribute(String name, Object value) {
        // set, setProperty and declareSummary all write this one map, so the same name under any
        // of them replaces the earlier value.
        attributes.put(name, value);
    }

    public Object getAttribute(String name) {
        // Null both for a name never set and for one set to null.
        return attributes.get(name);
    }

    public void set(String name, Object value) {
        setAttribute(name, value);
    }

    public void setProperty(String name, Object value) {
        setAttribute(name, value);
    }

    public void declareSummary(String name, Object value) {
        setAttribute(name, value);
    }

    /** The class the function belongs to, under the names the generated functions use. */
    public ModelClass getValueSpec() {
        return getModelClass();
    }

    public ModelClass getType() {
        return getModelClass();
    }

    public ModelClass getFactory() {
        return getModelClass();
    }

    public ModelClass getOwnerClass() {
        return getModelClass();
    }

    /**
     * The descriptor of the result. A generated function overrides one of the names of the chain
     * getDescriptor, getResultType, getActionBinding, getParameterType; by default it returns
     * nothing.
     */
    public Descriptor getDescriptor() {
        // Each name calls the next one down, so overriding any one answers every name above it. If
        // none is overridden, the chain ends in Descriptors.none().
        return getResultType();
    }

    public Descriptor getResultType() {
        return getActionBinding();
    }

    public Descriptor getActionBinding() {
        return getParameterType();
    }

    public Descriptor getParameterType() {
        return Descriptors.none();
    }

    /**
     * Runs the function on self. A generated function overrides one of the names of the chain
     * evaluate, execute, call, invokeNudge; callers use evaluate.
     */
    public Object evaluate(CoreBinding self, List arguments) {
        // Overriding a later name also answers evaluate. With none overridden, invokeNudge throws
        // UnsupportedOperationException.
        return execute(self, arguments);
    }

    public Object execute(CoreBinding self, List arguments) {
        return call(self, arguments);
    }

    public Object call(CoreBinding self, List arguments) {
        return invokeNudge(self, arguments);
    }

    public Object invokeNudge(CoreBinding self, List arguments) {
        throw new UnsupportedOperationException(this + " cannot be invoked");
    }

    /** Adds a parameter; the arguments of a call come in the order the parameters were added. */
    public void addParameter(ParameterSetting parameter) {
        parameters.add(parameter);
    }

    public List getParameters() {
        // This is a read-only view, not a copy: parameters added later show in it, and writing to
        // it throws UnsupportedOperationException.
        return Collections.unmodifiableList(parameters);
    }

    private final Map attributes = new HashMap();
    private final List parameters = new ArrayList();
}
