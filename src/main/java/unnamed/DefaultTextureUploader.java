package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs the program's background tasks (the application implements it and shows their titles as
 * progress). A null executor means the task runs at once on the calling thread.
 */
public interface DefaultTextureUploader
{
	/**
	 * With a null executor, the task has finished when this call returns.
	 */
	void runTask (String title, Runnable task, Executor executor);
}
