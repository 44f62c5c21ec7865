/*
 * Builds a chart series from three colors, then binds a series.
 */
package unnamed;

interface ChartSeriesSource {
    ChartSeries createSeries(int primaryColor, int secondaryColor, int accentColor);

    void bindSeries(ChartSeries series);
}
