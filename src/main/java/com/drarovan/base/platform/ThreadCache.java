package com.drarovan.base.platform;

/** Empty per-thread state created by ChunkThreadLocal. */
public class ThreadCache {
}
