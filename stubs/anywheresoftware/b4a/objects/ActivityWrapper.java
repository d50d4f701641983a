// Stand-in for the B4A runtime's Activity object: the panel that fills the activity.
package anywheresoftware.b4a.objects;

public class ActivityWrapper extends PanelWrapper {
}
