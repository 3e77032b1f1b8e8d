/*
 * Maps generic object-property operations onto the text color of a StyledParameter, with
 * ColorSwatch as the value type. Each method casts the CoreBinding to StyledParameter, so another
 * binding type throws ClassCastException. The CoreObject and Object overloads cast their argument
 * to ColorSwatch and delegate to the typed methods. Applying goes through setTextColorLink,
 * internal sets go through setTextColorDirect, and setFieldValue writes the field directly. The
 * constructor registers the property under the key "text_color" with PropertyScope.SHARED.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.ObjectState;
import com.drarovan.ramona.core.ObjectStateDescriptor;
import com.drarovan.ramona.core.StateModel;
import com.drarovan.ramona.core.StateView;

public class TextColorProperty extends ObjectProperty
{
   public void setFieldValue(CoreBinding cb, ColorSwatch newVal)
   {
      assert Asserts.check(cb != null);
      ((StyledParameter) cb).textColor = newVal;
   }
   public ColorSwatch getValue(CoreBinding cb)
   {
      assert Asserts.check(cb != null);
      return (((StyledParameter) cb).getTextColorValue());
   }
   public void applyValue(CoreBinding cb, ColorSwatch value)
   {
      // The swatch is passed on as a ColorLink, and null survives the cast.
      assert Asserts.check(cb != null);
      ((StyledParameter) cb).setTextColorLink((ColorLink) value);
   }
   public void setValueInternal(CoreBinding cb, ColorSwatch newVal)
   {
      assert Asserts.check(cb != null);
      ((StyledParameter) cb).setTextColorDirect(newVal);
   }
   @Override
   public void setValueListener(CoreBinding cb, ValueListener newVal)
   {
      assert Asserts.check(cb != null);
      ((StyledParameter) cb).setTextColorValue(newVal);
   }
   @Override
   public void applyValueListener(CoreBinding cb, ValueListener nextValueProvider)
   {
      assert Asserts.check(cb != null);
      ((StyledParameter) cb).applyTextColorValue(nextValueProvider);
   }
   public ObjectState getState(CoreBinding cb)
   {
      assert Asserts.check(cb != null);
      // This ObjectState is reused as descriptor, model and view by the overrides below.
      return ((StyledParameter) cb).getTextColorState();
   }
   @Override
   public ModelClass getValueType()
   {
      return ServiceRegistry.valueType();
   }
   @Override
   public ModelClass getObjectValueType()
   {
      // getValueTypeInfo reports this ColorSwatch class, while getValueType returns the shared
      // ServiceRegistry.valueType().
      return ServiceRegistry.getColorSwatchClass();
   }
   protected void onInitialize(){}
   public TextColorProperty(){super("text_color", 0, PropertyScope.SHARED, "text_color", false, false);}
   @Override
   public void setCoreObjectInternal(CoreBinding cb, CoreObject value){setValueInternal(cb, (ColorSwatch) value);}
   @Override
   public void applyCoreObject(CoreBinding cb, CoreObject value){applyValue(cb, (ColorSwatch) value);}
   @Override
   public void setCoreObjectField(CoreBinding cb, CoreObject value){setFieldValue(cb, (ColorSwatch) value);}
   @Override
   public CoreObject getCoreObject(CoreBinding cb){return getValue(cb);}
   @Override
   public ObjectStateDescriptor getObjectDescriptor(CoreBinding cb){return getState(cb);}
   @Override
   public PropertyType getValueTypeInfo(){return getObjectValueType();}
   /**
    * Object values follow the same cast rule and are forwarded to the typed setter.
    */
   @Override
   public void setObjectValueInternal(CoreBinding cb, Object value){setValueInternal(cb, (ColorSwatch) value);}
   @Override
   public void applyObjectValue(CoreBinding cb, Object value){applyValue(cb, (ColorSwatch) value);}
   @Override
   public StateModel getModel(CoreBinding cb){return getState(cb);}
   @Override
   public Object getObjectValue(CoreBinding cb){return getValue(cb);}
   @Override
   public StateView getView(CoreBinding cb){return getState(cb);}
}
