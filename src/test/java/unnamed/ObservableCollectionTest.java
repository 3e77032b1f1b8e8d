/*
 * Checks the positions and sizes a ListChangeAdapter receives as an ObservableCollection grows and
 * shrinks.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ObservableCollectionTest {
    @Test
    void listenersHearInsertionsAndRemovalsWithPositions() {
        ObservableCollection list = new ObservableCollection();
        List<String> heard = new ArrayList<>();
        list.addListener(new ListChangeAdapter<String>() {
            @Override
            protected void insertedItem(ObservableCollection l, String item, int pos) {
                heard.add("+" + item + pos + "/" + l.size());
            }

            @Override
            protected void aboutToRemoveItem(ObservableCollection l, String item, int pos) {
                heard.add("-" + item + pos + "/" + l.size());
            }
        });
        // Traced: a goes to 0 for size 1 and c to 1 for size 2. b is inserted at 1 for size 3. c,
        // now at 2, is reported while the size is still 3.
        list.add("a");
        list.add("c");
        list.add(1, "b");
        list.remove("c");
        list.remove("x");
        // told after an insertion, before a removal; nothing for an item not held
        assertEquals(List.of("+a0/1", "+c1/2", "+b1/3", "-c2/3"), heard);
    }
}
