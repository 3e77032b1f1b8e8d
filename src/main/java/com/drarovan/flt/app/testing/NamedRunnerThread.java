/*
 * Thread with a given name whose body is the connection's serve method, so serving runs off the
 * thread that starts it.
 */
package com.drarovan.flt.app.testing;

class NamedRunnerThread extends Thread
{
    NamedRunnerThread(final TestRunnerConnection runner,
                      final String name)
    {
        super(name);
        this.runner = runner;
    }

    public void run()
    {
        this.runner.serve();
    }

    final TestRunnerConnection runner;
}
