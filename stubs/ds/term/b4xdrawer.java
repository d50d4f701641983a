// Stand-in for the B4XDrawer library: a center panel filling the parent and a left panel that opens over it.
package ds.term;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

@SuppressWarnings("deprecation")
public class b4xdrawer {
    private final PanelWrapper center = new PanelWrapper();
    private final PanelWrapper left = new PanelWrapper();

    public String _initialize(BA ba, Object callback, String eventName, B4XViewWrapper parent, int leftPanelWidth) {
        ViewGroup p = (ViewGroup) parent.getObject();
        center.Initialize(ba, "");
        left.Initialize(ba, "");
        left.getObject().setBackgroundColor(0xffffffff);
        p.addView(center.getObject(), new AbsoluteLayout.LayoutParams(parent.getWidth(), parent.getHeight(), 0, 0));
        p.addView(left.getObject(), new AbsoluteLayout.LayoutParams(leftPanelWidth, parent.getHeight(), 0, 0));
        _setleftopen(false);
        return "";
    }

    public B4XViewWrapper _getcenterpanel() { return wrap(center.getObject()); }

    public B4XViewWrapper _getleftpanel() { return wrap(left.getObject()); }

    public boolean _getleftopen() { return left.getVisible(); }

    /**
     * This shows or hides the left panel at once. B4XDrawer slides the panel in and dims the
     * center panel, and this stub has no swipe gesture.
     */
    public String _setleftopen(boolean open) {
        left.setVisible(open);
        return "";
    }

    private static B4XViewWrapper wrap(View v) { return B4XViewWrapper.ConvertToWrapper(new B4XViewWrapper(), v); }
}
