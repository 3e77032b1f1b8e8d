package com.drarovan.ramona.core;

import unnamed.ValueProperty;

/**
 * Which parts of an object a copy takes over: the value properties it copies and the list items
 * it keeps. The default copies everything.
 */
public class CopyPolicy implements CopyFilter {
    /**
     * The policy has no state, so one shared instance serves every copy.
     */
    public static final CopyPolicy DEFAULT = new CopyPolicy();

    /**
     * Subclasses override these two methods to leave out properties or list items.
     */
    public boolean shouldCopy(ValueProperty property, CoreBinding source) {
        return true;
    }

    @Override
    public boolean accepts(ListAccessor relationship, CoreObject item) {
        return true;
    }
}
