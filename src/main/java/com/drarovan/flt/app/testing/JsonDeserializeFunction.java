/*
 * A script function that turns a JSON string, its first argument, into an object by reading it
 * with the given container type against the host's script.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.base.serial.SerialReader;
import com.drarovan.base.serial.json.JsonFormat;
import com.drarovan.ramona.core.Function;
import com.drarovan.ramona.expression.EvaluationContext;

import java.io.StringReader;
import java.util.List;

import unnamed.ContainerType;

class JsonDeserializeFunction implements Function {
    JsonDeserializeFunction(final DocumentScriptHost document, final ContainerType converter) {
        this.document = document;
        this.converter = converter;
    }

    @Override
    public Object evaluate(final List args, final EvaluationContext eval) {
        return deserialize(args);
    }

    public Object deserialize(final List args) {
        // Read outside the try, so an empty list or a non-String argument throws directly instead
        // of being wrapped.
        final String json = (String) args.get(0);
        try {
            final SerialReader reader = JsonFormat.instance().read(new StringReader(json));
            return converter.read(reader, document.script_);
        } catch (Exception e) {
            // Any parse or read error surfaces as IllegalStateException, with the original error
            // as its cause.
            throw new IllegalStateException("Could not deserialize json object", e);
        }
    }

    final ContainerType converter;

    final DocumentScriptHost document;
}
