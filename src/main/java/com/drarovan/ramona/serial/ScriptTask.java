package com.drarovan.ramona.serial;

/**
 * Read options that come with a task of their own for the objects read (restoring their state,
 * resolving references); the task is the subclass's.
 */
public class ScriptTask extends ReadOptions {
    public ScriptTask(boolean lenient) {
        // lenient goes on unchanged to ReadOptions; this class adds nothing of its own.
        super(lenient);
    }
}
