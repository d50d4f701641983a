// Stand-in for the B4A RuntimePermissions library: asks Android for a permission and raises
// Activity_PermissionResult(permission, result) on the activity (main forwards Android's answer).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;
import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public final String PERMISSION_ACCESS_FINE_LOCATION = android.Manifest.permission.ACCESS_FINE_LOCATION;

    public void CheckAndRequest(BA activityBA, String permission) {
        if (activityBA.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
            activityBA.raiseEvent(null, "activity_permissionresult", permission, true);
        else
            ((Activity) activityBA.context).requestPermissions(new String[] {permission}, 1);
    }
}
