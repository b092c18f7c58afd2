// Stand-in for MPAndroidChart 3.x's Description (not served here).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
