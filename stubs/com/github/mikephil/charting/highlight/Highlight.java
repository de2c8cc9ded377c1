// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.highlight.Highlight): own code. The
// app only names the type (marker callbacks), so it holds nothing.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
