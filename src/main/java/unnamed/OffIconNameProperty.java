/*
 * Maps the generic string-property operations onto the off-icon name of a StyledParameter. Every
 * method casts the CoreBinding to StyledParameter and forwards to the matching offIconName field
 * or method, so another binding type throws ClassCastException. The constructor hands the literal
 * "checkbox_off.svg" to StringProperty along with the key "off_icon_name". The untyped Object
 * overloads near the end cast and delegate to the typed methods.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.StateDescriptor;
import com.drarovan.ramona.core.StateModel;
import com.drarovan.ramona.core.StateView;
import com.drarovan.ramona.core.StringState;

public class OffIconNameProperty extends StringProperty
{
   @Override
   public void setFieldValue(CoreBinding cb, String newVal)
   {
      // Assigns the field directly, bypassing applyOffIconName and setOffIconNameInternal, which
      // the other write methods use.
      assert Asserts.check(cb != null);
      ((StyledParameter) cb).offIconName = newVal;
   }
   public String getValue(CoreBinding cb)
   {
      assert Asserts.check(cb != null);
      return (((StyledParameter) cb).getOffIconName());
   }
   @Override
   public void applyValue(CoreBinding cb, String value)
   {
      assert Asserts.check(cb != null);
      ((StyledParameter) cb).applyOffIconName(value);
   }
   @Override
   public void setValueInternal(CoreBinding cb, String newVal)
   {
      assert Asserts.check(cb != null);
      ((StyledParameter) cb).setOffIconNameInternal(newVal);
   }
   /**
    * This StringState serves as descriptor, model and view for the overrides at the end.
    */
   public StringState getState(CoreBinding cb)
   {
      assert Asserts.check(cb != null);
      return ((StyledParameter) cb).getOffIconNameState();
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
      ((StyledParameter) cb).setOffIconNameValue(newVal);
   }
   @Override
   public void applyValueListener(CoreBinding cb, ValueListener nextValueProvider)
   {
      assert Asserts.check(cb != null);
      ((StyledParameter) cb).applyOffIconNameValue(nextValueProvider);
   }
   public OffIconNameProperty(){super("off_icon_name", 0, false, "checkbox_off.svg", null, 0, Integer.MAX_VALUE);}
   protected void onInitialize(){}
   /**
    * The cast throws ClassCastException for a non-String argument, while null passes through to
    * applyValue unchanged.
    */
   @Override
   public void applyObjectValue(CoreBinding cb, Object value){applyValue(cb, (String) value);}
   @Override
   public Object getObjectValue(CoreBinding cb){return getValue(cb);}
   @Override
   public StateDescriptor getDescriptor(CoreBinding cb){return getState(cb);}
   /**
    * Same cast rule as applyObjectValue: a non-String value fails here, and null is forwarded.
    */
   @Override
   public void setObjectValueInternal(CoreBinding cb, Object value){setValueInternal(cb, (String) value);}
   @Override
   public StateModel getModel(CoreBinding cb){return getState(cb);}
   @Override
   public StateView getView(CoreBinding cb){return getState(cb);}
}
