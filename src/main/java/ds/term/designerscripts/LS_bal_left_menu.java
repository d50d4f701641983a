/*
 * Lays out a side menu 300 scaled units wide: a 70-unit title band with a panel behind it, and a
 * list filling the rest of the height below the title.
 */
package ds.term.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_bal_left_menu {

/**
 * The list's top and height are read back from the title's height, so the title must be sized
 * first. With scale 2 and height 1000, the title is 140 tall, and the list starts at 140 and is
 * 860 tall.
 */
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
(views.get("panel1")).vw.setLeft((int)(0));
(views.get("panel1")).vw.setTop((int)(0));
(views.get("panel1")).vw.setHeight((int)((70d * scale)));
(views.get("panel1")).vw.setWidth((int)((300d * scale)));
(views.get("leftmenu_title")).vw.setLeft((int)(0));
(views.get("leftmenu_title")).vw.setTop((int)(0));
(views.get("leftmenu_title")).vw.setHeight((int)((70d * scale)));
(views.get("leftmenu_title")).vw.setWidth((int)((300d * scale)));
(views.get("clv1")).vw.setLeft((int)(0));
(views.get("clv1")).vw.setTop((int)((views.get("leftmenu_title")).vw.getHeight()));
(views.get("clv1")).vw.setWidth((int)((300d * scale)));
(views.get("clv1")).vw.setHeight((int)((100d / 100 * height)-((views.get("leftmenu_title")).vw.getHeight())));
}
}
