// Stand-in for the B4A runtime's layout loader. A layout is a JSON array in the assets
// (<name in lower case>.json) of views: {"name", "type", "parent", "text", "color", "textColor", "textSize"}.
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import b4a.example3.customlistview;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Scanner;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class LayoutBuilder {
    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<View> vw = new ViewWrapper<>();
    }

    /** Nothing is scaled: layouts are placed by their scripts for the device they run on. */
    public static void setScaleRate(double rate) {
    }

    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
    }

    /** Creates the layout's views in parent, sets them into the module's _<view> fields, wires their events, runs the designer script. */
    public static void loadLayout(String layout, ViewGroup parent, BA ba) throws Exception {
        String name = layout.toLowerCase();
        JSONArray list;
        // Layouts are read from JSON assets in this stub, while B4A's LayoutBuilder reads the .bal
        // files made by its designer.
        try (InputStream in = BA.applicationContext.getAssets().open(name + ".json"); Scanner s = new Scanner(in, "UTF-8")) {
            list = new JSONArray(s.useDelimiter("\\A").next());
        }
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            String id = o.getString("name");
            String type = o.getString("type");
            Object custom = null;
            View v;
            if (type.equals("CustomListView")) {
                customlistview clv = new customlistview();
                clv._initialize(ba, ba.target, id);
                custom = clv;
                v = clv._asview().getObject();
            } else if (type.equals("Panel")) v = new AbsoluteLayout(ba.context);
            else if (type.equals("Button")) v = new Button(ba.context);
            else if (type.equals("EditText")) v = new EditText(ba.context);
            else if (type.equals("ImageView")) v = new ImageView(ba.context);
            else v = new TextView(ba.context);
            if (o.has("color")) v.setBackgroundColor(Color.parseColor(o.getString("color")));
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                t.setText(o.optString("text"));
                if (o.has("textColor")) t.setTextColor(Color.parseColor(o.getString("textColor")));
                if (o.has("textSize")) t.setTextSize((float) o.getDouble("textSize"));
            }
            ViewGroup into = o.has("parent") ? (ViewGroup) views.get(o.getString("parent")).vw.getObject() : parent;
            // Every view starts at zero size and position here. Only the designer script places
            // it, whereas B4A also applies the positions stored in the layout file.
            into.addView(v, new AbsoluteLayout.LayoutParams(0, 0, 0, 0));
            ViewWrapperAndAnchor w = new ViewWrapperAndAnchor();
            w.vw.setObject(v);
            views.put(id, w);
            setField(ba.target, "_" + id, custom != null ? custom : v);
            if (ba.subExists(id + "_click")) v.setOnClickListener(x -> ba.raiseEvent(x, id + "_click"));
        }
        ViewGroup.LayoutParams lp = parent.getLayoutParams();
        boolean sized = lp != null && lp.width >= 0 && lp.height >= 0;
        Class.forName("ds.term.designerscripts.LS_" + name)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, sized ? lp.width : Common.PerXToCurrent(100), sized ? lp.height : Common.PerYToCurrent(100),
                        ba.context.getResources().getDisplayMetrics().density);
    }

    @SuppressWarnings("unchecked")
    private static void setField(Object module, String name, Object view) throws Exception {
        Field f;
        try {
            f = module.getClass().getField(name);
        } catch (NoSuchFieldException e) {
            return;
        }
        if (AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
            AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) f.getType().getDeclaredConstructor().newInstance();
            w.setObject(view);
            f.set(module, w);
        } else {
            f.set(module, view);
        }
    }
}
