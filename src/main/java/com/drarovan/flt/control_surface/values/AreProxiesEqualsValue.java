/*
 * Holds a boolean that is true when two distinct, non-delegating proxies currently point at equal
 * targets. The constructor asserts that both proxies share one host and one control surface, and
 * that each is its own deepest proxy. update recomputes the value on the document thread, and it
 * changes only when update is called.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceProxy;
import com.drarovan.flt.control_surface.proxy.DelegatingControlSurfaceObjectProxy;

import unnamed.ObjectUtils;

import static com.drarovan.ramona.core.Asserts.check;

public class AreProxiesEqualsValue extends ComputedBooleanValue {
	public AreProxiesEqualsValue(ControlSurfaceProxy proxy1, ControlSurfaceProxy proxy2) {
		super(proxy1);

		assert check(proxy1 != null);
		assert check(proxy2 != null);
		assert check(proxy1.getHost() == proxy2.getHost());
		assert check(proxy1.getControlSurface() == proxy2.getControlSurface());

		assert check(proxy1.getDeepestProxy() == proxy1);
		assert check(proxy2.getDeepestProxy() == proxy2);
		assert check(proxy1 != proxy2);
		assert check(!(proxy1 instanceof DelegatingControlSurfaceObjectProxy));
		assert check(!(proxy2 instanceof DelegatingControlSurfaceObjectProxy));

		mProxy1 = proxy1;
		mProxy2 = proxy2;
	}

	@Override
	protected boolean shouldBeInterestedByDefault() {
		// The value is interested from creation, without a driver having to mark it.
		return true;
	}

	public ControlSurfaceProxy getProxy1() {
		return mProxy1;
	}

	public ControlSurfaceProxy getProxy2() {
		return mProxy2;
	}

	public void update() {
		assert check(isDocumentThread());
		setBoolValue(ObjectUtils.equal(mProxy1.getTarget(), mProxy2.getTarget()));
	}

	private final ControlSurfaceProxy mProxy1;
	private final ControlSurfaceProxy mProxy2;
}
