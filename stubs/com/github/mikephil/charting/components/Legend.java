// Stand-in for MPAndroidChart (not served here): the members the app calls, written from its callers.
package com.github.mikephil.charting.components;

/** The legend; this stand-in draws none, it only keeps the switch. */
public class Legend extends ComponentBase {
}
