/*
 * Builds two lookup tables of keyboard keys, one by name and one by Windows virtual-key code, as
 * its constants are created. Callers look keys up through fromVirtualKey and forName, or use the
 * constants directly. Every binding goes into the name table, but only those with a nonzero code
 * go into the code table. The named constants are registered first, then the static block adds the
 * letters, digits, keypad digits and function keys.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The keys of the keyboard, and the table from Windows virtual-key codes to them.
 */
public final class KeyCode
{
    /**
     * Private, so the class is used only through its static members.
     */
    private KeyCode()
    {
    }

    /**
     * The key for a Windows virtual-key code, or null for 0 and codes not in the table.
     */
    public static KeyBinding fromVirtualKey(final int virtualKey)
    {
        // Code 0 returns null before any lookup; no binding is ever stored under 0, so the lookup
        // would give the same result.
        return virtualKey == 0 ? null : BY_VIRTUAL_KEY.get(virtualKey);
    }

    /**
     * The key of the given name, or null when there is none.
     */
    public static KeyBinding forName(final String name)
    {
        return BY_NAME.get(name);
    }

    /**
     * Both maps must be declared above the constants: static fields initialise in source order, so
     * a constant placed before them would call key on a null map.
     */
    private static final Map<Integer, KeyBinding> BY_VIRTUAL_KEY = new HashMap<>();
    private static final Map<String, KeyBinding> BY_NAME = new HashMap<>();

    private static KeyBinding key(final String name, final int virtualKey)
    {
        return key(name, virtualKey, false);
    }

    /**
     * Registers and returns a binding. A later key with the same name, or the same nonzero code,
     * replaces the earlier one in that table, while the earlier constant keeps its own object.
     */
    private static KeyBinding key(final String name, final int virtualKey, final boolean modifier)
    {
        final KeyBinding binding = new KeyBinding(name, virtualKey, modifier);
        BY_NAME.put(name, binding);
        if (virtualKey != 0)
        {
            BY_VIRTUAL_KEY.put(virtualKey, binding);
        }
        return binding;
    }

    /**
     * Each constant's initializer also fills the tables through key, in declaration order.
     */
    public static final KeyBinding BACK_SPACE = key("Backspace", 0x08);
    public static final KeyBinding TAB = key("Tab", 0x09);
    public static final KeyBinding ENTER = key("Enter", 0x0D);
    public static final KeyBinding SHIFT = key("Shift", 0x10, true);
    public static final KeyBinding CONTROL = key("Control", 0x11, true);
    public static final KeyBinding ALT = key("Alt", 0x12, true);
    public static final KeyBinding PAUSE = key("Pause", 0x13);
    public static final KeyBinding CAPS_LOCK = key("Caps Lock", 0x14, true);
    public static final KeyBinding ESCAPE = key("Escape", 0x1B);
    public static final KeyBinding SPACE = key("Space", 0x20);
    public static final KeyBinding PAGE_UP = key("Page Up", 0x21);
    public static final KeyBinding PAGE_DOWN = key("Page Down", 0x22);
    public static final KeyBinding END = key("End", 0x23);
    public static final KeyBinding HOME = key("Home", 0x24);
    public static final KeyBinding LEFT = key("Left", 0x25);
    public static final KeyBinding UP = key("Up", 0x26);
    public static final KeyBinding RIGHT = key("Right", 0x27);
    public static final KeyBinding DOWN = key("Down", 0x28);
    public static final KeyBinding INSERT = key("Insert", 0x2D);
    public static final KeyBinding DELETE = key("Delete", 0x2E);
    public static final KeyBinding META = key("Windows", 0x5B, true);
    public static final KeyBinding RIGHT_META = key("Right Windows", 0x5C, true);
    public static final KeyBinding MULTIPLY = key("Numpad *", 0x6A);
    public static final KeyBinding ADD = key("Numpad +", 0x6B);
    public static final KeyBinding SUBTRACT = key("Numpad -", 0x6D);
    public static final KeyBinding DECIMAL = key("Numpad .", 0x6E);
    public static final KeyBinding DIVIDE = key("Numpad /", 0x6F);
    public static final KeyBinding LEFT_SHIFT = key("Left Shift", 0xA0, true);
    public static final KeyBinding RIGHT_SHIFT = key("Right Shift", 0xA1, true);
    public static final KeyBinding LEFT_CONTROL = key("Left Control", 0xA2, true);
    public static final KeyBinding RIGHT_CONTROL = key("Right Control", 0xA3, true);
    public static final KeyBinding LEFT_ALT = key("Left Alt", 0xA4, true);
    public static final KeyBinding RIGHT_ALT = key("Right Alt", 0xA5, true);
    public static final KeyBinding SEMICOLON = key(";", 0xBA);
    public static final KeyBinding EQUALS = key("=", 0xBB);
    public static final KeyBinding COMMA = key(",", 0xBC);
    public static final KeyBinding MINUS = key("-", 0xBD);
    public static final KeyBinding PERIOD = key(".", 0xBE);
    public static final KeyBinding SLASH = key("/", 0xBF);
    public static final KeyBinding BACK_QUOTE = key("`", 0xC0);
    public static final KeyBinding OPEN_BRACKET = key("[", 0xDB);
    public static final KeyBinding BACKSLASH = key("\\", 0xDC);
    public static final KeyBinding CLOSE_BRACKET = key("]", 0xDD);
    public static final KeyBinding APOSTROPHE = key("'", 0xDE);

    // Keys of other layouts that have no virtual-key code of their own; only the typed character
    // names them.
    public static final KeyBinding LEFT_DOUBLE_QUOTE = key("\u201C", 0);
    public static final KeyBinding RIGHT_DOUBLE_QUOTE = key("\u201D", 0);
    public static final KeyBinding U_DIAERESIS = key("\u00FC", 0);
    public static final KeyBinding A_DIAERESIS = key("\u00E4", 0);
    public static final KeyBinding A_RING = key("\u00E5", 0);
    public static final KeyBinding SHARP_S = key("\u00DF", 0);
    public static final KeyBinding O_DIAERESIS = key("\u00F6", 0);
    public static final KeyBinding O_STROKE = key("\u00F8", 0);
    public static final KeyBinding AE = key("\u00E6", 0);

    /**
     * Runs after every constant above, so these loop-made keys are in the tables but have no
     * constant of their own.
     */
    static
    {
        // Letters and digits use their ASCII codes, function keys F1 to F24 start at 0x70, and
        // the numeric keypad digits at 0x60.
        for (char c = 'A'; c <= 'Z'; c++)
        {
            // The char widens to int, so 'A' registers code 65 (0x41) and 'Z' registers 90.
            key(String.valueOf(c), c);
        }
        for (char c = '0'; c <= '9'; c++)
        {
            key(String.valueOf(c), c);
            // Keypad digits count up from 0x60: '3' gives 0x60 + 3 = 0x63.
            key("Numpad " + c, 0x60 + (c - '0'));
        }
        for (int i = 1; i <= 24; i++)
        {
            // 0x6F + i puts F1 at 0x70 and F24 at 0x6F + 24 = 0x87.
            key("F" + i, 0x6F + i);
        }
    }
}
