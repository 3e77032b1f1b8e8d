package unnamed;

import java.util.concurrent.Executor;

import com.drarovan.flt.app.Application;

/**
 * Work the application runs off the event thread under a title (a move of the packs folder, a
 * document recovery). start() hands run() to the host's task runner on the executor; when it has
 * run, onFinished() follows on the host's event thread. A run() that throws is reported as a background
 * error of the application, and onFinished() still follows.
 */
public abstract class BackgroundTask
{
    protected BackgroundTask(final Application host, final String name, final Executor executor)
    {
        this.host = host;
        this.name = name;
        this.executor = executor;
    }

    public String getName()
    {
        return name;
    }

    /** A modal task keeps the user from working on until it has finished. */
    public boolean isModal()
    {
        return false;
    }

    /** The task's progress, from 0 to 1; 1 once it has finished. */
    public ProgressState getProgressMonitor()
    {
        return progress;
    }

    public abstract void run();

    /** Runs on the event thread after run(). */
    protected void onFinished()
    {
        // Overriders should call this so progress still ends at 1.
        progress.changeProgress(1.0);
    }

    public void start()
    {
        // Runs under the task's name on the executor given at construction.
        host.runTask(name, () -> {
            try
            {
                run();
            }
            catch (RuntimeException | Error e)
            {
                host.reportBackgroundError(this, e);
            }
            finally
            {
                // In finally, so onFinished follows on the event thread after a failure too, and
                // progress still reaches 1.
                host.invokeLater(this::onFinished);
            }
        }, executor);
    }

    private final Application host;
    private final String name;
    private final Executor executor;
    private final ProgressState progress = new ProgressState();
}
