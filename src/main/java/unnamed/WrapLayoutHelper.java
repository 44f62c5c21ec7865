/*
 * Lays out items of different widths in rows of a fixed width; each row takes items left to right
 * until the next one no longer fits. Subclasses give each item's width through measureItem.
 * computeRowStart gives an item's offset within its row, and countRows gives its row number. When
 * caching is on, row starts are stored per index and reused as starting points for later lookups.
 */
package unnamed;

import android.util.SparseIntArray;

public abstract class WrapLayoutHelper {
	SparseIntArray cache;
	private boolean cacheEnabled;

	public abstract int measureItem(int i);

	public int getRowStart(int index, int rowWidth) {
		if (!this.cacheEnabled) {
			return computeRowStart(index, rowWidth);
		}
		// A value of -1 marks a cache miss.
		int rowStart2 = this.cache.get(index, -1);
		if (rowStart2 != -1) {
			return rowStart2;
		}
		int rowStart3 = computeRowStart(index, rowWidth);
		this.cache.put(index, rowStart3);
		return rowStart3;
	}

	public void clearCache() {
		this.cache.clear();
	}

	/** Largest cached index below the given one, or -1 if there is none. */
	int floorKey(int key) {
		int lo = 0;
		int hi = this.cache.size() - 1;
		while (lo <= hi) {
			// The search finds the first cached key that is not below the given key; the entry
			// just before it is the floor. The unsigned shift keeps the midpoint from overflowing.
			int mid = (lo + hi) >>> 1;
			if (this.cache.keyAt(mid) < key) {
				lo = mid + 1;
			} else {
				hi = mid - 1;
			}
		}
		int lo2 = lo - 1;
		if (lo2 < 0 || lo2 >= this.cache.size()) {
			return -1;
		}
		return this.cache.keyAt(lo2);
	}

	/** Offset of the item within its row; items wrap when a row is full. */
	public int computeRowStart(int index, int rowWidth) {
		int indexSize = measureItem(index);
		int rowStart = 0;
		// An item exactly as wide as a row always starts at 0.
		if (indexSize != rowWidth) {
			int offset = 0;
			int i = 0;
			// Resume from the nearest cached item below: its start plus its width is the offset
			// after it.
			if (this.cacheEnabled && this.cache.size() > 0) {
				int nearestKey = floorKey(index);
				if (nearestKey >= 0) {
					offset = this.cache.get(nearestKey);
					offset += measureItem(nearestKey);
					i = nearestKey + 1;
				}
			}
			// For example, with a row width of 10 and every width 4, the offset is 8 after items 0
			// and 1; item 2 pushes it to 12, so the row wraps and the offset becomes 4, and item 3
			// then starts at 4.
			while (i < index) {
				int size = measureItem(i);
				offset += size;
				if (offset == rowWidth) {
					offset = 0;
				} else if (offset > rowWidth) {
					offset = size;
				}
				i++;
			}
			// An item that does not fit in the rest of the row starts a new row at 0.
			if (offset + indexSize > rowWidth) {
				rowStart = 0;
			} else {
				rowStart = offset;
			}
		}
		return rowStart;
	}

	/** Index of the row that the item falls in. */
	public int countRows(int index, int rowWidth) {
		// Same walk as computeRowStart, without the cache; with widths of 4 in a row of 10, index
		// 2 lands on row 1 because 8 + 4 exceeds 10.
		int indexSize = measureItem(index);
		int row = 0;
		int offset = 0;
		for (int i = 0; i < index; i++) {
			int size = measureItem(i);
			offset += size;
			if (offset == rowWidth) {
				row++;
				offset = 0;
			} else if (offset > rowWidth) {
				row++;
				offset = size;
			}
		}
		if (offset + indexSize > rowWidth) {
			row++;
		}
		return row;
	}
}
