/*
 * Selects whether LevelMeter paints only the level bar or also a peak marker.
 */
package unnamed;

public enum MeterStyle
{
    BAR, BAR_AND_PEAK
}
