/*
 * Paints one bar per item on the lane's active layer. Items no more than 3 px wide or high become
 * plain filled rectangles. Larger ones get a black outline, an inner border when at least 5 px,
 * then a gradient or darkened flat fill, and finally the name through drawName. The left and right
 * edges become zigzags when the item starts inside, or ends before the end of, its content.
 */
package unnamed;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.graphics.Brush;
import com.drarovan.graphics.Context;

public class BarRenderer extends AbstractBarRenderer {
	public BarRenderer(final Context ctx, final ClipModel automationLane, final LaneContext laneContext,
					   final LaneTheme theme, final LongRectangle span) {
		super(ctx, automationLane, laneContext, theme, span);
	}
	
	@Override
	protected void drawItem(final Context ctx, final ItemGroup item, final BarLaneElement laneIt, final int laneIndex,
						   final double beatStart, final double laneContentTop,
				final double startOffset, final double borderLeft, final double borderRight,
				final boolean selected, final boolean dragResizeRight, final boolean dragResizeLeft,
				final boolean isDraggedPlaceholder,
				final boolean isInDragArea, final DoubleRectangle rect) {
		// Items on any layer other than the active one are not painted.
		if (item.getLayer() != getVisibleLayer()) {
			return;
		}
		final boolean isSelected = isInDragArea || item.isSelectedIn(laneIt);
		// A dragged placeholder outside the drag area is opaque; otherwise a selected item is
		// drawn at 0.3 opacity and an unselected one at full opacity.
		float opacity = (isDraggedPlaceholder && !isInDragArea) ? 1.0f : isSelected ? 0.3f : 1.0f;

		if (compact && dragResizeRight) {
			opacity = 0.3f;
		}

		final double x = rect.getX();
		final double y = rect.getY();
		final double w = rect.getWidth();
		final double h = rect.getHeight();
		if (h <= 3 || w <= 3) {
			ctx.rectangle(x, y, w, h);
			ctx.setColor(new Color(0.0f, 0.0f, 0.0f, opacity));
			ctx.fill();
			return;
		}
		final int stepsY = getZigzagSteps(rect);
		// The left edge zigzags when the item starts past its content's start, and the right edge
		// when it ends before its duration.
		final boolean leftBound = borderLeft > 0;
		final boolean rightBound = borderRight < item.getDuration();

		// Shifting by half a pixel and shrinking by one puts the 1-px stroke on pixel centres
		// inside the rectangle.
		final DoubleRectangle rect_ = new DoubleRectangle(x + 0.5f, y + 0.5f, w - 1, h - 1);
		addItemPath(ctx, rect_, leftBound, rightBound, stepsY);

		ctx.setLineWidth(1.0);
		ctx.setColor(new Color(0.0f, 0.0f, 0.0f, opacity));
		ctx.stroke();

		final Color fulcrumColor = laneIt.getColor();
		final Color hotColor = fulcrumColor.shiftHsv(0.0f, 0.1f, 0.5f);
		final Color color0 = fulcrumColor.shiftHsv(0.0f, -0.7f, -0.1f)
				.mix(hotColor, (float) item.getIntensity());
		Color fillColor = new Color(color0.getRed(), color0.getGreen(), color0.getBlue(), opacity);
		if (isDraggedPlaceholder) {
			fillColor = PlaceholderStyle.placeholderColor(getBarLane(), fillColor);
		}

		if (w >= 5 && h >= 5) {
			rect_.inset(1.0f);
			addItemPath(ctx, rect_, leftBound, rightBound, stepsY);
			ctx.setLineWidth(1.0);
			final Color borderColor = fillColor.shiftHsv(0, -0.1f, 0.1f);
			ctx.setColor(borderColor);
			ctx.stroke();
		}

		rect_.inset(0.5f);

		// Parsed as (!selected && !dragResizeRight) || compact, so compact always gets the
		// gradient.
		if (!selected && !dragResizeRight || compact) {
			Brush grad = ctx.createLinearBrush(0.0f, 0.0f, 0.0f, h);

			grad.addColorStop(0.0, fillColor.shiftHsv(0.0f, 0.0f, 0.0f));
			grad.addColorStop(1.0, fillColor.shiftHsv(0.0f, 0.0f, -0.1f));

			addItemPath(ctx, rect_, leftBound, rightBound, stepsY);
			ctx.draw(grad);
			ctx.fill();
			grad.dispose();
		} else {

			addItemPath(ctx, rect_, leftBound, rightBound, stepsY);
			ctx.setColor(fillColor.mix(Color.BLACK, selected ? 0.5f : 0.3f));
			ctx.fill();
		}

		final double baseline = CoordUtils.round(y + h);

		final double left = beatStart - startOffset;

		// dragResizeRight is passed in as drawName's narrow flag, and leftBound as its left-zigzag
		// flag, so the label clears the teeth.
		drawName(ctx, item, rect, toX(left + borderLeft), baseline, toX(left + borderRight), dragResizeRight, opacity,
				fillColor, leftBound, stepsY);
	}	
	@Override
	protected double computeDrawValue(final Object comp, final double itemPos,
			final PaintContext fld, final DrawContext dc) {
		return 0;
	}


	@Override
	protected double computeHeight(final Object comp, final double itemPos) {
		// One pixel less than the lane height.
		return getBarLane().getHeight() - 1L;
	}

	private int getVisibleLayer() {
		return getBarLane().getActiveLayer().getIndex();
	}

	public ClipModel getBarLane() {
		return (ClipModel) super.getView();
	}


	@Override
	public ClipModel getView() {
		return getBarLane();
	}
}
