package com.drarovan.extension.controller.api;

/** Turns a time in beats into text. */
public interface BeatTimeFormatter
{
  /**
   * time is in beats; the time signature parts describe the bars.
   */
  String formatBeatTime(double time, boolean isAbsolute, int timeSignatureNumerator, int timeSignatureDenominator, int timeSignatureTicks);
}
