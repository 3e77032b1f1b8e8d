/*
 * Maps the generic integer-property operations onto the gap value of a StyledParameter. Each
 * method casts the CoreBinding to StyledParameter and forwards to the matching gap field or
 * method, so any other binding type throws ClassCastException. Reads, writes, state and value
 * listeners all end up on that one object.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.IntState;
import com.drarovan.ramona.core.StateDescriptor;
import com.drarovan.ramona.core.StateModel;
import com.drarovan.ramona.core.StateView;

public class GapProperty extends IntegerProperty
{
   @Override
   public void setFieldValue(CoreBinding cb, int newVal)
   {
      // Assigns the field directly, skipping applyGap and setGapInternal, which the other write
      // paths go through.
      assert Asserts.check(cb != null);
      ((StyledParameter) cb).gap = newVal;
   }
   @Override
   public int getValue(CoreBinding cb)
   {
      assert Asserts.check(cb != null);
      return (((StyledParameter) cb).getGap());
   }
   @Override
   public void applyValue(CoreBinding cb, int value)
   {
      assert Asserts.check(cb != null);
      ((StyledParameter) cb).applyGap(value);
   }
   @Override
   public void setValueInternal(CoreBinding cb, int newVal)
   {
      assert Asserts.check(cb != null);
      ((StyledParameter) cb).setGapInternal(newVal);
   }
   /**
    * This single IntState is returned as model, descriptor and view by the three methods at the
    * end.
    */
   public IntState getState(CoreBinding cb)
   {
      assert Asserts.check(cb != null);
      return ((StyledParameter) cb).getGapState();
   }
   @Override
   public ModelClass getValueType()
   {
      // Each property in this set returns ServiceRegistry.valueType() here, so this result does
      // not tell gap apart from the other properties.
      return ServiceRegistry.valueType();
   }
   @Override
   public void setValueListener(CoreBinding cb, ValueListener newVal)
   {
      assert Asserts.check(cb != null);
      ((StyledParameter) cb).setGapValue(newVal);
   }
   @Override
   public void applyValueListener(CoreBinding cb, ValueListener nextValueProvider)
   {
      assert Asserts.check(cb != null);
      ((StyledParameter) cb).applyGapValue(nextValueProvider);
   }
   public GapProperty(){super("gap", 0, false, 3,  Integer.MIN_VALUE, Integer.MAX_VALUE);}
   protected void onInitialize(){}
   @Override
   public StateModel getModel(CoreBinding cb){return getState(cb);}
   @Override
   public StateDescriptor getDescriptor(CoreBinding cb){return getState(cb);}
   @Override
   public StateView getView(CoreBinding cb){return getState(cb);}
}
