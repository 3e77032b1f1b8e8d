/*
 * Presents a test and its descendants as a TreeModel rooted at the given test. A node is a leaf
 * when getChildren is empty, and for AnnotationBasedTest that call builds the children the first
 * time. No node is hidden. The Object overloads cast to TestCase and delegate to the typed ones.
 */
package com.drarovan.base.testing;

import unnamed.CollectionValue;
import unnamed.TreeModel;

public class TestTreeAdapter implements TreeModel
{
    public TestTreeAdapter (TestCase pTest)
    {
        this.test = pTest;
    }

    public TestCase getTest ()
    {
        return this.test;
    }

    public CollectionValue childrenOf (TestCase pParent)
    {
        return pParent.getChildren ();
    }

    public boolean isLeaf (TestCase pParent)
    {
        return pParent.getChildren ().getSize () == 0;
    }

    public boolean isHidden (TestCase pParent)
    {
        return false;
    }

    private final TestCase test;

    @Override
    public Object getRoot ()
    {
        return getTest();
    }

    @Override
    public boolean isHidden (Object parent) {
        return isHidden((TestCase) parent);
    }

    @Override
    public boolean isLeaf (Object parent) {
        return isLeaf((TestCase) parent);
    }

    @Override
    public CollectionValue childrenOf (Object parent) {
        return childrenOf((TestCase) parent);
    }
};
