package unnamed;

/** Whether edits snap to the grid. */
public enum SnapMode {
   OFF,
   /**
    * GRID makes edits snap to the grid.
    */
   GRID
}
