// Stand-in for MPAndroidChart, which no registry here serves: only the members the app calls.
package com.github.mikephil.charting.components;

/** A value axis at one side of the chart, drawn with its labels while enabled. */
public class YAxis {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
