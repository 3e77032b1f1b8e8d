package com.drarovan.ramona.core;

/**
 * A typed value that belongs to an object of the model (the owner holds it).
 */
public interface OwnedValue extends TypedValue {
   /**
    * The model object that holds this value, and whose tree the value belongs to.
    */
   CoreBinding getOwner();
}
