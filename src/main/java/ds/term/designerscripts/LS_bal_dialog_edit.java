/*
 * Lays out a dialog by setting each view's bounds as fractions of the given width and height: a
 * description label fills the top 70%, and a frame label and an edit field share the bottom 30%.
 */
package ds.term.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_bal_dialog_edit {

/**
 * With width 400 and height 200, the frame spans x 16 to 384 and y 140 to 200, while the edit
 * field spans x 20 to 380 and is 58 tall, so it sits just inside the frame.
 */
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
(views.get("lbl_opis")).vw.setLeft((int)(0));
(views.get("lbl_opis")).vw.setTop((int)(0));
(views.get("lbl_opis")).vw.setWidth((int)((100d / 100 * width)));
(views.get("lbl_opis")).vw.setHeight((int)((70d / 100 * height)));
(views.get("lbl_ramka")).vw.setLeft((int)((4d / 100 * width)));
(views.get("lbl_ramka")).vw.setTop((int)((70d / 100 * height)));
(views.get("lbl_ramka")).vw.setWidth((int)((92d / 100 * width)));
(views.get("lbl_ramka")).vw.setHeight((int)((30d / 100 * height)));
(views.get("edit_text")).vw.setLeft((int)((5d / 100 * width)));
(views.get("edit_text")).vw.setTop((int)((70d / 100 * height)));
(views.get("edit_text")).vw.setWidth((int)((90d / 100 * width)));
(views.get("edit_text")).vw.setHeight((int)((29d / 100 * height)));
}
}
