/*
 * create builds a panel by constructing it, running setUp, registering children and completing it,
 * and then asserts its state before returning it.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;

public class StandardPanel extends AbstractPanel {

    public static StandardPanel create()
    {
        StandardPanel panel = new StandardPanel();
        panel.initialize();
        panel.complete();
        assert Asserts.check(panel.getState());
        return panel;
    }

    protected StandardPanel()
    {
    }

    protected final void initialize()
    {
        super.setUp();
        registerChildren();
    }
}
