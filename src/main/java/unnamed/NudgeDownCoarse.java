/*
 * Function descriptor, bound as an action, whose invocation casts the bound object to NudgeTarget
 * and calls nudgeDownCoarse. The argument list is ignored, and the result is always null.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;
import java.util.List;

public class NudgeDownCoarse extends BaseFunction {
	protected void declareNotEngine() {
		declareSummary("not_engine", Boolean.TRUE);
	}

	public NudgeDownCoarse() {
		super("nudge_down_coarse", 6326);
	}

	@Override
	public ModelClass getValueSpec() {
		return ServiceRegistry.nudgeDownCoarseValueSpec();
	}

	@Override
	public Descriptor getActionBinding() {
		return Descriptors.actionDescriptor();
	}

	@Override
	public Object invokeNudge(CoreBinding object, List args) {
		assert Asserts.check(object != null);
		((NudgeTarget) object).nudgeDownCoarse();
		return null;
	}
}
