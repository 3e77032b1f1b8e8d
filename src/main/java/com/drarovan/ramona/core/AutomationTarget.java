package com.drarovan.ramona.core;

/**
 * A value that automation can drive.
 */
public interface AutomationTarget extends SettableValueModel, ObjectValueModel
{
}
