package unnamed;

/**
 * Who asks a document for its processing graph.
 */
public enum GraphKey
{
	/**
	 * TEST_RUNNER is the only key this enum defines.
	 */
	TEST_RUNNER
}
