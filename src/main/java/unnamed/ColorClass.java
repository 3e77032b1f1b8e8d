/*
 * Describes the colour model class. New instances are ColorHandle objects, and nine static value
 * descriptors expose a colour's whole colour, its red, green, blue and alpha channels, its hue,
 * saturation and brightness, and its hex string. Each descriptor pairs an AbstractColor getter and
 * apply method with the matching add and remove listener calls, so a property handle reads, writes
 * and follows one field through the colour's own accessors.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.ValueDescriptor;

/**
 * The class of the colours (AbstractColor, instances ColorHandle). Its value descriptors reach a
 * colour's fields through the colour's accessors, so property handles read, set and follow them.
 */
public class ColorClass extends ClassDescriptor
{
	ColorClass ()
	{
		super ("color", 0);
	}

	@Override
	protected CoreBinding createBinding ()
	{
		// Bindings of this class are made as ColorHandle instances.
		return new ColorHandle ();
	}

	/** The object as a colour of this class (its handle). */
	public CoreObject handleOf (final CoreObject object)
	{
		return resolveObject (object);
	}

	public ValueDescriptor colorDescriptor ()
	{
		// The accessors return shared static descriptors: the same object on every call, for every
		// instance of the class.
		return COLOR;
	}

	public ValueDescriptor redDescriptor ()
	{
		return RED;
	}

	public ValueDescriptor greenDescriptor ()
	{
		return GREEN;
	}

	public ValueDescriptor blueDescriptor ()
	{
		return BLUE;
	}

	public ValueDescriptor alphaDescriptor ()
	{
		return ALPHA;
	}

	public ValueDescriptor hueDescriptor ()
	{
		return HUE;
	}

	public ValueDescriptor saturationDescriptor ()
	{
		return SATURATION;
	}

	public ValueDescriptor brightnessDescriptor ()
	{
		return BRIGHTNESS;
	}

	public ValueDescriptor hexDescriptor ()
	{
		return HEX;
	}

	private static final FieldDescriptor<AbstractColor> COLOR = new FieldDescriptor<> (AbstractColor::getColor,
		(c, v) -> c.applyColor ((Color) v), AbstractColor::addColorListener, AbstractColor::removeColorListener);
	/**
	 * The channel and HSB setters take any Number and apply its float value, so an Integer 1 is
	 * applied as 1.0f; a value of another type fails the cast.
	 */
	private static final FieldDescriptor<AbstractColor> RED = new FieldDescriptor<> (AbstractColor::getRed,
		(c, v) -> c.applyRed (((Number) v).floatValue ()), AbstractColor::addRedListener, AbstractColor::removeRedListener);
	private static final FieldDescriptor<AbstractColor> GREEN = new FieldDescriptor<> (AbstractColor::getGreen,
		(c, v) -> c.applyGreen (((Number) v).floatValue ()), AbstractColor::addGreenListener, AbstractColor::removeGreenListener);
	private static final FieldDescriptor<AbstractColor> BLUE = new FieldDescriptor<> (AbstractColor::getBlue,
		(c, v) -> c.applyBlue (((Number) v).floatValue ()), AbstractColor::addBlueListener, AbstractColor::removeBlueListener);
	private static final FieldDescriptor<AbstractColor> ALPHA = new FieldDescriptor<> (AbstractColor::getAlpha,
		(c, v) -> c.applyAlpha (((Number) v).floatValue ()), AbstractColor::addAlphaListener, AbstractColor::removeAlphaListener);
	private static final FieldDescriptor<AbstractColor> HUE = new FieldDescriptor<> (AbstractColor::getHue,
		(c, v) -> c.applyHue (((Number) v).floatValue ()), AbstractColor::addHueListener, AbstractColor::removeHueListener);
	private static final FieldDescriptor<AbstractColor> SATURATION = new FieldDescriptor<> (AbstractColor::getSaturation,
		(c, v) -> c.applySaturation (((Number) v).floatValue ()), AbstractColor::addSaturationListener, AbstractColor::removeSaturationListener);
	private static final FieldDescriptor<AbstractColor> BRIGHTNESS = new FieldDescriptor<> (AbstractColor::getBrightness,
		(c, v) -> c.applyBrightness (((Number) v).floatValue ()), AbstractColor::addBrightnessListener, AbstractColor::removeBrightnessListener);
	/**
	 * The hex descriptor, like the whole-colour one, needs the exact type it casts to: a String
	 * here, a Color for COLOR.
	 */
	private static final FieldDescriptor<AbstractColor> HEX = new FieldDescriptor<> (AbstractColor::getHex,
		(c, v) -> c.applyHex ((String) v), AbstractColor::addHexListener, AbstractColor::removeHexListener);
}
