package com.drarovan.base.platform;

/** Per-thread state of a SharedMemoryPool2, created by ThreadScratch. */
class ScratchBuffer {
    /** Set while this thread runs SharedMemoryPool2.update. */
    boolean updating;
}
