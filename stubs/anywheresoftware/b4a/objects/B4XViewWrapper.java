// Stand-in for the B4A runtime's B4XView: any view.
package anywheresoftware.b4a.objects;

public class B4XViewWrapper extends ViewWrapper<android.view.View> {
}
