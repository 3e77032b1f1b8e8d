/*
 * Hidden routing node with two child property groups, a source selector and a note routing group.
 * Each is created by an overridable factory, attached to the children list and built, and the
 * getters return null until then. Its context object is a LinkedPort supplied through
 * createLinkedPort, and defaults come from ServiceRegistry.forSelectableNoteSource().
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

public class SelectableNoteSource extends RoutingNode {

	public SelectableNoteSource()
	{
		super("selectable_note_source", 871);
	}
	
	/**
	 * Lets subclasses give their own type name and numeric id.
	 */
	protected SelectableNoteSource(String s, int i)
	{
		super(s, i);
	}
	
	@Override
	public void applyDefaults()
	{
		setDefaults(ServiceRegistry.forSelectableNoteSource());
	}
	@Override
	protected void buildChildren(List list)
	{
		// The inherited children are built before the source selector and note routing groups.
		super.buildChildren(list);
		sourceSelector = createSourceSelector();
		attach(sourceSelector, list);
		sourceSelector.build();
		noteRouting = createNoteRouting();
		attach(noteRouting, list);
		noteRouting.build();
	}
	@Override
	public void resetState()
	{
		super.resetState();
	}
	/**
	 * Overriding this changes the object createContext returns.
	 */
	protected LinkedPort createLinkedPort()
	{
		return new LinkedPort();
	}
	@Override
	public boolean isVisible()
	{
		return false;
	}
	@Override
	public String getTypeName()
	{
		return "routing";
	}
	public final SourceSelectorProperties getSourceSelector()
	{
		return sourceSelector;
	}
	public final NoteRoutingProperties getNoteRouting()
	{
		return noteRouting;
	}
	protected SourceSelectorProperties createSourceSelector()
	{
		return new SourceSelectorProperties();
	}
	protected NoteRoutingProperties createNoteRouting()
	{
		return new NoteRoutingProperties();
	}
	@Override
	protected CoreBinding createContext()
	{
		return createLinkedPort();
	}
	private SourceSelectorProperties sourceSelector;
	private NoteRoutingProperties noteRouting;
}
