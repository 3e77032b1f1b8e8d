package com.drarovan.ramona.serial;

import com.drarovan.ramona.core.CoreBinding;

/**
 * What a serializer writes: the object and the options (filter) it is written with.
 */
public class SerialContext {
    public SerialContext(final CoreBinding object, final WriteOptions options) {
        // Both values are kept as given; neither is checked for null here.
        this.object = object;
        this.options = options;
    }

    public CoreBinding getObject() {
        return object;
    }

    public WriteOptions getOptions() {
        return options;
    }

    private final CoreBinding object;
    private final WriteOptions options;
}
