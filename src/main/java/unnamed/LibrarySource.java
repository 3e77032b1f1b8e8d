package unnamed;

/**
 * A component that contributes entries to the library (a content pack, the user library...).
 */
public interface LibrarySource {
   /** The source's entries ({@link LibraryEntry}), in order. */
   ObservableCollection getEntries();
}
