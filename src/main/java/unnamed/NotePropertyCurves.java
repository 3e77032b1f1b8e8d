package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The note-expression curves of a clip, one per expression at most.
 */
public class NotePropertyCurves
{
	/**
	 * The list is live; callers keep it to one curve per expression.
	 */
	private final List<NotePropertyCurve> curves = new ArrayList<> ();

	public List<NotePropertyCurve> getCurves ()
	{
		return curves;
	}
}
