/*
 * Draws a clip's label cell. The part before the fade-in end gets a highlight fill when selected
 * or a vertical gradient otherwise, and the part after it gets a darker fill. When fades exist, a
 * 3-unit marker strip is added. Left and right border lines follow, then the document item's file
 * name as text when there is room. The fade positions come from the container offset and the item
 * length, clamped to the viewport.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.base.io.IoUtils;
import com.drarovan.flt.document.core.iface.DocumentItem;
import com.drarovan.graphics.Brush;
import com.drarovan.graphics.Context;
import com.drarovan.graphics.FontExtents;
import com.drarovan.graphics.TextExtents;

public class NameLabelPainter extends BaseBarRenderer {

    public NameLabelPainter(
        final Context painter, final ClipModel model,
        final LaneContext laneContext,
        final LaneTheme theme, final LongRectangle geometry, final long offset, final int index
    )
    {
        super(painter, model, laneContext, theme, geometry, offset, index);
    }

    @Override
    protected void drawClip(final Context gc, final ItemModel lane, final ItemFilter context,
        final ClipItem item, final int cellOffset, final double scrollPos, final double insetHeight,
        final double x, final double y, final double height, final double cornerRadius,
        final boolean isActiveContainer, final boolean isSelected, final boolean isLiveClip,
        final boolean isArrangementClipContainer, final boolean hasFocus,
        final DoubleRectangle viewportBounds
    )
    {
        // The view is cast to ClipModel for its settings, font cache and palette lookups.
        final ClipModel clip = (ClipModel) getView();
        final ItemFilter rowContext = context;
        if (rowContext == null) {
            return;
        }
        final double startX = viewportBounds.getX();
        final double startY = viewportBounds.getY();
        final double fullWidth = viewportBounds.getWidth();
        final double bounds = viewportBounds.getHeight();
        final double endX = startX + fullWidth;
        final boolean hasFade = rowContext.hasFades();
        final double itemStart = scrollPos - insetHeight;
        final double xOffset0;
        final double xOffset1;
        // With fades, xOffset0 is the screen x of the item start plus the container's offset, and
        // xOffset1 is that of the item end, each clamped into the viewport; an end mapping to 260
        // in a viewport ending at 200 becomes 200. Without fades, both equal the right edge, so
        // the first area covers the whole cell and the later area and strip are skipped.
        if (hasFade) {
            xOffset0 = MathUtil.clamp(toX(itemStart
                    + ((ItemContainer) rowContext.getContainer()).getOffset(rowContext, itemStart, null)),
                viewportBounds.getX(), viewportBounds.getMaxX());
            xOffset1 = MathUtil.clamp(toX(itemStart + rowContext.getLength()),
                viewportBounds.getX(), viewportBounds.getMaxX());
        } else {
            xOffset0 = endX;
            xOffset1 = endX;
        }

        final double fadeInWidth = xOffset0 - startX;
        final double fadeOutWidth = endX - xOffset0;
        final boolean focus = hasFocus || (rowContext != null && rowContext.isFocused(item));
        final DoubleRectangle clipLabelBounds = new DoubleRectangle(startX, startY, fadeInWidth,
            bounds);
        gc.addRectangle(clipLabelBounds);
        final Color baseColor = item.getColor();
        // The start colour is the faded base with saturation raised by 0.02 and value by 0.1.
        final Color baseColorStart = FadeHelper
            .baseFade(getView(), baseColor, focus, isArrangementClipContainer)
            .shiftHsv(0.0f, 0.02f, 0.1f);
        if (isSelected) {
            gc.addRectangle(clipLabelBounds);
            gc.setColor(FadeHelper.highlightFade(getView(), baseColor, focus,
                isArrangementClipContainer));
            gc.fill();
        } else {
            // The gradient runs vertically from the cell top to its bottom, using the bounds
            // field's x at both ends, and darkens value by 0.08 toward the bottom. The brush is
            // disposed after the fill.
            final Brush brush = gc.createLinearBrush(this.bounds.getX(), startY, this.bounds.getX(),
                startY + bounds);
            brush.addColorStop(0d, baseColorStart);
            brush.addColorStop(1d, baseColorStart.shiftHsv(0.0f, 0.0f, -0.08f));
            gc.draw(brush);
            gc.fill();
            brush.dispose();
        }
        final Color shadedColor = baseColorStart.shiftHsv(0.0f, -0.2f, -0.2f);
        final Color strokeColor;
        // Selected cells mix the highlight with a desaturated, darker shade at 0.3; other cells
        // blend a slightly darker start colour into the background.
        if (isSelected) {
            strokeColor = FadeHelper
                .highlightFade(clip, baseColor, focus, isArrangementClipContainer)
                .mix(shadedColor, 0.3f);
        } else {
            strokeColor = FadeHelper.blendBackground(clip, baseColorStart.shiftHsv(0.0f, 0.0f, -0.1f),
                0.3f);
        }
        // area right of the fade-in end
        if (xOffset0 < endX) {
            gc.rectangle(xOffset0, startY, fadeOutWidth, bounds);
            gc.setColor(strokeColor);
            gc.fill();
        }
        // The strip is 3 scaled units tall along the top, running from one unit past the left edge
        // to xOffset1. It is mixed with white when selected and with black otherwise.
        if (hasFade && xOffset1 > startX) {
            final Color markerColor = isSelected
                ? strokeColor.mix(Color.WHITE, 0.1f)
                : strokeColor.mix(Color.BLACK, 0.2f);
            gc.rectangle(startX + 1, startY, xOffset1 - startX - 1, scaled(3L));
            gc.setColor(markerColor);
            gc.fill();
        }
        // left and right border lines
        final DoubleRectangle imageRect = new DoubleRectangle(CoordUtils.snapToCenter(startX),
            CoordUtils.snapToCenter(startY), fullWidth - 1, bounds);
        gc.setLineWidth(1.0);
        gc.setColor(getView().getTheme().getPalette().getBorderColor(clip));
        gc.moveTo(imageRect.getX(), imageRect.getMaxY());
        gc.lineTo(imageRect.getX(), imageRect.getY());
        gc.moveTo(imageRect.getMaxX(), imageRect.getY());
        gc.lineTo(imageRect.getMaxX(), imageRect.getMaxY());
        gc.stroke();
        final DocumentItem poi = lane.getDocumentItem();
        // Without a document item, the name is empty.
        final String name = poi != null ? IoUtils.getNameFromPath(poi.getSource().getPath()) : "";
        final FontSpec laneFontData = clip.getSettings().getFontSettings().getLabelFont();
        gc.showTextLayout(clip.getFontCache().getFont(laneFontData, clip));
        final FontExtents fontExtents = gc.getFontExtents();
        final TextExtents te = gc.getTextExtents(name);
        final double posX = te.getWidth();
        final double top = startY + fontExtents.getAscent();
        final double left = startX;
        // The text start and end are the screen x of itemStart plus y and plus height, each
        // shifted right by 7 scaled units. The text top sits 6 scaled units below the font ascent.
        final double txtStartX = toX(itemStart + y) + scaled(7L);
        final double txtEndx = toX(itemStart + height) + scaled(7L);
        final DoubleRectangle re = new DoubleRectangle(txtStartX, top + scaled(6L),
            posX, te.getHeight());
        // Text is drawn only when its box meets the cell and the start-to-end distance exceeds 50
        // scaled units; at scale 1, a span from 100 to 140 is 40, so no text is drawn. The clip
        // stops 5 units short of the right edge.
        if (re.intersects(left, startY, fullWidth, bounds) && txtEndx - txtStartX > scaled(50L)) {
            gc.save();
            gc.rectangle(left, startY, fullWidth - 5, bounds);
            gc.clip();
            final Color color = FadeHelper.shadeColor(baseColor, isSelected, hasFocus);
            gc.drawText(re.getX(), re.getY(), name, color);
            gc.restore();
        }
    }

}
