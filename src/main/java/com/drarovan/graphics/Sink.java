/*
 * Marks a Paint subtype with no members of its own; IntSink builds on it.
 */
package com.drarovan.graphics;

public interface Sink extends Paint {

}
