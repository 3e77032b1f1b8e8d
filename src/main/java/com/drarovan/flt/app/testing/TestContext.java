/*
 * Holds a script host document together with an ordered list of script references, each paired
 * with an integer context key.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.ramona.script.ScriptHandle;

import java.util.ArrayList;
import java.util.List;

public class TestContext {
    public TestContext(final DocumentScriptHost document) {
        this.document = document;
    }

    public DocumentScriptHost getDocument() {
        return document;
    }

    public List getEntries() {
        // Returns the live list, so callers see later additions and can change it.
        return entries;
    }

    public void addEntry(final ScriptHandle script, final int contextKey) {
        assert script != null;

        entries.add(new IndexedScriptRef(script, contextKey));
    }

    private final List entries = new ArrayList();

    private final DocumentScriptHost document;
}
