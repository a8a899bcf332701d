/*
 * Checks that IntList grows past its starting capacity while keeping push order, that pop returns
 * and removes the last item, and that equality and toString depend on the elements alone.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class IntListTest {

	@Test
	public void growsPastItsCapacityKeepingOrderAndPopsTheLast() {
		IntList list = new IntList(0);
		for (int i = 0; i < 10; i++) {
			list.push(i * i);
		}
		// Starting from capacity 0, ten pushes leave a backing array of 14 slots while size counts
		// only the 10 items.
		assertEquals(14, list.items.length);
		assertEquals("[0, 1, 4, 9, 16, 25, 36, 49, 64, 81]", list.toString());
		assertEquals(81, list.pop());
		assertEquals(64, list.pop());
		assertEquals(8, list.size);
	}

	@Test
	public void equalityLooksAtTheElementsAlone() {
		IntList small = new IntList(2);
		IntList large = new IntList(false, 50);
		small.push(7);
		large.push(7);
		// The capacities 2 and 50 and the extra boolean make no difference; equal elements make
		// the lists equal.
		assertEquals(small, large);
		large.push(8);
		assertNotEquals(small, large);
		small.push(9);
		assertNotEquals(small, large);
		assertEquals("[]", new IntList().toString());
	}
}
