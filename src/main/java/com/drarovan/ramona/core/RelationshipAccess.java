package com.drarovan.ramona.core;

/**
 * Access to a relationship of one object.
 */
public interface RelationshipAccess
{
}
