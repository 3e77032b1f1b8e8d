/*
 * Describes the visual_parameter class: createBinding supplies a ParameterHost as the object
 * behind an instance, and newInstance calls onAttach on the new object before returning it. Each
 * accessor returns one descriptor held by this context, so every call gives the same object. A
 * value descriptor pairs a getter, a setter that casts the incoming value to the property's type,
 * and listener add and remove calls on AbstractVisualParameter. The association reads the owner's
 * parameter binding.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.ValueDescriptor;

/**
 * The class of the parameters whose look is observable (AbstractVisualParameter): the descriptors
 * of their values, which their property handles read, set and follow (a set here does not record
 * for undo: the handles are what the recorded change applies), and the association that holds
 * their display binding.
 */
public class VisualParameterContext extends ClassDescriptor
{
	public VisualParameterContext ()
	{
		super ("visual_parameter", 0);
	}

	/** A new parameter, told that it was made new. */
	@Override
	public CoreBinding newInstance ()
	{
		// The instance comes from the base class and is cast to BaseParameter for onAttach, so any
		// other kind of object fails with ClassCastException before it is returned.
		final CoreBinding parameter = super.newInstance ();
		((BaseParameter) parameter).onAttach ();
		return parameter;
	}

	@Override
	protected CoreBinding createBinding ()
	{
		return new ParameterHost ();
	}

	public Association bindingField ()
	{
		return binding;
	}

	public ValueDescriptor enabledField ()
	{
		return enabled;
	}

	public ValueDescriptor highlightColorField ()
	{
		return highlightColor;
	}

	public ValueDescriptor accentColorField ()
	{
		return accentColor;
	}

	public ValueDescriptor backgroundColorField ()
	{
		return backgroundColor;
	}

	public ValueDescriptor borderColorField ()
	{
		return borderColor;
	}

	public ValueDescriptor interpolationField ()
	{
		return interpolation;
	}

	public ValueDescriptor scalingField ()
	{
		return scaling;
	}

	public ValueDescriptor fillColorField ()
	{
		return fillColor;
	}

	/**
	 * The name, scope and flags go to ObjectProperty as given; only getObject is overridden,
	 * reading the owner as an AbstractVisualParameter, so an owner of any other class throws
	 * ClassCastException.
	 */
	private final Association binding = new ObjectProperty ("binding", 0, PropertyScope.STRONG, "", true, false)
	{
		@Override
		public Object getObject (final CoreBinding owner)
		{
			return ((AbstractVisualParameter) owner).getParameterBinding ();
		}
	};
	/**
	 * Each setter goes through an apply method and casts the value: enabled takes a Boolean, so
	 * passing anything else throws ClassCastException.
	 */
	private final ValueDescriptor enabled = new FieldDescriptor<AbstractVisualParameter> (AbstractVisualParameter::isEnabled,
		(p, v) -> p.applyEnabled ((Boolean) v), AbstractVisualParameter::addEnabledListener, AbstractVisualParameter::removeEnabledListener);
	/**
	 * The color descriptors take their values as Color.
	 */
	private final ValueDescriptor highlightColor = new FieldDescriptor<AbstractVisualParameter> (AbstractVisualParameter::getHighlightColor,
		(p, v) -> p.applyHighlightColor ((Color) v), AbstractVisualParameter::addHighlightColorListener,
		AbstractVisualParameter::removeHighlightColorListener);
	private final ValueDescriptor accentColor = new FieldDescriptor<AbstractVisualParameter> (AbstractVisualParameter::getAccentColor,
		(p, v) -> p.applyAccentColor ((Color) v), AbstractVisualParameter::addAccentColorListener, AbstractVisualParameter::removeAccentColorListener);
	private final ValueDescriptor backgroundColor = new FieldDescriptor<AbstractVisualParameter> (AbstractVisualParameter::getBackgroundColor,
		(p, v) -> p.applyBackgroundColor ((Color) v), AbstractVisualParameter::addBackgroundColorListener, AbstractVisualParameter::removeBackgroundColorListener);
	private final ValueDescriptor borderColor = new FieldDescriptor<AbstractVisualParameter> (AbstractVisualParameter::getBorderColor,
		(p, v) -> p.applyBorderColor ((Color) v), AbstractVisualParameter::addBorderColorListener, AbstractVisualParameter::removeBorderColorListener);
	/**
	 * Interpolation and scaling both hold an InterpolationMode, yet each has its own getter, apply
	 * method and listener pair, so they change independently.
	 */
	private final ValueDescriptor interpolation = new FieldDescriptor<AbstractVisualParameter> (AbstractVisualParameter::getInterpolation,
		(p, v) -> p.applyInterpolation ((InterpolationMode) v), AbstractVisualParameter::addInterpolationListener,
		AbstractVisualParameter::removeInterpolationListener);
	private final ValueDescriptor scaling = new FieldDescriptor<AbstractVisualParameter> (AbstractVisualParameter::getScaling,
		(p, v) -> p.applyScaling ((InterpolationMode) v), AbstractVisualParameter::addScalingListener, AbstractVisualParameter::removeScalingListener);
	private final ValueDescriptor fillColor = new FieldDescriptor<AbstractVisualParameter> (AbstractVisualParameter::getFillColor,
		(p, v) -> p.applyFillColor ((Color) v), AbstractVisualParameter::addFillColorListener,
		AbstractVisualParameter::removeFillColorListener);
}
