// Stand-in for MPAndroidChart (com.github.mikephil.charting): the legend. The stand-in chart draws none.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
