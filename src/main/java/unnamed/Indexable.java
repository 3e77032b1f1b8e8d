package unnamed;

import com.drarovan.base.io.ChangeSet;

/** One kind of indexed content: its spec, the index listeners it creates, and removals. */
public interface Indexable
{
	/**
	 * The spec that decides which files this kind takes.
	 */
	IndexSpec getSpec ();

	/** Creates the listener for one pass; forUpdates is true when only changed paths are walked. */
	IndexListener createIndex (boolean forUpdates);

	/** Applies changed names (files gone or changed since the last pass) to the index. */
	void apply (ChangeSet names);
}
