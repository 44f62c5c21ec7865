/*
 * Lists three chart view modes: week, day and action.
 */
package unnamed;

public enum ChartViewMode {
	WEEK,

	DAY,

	ACTION
}
