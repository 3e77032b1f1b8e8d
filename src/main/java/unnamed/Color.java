/*
 * Represents an immutable RGBA color with float channels in 0 to 1 and a color space tag, and
 * converts it to and from HSV, hex strings, comma-separated text and packed ints. Static helpers
 * do the HSV math into caller arrays, while the factories and derivation methods (mixing, hue
 * shifts, alpha changes) build new instances through constructors that assert the channel ranges.
 * Conversion between spaces goes through linear RGB: toSrgb calls toLinear first, and mixLinear
 * and shiftHsvLinear work in linear space before converting back.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class Color {
    /**
     * Each preset is tagged SCREEN_sRGB by the four-argument constructor; all are opaque except
     * TRANSPARENT, which has alpha 0.
     */
    public static final Color BLACK = new Color(0f, 0f, 0f, 1f);
    public static final Color WHITE = new Color(1f, 1f, 1f, 1f);
    public static final Color GRAY = new Color(.5f, .5f, .5f, 1f);
    public static final Color DARK_GRAY = new Color(.25f, .25f, .25f, 1f);
    public static final Color LIGHT_GRAY = new Color(.75f, .75f, .75f, 1f);
    public static final Color RED = new Color(1f, 0f, 0f, 1f);
    public static final Color ORANGE = new Color(1f, .55f, 0f, 1f);
    public static final Color GREEN = new Color(0f, 1f, 0f, 1f);
    public static final Color BLUE = new Color(0f, 0f, 1f, 1f);
    public static final Color YELLOW = new Color(1f, 1f, 0f, 1f);
    public static final Color TRANSPARENT = new Color(0f, 0f, 0f, 0f);

    /**
     * Every float constructor asserts these stay in 0 to 1; colorSpace tells toLinear and toSrgb
     * how to read them.
     */
    private final float red;
    private final float green;
    private final float blue;
    private final float alpha;
    private final ColorSpace colorSpace;

    /**
     * @param r   red
     * @param g   green
     * @param b   blue
     * @param hsv an array of length 3.
     */
    public static void rgbToHsv(final float r, final float g, final float b, final float[] hsv) {
        // Out-of-range inputs and a wrongly sized array are caught only when assertions are
        // enabled.
        assert r >= 0 && r <= 1;
        assert g >= 0 && g <= 1;
        assert b >= 0 && b <= 1;
        assert hsv != null;
        assert hsv.length == 3;

        // Value is the largest channel and saturation is the spread relative to it; the largest
        // channel picks a sector offset of 0, 2 or 4 before scaling by 60 degrees.
        final float min = Math.min(Math.min(r, g), b);
        final float max = Math.max(Math.max(r, g), b);
        final float value = max;
        final float delta = max - min;
        float hue;
        float saturation;
        if (max != 0) {
            saturation = delta / max;

            // Grays have a spread of 0, so they get hue 0.
            if (delta == 0) {
                hue = 0;
            } else if (r == max) {
                // Example: r=1, g=0.5, b=0 gives delta 1 and hue (0.5-0)/1 = 0.5, which becomes 30
                // degrees, with saturation 1 and value 1.
                hue = (g - b) / delta;
            } else if (g == max) {
                hue = 2f + (b - r) / delta;
            } else {
                hue = 4f + (r - g) / delta;
            }

            hue *= 60f;
            // Only the red-max branch can go negative; r=1, g=0, b=0.5 gives -0.5, so -30 becomes
            // 330.
            if (hue < 0) {
                hue += 360f;
            }
        } else {
            // Black has no defined hue or saturation, so both are set to 0 and the division by max
            // is avoided.
            saturation = 0;
            hue = 0;
        }

        assert hue >= 0 && hue <= 360;
        assert saturation >= 0 && saturation <= 1;
        assert value >= 0 && value <= 1;
        hsv[0] = hue;
        hsv[1] = saturation;
        hsv[2] = value;
    }


    /**
     * @param h   hue (0 - 360)
     * @param s   saturation (0 - 1)
     * @param v   value (0 - 1)
     * @param rgb an array of length 3.
     */
    public static void hsvToRgb(final float h, final float s,
                                final float v, final float[] rgb) {
        assert rgb != null;
        assert rgb.length == 3;
        assert h >= 0 && h <= 360;
        assert s >= 0 && s <= 1;
        assert v >= 0 && v <= 1;

        final float r;
        final float g;
        final float b;
        // With zero saturation the result is a gray at the value level, whatever the hue.
        if (s == 0) {
            r = v;
            g = v;
            b = v;
        } else {
            // the color wheel consists of 6 sectors. Figure out which sector you're in.
            final float sectorPos = h / 60;
            // Hue 360 gives sector 6, which the switch handles like sector 0 because its fraction
            // is 0.
            final int sectorNumber = (int) Math.floor(sectorPos);
            // get the fractional part of the sector
            final float fractionalSector = sectorPos - sectorNumber;
            // calculate values for the three axes of the color.
            final float p = v * (1 - s);
            final float q = v * (1 - (s * fractionalSector));
            final float t = v * (1 - (s * (1 - fractionalSector)));
            // assign the fractional colors to r, g, and b based on the sector the angle is in.
            switch (sectorNumber) {
                case 0:
                case 6:
                    r = v;
                    g = t;
                    b = p;
                    break;
                case 1:
                    r = q;
                    g = v;
                    b = p;
                    break;
                case 2:
                    r = p;
                    g = v;
                    b = t;
                    break;
                case 3:
                    r = p;
                    g = q;
                    b = v;
                    break;
                case 4:
                    r = t;
                    g = p;
                    b = v;
                    break;
                // Sector 5, hues from 300 up to 360, lands here.
                default:
                    r = v;
                    g = p;
                    b = q;
                    break;
            }
        }
        // at this point, you have r, g, and b which are the raw rgb values you're looking for.
        assert r >= 0 && r <= 1;
        assert g >= 0 && g <= 1;
        assert b >= 0 && b <= 1;
        rgb[0] = r;
        rgb[1] = g;
        rgb[2] = b;
    }

    /**
     * Allocates a fresh array on each call; getHue, getSaturation and getValue each run a full
     * conversion through this.
     */
    public static float[] rgbToHsv(final float r, final float g, final float b) {
        final float[] hsv = new float[3];
        rgbToHsv(r, g, b, hsv);
        return hsv;
    }

    public static float[] hsvToRgb(final float h, final float s, final float v) {
        final float[] rgb = new float[3];
        hsvToRgb(h, s, v, rgb);
        return rgb;
    }

    public static Color parse(String rgba) throws ColorParseException {
        // An empty string gives new Color(0), meaning all four channels are 0: transparent black
        // tagged sRGB.
        if (rgba.length() <= 0) {
            return new Color(0);
        }

        if (rgba.charAt(0) == '#') {
            return parseHex(rgba);
        } else if (rgba.indexOf(',') == -1) {
            // With no '#' and no comma, the text is read as a hex int packed red, green, blue,
            // alpha, one byte each, as decoded by the int constructor.
            final int color = Integer.parseInt(rgba, 16);
            return new Color(color);
        } else {
            // The comma form needs 3 or 4 float fields, and alpha defaults to 1 when only three
            // are given; this is the format toCsv writes.
            final String[] parts = StringUtil.split(rgba, ",", true);
            if (parts.length != 3 && parts.length != 4) {
                throw new ColorParseException("Incorrect number of comma separated color parts: " + parts.length);
            }

            final float r = Float.parseFloat(parts[0]);
            final float g = Float.parseFloat(parts[1]);
            final float b = Float.parseFloat(parts[2]);
            final float a = parts.length == 4 ? Float.parseFloat(parts[3]) : 1f;
            return new Color(r, g, b, a);
        }
    }

    /**
     * Parse color internally as defined in the standardized
     * RGB(A) 3,4,6 or 8 packed hex representations used with
     * #hhh, #hhhh, #rrggbb or #rrggbbaa,  with or without
     * the leading hash character.
     */
    public static Color parseHex(String hexColor) throws ColorParseException {
        // The hash is optional, and the length of the remaining text selects the format.
        if (hexColor.charAt(0) == '#') {
            hexColor = hexColor.substring(1);
        }

        switch (hexColor.length()) {
            // Short forms divide each single digit by 15, so "f80" gives 1, 8/15 (about 0.533) and
            // 0.
            case 3:
                return new Color(Integer.parseInt(hexColor.substring(0, 1), 16) / 15f, Integer.parseInt(hexColor.substring(1, 2), 16) / 15f, Integer.parseInt(hexColor.substring(2, 3), 16) / 15f);
            case 4:
                return new Color(Integer.parseInt(hexColor.substring(0, 1), 16) / 15f, Integer.parseInt(hexColor.substring(1, 2), 16) / 15f, Integer.parseInt(hexColor.substring(2, 3), 16) / 15f, Integer.parseInt(hexColor.substring(3, 4), 16) / 15f);
            // Long forms divide each two-digit pair by 255; the three- and six-digit forms are
            // opaque through the three-argument constructor.
            case 6:
                return new Color(Integer.parseInt(hexColor.substring(0, 2), 16) / 255f, Integer.parseInt(hexColor.substring(2, 4), 16) / 255f, Integer.parseInt(hexColor.substring(4, 6), 16) / 255f);
            case 8:
                return new Color(Integer.parseInt(hexColor.substring(0, 2), 16) / 255f, Integer.parseInt(hexColor.substring(2, 4), 16) / 255f, Integer.parseInt(hexColor.substring(4, 6), 16) / 255f, Integer.parseInt(hexColor.substring(6, 8), 16) / 255f);
            default:
                throw new ColorParseException("Unexpected length for hex color value " + hexColor.length());
        }
    }

    /**
     * Create a new color from RGB values.
     *
     * @param r red (0 - 255)
     * @param g green (0 - 255)
     * @param b blue (0 - 255)
     */
    public static Color fromRgb(final int r, final int g, final int b) {
        // Inputs outside 0 to 255 produce channels outside 0 to 1, which the constructor's
        // assertions reject.
        return new Color(r / 255f, g / 255f, b / 255f);
    }

    /**
     * Create a new color from HSV values.
     *
     * @param h hue (0 - 360)
     * @param s saturation (0 - 1)
     * @param v value (0 - 1)
     */
    public static Color fromHsv(final float h, final float s, final float v) {
        assert h >= 0 && h <= 360;
        assert s >= 0 && s <= 1;
        assert v >= 0 && v <= 1;

        final float[] rgb = hsvToRgb(h, s, v);
        return new Color(rgb[0], rgb[1], rgb[2]);
    }

    public static Color fromHsLuminance(final float h, final float s, final float l) {
        // For a fixed hue and saturation, luminance is linear in value, because every channel from
        // hsvToRgb scales with v; measuring it at v=0.5 therefore yields the v that reaches l.
        // Example h=0, s=1: v=0.5 gives (0.5,0,0) with luminance 0.15, a factor of 3.33, so l=0.3
        // needs v=1.
        final float luminanceByValueComparedTohalfV = 0.5f / Color.fromHsv(h, s, 0.5f).getLuminance();
        // A target l above the luminance at v=1 yields v above 1, which the assertions in fromHsv
        // reject.
        final float v = l * luminanceByValueComparedTohalfV;
        return fromHsv(h, s, v);
    }

    /**
     * Create a new color from HSV values and alpha.
     *
     * @param h   hue (0 - 360)
     * @param s   saturation (0 - 1)
     * @param v   value (0 - 1)
     * @param a   alpha (0 - 1)
     * @param cs  color space
     */
    public static Color fromHsvAlpha(final float h, final float s, final float v, final float a, final ColorSpace cs) {
        assert h >= 0 && h <= 360;
        assert s >= 0 && s <= 1;
        assert v >= 0 && v <= 1;
        assert a >= 0 && a <= 1;

        final float[] rgb = hsvToRgb(h, s, v);
        return new Color(rgb[0], rgb[1], rgb[2], a, cs);
    }

    /**
     * Only this constructor keeps a caller-chosen color space; the other three tag SCREEN_sRGB,
     * and the four-argument one does not check alpha.
     */
    public Color(final float r, final float g, final float b, final float a, final ColorSpace cs) {
        assert r >= 0 && r <= 1;
        assert g >= 0 && g <= 1;
        assert b >= 0 && b <= 1;
        assert a >= 0 && a <= 1;

        this.red = r;
        this.green = g;
        this.blue = b;
        this.alpha = a;
        this.colorSpace = cs;
    }

    public Color(final float r, final float g, final float b, final float a) {
        assert r >= 0 && r <= 1;
        assert g >= 0 && g <= 1;
        assert b >= 0 && b <= 1;
        this.red = r;
        this.green = g;
        this.blue = b;
        this.alpha = a;
        this.colorSpace = ColorSpace.SCREEN_sRGB;
    }

    public Color(final float r, final float g, final float b) {
        assert r >= 0 && r <= 1;
        assert g >= 0 && g <= 1;
        assert b >= 0 && b <= 1;
        this.red = r;
        this.green = g;
        this.blue = b;
        this.alpha = 1f;
        this.colorSpace = ColorSpace.SCREEN_sRGB;
    }

    public Color(int rgba) {
        // Red sits in the top byte, and the unsigned shift stops the sign bit from spreading, so
        // 0xff000080 gives r=255, g=0, b=0, a=128 (alpha about 0.502).
        final int r = (rgba & 0xff000000) >>> 24;
        final int g = (rgba & 0xff0000) >> 16;
        final int b = (rgba & 0xff00) >> 8;
        final int a = rgba & 0xff;

        assert r >= 0 && r <= 255;
        assert g >= 0 && g <= 255;
        assert b >= 0 && b <= 255;
        assert a >= 0 && a <= 255;
        this.red = r / 255f;
        this.green = g / 255f;
        this.blue = b / 255f;
        this.alpha = a / 255f;
        this.colorSpace = ColorSpace.SCREEN_sRGB;
    }

    @Override
    public boolean equals(final Object o) {
        // Delegates to sameAs, which compares the channels with == and the color space by
        // reference.
        return o == this
                || o != null && o instanceof Color && sameAs((Color) o);
    }

    @Override
    public int hashCode() {
        // Adding 0 folds -0 into 0, matching the == comparison in sameAs.
        int result = Float.floatToIntBits(red + 0f);
        result = 31 * result + Float.floatToIntBits(green + 0f);
        result = 31 * result + Float.floatToIntBits(blue + 0f);
        result = 31 * result + Float.floatToIntBits(alpha + 0f);
        result = 31 * result + (colorSpace != null ? colorSpace.hashCode() : 0);
        return result;
    }

    public Color toLinear() {
        // An already linear color is returned as the same instance; otherwise each color channel
        // goes through this space's toLinear and alpha is unchanged.
        if (colorSpace == ColorSpace.LINEAR_RGB) {
            return this;
        }

        return new Color(colorSpace.toLinear(red), colorSpace.toLinear(green), colorSpace.toLinear(blue), alpha, ColorSpace.LINEAR_RGB);
    }

    public Color toSrgb() {
        // A non-sRGB color is first made linear and then encoded with the sRGB curve, so each
        // source space only needs a toLinear.
        if (colorSpace == ColorSpace.SCREEN_sRGB) {
            return this;
        }

        final Color that = toLinear();
        return new Color(ColorSpace.SCREEN_sRGB.toSrgb(that.red), ColorSpace.SCREEN_sRGB.toSrgb(that.green), ColorSpace.SCREEN_sRGB.toSrgb(that.blue), that.alpha, ColorSpace.SCREEN_sRGB);
    }

    public boolean sameAs(final Color that) {
        // After the same-reference check, all four channels must match exactly and colorSpace must
        // be the same object, so two colors that differ only in space are unequal.
        assert that != null;
        return this == that
                || this.red == that.red && this.green == that.green && this.blue == that.blue && this.alpha == that.alpha && this.colorSpace == that.colorSpace;
    }

    public Color mix(final Color c2, final float bias) {
        // Both colors must share a space, and the result keeps this one. Each channel, alpha
        // included, is this*(1-bias)+c2*bias, so bias 0 gives this and 1 gives c2; black mixed
        // with white at 0.25 gives 0.25 everywhere. Results are not clamped, so they must stay in
        // 0 to 1 for the constructor's assertions.
        assert this.colorSpace.equals(c2.colorSpace);
        return new Color(this.red * (1f - bias) + c2.red * bias, this.green * (1f - bias) + c2.green * bias, this.blue * (1f - bias) + c2.blue * bias, this.alpha * (1f - bias) + c2.alpha * bias, this.colorSpace);
    }

    /**
     * Mix two colors in linear space.
     *
     * @param c2   The second color.
     * @param bias a number between 0 and 1 representing the interpolation between c1 and c2.
     *             0 will return c1, 1 will return c2.
     * @return the mixed color.
     */
    public Color mixLinear(final Color c2, final float bias) {
        // Both sides are made linear, which satisfies the color space assertion in mix, and the
        // blend is then encoded back to sRGB.
        return toLinear().mix(c2.toLinear(), bias).toSrgb();
    }

    public Color scaleAlpha(final float amount) {
        // Alpha is capped at 1, and the four-argument constructor tags the result SCREEN_sRGB
        // whatever this color's space is.
        return new Color(red, green, blue, Math.min(1f, alpha * amount));
    }

    /** The same colour with the given alpha. */
    public Color withAlpha(final float alpha) {
        // Keeps the color space; the five-argument constructor asserts that alpha is in 0 to 1.
        return new Color(red, green, blue, alpha, colorSpace);
    }

    public Color blendOver(final Color over) {
        // This color's alpha acts as its coverage: alpha 0.25 gives bias 0.75, so the result is a
        // quarter of this RGB and three quarters of over's. Alpha is blended too, starting from 1
        // on this side. toOpaque tags sRGB, so over must be sRGB to pass mix's assertion.
        return this.toOpaque().mix(over, 1f - getAlpha());
    }

    public Color toOpaque() {
        return new Color(this.getRed(), this.getGreen(), this.getBlue(), 1f);
    }

    public float getLuminance() {
        // These are the NTSC/PAL luminance coefficients.
        return MathUtil.clamp(.3f * getRed() + .59f * getGreen() + .11f * getBlue(), 0f, 1f);
    }

    public Color toGrayscale() {
        final float gray = getLuminance();
        // The result is opaque and sRGB; this color's alpha and space are dropped.
        return new Color(gray, gray, gray);
    }

    public Color shiftHsv(final float h, final float s, final float v) {
        // Works on the stored channels as they are, with no space conversion, and tags the result
        // SCREEN_sRGB.
        final float[] hsv = rgbToHsv(red, green, blue);
        final float oldH = hsv[0];
        final float oldS = hsv[1];
        final float oldV = hsv[2];

        float newH = oldH + h;
        final float newS = MathUtil.clamp(oldS + s, 0f, 1f);
        final float newV = MathUtil.clamp(oldV + v, 0f, 1f);

        // Saturation and value are clamped, but hue wraps only once, so shifts between -360 and
        // 360 are handled; 350 plus 20 gives 370, which wraps to 10. A larger shift leaves hue out
        // of range and fails the assertion in fromHsvAlpha.
        if (newH < 0) {
            newH += 360f;
        } else if (newH >= 360f) {
            newH -= 360f;
        }

        return fromHsvAlpha(newH, newS, newV, alpha, ColorSpace.SCREEN_sRGB);
    }

    public Color shiftHsvLinear(final float h, final float s, final float v) {
        final Color oldLin = toLinear();
        final float[] hsv = rgbToHsv(oldLin.red, oldLin.green, oldLin.blue);
        final float oldH = hsv[0];
        final float oldS = hsv[1];
        final float oldV = hsv[2];

        float newH = oldH + h;
        final float newS = MathUtil.clamp(oldS + s, 0f, 1f);
        // Value scales by a power of 5 and is then clamped: v=1 multiplies it by 5, v=-1 by 0.2,
        // and v=0 leaves it unchanged.
        final float newV = MathUtil.clamp(oldV * (float) Math.pow(5.0, v), 0f, 1f);

        if (newH < 0) {
            newH += 360f;
        } else if (newH >= 360f) {
            newH -= 360f;
        }

        // The shifted color is built as linear RGB and converted back to sRGB.
        return fromHsvAlpha(newH, newS, newV, alpha, ColorSpace.LINEAR_RGB).toSrgb();
    }

    /**
     * @return Red (0 - 1)
     */
    public float getRed() {
        return red;
    }

    /**
     * @return Green (0 - 1)
     */
    public float getGreen() {
        return green;
    }

    /**
     * @return Blue (0 - 1)
     */
    public float getBlue() {
        return blue;
    }

    /**
     * @return Alpha (0 - 1)
     */
    public float getAlpha() {
        return alpha;
    }

    /**
     * @return Hue (0 - 360)
     */
    public float getHue() {
        // Each of these three getters runs a full rgbToHsv conversion on the raw channels.
        return rgbToHsv(red, green, blue)[0];
    }

    /**
     * @return Saturation (0 - 1)
     */
    public float getSaturation() {
        return rgbToHsv(red, green, blue)[1];
    }

    /**
     * @return Value (0 - 1)
     */
    public float getValue() {
        return rgbToHsv(red, green, blue)[2];
    }

    /**
     * Returns true if this color is fully transparent.
     * Returns false if any part of this color is opaque.
     * <p>
     * Equivalent to {@code getAlpha() == 0}.
     *
     * @return Whether or not this color is invisible.
     */
    public boolean isTransparent() {
        return alpha == 0;
    }

    /**
     * Returns true if this color is fully opaque.
     * Returns false if this color is transparent or translucent.
     * <p>
     * Equivalent to {@code getAlpha() == 1}.
     *
     * @return Whether or not this color is opaque.
     */
    public boolean isOpaque() {
        // The comparisons are exact on floats, so alpha 0.999 counts as translucent, not opaque.
        return alpha == 1;
    }

    /**
     * Returns true if this color has some degree of translucency.
     * Returns false if this color is fully opaque or transparent.
     * <p>
     * Equivalent to {@code alpha > 0 && alpha < 1}.
     *
     * @return Whether or not this color is translucent.
     */
    public boolean isTranslucent() {
        return alpha > 0 && alpha < 1;
    }

    @Override
    public String toString() {
        // The color space is not included.
        return "Color[" +
                "red=" + red +
                ",green=" + green +
                ",blue=" + blue +
                ",alpha=" + alpha +
                ']';
    }

    public String toShortHex() {
        final StringBuilder sb = new StringBuilder(8);
        // Each channel is rounded to 0 to 255, and alpha is left out when it rounds to 255.
        final int alphaint = Math.round(alpha * 255f);
        final int redint = Math.round(red * 255f);
        final int greenint = Math.round(green * 255f);
        final int blueint = Math.round(blue * 255f);
        final boolean hasAlpha = alphaint != 255;
        // A byte can be written as one hex digit only when both of its digits match, meaning it is
        // a multiple of 17 (0x11). White gives "fff", while red at alpha 0.5 has alpha 128, which
        // is not a multiple, so the long "ff000080" is used. No '#' is written.
        boolean canShorten = redint % 17 == 0 && blueint % 17 == 0 && greenint % 17 == 0;
        canShorten = canShorten && (alphaint % 17 == 0 || !hasAlpha);
        if (!canShorten) {
            appendHex(sb, red);
            appendHex(sb, green);
            appendHex(sb, blue);
            if (hasAlpha) {
                appendHex(sb, alpha);
            }
        } else {
            // For multiples of 17, 17k/255 equals k/15, so rounding v*15 recovers the digit
            // exactly.
            appendHexDigit(sb, red);
            appendHexDigit(sb, green);
            appendHexDigit(sb, blue);
            if (hasAlpha) {
                appendHexDigit(sb, alpha);
            }
        }
        return sb.toString();
    }

    /**
     * Always six digits, with no alpha and no '#'.
     */
    public String toHex() {
        final StringBuilder sb = new StringBuilder(6);
        appendHex(sb, red);
        appendHex(sb, green);
        appendHex(sb, blue);
        assert sb.length() == 6;
        return sb.toString();
    }

    private static void appendHex(final StringBuilder sb, final float v) {
        assert v >= 0 && v <= 1;
        final int vint = Math.round(v * 255f);
        String hex = Integer.toHexString(vint);
        assert hex.length() == 1 || hex.length() == 2;
        // Single digits are zero-padded: 0.05*255 = 12.75 rounds to 13, giving "d", which is
        // written as "0d".
        if (hex.length() == 1) {
            sb.append('0');
        }
        sb.append(hex);
    }

    private static void appendHexDigit(final StringBuilder sb, final float v) {
        assert v >= 0 && v <= 1;
        final int vint = Math.round(v * 15f);
        final String hex = Integer.toHexString(vint);
        assert hex.length() == 1;
        sb.append(hex);
    }

    public String toCsv() {
        final StringBuilder sb = new StringBuilder();
        // Float.toString text reads back to the same float through Float.parseFloat in parse, and
        // checkRoundTrip verifies this when assertions are enabled.
        sb.append(red);
        sb.append(',');
        sb.append(green);
        sb.append(',');
        sb.append(blue);
        sb.append(',');
        sb.append(alpha);
        final String csv = sb.toString();
        assert checkRoundTrip(csv);
        return csv;
    }

    private boolean checkRoundTrip(final String csv) {
        // Always returns true so it can sit inside an assert statement; a mismatch or a parse
        // failure is reported by its own inner assertions.
        try {
            assert Color.parse(csv).sameAs(this);
        } catch (final ColorParseException e) {
            assert false;
        }

        return true;
    }

    public void writeTo(final OutputStream stream) throws IOException {
        // Writes the four floats in the order red, green, blue, alpha; the color space is not
        // written.
        com.drarovan.base.io.StreamUtil.writeFloat(stream, red);
        com.drarovan.base.io.StreamUtil.writeFloat(stream, green);
        com.drarovan.base.io.StreamUtil.writeFloat(stream, blue);
        com.drarovan.base.io.StreamUtil.writeFloat(stream, alpha);
    }
}
