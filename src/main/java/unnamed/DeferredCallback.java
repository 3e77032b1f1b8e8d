/*
 * Runnable that makes the dispatcher run the stored task, then clears the dispatcher's dirty flag.
 */
package unnamed;

class DeferredCallback implements Runnable
{
	DeferredCallback(Dispatcher dispatcher, Task arg)
	{
		this.owner = dispatcher;
		this.argument = arg;
	}

	@Override
	public void run()
	{
		owner.runTask(argument);
		owner.dirty = false;
	}

	final Task argument;
	final Dispatcher owner;
}
