// Stand-in for the B4A GPS library: whether location is on.
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.location.LocationManager;
import anywheresoftware.b4a.BA;

public class GPS {
    public void Initialize(String eventName) {
    }

    public boolean getGPSEnabled() {
        return ((LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
