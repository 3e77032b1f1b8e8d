/*
 * An enum value a script can also set, by name as text.
 */
package com.drarovan.extension.controller.api;

public interface SettableEnumValue extends EnumValue
{
  void set(String value);
}
