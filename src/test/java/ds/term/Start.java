/*
 * A command-line entry that runs Run through JUnitCore so Robolectric supplies Android, prints any
 * failure traces, and exits with status 0 either way. Run sets the phone state, starts a
 * thermometer of the type given by a system property, and starts the app. It lets the app run for
 * the given seconds while collecting toasts, then prints the top bar colours and strengths, the
 * drawer rows with selected address slots marked, the warning panel state, the temperature texts
 * and the toasts. Last, it writes a PNG of the whole window to target/screen.png.
 */
package ds.term;

import android.graphics.Bitmap;
import android.view.View;
import device.Thermometer;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: does the host's part (Android's and the phone's), runs the thermometer stand-in on
 * 127.0.0.1:60500, lets the app run, then prints what the screen shows. System properties: type
 * (the module type: 100, 200, 500), seconds (how long the app runs).
 */
public class Start {
    public static void main(String[] args) {
        JUnitCore.runClasses(Run.class).getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(0);
    }

    /** The colour of a top bar icon (its placeholder is a flat colour of its name). */
    static String icon(class_left_menu m, anywheresoftware.b4a.objects.ImageViewWrapper icon) {
        int c = ((android.graphics.drawable.BitmapDrawable) icon.getObject().getDrawable()).getBitmap().getPixel(0, 0);
        // Any colour other than green, yellow or red is reported as "white".
        return c == m._color_green ? "green" : c == m._color_yellow ? "yellow" : c == m._color_red ? "red" : "white";
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void run() throws Exception {
            // Defaults are type 500 and 5 seconds.
            String type = System.getProperty("type", "500");
            long seconds = Long.parseLong(System.getProperty("seconds", "5"));
            Host.phone(true, "\"Dom\"", true, true);
            Thermometer thermometer = new Thermometer("127.0.0.1", 60500, type, "200:ds-term_00001.06.bin", "200:SQL2");
            Host host = new Host().start("127.0.0.1");
            java.util.List<CharSequence> toasts = new java.util.ArrayList<>();
            // 5 seconds give 50 samples, 100 ms of app time each.
            for (long t = 0; t < seconds * 1000; t += 100) {
                Host.run(100);
                CharSequence toast = ShadowToast.getTextOfLatestToast();
                // Only a change from the last kept toast is recorded: A, A, B, A gives [A, B, A].
                if (toast != null && (toasts.isEmpty() || !toasts.get(toasts.size() - 1).equals(toast))) toasts.add(toast);
            }
            main m = host.activity.get();
            class_left_menu menu = m._left_menu;
            System.out.println("== top bar");
            System.out.println("phone Wi-Fi: " + icon(menu, menu._topmenu_appicon) + " " + menu._topmenu_appstrength.getText()
                    + ", link: " + icon(menu, menu._topmenu_udpicon) + ", router: " + icon(menu, menu._topmenu_routericon) + " "
                    + menu._topmenu_routerstrength.getText() + ", MySQL: " + icon(menu, menu._topmenu_mysqlicon));
            System.out.println("== drawer rows");
            java.util.List<String> rows = host.rows();
            // Only rows 2-6, the address slots, can be marked as selected.
            for (int i = 0; i < rows.size(); i++) System.out.println(i + ": " + rows.get(i) + (i > 1 && i < 7 && host.iconColor(i) == menu._color_yellow ? "  (selected)" : ""));
            System.out.println("== warning panel " + (menu._drawer._getcenterpanel().getVisible() ? "shown" : "hidden"));
            System.out.println("== temperatures");
            System.out.println(Host.texts(m._sensors_portrait_list._asview().getObject()));
            System.out.println("== toasts: " + toasts);
            View root = m.getWindow().getDecorView();
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(shot));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                // PNG is lossless, so the quality value of 100 has no effect.
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: target/screen.png");
            host.stop();
            thermometer.stop();
        }
    }
}
