package unnamed;

import com.drarovan.flt.prefs.PreferencesPaths;

/**
 * Told when the directories named in the preferences change.
 */
public interface PathChangeListener {

    /**
     * Called after a change, with the preference paths to read again.
     */
    void pathsChanged(PreferencesPaths paths);
}
