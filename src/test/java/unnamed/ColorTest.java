/*
 * Tests Color parsing and formatting in hex and CSV, hue and value shifts in HSV, and how
 * ColorSwatch variants resolve against a background. Colours are compared with sameAs.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ColorTest {

    @Test
    void parsesAndFormatsHexAndCsv() throws Exception {
        assertEquals("ff8000", Color.parse("#ff8000").toHex());
        // The three-digit form survives a round trip as short hex; eight digits cannot be
        // shortened and stay at full length.
        assertEquals("f80", Color.parse("#f80").toShortHex());
        assertEquals("12345678", Color.parseHex("12345678").toShortHex());
        final Color c = new Color(0.25f, 0.5f, 0.75f, 0.5f);
        // A CSV round trip keeps all four channels, including alpha 0.5.
        assertTrue(Color.parse(c.toCsv()).sameAs(c));
        // Three CSV values default alpha to 1, two values are refused, and five hex digits are
        // refused as well.
        assertEquals(1f, Color.parse("0.1,0.2,0.3").getAlpha());
        assertThrows(ColorParseException.class, () -> Color.parse("0.1,0.2"));
        assertThrows(ColorParseException.class, () -> Color.parseHex("#12345"));
    }

    @Test
    void shiftsHueWithWrapAndClampsValue() {
        // Shifting by 120 turns red into green; -120 wraps around to blue.
        assertTrue(Color.RED.shiftHsv(120, 0, 0).sameAs(Color.GREEN));
        assertTrue(Color.RED.shiftHsv(-120, 0, 0).sameAs(Color.BLUE));
        // Raising gray's value by a full 1 clamps at white.
        assertTrue(Color.GRAY.shiftHsv(0, 0, 1).sameAs(Color.WHITE));
        // Lowering full red's value by 0.5 halves red and leaves alpha at 0.5.
        final Color half = new Color(1f, 0f, 0f, 0.5f).shiftHsv(0, 0, -0.5f);
        assertEquals(0.5f, half.getRed(), 1e-6);
        assertEquals(0.5f, half.getAlpha(), 1e-6);
    }

    @Test
    void swatchResolvesAgainstColourAndBackground() {
        // A relative swatch shifts its base swatch's colour and ignores the black background.
        assertTrue(ColorSwatch.createRelativeToColor("r", ColorSwatch.createAbsolute("b", Color.RED), 120, 0, 0).resolveColor(Color.BLACK).sameAs(Color.GREEN));
        // White at half alpha blended over black gives gray; a background-relative swatch with no
        // shift returns the background itself.
        assertTrue(ColorSwatch.createBlended("h", new Color(1, 1, 1, .5f)).resolveColor(Color.BLACK).sameAs(Color.GRAY));
        assertTrue(ColorSwatch.createRelativeToBackground("bg", 0, 0, 0).resolveColor(Color.BLUE).sameAs(Color.BLUE));
    }
}
