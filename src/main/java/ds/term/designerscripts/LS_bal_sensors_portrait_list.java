/*
 * Lays out the sensor list screen: a background panel below a 70-unit top band, and inside it a
 * list with a 25-unit info label under it.
 */
package ds.term.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_bal_sensors_portrait_list {

/**
 * Each view reads the height of the one sized before it, so this order must be kept. With scale 2
 * and height 1000, the panel starts at 140 and is 860 tall, and the list is 810 tall. The label
 * starts at 810, because the list's top is 0.
 */
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
(views.get("panel_background")).vw.setLeft((int)(0));
(views.get("panel_background")).vw.setTop((int)((70d * scale)));
(views.get("panel_background")).vw.setWidth((int)((101d / 100 * width)));
(views.get("panel_background")).vw.setHeight((int)((100d / 100 * height)-(70d * scale)));
(views.get("sensors_portrait_list")).vw.setLeft((int)(0));
(views.get("sensors_portrait_list")).vw.setTop((int)(0));
(views.get("sensors_portrait_list")).vw.setWidth((int)((100d / 100 * width)));
(views.get("sensors_portrait_list")).vw.setHeight((int)((views.get("panel_background")).vw.getHeight()-(25d * scale)));
(views.get("label_info")).vw.setLeft((int)(0));
(views.get("label_info")).vw.setTop((int)((views.get("sensors_portrait_list")).vw.getHeight()));
(views.get("label_info")).vw.setWidth((int)((100d / 100 * width)));
(views.get("label_info")).vw.setHeight((int)((25d * scale)));
}
}
