package com.drarovan.ramona.core;

/**
 * Access to the items of a to-many relationship of one object.
 */
public interface ListAccessor
{
}
