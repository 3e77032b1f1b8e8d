package unnamed;

/**
 * Mirrors a value of one program object (the document or a device) to one callback. Its context
 * connects it to an object of its object class and disconnects it again; notifications go through
 * the context.
 *
 * @param <C> the callback type
 * @param <T> the object class
 */
public abstract class ValueProxy<C, T>
{
	protected ValueProxy (final ProxyContext context, final C callback)
	{
		this.mContext = context;
		this.mCallback = callback;
	}

	/**
	 * Called by the context; disconnectFrom is given the same object that connectTo received.
	 */
	public abstract void connectTo (T o);

	public abstract void disconnectFrom (T o);

	public abstract Class<T> getObjectClass ();

	/** Hands the notification to the context's callback thread. */
	protected void queueCallback (final Runnable callback)
	{
		// Does not run the notification here. The context receives this proxy together with the
		// runnable and runs it on its callback thread.
		mContext.queueCallback (this, callback);
	}

	protected final C mCallback;
	private final ProxyContext mContext;
}
