/*
 * Lays out a full-size panel shown when location fails, with its content in three vertical bands:
 * a title over the top 20%, a button from 20% to 30% with 10% side margins, and a body text over
 * the remaining 70%.
 */
package ds.term.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_bal_location_failed {

/**
 * All bounds are fractions of width and height, so the layout stretches with the parent. With
 * width 500 and height 1000, the button is at x 50, y 200 and is 400 by 100, and the body starts
 * at y 300 and is 700 tall.
 */
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
(views.get("pnl_location_failed")).vw.setLeft((int)(0));
(views.get("pnl_location_failed")).vw.setTop((int)(0));
(views.get("pnl_location_failed")).vw.setHeight((int)((100d / 100 * height)));
(views.get("pnl_location_failed")).vw.setWidth((int)((101d / 100 * width)));
(views.get("locationfailed_title")).vw.setLeft((int)(0));
(views.get("locationfailed_title")).vw.setTop((int)(0));
(views.get("locationfailed_title")).vw.setHeight((int)((20d / 100 * height)));
(views.get("locationfailed_title")).vw.setWidth((int)((100d / 100 * width)));
(views.get("locationfailed_button")).vw.setLeft((int)((10d / 100 * width)));
(views.get("locationfailed_button")).vw.setTop((int)((20d / 100 * height)));
(views.get("locationfailed_button")).vw.setHeight((int)((10d / 100 * height)));
(views.get("locationfailed_button")).vw.setWidth((int)((80d / 100 * width)));
(views.get("locationfailed_body")).vw.setLeft((int)(0));
(views.get("locationfailed_body")).vw.setTop((int)((30d / 100 * height)));
(views.get("locationfailed_body")).vw.setHeight((int)((70d / 100 * height)));
(views.get("locationfailed_body")).vw.setWidth((int)((100d / 100 * width)));
}
}
