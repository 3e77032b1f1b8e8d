/*
 * Enumerates three units, in ordinal order PIXELS, LINES, PAGES.
 */
package unnamed;

public enum ScrollUnit
{
    PIXELS, LINES, PAGES
}
