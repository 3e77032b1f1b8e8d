package com.drarovan.ramona.core;

/**
 * A member (property) of an object, as an element of the object tree.
 */
public interface Member extends Element
{
}
