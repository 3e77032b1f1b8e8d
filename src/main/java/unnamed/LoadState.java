package unnamed;

/**
 * Where a device is in its loading.
 */
public enum LoadState
{
	NOT_LOADED,
	QUEUED_FOR_LOADING,
	LOADING,
	LOADED
}
