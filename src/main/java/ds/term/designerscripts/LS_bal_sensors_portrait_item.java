/*
 * Lays out one sensor row inside the given width and height, leaving the top 10% empty. A name
 * label spans 5% to 95% across, a number label covers the left strip from 5% to 20%, and a
 * background, a description and a value share the strip from 20% to 95%.
 */
package ds.term.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_bal_sensors_portrait_item {

/**
 * Every view starts at 10% of the height. The description takes rows 10% to 40% and the value
 * takes rows 40% to 100%. With width 200 and height 100, the number is at x 10 and 30 wide, the
 * background is at x 40 and 150 wide, and the value starts at y 40 and is 60 tall.
 */
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
(views.get("temp_name")).vw.setLeft((int)((5d / 100 * width)));
(views.get("temp_name")).vw.setTop((int)((10d / 100 * height)));
(views.get("temp_name")).vw.setWidth((int)((90d / 100 * width)));
(views.get("temp_name")).vw.setHeight((int)((90d / 100 * height)));
(views.get("temp_numer")).vw.setLeft((int)((5d / 100 * width)));
(views.get("temp_numer")).vw.setTop((int)((10d / 100 * height)));
(views.get("temp_numer")).vw.setWidth((int)((15d / 100 * width)));
(views.get("temp_numer")).vw.setHeight((int)((90d / 100 * height)));
(views.get("temp_background")).vw.setLeft((int)((20d / 100 * width)));
(views.get("temp_background")).vw.setTop((int)((10d / 100 * height)));
(views.get("temp_background")).vw.setWidth((int)((75d / 100 * width)));
(views.get("temp_background")).vw.setHeight((int)((90d / 100 * height)));
(views.get("temp_opis")).vw.setLeft((int)((20d / 100 * width)));
(views.get("temp_opis")).vw.setTop((int)((10d / 100 * height)));
(views.get("temp_opis")).vw.setWidth((int)((75d / 100 * width)));
(views.get("temp_opis")).vw.setHeight((int)((30d / 100 * height)));
(views.get("temp_value")).vw.setLeft((int)((20d / 100 * width)));
(views.get("temp_value")).vw.setTop((int)((40d / 100 * height)));
(views.get("temp_value")).vw.setWidth((int)((75d / 100 * width)));
(views.get("temp_value")).vw.setHeight((int)((60d / 100 * height)));
}
}
