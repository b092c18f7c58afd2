// Stand-in for MPAndroidChart 3.x's LineDataSet (not served here): keeps its points, colour and line width; other styling is ignored.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    public enum Mode { CUBIC_BEZIER }

    private List<Entry> values;
    private int color = Color.rgb(140, 234, 255);
    private float lineWidth = 1f;

    /**
     * The label is dropped in this stub, while MPAndroidChart keeps it for the legend.
     */
    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
    }

    public void setValues(List<Entry> values) {
        this.values = values;
    }

    @Override
    public List<Entry> getValues() {
        return values;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * Mode and the other styling setters store nothing here, while MPAndroidChart draws with them.
     */
    public void setMode(Mode mode) {
    }

    public void setCubicIntensity(float intensity) {
    }

    public void setDrawFilled(boolean filled) {
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setCircleRadius(float radius) {
    }

    public void setCircleColor(int color) {
    }

    public void setHighLightColor(int color) {
    }

    public void setFillColor(int color) {
    }

    public void setFillAlpha(int alpha) {
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    }

    public void setFillFormatter(IFillFormatter formatter) {
    }
}
