/*
 * Chain model built through create(), which runs base setup, then content setup, then finishInit,
 * and checks the root only when assertions are enabled. getEntries builds three new entries per
 * call, and getItems returns that same fresh array.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;

public class DefaultChain extends ChainModel
{
   
    public static DefaultChain create() {
        final DefaultChain object = new DefaultChain();
        object.initChain();
        object.finishInit();
        assert Asserts.check(object.getRoot());
        return object;
    }
    
    protected DefaultChain() {
    }
    
    protected final void initChain() {
        super.initBase();
        this.initContents();
    }
    
    @Override
    public ChainEntry[] getEntries() {
        return new ChainEntry[] { LeadingEntry.create(), MiddleEntry.create(), TrailingEntry.create() };
    }
    
    @Override
    public ChainItem[] getItems() {
        return this.getEntries();
    }
}
