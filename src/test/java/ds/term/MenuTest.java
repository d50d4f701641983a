/*
 * Robolectric tests of the left menu, run against a device.Thermometer built with a loopback
 * address, port 60500, a module type and two answer strings. Each test sets the phone state with
 * Host.phone, creates the service and activity through Host.start, and advances both the main
 * looper and real time, because UDP replies arrive in real time. They cover the top bar colours
 * and strengths, the drawer toggle, the warning panel, the status rows built from frames, saved
 * addresses kept in the settings store, switching the links, and the firmware update dialog. After
 * each test the host is stopped before the thermometer.
 */
package ds.term;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import device.Thermometer;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private Host host = new Host();
    private Thermometer thermometer;

    @After
    public void stop() {
        host.stop();
        if (thermometer != null) thermometer.stop();
    }

    private class_left_menu menu() { return host.activity.get()._left_menu; }

    /**
     * The greedy pattern removes everything up to the last " | ": "Model Termometru: | DS-TERM-200
     * (1.05)" gives "DS-TERM-200 (1.05)".
     */
    private String body(int row) { return host.rows().get(row).replaceFirst(".* \\| ", ""); }

    /**
     * The SSID carries quotes as Android reports it. More than 7 rows means a frame has arrived
     * and added the status rows.
     */
    private void startWithThermometer(String type) throws Exception {
        Host.phone(true, "\"Dom\"", true, true);
        thermometer = new Thermometer("127.0.0.1", 60500, type, "200:ds-term_00001.06.bin", "200:SQL2");
        host.start("127.0.0.1");
        assertTrue(Host.runUntil(3000, () -> host.rows().size() > 7));
    }

    /**
     * Reads the top-left pixel, which holds the drawn colour only under native graphics, hence the
     * annotation on topBarIcons.
     */
    private static int color(ImageViewWrapper icon) {
        return ((BitmapDrawable) icon.getObject().getDrawable()).getBitmap().getPixel(0, 0);
    }

    /** The top bar's icons and strengths follow the phone's Wi-Fi, the link, the router and MySQL. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void topBarIcons() throws Exception {
        startWithThermometer("500");
        class_left_menu m = menu();
        // A green MySQL icon means a frame has been processed; the other icons are then checked at
        // that same moment.
        assertTrue(Host.runUntil(1000, () -> color(m._topmenu_mysqlicon) == m._color_green));
        assertEquals(m._color_yellow, color(m._topmenu_appicon));
        assertEquals("100 %", m._topmenu_appstrength.getText());
        assertEquals(m._color_yellow, color(m._topmenu_udpicon));
        assertEquals(m._color_green, color(m._topmenu_routericon));
        assertEquals("67 %", m._topmenu_routerstrength.getText());
        // With no more frames, the link icon turns red within 5 s and the MySQL and router icons
        // go white.
        thermometer.stop();
        assertTrue(Host.runUntil(5000, () -> color(m._topmenu_udpicon) == m._color_red));
        assertEquals(m._color_white, color(m._topmenu_mysqlicon));
        assertEquals(m._color_white, color(m._topmenu_routericon));
        Host.phone(false, null, true, true);
        Host.run(200);
        assertEquals(m._color_red, color(m._topmenu_appicon));
        assertEquals("0 %", m._topmenu_appstrength.getText());
        // With UDP paused, one direct tick checks the app icon against the newly joined network,
        // without waiting for the timer.
        starter._udp._pause();
        Host.phone(true, "\"DS-TERM-01\"", true, true);
        m._timer_check_states_tick();
        assertEquals(m._color_green, color(m._topmenu_appicon));
    }

    /** The menu icon opens the drawer, the next click closes it. */
    @Test
    public void menuIconTogglesDrawer() throws Exception {
        Host.phone(true, "\"Dom\"", true, true);
        host.start("127.0.0.1");
        menu()._topmenu_menuicon.getObject().performClick();
        assertTrue(menu()._drawer._getleftpanel().getVisible());
        menu()._topmenu_menuicon.getObject().performClick();
        assertFalse(menu()._drawer._getleftopen());
    }

    /** A button for each problem, the panel hidden when there is none; each click toasts. */
    @Test
    public void warningPanel() throws Exception {
        // All three problems at once: Wi-Fi off, no network joined, location off. Each button must
        // be visible, and its click must toast the matching text, in array order.
        Host.phone(false, null, false, true);
        host.start("127.0.0.1");
        class_left_menu m = menu();
        assertTrue(m._drawer._getcenterpanel().getVisible());
        String[] toasts = {"Włącz WiFi", "Połącz się z siecią WiFi", "Włącz Lokalizację"};
        int i = 0;
        for (anywheresoftware.b4a.objects.ButtonWrapper b : new anywheresoftware.b4a.objects.ButtonWrapper[] {m._button_wifi_off, m._button_wifi_nc, m._button_gps_off}) {
            assertTrue(b.getVisible());
            b.getObject().performClick();
            assertEquals(toasts[i++], ShadowToast.getTextOfLatestToast());
        }
        // Wi-Fi on but not joined leaves only the not-connected button.
        Host.phone(true, null, true, true);
        Host.run(200);
        assertFalse(m._button_wifi_off.getVisible() || m._button_gps_off.getVisible());
        assertTrue(m._button_wifi_nc.getVisible());
        Host.phone(true, "\"Dom\"", true, true);
        Host.run(200);
        assertFalse(m._drawer._getcenterpanel().getVisible());
    }

    /** Rows 7-13 for a type 200 thermometer, with its frame's values; they go when the link is lost. */
    @Test
    public void statusRowsFollowFrames() throws Exception {
        startWithThermometer("200");
        // 14 rows for type 200: the fixed rows 0-6 plus rows 7-13.
        assertEquals(14, host.rows().size());
        assertEquals("Model Termometru: | DS-TERM-200 (1.05)", host.rows().get(7));
        assertEquals("127.0.0.1", body(8));
        assertEquals("Dom", body(10));
        assertEquals("Połączono", body(12));
        assertEquals("Dostępne oprogramowanie: 00001.06", body(13));
        thermometer.stop();
        assertTrue(Host.runUntil(5000, () -> host.rows().size() == 7));
    }

    /** Rows by module type, row 12's statuses, row 13's version comparison and answers, row 14's answers. */
    @Test
    public void statusRowRules() throws Exception {
        Host.phone(true, "\"Dom\"", true, true);
        host.start("127.0.0.1");
        class_left_menu m = menu();
        // Each case's wifi, mysql and update fields are "flag;value" pairs spliced into a frame.
        String[][] cases = { // type, wifi flag;status, mysql flag;answer, update flag;answer, rows, row 12, row 13, row 14
                {"100", "1;1", "1;200:SQL2", "1;-1:", "8"},
                {"200", "1;1", "1;200:SQL2", "1;200:ds-term_00001.05.bin", "14", "Połączono", "Brak dostępnych aktualizacji"},
                {"500", "1;2", "1;200:SQL3", "1;200:ds-term_00001.06.bin", "15", "Nie znaleziono sieci WiFi o podanej nazwie", "Brak połączenia z lokalną siecią WiFi", "Brak połączenia z lokalną siecią WiFi"},
                {"500", "1;1", "1;200:SQL3", "1;200:ds-term_00001.04.bin", "15", "Połączono", "Brak dostępnych aktualizacji", "Nie znaleziono bazy danych"},
                {"500", "1;3", "1;200:SQL9", "1;-1:", "15", "Hasło do sieci WiFi jest nieprawidłowe", "Brak połączenia z lokalną siecią WiFi", "Brak połączenia z lokalną siecią WiFi"},
                {"500", "1;1", "1;200:SQL9", "1;-1:", "15", "Połączono", "Brak połączenia z serwerem", "Błąd połączenia z bazą danych: SQL9"},
                {"500", "1;1", "1;-1:", "1;404:x", "15", "Połączono", "Błąd połączenia z serwerem. Błąd: 404", "Brak połączenia z serwerem"},
                {"500", "1;1", "1;503:", "1;200:x.bin", "15", "Połączono", "Brak dostępnych aktualizacji", "Brak połączenia z serwerem. Błąd: 503"},
                {"500", "0;1", "0;200:SQL2", "0;-1:", "15", "Połączenie nie będzie nawiązywane", "Połączenie nie będzie nawiązywane", "Połączenie nie będzie nawiązywane"},
                {"500", "1;0", "1;200:SQL2", "1;200:ds-term_00001.06.bin", "15", "Poczekaj na połączenie...", "Brak połączenia z lokalną siecią WiFi", "Brak połączenia z lokalną siecią WiFi"}};
        // Frames go straight to udp_data._conversion with no network; one tick rebuilds the rows.
        // Rows from 12 are compared with c[row - 7], so a case of length 7 checks rows 12 and 13,
        // and one of length 5 checks only the count.
        for (String[] c : cases) {
            udp_data._conversion(null, c[0] + ";1.05;1;2;3;4;Dom;haslo;10.0.0.7;AA:BB;" + c[1] + ";-60;" + c[2] + ";" + c[3] + ";");
            udp_data._udp_flag = true;
            m._timer_check_states_tick();
            assertEquals(String.join(",", c), Integer.parseInt(c[4]), host.rows().size());
            for (int row = 12; row < c.length + 7; row++) assertEquals(String.join(",", c), c[row - 7], body(row));
        }
        udp_data._conversion(null, "500;1.05;1;2;3;4;Dom;haslo;10.0.0.7;AA:BB;1;1;-60;1;-1:;1;200:ds-term_00001.05.bin;");
        m._update_ds_term();
        assertEquals("Brak dostępnej aktualizacji systemu", ShadowToast.getTextOfLatestToast());
    }

    /** A long click saves the thermometer's IP in a slot; a click selects a slot, which the next "rec" and a restart keep. */
    @Test
    public void savedAddresses() throws Exception {
        Host.phone(true, "\"Dom\"", true, true);
        thermometer = new Thermometer("127.0.0.3", 60500, "500", "-1:", "-1:");
        host.start("127.0.0.3");
        // Before any frame has given the thermometer's local IP, a long click only toasts; after
        // the frame, the same long click saves the address to row 5 and key IP5_ip.
        host.row(5).performLongClick();
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("Zmiana możliwa tylko"));
        assertTrue(Host.runUntil(3000, () -> udp_data._local_ip.equals("127.0.0.3")));
        host.row(5).performLongClick();
        assertEquals("127.0.0.3", body(5));
        assertEquals("127.0.0.3", starter._kvs._get("IP5_ip"));
        host.stop();
        // Written straight into the store before the restart, so only the store can show it in row
        // 6.
        starter._kvs._put("IP6_ip", "127.0.0.6");
        host = new Host().start(null);
        try (DatagramSocket listener = new DatagramSocket(60500, InetAddress.getByName("127.0.0.6"))) {
            assertEquals("127.0.0.6", body(6));
            host.row(6).performClick();
            assertEquals(menu()._color_yellow, host.iconColor(6));
            assertEquals(menu()._color_transparent, host.iconColor(2));
            listener.setSoTimeout(2000);
            Host.run(1100);
            listener.receive(new DatagramPacket(new byte[10], 10));
        }
        host.stop();
        // After another restart, row 6 stays highlighted and IP_ip holds its address.
        host = new Host().start(null);
        assertEquals(menu()._color_yellow, host.iconColor(6));
        assertEquals("127.0.0.6", starter._kvs._get("IP_ip"));
    }

    /** Rows 12, 13, 14 switch the thermometer's links off and on again. */
    @Test
    public void rowsSwitchLinks() throws Exception {
        startWithThermometer("500");
        for (int row = 12; row <= 14; row++) {
            // The lambda needs an effectively final copy of the loop variable.
            int r = row;
            host.row(r).performClick();
            assertTrue(Host.runUntil(3000, () -> body(r).equals("Połączenie nie będzie nawiązywane")));
            assertEquals("Zmiany zostały zapisane", ShadowToast.getTextOfLatestToast());
        }
        // A second click on row 12 turns that link back on.
        host.row(12).performClick();
        assertTrue(Host.runUntil(3000, () -> body(12).equals("Połączono")));
    }

    /** A long click on row 13 asks before it sends the newer firmware's https address; "Anuluj" sends nothing. */
    @Test
    public void firmwareUpdate() throws Exception {
        startWithThermometer("500");
        for (int button : new int[] {DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE}) {
            ShadowToast.reset();
            // Posted before the long click, so the button is pressed once the looper runs with the
            // dialog shown.
            new Handler(Looper.getMainLooper()).post(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick());
            host.row(13).performLongClick();
            Host.run(1000);
        }
        // Toasts are reset in each pass, so these checks see only the POSITIVE pass: exactly one
        // toast.
        assertEquals("Aktualizacja rozpoczęta", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // The thermometer keeps the address it received.
        assertEquals("https://firmware.example/ds-term/ds-term_00001.06.bin", thermometer.firmwareUrl);
    }
}
