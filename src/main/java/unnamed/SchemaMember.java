package unnamed;

import com.drarovan.ramona.core.Asserts;

/**
 * A member of a generated class descriptor that the generated code knows only by its type and by
 * the hook the class calls on it once it has added it to its member list (the parts of
 * FloatDocument, the sections of ControllerSetup and PanelDevice, the children of IconWidget...).
 * Every hook name runs {@link #init()}. A member of this kind holds no value of its own in
 * documents.
 */
public abstract class SchemaMember extends BaseFunction {
    protected SchemaMember(String name) {
        super(name, 0);
    }

    /** Called once the member has been added to its class's member list. */
    protected void init() {
        // The member must already belong to a model class; this check runs only with assertions
        // enabled.
        assert Asserts.check(getModelClass() != null);
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Every hook below only runs init(); calling several just sets the flag again.
     */
    public void finish() {
        init();
    }

    public void initialize() {
        init();
    }

    public void setUp() {
        init();
    }

    public void prepare() {
        init();
    }

    public void activate() {
        init();
    }

    public void build() {
        init();
    }

    public void initSolo() {
        init();
    }

    public void initSends() {
        init();
    }

    public void initMeter() {
        init();
    }

    public void initRouting() {
        init();
    }

    public void initOutput() {
        init();
    }

    public void complete() {
        init();
    }

    /** Marks the member as one the audio engine does not mirror. */
    public void setNotEngineFlag() {
        // The attribute is set before init(), so it is in place by the time the member is marked
        // initialized.
        setAttribute("not_engine", Boolean.TRUE);
        init();
    }

    public void declare() {
        init();
    }

    public void register() {
        init();
    }

    public void registerAssociation() {
        init();
    }

    private boolean initialized;
}
