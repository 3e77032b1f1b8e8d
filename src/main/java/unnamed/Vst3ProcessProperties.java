/*
 * Hidden property group whose defaults come from Prefs.getRoot and whose only own child is a
 * PluginList. The list is created, attached and built in buildChildren, and getPluginList returns
 * null before that. Its context object is a new ItemProperties from createProcessInfo, and its
 * type name is plugin_management.
 */
package unnamed;

import com.drarovan.flt.prefs.Prefs;
import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

public class Vst3ProcessProperties extends PropertyGroup { 

	public Vst3ProcessProperties()
	{
		super("vst3_plugin_to_run_in_separate_process", 1838);
	}
	@Override
	public void applyDefaults()
	{
		setDefaults(Prefs.getRoot());
	}
	@Override
	protected void buildChildren(List list)
	{
		super.buildChildren(list);
		pluginList = createPluginList();
		attach(pluginList, list);
		pluginList.build();
		// The not_engine flag is stored only after the plugin list has been built.
		put("not_engine", Boolean.TRUE);
	}
	@Override
	public void resetState()
	{
		super.resetState();
	}
	protected ItemProperties createProcessInfo()
	{
		return new ItemProperties();
	}
	@Override
	public boolean isVisible()
	{
		return false;
	}
	@Override
	public String getTypeName()
	{
		return "plugin_management";
	}
	public final PluginList getPluginList()
	{
		return pluginList;
	}
	protected PluginList createPluginList()
	{
		return new PluginList();
	}
	@Override
	protected CoreBinding createContext()
	{
		return createProcessInfo();
	}
	private PluginList pluginList;
}
