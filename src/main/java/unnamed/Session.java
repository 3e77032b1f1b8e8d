package unnamed;

import com.drarovan.flt.app.Application;
import com.drarovan.graphics.Context;
import com.drarovan.windowing_system.Display;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user's working session over a display profile: the document it shows, the items opened in
 * it, and one window per screen of the profile. open() makes the windows; dispose() closes them
 * (the application makes a new session when the profile changes).
 */
public class Session extends WindowManager implements WindowContext
{
    public static Session create(final DisplayProfile profile)
    {
        return new Session(profile);
    }

    /** Adds the session's model classes to a registry; the program has none yet. */
    public static void registerTypes(final ContainerType container)
    {
        ModelTypePackage.register(container, "session");
    }

    protected Session(final DisplayProfile profile)
    {
        assert profile != null;
        this.profile = profile;
    }

    public DisplayProfile getProfile()
    {
        return profile;
    }

    public Project getDocument()
    {
        return document;
    }

    public void setDocument(final Project document)
    {
        this.document = document;
    }

    public void add(final SessionItem item)
    {
        items.add(item);
    }

    public List<SessionItem> getItems()
    {
        // A read-only view of the live list, so items added later show through it.
        return Collections.unmodifiableList(items);
    }

    public boolean isOpen()
    {
        return open;
    }

    public void open()
    {
        open(true);
    }

    /**
     * Shows one window per screen of the profile. With activate the first window takes the focus
     * (the start and a recreated session); a profile switch leaves the focus where it is.
     */
    public void open(final boolean activate)
    {
        // Opening twice would make a second window for every screen.
        assert !open;
        final Display display = Application.getInstance().getDisplay();
        final String title = Application.getInstance().getApplicationName();
        for (int i = 0; i < profile.getScreens().size(); i++)
        {
            final ManagedWindow window = new ManagedWindow(this, i);
            // Windows sit side by side with an 80-pixel gap. Window i starts at x = 80 + i * 1360:
            // the first at 80, the second at 1440, the third at 2800. All start at y 60.
            window.open(display, title, WINDOW_X + i * (WINDOW_WIDTH + WINDOW_X), WINDOW_Y, WINDOW_WIDTH, WINDOW_HEIGHT);
            addWindow(window);
        }
        // Set before activating, so isAttached and isShowing already report true while the first
        // window takes the focus.
        open = true;
        // getWindow(0) assumes that the profile has at least one screen.
        if (activate)
            activate(getWindow(0));
    }

    public void dispose()
    {
        // The document stays set; only the windows and the items go.
        closeWindows();
        items.clear();
        open = false;
    }

    private static final int WINDOW_X = 80;
    private static final int WINDOW_Y = 60;
    private static final int WINDOW_WIDTH = 1280;
    private static final int WINDOW_HEIGHT = 800;

    private final DisplayProfile profile;
    private final List<SessionItem> items = new ArrayList<>();
    private Project document;
    private boolean open;

    // As a node, the session is the root above its windows' views: dialogs of the session hang
    // from it. It has no area and paints nothing of its own.

    @Override
    public long getWidth()
    {
        // Zero width and height, since the session has no area of its own.
        return 0;
    }

    @Override
    public long getHeight()
    {
        return 0;
    }

    @Override
    public BindingHost getParent()
    {
        return null;
    }

    @Override
    public boolean isDescendantOf(final BindingHost ancestor)
    {
        return false;
    }

    @Override
    public boolean isAttached()
    {
        return isOpen();
    }

    @Override
    public boolean isShowing()
    {
        return isOpen();
    }

    @Override
    public void paintAll(final Context context)
    {
    }

    @Override
    public ColorSwatch getBackgroundSwatch()
    {
        return null;
    }

    /** As for any root node: the theme palette's background. */
    @Override
    public Color getBackgroundColor()
    {
        // The provider is read on every call, so a provider installed after start is used.
        return Services.instance().getProvider().getDisplayTheme().getPalette().getBackgroundColor().getAbsoluteColor();
    }

    /** A file chooser owned by the session's first window (none while no window is open). */
    @Override
    public com.drarovan.windowing_system.FileChooser createFileChooser()
    {
        com.drarovan.windowing_system.TitledWindowHandle owner = null;
        // Only the first window counts. The owner stays null while no window is open.
        for (final ManagedWindow window : getWindows())
        {
            owner = window.getWindowHandle();
            break;
        }
        return Application.getInstance().getDisplay().createFileChooser(owner);
    }
}
