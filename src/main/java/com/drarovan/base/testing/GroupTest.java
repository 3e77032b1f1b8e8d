/*
 * A test node that only holds children: its run does nothing, and addTest sets each child's parent
 * so that child failures reach this group.
 */
package com.drarovan.base.testing;

import unnamed.ArrayListValue;
import unnamed.ListValue;

public class GroupTest extends TestCase
{
    @Override
    public void run ()
    {

    }

    public void addTest (TestCase test)
    {
        mChildren.add (test);
        test.setParent (this);
    }

    public ListValue getChildren ()
    {
        return mChildren;
    }

    private ArrayListValue mChildren = new ArrayListValue ();

}
