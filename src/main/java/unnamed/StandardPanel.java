package unnamed;

public class StandardPanel extends AbstractPanel {

    public static StandardPanel create()
    {
        StandardPanel panel = new StandardPanel();
        panel.initialize();
        panel.complete();
        assert Check.isValid(panel.getState());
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
