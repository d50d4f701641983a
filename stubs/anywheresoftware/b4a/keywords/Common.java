// Stand-in for the B4A runtime's Common: the language's keywords.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.widget.Toast;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.InputStream;
import java.lang.reflect.Method;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final File File = new File();
    public static final B4AApplication Application = new B4AApplication();

    public static class DialogResponse {
        public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
        public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
        public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
    }

    public static class B4AApplication {
        public String getVersionName() throws Exception {
            return BA.applicationContext.getPackageManager().getPackageInfo(BA.applicationContext.getPackageName(), 0).versionName;
        }
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) throws Exception {
        return new String(data, start, length, charset);
    }

    public static char Chr(int code) { return (char) code; }

    public static int DipToCurrent(int length) {
        return (int) (length * BA.applicationContext.getResources().getDisplayMetrics().density);
    }

    public static int PerXToCurrent(float percent) {
        return (int) (percent / 100 * BA.applicationContext.getResources().getDisplayMetrics().widthPixels);
    }

    public static int PerYToCurrent(float percent) {
        return (int) (percent / 100 * BA.applicationContext.getResources().getDisplayMetrics().heightPixels);
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean Not(boolean value) { return !value; }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        try (InputStream in = File.OpenInput(dir, fileName)) {
            b.setObject(BitmapFactory.decodeStream(in));
        }
        return b;
    }

    /** Runs a sub of a module (a Class: its live instance, an activity only while not paused) or of a class instance. */
    public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
        return CallSubNew3(ba, component, sub, new Object[0]);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) throws Exception {
        return CallSubNew3(ba, component, sub, arg);
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object... args) throws Exception {
        BA target;
        if (component instanceof B4AClass) {
            target = ((B4AClass) component).getBA();
        } else {
            Class<?> module = (Class<?>) component;
            Object current = module.getField("mostCurrent").get(null);
            if (current == null) return null;
            target = (BA) module.getField(current instanceof Activity ? "activityBA" : "processBA").get(current);
            if (target.isActivityPaused()) return null;
        }
        return target.raiseEvent2(null, true, sub, false, args);
    }

    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
                              Bitmap icon, BA ba) throws Exception {
        // The icon argument is ignored in this stub, while B4A's Msgbox2 shows it in the dialog's
        // title.
        return ShowModal(new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message), positive, cancel, negative);
    }

    /** Shows the dialog and runs the main looper's messages until one of its buttons closes it. */
    public static int ShowModal(AlertDialog.Builder builder, String positive, String cancel, String negative) throws Exception {
        int[] result = {DialogResponse.CANCEL};
        boolean[] closed = {false};
        DialogInterface.OnClickListener listener = (d, which) -> result[0] = which;
        if (!positive.isEmpty()) builder.setPositiveButton(positive, listener);
        if (!cancel.isEmpty()) builder.setNeutralButton(cancel, listener);
        if (!negative.isEmpty()) builder.setNegativeButton(negative, listener);
        builder.setOnDismissListener(d -> closed[0] = true);
        builder.show();
        Method next = MessageQueue.class.getDeclaredMethod("next");
        next.setAccessible(true);
        MessageQueue queue = Looper.myQueue();
        while (!closed[0]) {
            Message m = (Message) next.invoke(queue);
            if (m == null) break;
            m.getTarget().dispatchMessage(m);
        }
        return result[0];
    }
}
