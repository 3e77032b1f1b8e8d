package com.drarovan.ramona.core;

/**
 * Access to a member of one object.
 */
public interface MemberAccess
{
}
