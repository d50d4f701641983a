/*
 * Robolectric tests of main's own views: the SSID and password dialogs, the temperature list, and
 * the location permission panel. startWithThermometer starts a type 500 thermometer with "-1:"
 * answers and waits for the 15 drawer rows that type gets.
 */
package ds.term;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import device.Thermometer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Host host = new Host();
    private Thermometer thermometer;

    @After
    public void stop() {
        host.stop();
        if (thermometer != null) thermometer.stop();
    }

    private void startWithThermometer() throws Exception {
        Host.phone(true, "\"Dom\"", true, true);
        thermometer = new Thermometer("127.0.0.1", 60500, "500", "-1:", "-1:");
        host.start("127.0.0.1");
        assertTrue(Host.runUntil(3000, () -> host.rows().size() == 15));
    }

    /** Answers the edit dialog that is about to open: types text (null: keeps it), presses button; returns what it showed. */
    private String[] answer(String text, int button) {
        // A one-slot array lets the posted lambda hand back what the dialog showed; it is filled
        // only when the looper runs that lambda, after the click that opens the dialog.
        String[] shown = new String[1];
        new Handler(Looper.getMainLooper()).post(() -> {
            // Read before any typing, so it is the prompt and the prefilled value.
            shown[0] = host.activity.get()._lbl_opis.getText() + " | " + host.activity.get()._edit_text.getText();
            if (text != null) host.activity.get()._edit_text.setText(text);
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        });
        return shown;
    }

    /** Rows 10 and 11 open the edit dialog prefilled from the frame; OK sends the text, cancel nothing. */
    @Test
    public void editSsidAndPassword() throws Exception {
        startWithThermometer();
        String[] shown = answer("Biuro", DialogInterface.BUTTON_POSITIVE);
        // OK sends "ssid:Biuro"; row 10 changes only once a later frame reports the new name.
        host.row(10).performClick();
        assertTrue(shown[0].endsWith(" | Dom"));
        assertTrue(Host.runUntil(3000, () -> host.rows().get(10).endsWith("| Biuro")));
        assertEquals("Zmiany zostały zapisane", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Cancelling sends nothing: after 1.5 s there is no toast and the password is unchanged.
        shown = answer("nowe", DialogInterface.BUTTON_NEUTRAL);
        host.row(11).performClick();
        assertEquals("Wpisz hasło lokalnej sieci WiFi: | haslo123", shown[0]);
        Host.run(1500);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("haslo123", udp_data._password);
    }

    /** One item per sensor with the frame's readings, updated as frames come, emptied when the link is lost. */
    @Test
    public void temperatures() throws Exception {
        startWithThermometer();
        b4a.example3.customlistview list = host.activity.get()._sensors_portrait_list;
        // Four items appear within 1 s; waiting for the texts to change exercises the replace
        // path, and stopping the thermometer empties the list.
        assertTrue(Host.runUntil(1000, () -> list._getsize() == 4));
        String first = Host.texts(list._asview().getObject());
        assertTrue(first, first.startsWith("1 | Temperatura | " + udp_data._temp_1 + " °C | 2 | "));
        assertTrue(Host.runUntil(2000, () -> !Host.texts(list._asview().getObject()).equals(first)));
        assertTrue(Host.texts(list._asview().getObject()).endsWith("4 | Temperatura | " + udp_data._temp_4 + " °C"));
        thermometer.stop();
        assertTrue(Host.runUntil(5000, () -> list._getsize() == 0));
    }

    /** A refused location permission shows the panel; its button asks again; granted, the panel goes. */
    @Test
    public void locationPermission() throws Exception {
        Host.phone(true, "\"Dom\"", true, false);
        host.start("127.0.0.1");
        main m = host.activity.get();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(m).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(m._pnl_location_failed.getVisible());
        // The result is delivered by calling the callback directly with a refusal, which shows the
        // panel.
        m.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(m._pnl_location_failed.getVisible());
        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With the permission now granted, the button's request reports success and hides the
        // panel.
        m._locationfailed_button_click();
        assertFalse(m._pnl_location_failed.getVisible());
    }
}
