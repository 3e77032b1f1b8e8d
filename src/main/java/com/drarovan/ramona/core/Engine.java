package com.drarovan.ramona.core;

/**
 * Runs tasks against the object model on the thread that owns it.
 */
public interface Engine
{
	/** Runs the task on the model's thread with this engine. */
	void execute (EngineTask task);
}
