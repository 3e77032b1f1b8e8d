package unnamed;

/**
 * The note input played from the computer keyboard; the application maps it onto the keyboard
 * port of the audio settings rather than onto the default port.
 */
public class KeyboardInput extends NoteInput
{
}
