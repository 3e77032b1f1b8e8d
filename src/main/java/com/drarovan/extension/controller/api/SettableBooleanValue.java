/*
 * A boolean value a script can also set directly or toggle.
 */
package com.drarovan.extension.controller.api;

public interface SettableBooleanValue extends BooleanValue
{
  void set(boolean value);

  void toggle();
}
