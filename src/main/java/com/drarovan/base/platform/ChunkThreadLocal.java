/*
 * Creates one ThreadCache per thread on first get and keeps the SharedMemoryPool passed to its
 * constructor.
 */
package com.drarovan.base.platform;

class ChunkThreadLocal extends ThreadLocal {

    ChunkThreadLocal(SharedMemoryPool chunk) {
        this.chunk = chunk;
    }

    protected ThreadCache createState() {
        return new ThreadCache();
    }

    protected Object initialValue() {
        return this.createState();
    }

    final SharedMemoryPool chunk;
}
