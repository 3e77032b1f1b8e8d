/*
 * A serialization filter that keeps engine-specific and machine-specific properties, and those
 * flagged dont_send_to_slave, out of what is written. Every other property is left to the base
 * filter.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.serial.FilterMode;
import com.drarovan.ramona.serial.SerializationFilter;

import unnamed.ValueProperty;

class SlaveSerializationFilter extends SerializationFilter {
    SlaveSerializationFilter(final EngineTestRunner owner, final FilterMode settings, final String baseDir) {
        super(settings, baseDir);
        this.owner = owner;
    }

    @Override
    public boolean isSerializable(final ValueProperty property, final CoreBinding object) {
        // Properties 14 and 15 are skipped only while the object's run state is active; otherwise
        // they go on to the flag checks.
        if ((property.getId() == 14 || property.getId() == 15)
                && object.getRunState().isActive()) {
            return false;
        }
        if (property.hasFlag("dont_send_to_slave")) {
            return false;
        } else if (property.hasFlag("per_engine")) {
            return false;
        } else if (property.hasFlag("per_machine")) {
            return false;
        } else {
            return super.isSerializable(property, object);
        }
    }

    final EngineTestRunner owner;
}
