package unnamed;

/**
 * Holds only the automated parameter.
 */
public class Lane {

    /**
     * The parameter the lane automates, or null.
     */
    public Parameter2 getParameter() {
        return parameter;
    }

    public void setParameter(final Parameter2 parameter) {
        // Accepts null, which leaves the lane automating nothing.
        this.parameter = parameter;
    }

    private Parameter2 parameter;
}
