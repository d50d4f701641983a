// Stand-in for the MLwifi library: the phone's Wi-Fi state from Android's WifiManager and ConnectivityManager.
package wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class MLwifi {
    private static WifiManager wifi() { return (WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE); }

    public boolean isWifiEnabled() { return wifi().isWifiEnabled(); }

    public boolean isWifiConnected() {
        NetworkInfo n = ((ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return n != null && n.getType() == ConnectivityManager.TYPE_WIFI && n.isConnected();
    }

    /** The name of the joined network, without quotes. */
    public static String WifiSSID() { return wifi().getConnectionInfo().getSSID().replace("\"", ""); }

    /** The signal strength, 0 to 100. */
    public int WifiStrength() { return WifiManager.calculateSignalLevel(wifi().getConnectionInfo().getRssi(), 101); }
}
