// Stand-in for the B4A runtime's BA: binds a module or class to its subs and raises events by name.
package anywheresoftware.b4a;

import android.content.Context;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class BA {
    public static Context applicationContext;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    public final Context context;
    public final Object target;
    public HashMap<String, Method> htSubs;
    private boolean activityPaused;

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public BA(Context context, Object target, HashMap<String, Method> htSubs, String className) {
        this.context = context;
        this.target = target;
        this.htSubs = htSubs;
    }

    public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
        this(parent.context, target, htSubs, className);
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getDeclaredMethods())
            if (m.getName().startsWith("_")) htSubs.put(m.getName().substring(1).toLowerCase(), m);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) { return false; }

    public boolean subExists(String sub) { return htSubs != null && htSubs.containsKey(sub.toLowerCase()); }

    public boolean isActivityPaused() { return activityPaused; }

    public void setActivityPaused(boolean value) { activityPaused = value; }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** A class's callSub gets the upper-case name first; then the sub is looked up by its lower-case name. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        // allowDuringPause is ignored here, so a sub runs even while its activity is paused. B4A's
        // own BA skips such an event unless that flag is true.
        try {
            if (target instanceof SubDelegator) {
                Object r = ((SubDelegator) target).callSub(event.toUpperCase(), sender, params);
                if (r != SubDelegator.SubNotFound) return r;
            }
            Method m = htSubs == null ? null : htSubs.get(event.toLowerCase());
            if (m == null) {
                if (throwErrorIfMissingSub) throw new RuntimeException("Sub " + event + " was not found.");
                return null;
            }
            senderHolder.set(sender);
            return m.invoke(target, params);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++)
            if (test instanceof Number && values[i] instanceof Number
                    ? ((Number) test).doubleValue() == ((Number) values[i]).doubleValue() : values[i].equals(test)) return i;
        return -1;
    }

    public static boolean fastSubCompare(String s1, String s2) { return s1.equals(s2); }

    public static CharSequence ObjectToCharSequence(Object o) { return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o); }

    public static String ObjectToString(Object o) { return String.valueOf(o); }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o).trim());
    }

    public static String NumberToString(int value) { return String.valueOf(value); }

    @SuppressWarnings("unchecked")
    public static <T> T numberCast(Class<T> cls, Object o) {
        double d = ObjectToNumber(o);
        if (cls == int.class || cls == Integer.class) return (T) Integer.valueOf((int) d);
        if (cls == long.class || cls == Long.class) return (T) Long.valueOf((long) d);
        if (cls == float.class || cls == Float.class) return (T) Float.valueOf((float) d);
        return (T) Double.valueOf(d);
    }
}
