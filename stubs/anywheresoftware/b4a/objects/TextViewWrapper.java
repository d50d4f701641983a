// Stand-in for the B4A runtime's TextViewWrapper: text, size (in sp) and colour of a TextView.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public void setText(CharSequence text) { getObject().setText(text); }

    public String getText() { return getObject().getText().toString(); }

    public void setTextSize(float size) { getObject().setTextSize(size); }

    public float getTextSize() { return getObject().getTextSize() / getObject().getResources().getDisplayMetrics().scaledDensity; }

    public void setTextColor(int color) { getObject().setTextColor(color); }
}
