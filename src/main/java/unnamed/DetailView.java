package unnamed;

/**
 * The lane view of a detail editor (one clip's content, as opposed to the arranger's tracks).
 */
public interface DetailView extends ClipModel {
}
