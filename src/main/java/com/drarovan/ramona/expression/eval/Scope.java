package com.drarovan.ramona.expression.eval;

import java.util.ArrayList;
import java.util.List;

/**
 * The objects whose members an evaluator's expressions can name without a target, searched in the
 * order they were added.
 */
public class Scope
{
    private final List<Object> objects = new ArrayList<>();

    /**
     * Duplicates and null are kept as given. Earlier objects are searched first, so they shadow
     * later ones.
     */
    public void add(final Object object)
    {
        this.objects.add(object);
    }

    /**
     * Returns the list itself, not a copy, so objects added after an evaluator reads it are still
     * seen.
     */
    List<Object> getObjects()
    {
        return this.objects;
    }
}
