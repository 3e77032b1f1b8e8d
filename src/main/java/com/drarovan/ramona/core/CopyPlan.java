package com.drarovan.ramona.core;

/**
 * The plan a copy of an object tree follows.
 */
public interface CopyPlan
{
}
