package unnamed;

/**
 * Observer of an {@link ObservableCollection}: told of each item inserted (after the insertion) and
 * of each item about to be removed (before the removal), with the item's position. Both do nothing
 * unless overridden.
 */
public abstract class ListChangeAdapter<T> {

   protected void insertedItem(final ObservableCollection list, final T item, final int pos) {
   }

   /**
    * The item is still in the list at pos while this runs.
    */
   protected void aboutToRemoveItem(final ObservableCollection list, final T item, final int pos) {
   }
}
