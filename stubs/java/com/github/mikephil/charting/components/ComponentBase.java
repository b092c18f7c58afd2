// Stand-in for MPAndroidChart 3.x's ComponentBase (not served here): the enabled flag shared by axes and description.
package com.github.mikephil.charting.components;

public class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
