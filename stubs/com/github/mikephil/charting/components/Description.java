// Stand-in for MPAndroidChart (com.github.mikephil.charting): the description text. The stand-in chart draws none.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
