// Stand-in for MPAndroidChart 3.x's YAxis (not served here): keeps its range; the styling setters are ignored.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
    public enum YAxisLabelPosition { INSIDE_CHART }

    private Float axisMinimum;
    private Float axisMaximum;

    /**
     * The styling setters store nothing in this stub, while MPAndroidChart's YAxis keeps and draws
     * them.
     */
    public void setDrawTopYLabelEntry(boolean enabled) {
    }

    public void setLabelCount(int count, boolean force) {
    }

    public void setTextColor(int color) {
    }

    public void setGridColor(int color) {
    }

    public void setTextSize(float size) {
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public Float getAxisMaximum() {
        return axisMaximum;
    }

    public Float getAxisMinimum() {
        return axisMinimum;
    }

    public void setPosition(YAxisLabelPosition position) {
    }

    public void setDrawGridLines(boolean enabled) {
    }
}
