/*
 * A double value a script can also set or change by an amount.
 */
package com.drarovan.extension.controller.api;

public interface SettableDoubleValue extends DoubleValue
{
  void set(double value);

  void inc(double amount);
}
