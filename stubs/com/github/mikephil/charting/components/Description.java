// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components.Description): own code
// with only the members the app calls.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
