/*
 * Lays out a top bar 70 scaled units tall, split into five columns each 20% of the width. The
 * first, third and fifth columns each hold one full-height icon. The second and fourth columns
 * each stack an icon, from 3 to 35 units, over a strength indicator, from 35 to 70 units.
 */
package ds.term.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_bal_top_menu {

/**
 * The expressions 0d / 100 * width and 0d / 100 * height always give 0. With width 500 and scale
 * 1, the columns start at x 0, 100, 200, 300 and 400, and each is 100 wide.
 */
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
(views.get("pnl_topmenu")).vw.setLeft((int)(0));
(views.get("pnl_topmenu")).vw.setTop((int)(0));
(views.get("pnl_topmenu")).vw.setHeight((int)((70d * scale)));
(views.get("pnl_topmenu")).vw.setWidth((int)((100d / 100 * width)));
(views.get("topmenu_mysqlicon")).vw.setLeft((int)((0d / 100 * width)));
(views.get("topmenu_mysqlicon")).vw.setTop((int)((0d / 100 * height)));
(views.get("topmenu_mysqlicon")).vw.setHeight((int)((70d * scale)));
(views.get("topmenu_mysqlicon")).vw.setWidth((int)((0.2d * width)));
(views.get("topmenu_routericon")).vw.setLeft((int)((0.2d * width)));
(views.get("topmenu_routericon")).vw.setTop((int)((3d * scale)));
(views.get("topmenu_routericon")).vw.setHeight((int)((32d * scale)));
(views.get("topmenu_routericon")).vw.setWidth((int)((0.2d * width)));
(views.get("topmenu_routerstrength")).vw.setLeft((int)((0.2d * width)));
(views.get("topmenu_routerstrength")).vw.setTop((int)((35d * scale)));
(views.get("topmenu_routerstrength")).vw.setHeight((int)((35d * scale)));
(views.get("topmenu_routerstrength")).vw.setWidth((int)((0.2d * width)));
(views.get("topmenu_udpicon")).vw.setLeft((int)((0.4d * width)));
(views.get("topmenu_udpicon")).vw.setTop((int)((0d / 100 * height)));
(views.get("topmenu_udpicon")).vw.setHeight((int)((70d * scale)));
(views.get("topmenu_udpicon")).vw.setWidth((int)((0.2d * width)));
(views.get("topmenu_appicon")).vw.setLeft((int)((0.6d * width)));
(views.get("topmenu_appicon")).vw.setTop((int)((3d * scale)));
(views.get("topmenu_appicon")).vw.setHeight((int)((32d * scale)));
(views.get("topmenu_appicon")).vw.setWidth((int)((0.2d * width)));
(views.get("topmenu_appstrength")).vw.setLeft((int)((0.6d * width)));
(views.get("topmenu_appstrength")).vw.setTop((int)((35d * scale)));
(views.get("topmenu_appstrength")).vw.setHeight((int)((35d * scale)));
(views.get("topmenu_appstrength")).vw.setWidth((int)((0.2d * width)));
(views.get("topmenu_menuicon")).vw.setLeft((int)((0.8d * width)));
(views.get("topmenu_menuicon")).vw.setTop((int)((0d / 100 * height)));
(views.get("topmenu_menuicon")).vw.setHeight((int)((70d * scale)));
(views.get("topmenu_menuicon")).vw.setWidth((int)((0.2d * width)));
}
}
