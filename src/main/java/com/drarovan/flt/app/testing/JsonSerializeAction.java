/*
 * Engine task that serializes to JSON with default options and the given serial context, then
 * stores the resulting text in a one-element array supplied by the caller.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.base.serial.json.JsonOptions;
import com.drarovan.ramona.core.Engine;
import com.drarovan.ramona.core.EngineTask;
import com.drarovan.ramona.serial.SerialContext;

import unnamed.JsonSerializer;

class JsonSerializeAction extends EngineTask
{
    JsonSerializeAction(final EngineTestRunner context,
                        final String [] result,
                        final JsonSerializer s,
                        final SerialContext se)
    {
        this.owner = context;
        // The array is the output slot: the caller keeps its reference and reads element zero
        // after the engine has run the task, so the array needs a length of at least one.
        this.result = result;
        this.serializer = s;
        this.context = se;
    }

    @Override
    public void execute(final Engine engine)
    {
        this.result[0] = this.serializer.serialize(JsonOptions.defaults(), this.context);
    }

    final EngineTestRunner owner;

    final String [] result;

    final JsonSerializer serializer;

    final SerialContext context;
}
