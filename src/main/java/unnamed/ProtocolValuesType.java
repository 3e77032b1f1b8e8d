/*
 * Defines an object class that sets the core package's object class as its superclass when reading
 * begins, keeps the inherited id property, and reports "values" as its prefix.
 */
package unnamed;

import java.util.List;

public class ProtocolValuesType extends ObjectType {
    public ProtocolValuesType() {
        super("protocol_value", 20);
    }

    protected ProtocolValuesType(String qualifiedName, int identifier) {
        super(qualifiedName, identifier);
    }

    @Override
    public void beginRead() {
        // Needs an owner with a core package at the time reading begins.
        setSuperClass(getOwner().getCorePackage().getObjectClass());
    }

    @Override
    protected void declareProperties(List members) {
        super.declareProperties(members);
    }

    @Override
    public void endRead() {
        super.endRead();
    }

    @Override
    public String getPrefix() {
        return "values";
    }
}
