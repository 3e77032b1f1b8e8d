/*
 * Extends Paint with access to the context it belongs to.
 */
package com.drarovan.graphics;

public interface Source extends Paint {

    Context getContext();

}
