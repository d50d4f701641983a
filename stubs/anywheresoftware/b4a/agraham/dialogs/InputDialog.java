// Stand-in for the Dialogs library's CustomDialog2: a modal dialog that holds a view.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class InputDialog {
    public static class CustomDialog2 {
        private View view;
        private int width, height;

        public void AddView(View view, int width, int height) {
            this.view = view;
            this.width = width;
            this.height = height;
        }

        /** Returns the DialogResponse of the button that closed it. */
        public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) throws Exception {
            FrameLayout frame = new FrameLayout(ba.context);
            frame.addView(view, new FrameLayout.LayoutParams(width, height));
            return Common.ShowModal(new AlertDialog.Builder(ba.context).setTitle(title).setView(frame), positive, cancel, negative);
        }
    }
}
