/*
 * Adapts a string property to objects that are ValueHolder instances. Each per-object method
 * asserts the binding is non-null, casts it to ValueHolder and forwards the call, so the parameter
 * itself keeps no per-object state.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;

public class StringParameter extends StringProperty {
    public StringParameter(){
        super("name", 0, false, null, null, 0, Integer.MAX_VALUE);
    }
    @Override
    public ModelClass getType() {
        // The value type comes from ServiceRegistry.stringType().
        return ServiceRegistry.stringType();
    }

    /**
     * Listeners are added to the holder passed in, not to this parameter; removeBinding forwards
     * the matching removal.
     */
    @Override
    public void setBinding(
        final com.drarovan.ramona.core.CoreBinding thisObject,
        final ValueListener changeListener) {
        assert Asserts.check(thisObject != null);
        ((ValueHolder) thisObject).addListener(changeListener);
    }

    @Override
    public void removeBinding(
        final com.drarovan.ramona.core.CoreBinding thisObject,
        final ValueListener changeListener) {
        assert Asserts.check(thisObject != null);
        ((ValueHolder) thisObject).removeListener(changeListener);
    }

    /**
     * Assigns the holder's text field directly, unlike setNormalizedText and setDisplayText, which
     * go through holder methods.
     */
    @Override
    public void setStringValue(final com.drarovan.ramona.core.CoreBinding thisObject, final String text) {
        assert Asserts.check(thisObject != null);
        ((ValueHolder) thisObject).text = text;
    }

    @Override
    public void setNormalizedText(
        final com.drarovan.ramona.core.CoreBinding thisObject,
        final String text) {
        assert Asserts.check(thisObject != null);
        ((ValueHolder) thisObject).setNormalizedText(text);
    }

    @Override
    public void setDisplayText(final com.drarovan.ramona.core.CoreBinding thisObject, final String text) {
        assert Asserts.check(thisObject != null);
        ((ValueHolder) thisObject).setDisplayText(text);
    }

    /**
     * Empty: resetting needs no action here.
     */
    protected void onReset() {

    }

    /**
     * Reads through getText rather than the field that setStringValue writes.
     */
    public String getStringValue(final com.drarovan.ramona.core.CoreBinding thisObject) {
        assert Asserts.check(thisObject != null);
        return ((ValueHolder) thisObject).getText();
    }

    public com.drarovan.ramona.core.StringPropertyHandle getPropertyHandle(
        final com.drarovan.ramona.core.CoreBinding thisObject) {
        assert Asserts.check(thisObject != null);
        return ((ValueHolder) thisObject).getStringProperty();
    }
}
