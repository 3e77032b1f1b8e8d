package unnamed;

import java.io.IOException;

/** Receives the documents of one entry during an indexing pass, with the folders around them. */
public interface IndexListener
{
	/**
	 * enter and leave pair up around each folder of the entry.
	 */
	void enter (String name);

	void leave () throws IOException;

	void flush () throws IOException;

	void finish ();
}
