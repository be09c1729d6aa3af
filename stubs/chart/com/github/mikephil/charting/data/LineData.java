// Stand-in for MPAndroidChart, which no registry here serves: only the members the app calls.
package com.github.mikephil.charting.data;

/** The data of a line chart: one data set. */
public class LineData {
    private final LineDataSet dataSet;

    public LineData(LineDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public LineDataSet getDataSet() {
        return dataSet;
    }
}
