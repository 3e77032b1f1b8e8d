/*
 * Bar renderer that fills a clip's region with a fixed colour, mixed half and half with the clip's
 * swatch colour when it has a swatch. The border is the item colour darkened toward dark gray when
 * highlighted, and otherwise the unmixed fill colour lowered in value. The renderer spans the clip
 * from offset 0 over its length, is selectable but not draggable, and layout insets it 2 px on
 * each side. Draw value and height come from fixed unit counts converted with durationToPixels.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

public class ColoredRegionRenderer extends BaseBarRenderer
{
    final int inset = 3;
    private final Color fillColor;
    private final boolean highlighted;

    public ColoredRegionRenderer( Context context, ClipModel parentNode, LaneContext laneContext, LaneTheme theme,
        LongRectangle transform, Color color, boolean highlight )
    {
        // Offset 0 and an extent equal to the clip length truncated to int.
        super( context, parentNode, laneContext, theme, transform, 0L, (int) parentNode.getLength() );
        fillColor = color;
        highlighted = highlight;
        setSelectable( true );
        setDraggable( false );
    }

    @Override
    protected boolean isTopmost()
    {
        return true;
    }

    @Override
    public void layout( double originY, double relativeY, int width, int height )
    {
        super.layout( originY, relativeY, width, height );
        int margin = 2;
        // Second pass after super.layout: the start moves in by 2 and laneIndex shrinks by 4,
        // which is 2 on each side.
        layout( originY, relativeY, startTick + 2L, laneIndex - 4 );
    }

    @Override
    public void refresh()
    {
        prepare();
        super.refresh();
    }

    @Override
    public void drawItems( ItemModel node, ItemFilter filter, ClipItem item, double originY, double baseY,
        double relativeX, double gridBaseX, double gridTopY, double width, int height, boolean selected,
        boolean markSelected, boolean skipHighLight, boolean hideSelection, boolean skipItem, boolean hoverFade )
    {
        // When skipItem is set, nothing is drawn for this item.
        if( !skipItem )
        {
            super.drawItems( node, filter, item, originY, baseY, relativeX, gridBaseX, gridTopY, width, height, selected,
                markSelected, skipHighLight, hideSelection, skipItem, hoverFade );
        }
    }

    @Override
    protected void drawClip( Context context, ItemModel node, ItemFilter filter, ClipItem item, int index,
        double originY, double baseY, double y, double width, double gridTopY, double percentile, boolean selected,
        boolean markSelected, boolean skipHighLight, boolean hideSelection, boolean hoverFade,
        DoubleRectangle snapped )
    {
        boolean isNotMuted = hoverFade || filter.accepts( item ) || item.isMuted() || !item.getSource().isMuted();
        ClipModel shape = (ClipModel) getView();
        Color baseColor = fillColor;
        Color fillColor;
        ColorSwatch swatch = shape.getColorSwatch();
        if( swatch != null )
        {
            Color color = swatch.resolveColorFromContext( shape );
            // Swatch colour from the clip's context, mixed 50% into the field's colour.
            fillColor = baseColor.mix( color, 0.5F );
        }
        else
        {
            fillColor = baseColor;
        }
        Color borderColor;
        if( highlighted )
        {
            // Item colour moved 20% toward dark gray.
            borderColor = item.getColor().mix( Color.DARK_GRAY, 0.2F );
        }
        else
        {
            // Reads the field, so the border comes from the colour before any swatch mixing.
            borderColor = this.fillColor.shiftHsv( 0.0F, 0.0F, -0.12F );
        }
        drawRegion(
            context, node, filter, item, index, originY, baseY, y, percentile, snapped, fillColor, borderColor );
    }

    @Override
    protected double computeDrawValue( Object element, double percentile, PaintContext context, DrawContext drawContext )
    {
        // Top is fixed at 3 units converted to pixels.
        return durationToPixels( 3L );
    }

    @Override
    protected double computeHeight( Object object, double valueX )
    {
        ClipModel node = getView();
        assert Asserts.check( node != null );
        // The height is the view length minus the pixel width of 6 units.
        double value = node.getLength() - durationToPixels( 6L );
        // A length of 100 with 6 units at 2 px each gives 88.
        return value;
    }
}
