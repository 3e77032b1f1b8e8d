package unnamed;

import com.drarovan.ramona.core.CoreBinding;

/**
 * The accessors of a module's overview (ModuleOverviewViewBase) beyond a module's: at each
 * generated level, the overview's class (the overview widget) and the overview itself.
 */
public interface OverviewHost
{
	/**
	 * The ObjectType getters give a level's class; the others give the overview's objects at those
	 * levels.
	 */
	ModuleWidget getWidget ();

	ComponentBase getComponent ();

	ObjectType getEnvNode ();

	ModelBase getModel ();

	ObjectType getConfigFactory ();

	HostBinding getConfigNode ();

	ObjectType getPropertyFactory ();

	TrackHost getPropertyNode ();

	ObjectType getSettingsFactory ();

	BindingFactory getSettings ();

	CoreBinding getBinding ();
}
