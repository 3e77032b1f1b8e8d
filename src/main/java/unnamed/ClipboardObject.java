package unnamed;

/**
 * What the clipboard holds: an object read back from its bytes.
 */
public interface ClipboardObject {
}
