/*
 * Marks a Paint subtype with no members of its own; DelegatingContext.setPattern accepts it.
 */
package com.drarovan.graphics;

public interface Pattern extends Paint {

}
