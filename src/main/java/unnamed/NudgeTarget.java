package unnamed;

/** A binding whose selection can be nudged down by a coarse step. */
public interface NudgeTarget {
    void nudgeDownCoarse();
}
