// Stand-in for the B4A Phone library.
package anywheresoftware.b4a.phone;

public class Phone {
    public int getSdkVersion() { return android.os.Build.VERSION.SDK_INT; }
}
