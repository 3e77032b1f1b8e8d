package com.drarovan.extension.controller.api;

/** A note that is playing: its pitch and velocity. */
public interface PlayingNote
{
  int pitch();

  int velocity();
}
