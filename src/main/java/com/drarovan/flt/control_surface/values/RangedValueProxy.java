/*
 * Ranged value proxy whose targets are RangedValueTargets; the DoubleAttribute overload wraps the
 * attribute with DoubleValueRangedValueTarget.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;
import com.drarovan.ramona.core.DoubleAttribute;

public class RangedValueProxy extends AbstractRangedValueProxy {

    public RangedValueProxy(final ControlSurfaceObject cs) {
        super(cs);
    }

    @Override
    public Class getTargetType() {
        return RangedValueTarget.class;
    }

    public void setTarget(final DoubleAttribute argument) {
        setTarget(DoubleValueRangedValueTarget.createForAttribute(argument));
    }
}
