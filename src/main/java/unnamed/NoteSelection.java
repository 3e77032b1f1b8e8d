package unnamed;

/**
 * The note row chosen in a note view, -1 for none.
 */
public class NoteSelection
{
    public void select(final int note)
    {
        selectedNote = note;
    }

    public int getSelectedNote()
    {
        return selectedNote;
    }

    /**
     * -1 means no row; select(-1) clears the choice.
     */
    private int selectedNote = -1;
}
