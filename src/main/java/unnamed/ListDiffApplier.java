/*
 * Moves each type-3 ChartSeries entry past the entries that follow it, rewriting start and count
 * on both sides of each swap. applyAll repeatedly takes the last type-3 entry that has a
 * non-type-3 entry after it. mergeAt then swaps that pair using the routine for the second entry's
 * type. The routines may split an entry through createSeries and hand emptied entries to
 * bindSeries.
 */
package unnamed;

import java.util.List;

class ListDiffApplier {

	final ChartSeriesSource	changes;

	public ListDiffApplier(ChartSeriesSource changes) {
		this.changes = changes;
	}

	/**
	 * The child sits right after the head and is never type 3, because findLastOutOfOrder would
	 * have returned a type-3 child instead. A child type outside 0 to 2 leaves the list unchanged.
	 */
	private void mergeAt(List<ChartSeries> results, int head, int child) {

		ChartSeries head_change = results.get(head);
		ChartSeries child_change = results.get(child);

		switch (child_change.type) {
			case 0:
				applyInsert(results, head, head_change, child, child_change);
				break;
			case 1:
				applyOverlap(results, head, head_change, child, child_change);
				break;
			case 2:
				applyDelete(results, head, head_change, child, child_change);
				break;
			default:
				break;
		}

	}

	// Index of the last type-3 entry that still has another entry after it, or -1.
	private int findLastOutOfOrder(List<ChartSeries> results) {
		// E.g. types 3,0,3,3 give 0: the two trailing 3s are passed before the 0 sets foundOther.
		boolean foundOther = false;
		for (int i = results.size() - 1; i >= 0; i--) {
			if (results.get(i).type == 3) {
				if (foundOther) {
					return i;
				}
			} else {
				foundOther = true;
			}
		}
		return -1;
	}

	/**
	 * The type-3 head's count is compared as a position against the type-1 child's range. If that
	 * position falls inside the range, the head becomes type 1 with count 1 and the child loses
	 * one, and it is dropped once empty. Otherwise, when swap is set because the child spans
	 * exactly the head's two positions, the head is dropped.
	 */
	void applyOverlap(List<ChartSeries> results, int head, ChartSeries head_change, int child, ChartSeries child_change) {

		ChartSeries childNew;
		boolean swap;
		boolean special = false;

		if (head_change.start < head_change.count) {
			swap = child_change.start == head_change.start
					&& child_change.count == head_change.count - head_change.start;
		} else if (child_change.start == head_change.count + 1
				&& child_change.count == head_change.start - head_change.count) {
			special = true;
			swap = true;
		} else {
			swap = false;
			special = true;
		}

		if (head_change.count < child_change.start) {
			child_change.start--;
		} else if (head_change.count < child_change.start + child_change.count) {
			child_change.count--;

			head_change.type = 1;
			head_change.count = 1;

			if (child_change.count == 0) {
				results.remove(child);
				this.changes.bindSeries(child_change);
			}

			return;
		}

		// E.g. child start 1 count 6 with head start 4: g is 3, childNew starts at 5 with count 3,
		// and the child keeps count 3.
		if (head_change.start <= child_change.start) {
			child_change.start++;
			childNew = null;
		} else if (head_change.start < child_change.start + child_change.count) {
			int g = child_change.start + child_change.count - head_change.start;
			childNew = this.changes.createSeries(1, head_change.start + 1, g);

			child_change.count = head_change.start - child_change.start;
		} else {
			childNew = null;
		}

		if (swap) {

			results.set(head, child_change);
			results.remove(child);

			this.changes.bindSeries(head_change);
		} else {
			if (special) {
				if (childNew != null) {
					if (head_change.start > childNew.start) {
						head_change.start -= childNew.count;
					}
					if (head_change.count > childNew.start) {
						head_change.count -= childNew.count;
					}
				}
				if (head_change.start > child_change.start) {
					head_change.start -= child_change.count;
				}
				if (head_change.count > child_change.start) {
					head_change.count -= child_change.count;
				}
			} else {
				if (childNew != null) {
					if (head_change.start >= childNew.start) {
						head_change.start -= childNew.count;
					}
					if (head_change.count >= childNew.start) {
						head_change.count -= childNew.count;
					}
				}
				if (head_change.start >= child_change.start) {
					head_change.start -= child_change.count;
				}
				if (head_change.count >= child_change.start) {
					head_change.count -= child_change.count;
				}
			}

			results.set(head, child_change);
			if (head_change.start != head_change.count) {
				results.set(child, head_change);
			} else {
				results.remove(child);
			}
			if (childNew != null) {
				results.add(head, childNew);
			}
		}

	}

	/**
	 * Pairs a type-3 head with a type-2 child. A head count position inside the child becomes a
	 * separate type-2 entry of count 1. A head start inside it splits the tail off as childBottom.
	 * The child is dropped once its count reaches zero, and inserting both pieces at head leaves
	 * childBottom first.
	 */
	void applyDelete(List<ChartSeries> results, int head, ChartSeries head_change, int child, ChartSeries child_change) {
		ChartSeries childBottom = null;
		ChartSeries childNew = null;

		if (head_change.count < child_change.start) {

			child_change.start--;
		} else if (head_change.count < child_change.start + child_change.count) {

			child_change.count--;
			childNew = this.changes.createSeries(2, head_change.start,
					1);
		}

		if (head_change.start <= child_change.start) {
			child_change.start++;
		} else if (head_change.start < child_change.start + child_change.count) {
			int g = child_change.start + child_change.count - head_change.start;
			childBottom = this.changes.createSeries(2, head_change.start + 1, g);

			child_change.count -= g;

		}

		results.set(child, head_change);

		if (child_change.count > 0) {
			results.set(head, child_change);
		} else {
			results.remove(head);

			this.changes.bindSeries(child_change);
		}

		if (childNew != null) {
			results.add(head, childNew);
		}
		if (childBottom != null) {
			results.add(head, childBottom);
		}

	}

	/**
	 * Swaps without splitting: each head position at or past the child's start grows by the
	 * child's count. E.g. head start 2, count 6 and child start 4, count 3: boffs ends at 1, head
	 * count becomes 9 and child start becomes 5.
	 */
	private void applyInsert(List<ChartSeries> results, int head, ChartSeries head_change, int child, ChartSeries child_change) {
		int boffs = 0;

		if (head_change.count < child_change.start) {
			boffs = -1;
		}

		if (head_change.start < child_change.start) {
			boffs++;
		}

		if (child_change.start <= head_change.start) {
			head_change.start += child_change.count;
		}

		if (child_change.start <= head_change.count) {
			head_change.count += child_change.count;
		}

		child_change.start += boffs;


		results.set(head, child_change);
		results.set(child, head_change);
	}

	// Keeps swapping each out-of-order type-3 entry with the entry after it until none is left.
	void applyAll(List<ChartSeries> external) {

		while (true) {

			int found = findLastOutOfOrder(external);

			if (found == -1) {
				return;
			}

			this.mergeAt(external, found, found + 1);

		}
	}

}
