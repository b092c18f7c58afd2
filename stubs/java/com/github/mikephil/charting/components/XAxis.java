// Stand-in for MPAndroidChart 3.x's XAxis (not served here).
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
}
