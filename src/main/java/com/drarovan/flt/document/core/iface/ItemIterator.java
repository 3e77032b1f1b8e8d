package com.drarovan.flt.document.core.iface;

/**
 * A walk over the items of a lane that an item renderer may be given.
 */
public interface ItemIterator
{
}
