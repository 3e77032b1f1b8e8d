/*
 * A field type whose three constants are the ways a boolean value can change: set to false, set to
 * true or toggle. create returns the shared instance from the registry.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;

public class BoolValueChangeAction extends FieldType
{
   public static BoolValueChangeAction create() {
      // The registry holds the shared instance, and the constructor is not called here; the null
      // check runs only when assertions are enabled.
      BoolValueChangeAction action = ServiceRegistry.instance().getBoolValueChangeAction();

      assert Asserts.check(action != null);

      return action;
   }

   public BoolValueChangeAction() {
      super("bool_value_change", 1613);
      this.addConstant(BoolChange.SET_TO_FALSE);
      this.addConstant(BoolChange.SET_TO_TRUE);
      this.addConstant(BoolChange.TOGGLE);
   }
}
