/*
 * Growable list of primitive ints with a public size and backing array; only the first size
 * entries are live.
 */
package unnamed;

public class IntList {
	public int size;
	public int[] items;
	public boolean ordered;

	public IntList () {
		this(true, 16);
	}

	public IntList (int capacity) {
		this(true, capacity);
	}

	public IntList (boolean ordered, int capacity) {
		this.ordered = ordered;
		items = new int[capacity];
	}

	public void push (int value) {
		int[] items = this.items;
		// A full list grows to max(8, size * 1.75): 16 becomes 28, while 0 or 1 becomes 8.
		if (size == items.length) items = grow(Math.max(8, (int)(size * 1.75f)));
		items[size++] = value;
	}

	/**
	 * Needs size > 0; on an empty list this throws ArrayIndexOutOfBoundsException.
	 */
	public int pop () {
		return items[--size];
	}

	protected int[] grow (int newSize) {
		int[] newItems = new int[newSize];
		System.arraycopy(this.items, 0, newItems, 0, Math.min(size, newItems.length));
		this.items = newItems;
		return newItems;
	}

	/**
	 * Compares only the live entries, so spare capacity and the ordered flag do not matter.
	 */
	@Override
	public boolean equals (Object object) {
		if (object == this) return true;
		if (!(object instanceof IntList)) return false;
		IntList array = (IntList)object;
		int n = size;
		if (n != array.size) return false;
		for (int i = 0; i < n; i++)
			if (items[i] != array.items[i]) return false;
		return true;
	}

	@Override
	public String toString () {
		if (size == 0) return "[]";
		int[] items = this.items;
		StringBuilder buffer = new StringBuilder(32);
		buffer.append('[');
		buffer.append(items[0]);
		for (int i = 1; i < size; i++) {
			buffer.append(", ");
			buffer.append(items[i]);
		}
		buffer.append(']');
		return buffer.toString();
	}
}
