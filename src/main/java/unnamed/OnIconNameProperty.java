/*
 * Maps the generic string-property operations onto the on-icon name of a StyledParameter. Every
 * method casts the CoreBinding to StyledParameter and forwards to the matching onIconName field or
 * method, so a different binding type throws ClassCastException. The constructor passes the
 * literal "checkbox_on.svg" and the key "on_icon_name" to StringProperty. The Object-typed
 * overloads near the end cast and reuse the typed methods.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.StateDescriptor;
import com.drarovan.ramona.core.StateModel;
import com.drarovan.ramona.core.StateView;
import com.drarovan.ramona.core.StringState;

public class OnIconNameProperty extends StringProperty
{
   @Override
   public void setFieldValue(CoreBinding cb, String newVal)
   {
      // Writes the field directly, skipping applyOnIconName and setOnIconNameInternal, which the
      // other write paths call.
      assert Asserts.check(cb != null);
      ((StyledParameter) cb).onIconName = newVal;
   }
   public String getValue(CoreBinding cb)
   {
      assert Asserts.check(cb != null);
      return (((StyledParameter) cb).getOnIconName());
   }
   @Override
   public void applyValue(CoreBinding cb, String value)
   {
      assert Asserts.check(cb != null);
      ((StyledParameter) cb).applyOnIconName(value);
   }
   @Override
   public void setValueInternal(CoreBinding cb, String newVal)
   {
      assert Asserts.check(cb != null);
      ((StyledParameter) cb).setOnIconNameInternal(newVal);
   }
   /**
    * The same StringState object is returned as descriptor, model and view by the overrides below.
    */
   public StringState getState(CoreBinding cb)
   {
      assert Asserts.check(cb != null);
      return ((StyledParameter) cb).getOnIconNameState();
   }
   @Override
   public ModelClass getValueType()
   {
      return ServiceRegistry.valueType();
   }
   @Override
   public void setValueListener(CoreBinding cb, ValueListener newVal)
   {
      assert Asserts.check(cb != null);
      ((StyledParameter) cb).setOnIconNameValue(newVal);
   }
   @Override
   public void applyValueListener(CoreBinding cb, ValueListener nextValueProvider)
   {
      assert Asserts.check(cb != null);
      ((StyledParameter) cb).applyOnIconNameValue(nextValueProvider);
   }
   public OnIconNameProperty(){super("on_icon_name", 0, false, "checkbox_on.svg", null, 0, Integer.MAX_VALUE);}
   protected void onInitialize(){}
   /**
    * A non-String argument fails the cast with ClassCastException, and null is passed on to
    * applyValue.
    */
   @Override
   public void applyObjectValue(CoreBinding cb, Object value){applyValue(cb, (String) value);}
   @Override
   public Object getObjectValue(CoreBinding cb){return getValue(cb);}
   @Override
   public StateDescriptor getDescriptor(CoreBinding cb){return getState(cb);}
   /**
    * Follows the same cast rule as applyObjectValue before delegating to setValueInternal.
    */
   @Override
   public void setObjectValueInternal(CoreBinding cb, Object value){setValueInternal(cb, (String) value);}
   @Override
   public StateModel getModel(CoreBinding cb){return getState(cb);}
   @Override
   public StateView getView(CoreBinding cb){return getState(cb);}
}
