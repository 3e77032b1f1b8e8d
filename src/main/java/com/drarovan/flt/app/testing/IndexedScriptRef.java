/*
 * Immutable pairing of a script with an integer index; both are fixed at construction and are
 * exposed only through getters.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.ramona.script.Script;

public final class IndexedScriptRef
{
    public IndexedScriptRef(final Script script,
                            final int index)
    {
        this.script = script;
        this.index = index;
    }

    public Script getScript()
    {
        return this.script;
    }

    public int getIndex()
    {
        return this.index;
    }

    private final Script script;

    private final int index;
}
