package unnamed;

/**
 * The process a device is loaded in.
 */
public enum ProcessMode
{
	/**
	 * The constants' order sets ordinal(); inserting one shifts the ordinals after it.
	 */
	IN_ENGINE_PROCESS,
	IN_SHARED_PROCESS,
	/** The shared process of the browser's previews. */
	IN_SHARED_PROCESS_FOR_BROWSER,
	IN_INDEPENDANT_PROCESS
}
