/*
 * Lays out one side-menu row 300 by 50 scaled units: a square icon on the left and a title stacked
 * over a body text in the column to its right.
 */
package ds.term.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_bal_left_menu_item {

/**
 * Each value is multiplied by scale and truncated to int. With scale 1.5 the icon is 75 by 75, the
 * title and body start at x 75, and the body's top becomes 37.
 */
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
(views.get("lbl_icon")).vw.setLeft((int)(0));
(views.get("lbl_icon")).vw.setTop((int)(0));
(views.get("lbl_icon")).vw.setHeight((int)((50d * scale)));
(views.get("lbl_icon")).vw.setWidth((int)((50d * scale)));
(views.get("lbl_title")).vw.setLeft((int)((50d * scale)));
(views.get("lbl_title")).vw.setTop((int)(0));
(views.get("lbl_title")).vw.setHeight((int)((25d * scale)));
(views.get("lbl_title")).vw.setWidth((int)((250d * scale)));
(views.get("lbl_body")).vw.setLeft((int)((50d * scale)));
(views.get("lbl_body")).vw.setTop((int)((25d * scale)));
(views.get("lbl_body")).vw.setHeight((int)((25d * scale)));
(views.get("lbl_body")).vw.setWidth((int)((250d * scale)));
}
}
