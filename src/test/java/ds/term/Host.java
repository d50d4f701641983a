package ds.term;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** The host's part, for the start and the tests: the phone's state, Android creating the starter and main, time passing. */
@SuppressWarnings("deprecation")
public class Host {
    public ServiceController<starter> service;
    public ActivityController<main> activity;

    public static Application app() { return org.robolectric.RuntimeEnvironment.getApplication(); }

    /** Wi-Fi on/off, joined to ssid (null: not joined), location on/off, location permission granted or not. */
    public static void phone(boolean wifiOn, String ssid, boolean location, boolean permission) {
        WifiManager wm = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(wifiOn);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid == null ? "<unknown ssid>" : ssid);
        shadowOf(info).setRssi(-50);
        shadowOf(wm).setConnectionInfo(info);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ssid == null ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, location);
        if (permission) shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        else shadowOf(app()).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Android creates the starter service, the user has saved ip in slot 2 and selected it, then the main activity starts. */
    public Host start(String ip) throws Exception {
        udp_data._process_globals();
        service = Robolectric.buildService(starter.class).create();
        if (ip != null) {
            starter._kvs._put("IP_ip", ip);
            starter._kvs._put("IP2_ip", ip);
        }
        activity = Robolectric.buildActivity(main.class).setup();
        return this;
    }

    public void stop() {
        if (activity == null) return;
        activity.pause().stop().destroy();
        service.destroy();
    }

    /** Lets the app run for ms of its own time, in step with real time (UDP replies take real time). */
    public static void run(long ms) throws Exception {
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Runs until the condition holds, for at most ms. */
    public static boolean runUntil(long ms, BooleanSupplier condition) throws Exception {
        for (long t = 0; t < ms && !condition.getAsBoolean(); t += 20) run(20);
        return condition.getAsBoolean();
    }

    /** Drawer row i: its icon, title and body. */
    public ViewGroup row(int i) {
        return (ViewGroup) ((ViewGroup) ((ViewGroup) activity.get()._left_menu._clv1._asview().getObject()).getChildAt(0)).getChildAt(i);
    }

    /** Each drawer row as "title | body" (its icon left out). */
    public List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < activity.get()._left_menu._clv1._getsize(); i++) rows.add(texts(row(i).getChildAt(1)) + " | " + texts(row(i).getChildAt(2)));
        return rows;
    }

    /** The colour of row i's icon (the highlight of a selected address). */
    public int iconColor(int i) {
        return ((TextView) row(i).getChildAt(0)).getCurrentTextColor();
    }

    /** The texts of a view and its children, joined by " | ". */
    public static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        List<String> parts = new ArrayList<>();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String s = texts(((ViewGroup) v).getChildAt(i));
                if (!s.isEmpty()) parts.add(s);
            }
        return String.join(" | ", parts);
    }
}
