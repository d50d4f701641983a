// Stand-in for the xCustomListView library: a vertical scrolling list of panels, each with a value;
// a click raises <eventname>_itemclick(index, value), a long click <eventname>_itemlongclick.
package b4a.example3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import java.util.ArrayList;

public class customlistview {
    private BA ba;
    private String eventName;
    private ScrollView sv;
    private LinearLayout items;
    private final ArrayList<Object> values = new ArrayList<>();

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
        sv = new ScrollView(ba.context);
        items = new LinearLayout(ba.context);
        items.setOrientation(LinearLayout.VERTICAL);
        sv.addView(items);
        return "";
    }

    /**
     * This gives the ScrollView itself, while xCustomListView gives its base panel, which holds
     * the scroll view.
     */
    public B4XViewWrapper _asview() { return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), sv); }

    public int _getsize() { return values.size(); }

    public Object _getvalue(int index) { return values.get(index); }

    public String _insertat(int index, B4XViewWrapper pnl, Object value) {
        insert(index, pnl.getObject(), pnl.getHeight(), value);
        return "";
    }

    public String _replaceat(int index, B4XViewWrapper pnl, int itemHeight, Object value) {
        _removeat(index);
        insert(index, pnl.getObject(), itemHeight, value);
        return "";
    }

    public String _removeat(int index) {
        items.removeViewAt(index);
        values.remove(index);
        return "";
    }

    private void insert(int index, View v, int height, Object value) {
        values.add(index, value);
        items.addView(v, index, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        v.setOnClickListener(x -> raise("_itemclick", x));
        v.setOnLongClickListener(x -> {
            raise("_itemlongclick", x);
            return true;
        });
    }

    private void raise(String event, View item) {
        int i = items.indexOfChild(item);
        ba.raiseEvent(this, eventName + event, i, values.get(i));
    }
}
