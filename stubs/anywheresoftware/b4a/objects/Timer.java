// Stand-in for the B4A runtime's Timer: raises <eventname>_tick on the main thread every interval.
package anywheresoftware.b4a.objects;

import android.os.Handler;
import android.os.Looper;
import anywheresoftware.b4a.BA;

public class Timer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BA ba;
    private String eventName;
    private long interval;
    private final Runnable tick = new Runnable() {
        public void run() {
            handler.postDelayed(this, interval);
            ba.raiseEvent(Timer.this, eventName + "_tick");
        }
    };

    public void Initialize(BA ba, String eventName, long interval) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
        this.interval = interval;
        setEnabled(false);
    }

    /** Disabling and enabling again restarts the countdown. */
    public void setEnabled(boolean value) {
        handler.removeCallbacks(tick);
        if (value) handler.postDelayed(tick, interval);
    }
}
