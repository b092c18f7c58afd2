// Stand-in for MPAndroidChart 3.x's ComponentBase (not served here): setEnabled, called on the axes and the description, which this stand-in does not draw.
package com.github.mikephil.charting.components;

public class ComponentBase {

    public void setEnabled(boolean enabled) {
    }
}
