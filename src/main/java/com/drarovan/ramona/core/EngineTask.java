package com.drarovan.ramona.core;

/**
 * A piece of work an Engine runs on the model's thread.
 */
public abstract class EngineTask
{
	/**
	 * Called by the engine on the model's thread; engine is the one running this task.
	 */
	public abstract void execute (Engine engine);
}
