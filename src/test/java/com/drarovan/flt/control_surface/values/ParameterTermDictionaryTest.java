/*
 * Checks that shorten fits a parameter name into a given length by cutting words down to their
 * terms, and keeps a name that already fits as it is.
 */
package com.drarovan.flt.control_surface.values;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ParameterTermDictionaryTest
{
  @Test
  void shortensWordsByTheirTermsAndKeepsTrailingNumber()
  {
    // Earlier words are shortened first; the trailing number is always kept.
    assertEquals("farel2", ParameterTermDictionary.shorten("Filter Attack Release 2", 10));
    assertEquals("ofreq", ParameterTermDictionary.shorten("Oscillator Frequency", 6));
    assertEquals("Cutoff", ParameterTermDictionary.shorten("Cutoff", 8));
  }

  @Test
  void keepsAWholeMultiDigitTrailingNumberInTheRoomReservedForIt()
  {
    // The three digits take three of the ten characters, and "Gain" and "Pan" share what is left
    // as "gain" and "pn".
    assertEquals("gainpn123", ParameterTermDictionary.shorten("Gain Pan 123", 10));
  }
}
