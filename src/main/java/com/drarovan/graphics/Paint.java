package com.drarovan.graphics;

/**
 * Anything a context can draw with: a colour source, a pattern or a target.
 */
public interface Paint {
}
