package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/**
 * What a parameter shows itself with (AbstractVisualParameter): whether it is enabled, its colours
 * and how its values run, its display binding; and its generated accessors, its class and its own
 * object under the names their callers use.
 */
public interface StyleProvider
{
	boolean isEnabled ();

	void setEnabled (boolean enabled);

	Color getHighlightColor ();

	Color getAccentColor ();

	Color getBackgroundColor ();

	Color getBorderColor ();

	Color getFillColor ();

	/**
	 * getInterpolation and getScaling both return an InterpolationMode: how the parameter's values
	 * run.
	 */
	InterpolationMode getInterpolation ();

	InterpolationMode getScaling ();

	DisplayBinding getDisplayBinding ();

	/**
	 * The ObjectType accessors and the as... accessors below give the parameter's class and its
	 * own object, under the names each caller uses.
	 */
	ObjectType getContextHost ();

	BaseParameter asParameter ();

	ObjectType getSceneContext ();

	CoreObject asHostTarget ();

	ModelBase asEngineHost ();

	ObjectType getProjectContext ();

	ObjectType getMixerContext ();

	HostBinding getRoutingHost ();

	ObjectType getPanelContext ();

	TrackHost getTrackHost ();

	ObjectType getTransportContext ();

	BindingFactory getDeviceHost ();

	CoreBinding getDocumentHost ();

	ClipContext getClipContext ();
}
