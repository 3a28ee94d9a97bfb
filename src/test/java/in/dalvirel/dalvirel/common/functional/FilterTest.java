package in.dalvirel.dalvirel.common.functional;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class FilterTest {

    private final List<String> items = Arrays.asList("apple", "banana", "avocado", "cherry");

    @Test
    public void filterKeepsPassingItemsInOrderAndLeavesSourceAlone() {
        assertEquals(Arrays.asList("apple", "avocado"), Filter.filter(items, s -> s.startsWith("a")));
        assertEquals(Collections.emptyList(), Filter.filter(items, s -> false));
        assertEquals(4, items.size());
    }

    @Test
    public void findReturnsFirstMatchOrNull() {
        String a = new String("apple");
        String b = new String("apple");
        assertSame(a, Filter.find(Arrays.asList("x", a, b), s -> s.equals("apple")));
        assertNull(Filter.find(items, s -> s.isEmpty()));
    }
}
