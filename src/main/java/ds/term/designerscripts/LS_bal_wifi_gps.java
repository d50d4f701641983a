/*
 * Sizes and places four named views from the screen width, height and density scale: a panel
 * filling the area below a 70-unit top strip, and three buttons set 10% from the left and 80%
 * wide.
 */
package ds.term.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_bal_wifi_gps {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3d);
views.get("panel").vw.setLeft((int)((0d / 100 * width)));
views.get("panel").vw.setTop((int)((70d * scale)));
views.get("panel").vw.setWidth((int)((101d / 100 * width)));
// The panel's height is whatever remains below its top; for example, height 800 and scale 2 give a
// top of 140 and a height of 660.
views.get("panel").vw.setHeight((int)((100d / 100 * height - 70d * scale)));
views.get("button_wifi_off").vw.setLeft((int)((10d / 100 * width)));
views.get("button_wifi_off").vw.setTop((int)((20d / 100 * height)));
views.get("button_wifi_off").vw.setWidth((int)((80d / 100 * width)));
views.get("button_wifi_off").vw.setHeight((int)((15d / 100 * height)));
views.get("button_wifi_nc").vw.setLeft((int)((10d / 100 * width)));
// This is the same rectangle as button_wifi_off, so these two buttons overlap exactly.
views.get("button_wifi_nc").vw.setTop((int)((20d / 100 * height)));
views.get("button_wifi_nc").vw.setWidth((int)((80d / 100 * width)));
views.get("button_wifi_nc").vw.setHeight((int)((15d / 100 * height)));
views.get("button_gps_off").vw.setLeft((int)((10d / 100 * width)));
views.get("button_gps_off").vw.setTop((int)((45d / 100 * height)));
views.get("button_gps_off").vw.setWidth((int)((80d / 100 * width)));
views.get("button_gps_off").vw.setHeight((int)((15d / 100 * height)));
    }
}
