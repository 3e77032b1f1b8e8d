package com.drarovan.extension.controller.api;

/** Watches the displayed values of a device's direct (plug-in) parameters, given by their ids. */
public interface DirectParameterValueDisplayObserver
{
  /**
   * Only the parameters whose ids are given here are watched.
   */
  void setObservedParameterIds(String[] parameterIds);
}
