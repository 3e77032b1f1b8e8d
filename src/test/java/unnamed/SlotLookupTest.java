/*
 * Checks slot lookups over a list of entries, each naming an item, a side and two flags. A match
 * needs the same item by identity and the same side, and the flag queries look only at the flag
 * asked for.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.jupiter.api.Test;

class SlotLookupTest {

    private static ItemRef item() {
        // The proxy answers equals by reference and null for other calls, so two items made here
        // are never equal to each other.
        return (ItemRef) Proxy.newProxyInstance(ItemRef.class.getClassLoader(), new Class<?>[] {ItemRef.class},
                (proxy, method, args) -> method.getName().equals("equals") ? proxy == args[0] : null);
    }

    @Test
    void matchesItemByIdentityAndSideWithOrWithoutTheFlags() {
        final ItemRef clip = item();
        // The clip's left side is marked (right flag set), but not active.
        final List<SlotEntry> entries = List.of(SlotLookup.create(clip, true, true, false));

        assertTrue(SlotLookup.containsSlot(clip, true, true, entries));
        assertFalse(SlotLookup.containsSlot(clip, true, false, entries));
        assertFalse(SlotLookup.containsSlot(item(), true, true, entries));
        assertTrue(SlotLookup.containsSide(clip, true, entries));
        assertFalse(SlotLookup.containsSide(clip, false, entries));
        assertFalse(SlotLookup.containsActive(clip, true, entries));
        assertTrue(SlotLookup.containsActive(clip, true, List.of(SlotLookup.create(clip, true, false, true))));
        // A null entry list yields false rather than an exception.
        assertFalse(SlotLookup.containsActive(clip, true, null));
    }
}
