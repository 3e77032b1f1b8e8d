package unnamed;

/** The layout of the modules of matrix_slot (MatrixSlotDevice). */
public class LayoutModule extends LayoutBase {
}
