/*
 * Callback that paints onto a graphics Context in the given colour.
 */
package unnamed;

import com.drarovan.graphics.Context;

public interface StrokePainter
{
   void paint(Context shape, Color color);
}
