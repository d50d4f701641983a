// Stand-in for the B4A runtime's ViewWrapper: a view placed by left/top/width/height in an absolute layout.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    /**
     * Android's AbsoluteLayout params are used here, where the B4A runtime uses its own BALayout
     * params. Params of another kind are replaced by ones at 0,0 that keep the old width and
     * height.
     */
    private AbsoluteLayout.LayoutParams params() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        AbsoluteLayout.LayoutParams a = lp instanceof AbsoluteLayout.LayoutParams ? (AbsoluteLayout.LayoutParams) lp
                : new AbsoluteLayout.LayoutParams(lp == null ? 0 : lp.width, lp == null ? 0 : lp.height, 0, 0);
        if (a != lp) getObject().setLayoutParams(a);
        return a;
    }

    public void setLeft(int value) { params().x = value; getObject().requestLayout(); }

    public void setTop(int value) { params().y = value; getObject().requestLayout(); }

    public void setWidth(int value) { params().width = value; getObject().requestLayout(); }

    public void setHeight(int value) { params().height = value; getObject().requestLayout(); }

    public int getWidth() { return params().width; }

    public int getHeight() { return params().height; }

    public void setVisible(boolean value) { getObject().setVisibility(value ? View.VISIBLE : View.GONE); }

    public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }

    public void SetLayout(int left, int top, int width, int height) {
        getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    /** Loads a layout file of the assets into this view (a panel). */
    public void LoadLayout(String layout, BA ba) throws Exception {
        LayoutBuilder.loadLayout(layout, (ViewGroup) getObject(), ba);
    }
}
