/*
 * Maps the generic integer-property operations onto the height value of a StyledParameter. Each
 * method casts the CoreBinding to StyledParameter and forwards to the matching height field or
 * method, so passing another binding type throws ClassCastException. Values, state and value
 * listeners all live on that object.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.IntState;
import com.drarovan.ramona.core.StateDescriptor;
import com.drarovan.ramona.core.StateModel;
import com.drarovan.ramona.core.StateView;

public class HeightProperty extends IntegerProperty
{
   @Override
   public void setFieldValue(CoreBinding cb, int newVal)
   {
      // Writes the height field directly, bypassing applyHeight and setHeightInternal, which the
      // other write methods call.
      assert Asserts.check(cb != null);
      ((StyledParameter) cb).height = newVal;
   }
   @Override
   public int getValue(CoreBinding cb)
   {
      assert Asserts.check(cb != null);
      return (((StyledParameter) cb).getHeight());
   }
   @Override
   public void applyValue(CoreBinding cb, int value)
   {
      assert Asserts.check(cb != null);
      ((StyledParameter) cb).applyHeight(value);
   }
   @Override
   public void setValueInternal(CoreBinding cb, int newVal)
   {
      assert Asserts.check(cb != null);
      ((StyledParameter) cb).setHeightInternal(newVal);
   }
   /**
    * The IntState returned here is reused as model, descriptor and view by the three methods at
    * the end.
    */
   public IntState getState(CoreBinding cb)
   {
      assert Asserts.check(cb != null);
      return ((StyledParameter) cb).getHeightState();
   }
   @Override
   public ModelClass getValueType()
   {
      // Returns the same ServiceRegistry.valueType() as the other properties in this set, so it
      // does not identify height specifically.
      return ServiceRegistry.valueType();
   }
   @Override
   public void setValueListener(CoreBinding cb, ValueListener newVal)
   {
      assert Asserts.check(cb != null);
      ((StyledParameter) cb).setHeightValue(newVal);
   }
   @Override
   public void applyValueListener(CoreBinding cb, ValueListener nextValueProvider)
   {
      assert Asserts.check(cb != null);
      ((StyledParameter) cb).applyHeightValue(nextValueProvider);
   }
   public HeightProperty(){super("height", 0, false, 21,  Integer.MIN_VALUE, Integer.MAX_VALUE);}
   protected void onInitialize(){}
   @Override
   public StateModel getModel(CoreBinding cb){return getState(cb);}
   @Override
   public StateDescriptor getDescriptor(CoreBinding cb){return getState(cb);}
   @Override
   public StateView getView(CoreBinding cb){return getState(cb);}
}
