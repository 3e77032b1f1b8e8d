package com.drarovan.ramona.core;

/**
 * Access to a setting of one object.
 */
public interface SettingAccess
{
}
