/*
 * Runs the app's one screen: an Android activity that bridges to the B4A runtime (BA), turns
 * lifecycle callbacks into named events for the static underscore subs, and shows four thermometer
 * readings in a list refreshed by a timer. onCreate builds the process-wide processBA once, runs
 * every module's process globals once, and starts the starter service when it has no instance. It
 * then builds a per-activity BA and raises "globals" and "activity_create". Resume and pause are
 * forwarded to the left menu and to starter's UDP object, and the sensor timer is switched on or
 * off. The static subs reach the views only through mostCurrent, and the edit dialogs send their
 * commands through starter.
 */
package ds.term;

import android.content.pm.PackageManager;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class main extends android.app.Activity {
/**
 * The static subs read every view through this field, so it is set before any event is raised.
 */
public static main mostCurrent;
/**
 * Survives activity re-creation; the first onCreate builds it and loads the sub-name-to-method
 * table that the per-activity BA reuses.
 */
public static BA processBA;
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
/**
 * Both main.onCreate and starter.onCreate call initializeProcessGlobals; this flag turns the
 * second call into a no-op, so _rp, _kvs and _udp keep their first instances.
 */
private static boolean processGlobalsRun = false;
/**
 * Passed as activity_create's first-time argument and then cleared, so it is true only for the
 * first activity of the process.
 */
public static boolean isFirst = true;
public BA activityBA;

public static Class<?> getObject() {
    return main.class;
}

/**
 * Runs the process globals of main, starter and udp_data in that order, at most once per process;
 * a checked exception is rethrown unchecked, so startup stops instead of going on with null
 * globals.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun) return;
    processGlobalsRun = true;
    try {
        main._process_globals();
        starter._process_globals();
        udp_data._process_globals();
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

@Override
public void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    BA.applicationContext = getApplicationContext();
    if (processBA == null) {
        processBA = new BA(getApplicationContext(), null, null, "ds.term.main");
        processBA.loadHtSubs(main.class);
        htSubs = processBA.htSubs;
    }
    // Must come before any event, because activity_create uses _rp, which _process_globals
    // creates.
    initializeProcessGlobals();
    // the starter service runs before the activity
    if (starter.mostCurrent == null) startService(new android.content.Intent(this, starter.class));
    // Each activity gets its own BA bound to it, sharing the event table; it stays marked paused
    // until onResume clears the flag.
    activityBA = new BA(this, this, htSubs, "ds.term.main");
    activityBA.setActivityPaused(true);
    _activity = new anywheresoftware.b4a.objects.ActivityWrapper();
    // An AbsoluteLayout root, so the AddView and LoadLayout calls below place views by absolute
    // position and size.
    _activity.setObject(new android.widget.AbsoluteLayout(this));
    setContentView(_activity.getObject());
    // "globals" creates the wrapper fields first; activity_create calls Initialize and setVisible
    // on them and would hit nulls without it.
    activityBA.raiseEvent2(null, true, "globals", false);
    activityBA.raiseEvent(null, "activity_create", isFirst);
    isFirst = false;
}

@Override
public void onResume() {
    super.onResume();
    activityBA.setActivityPaused(false);
    activityBA.raiseEvent(null, "activity_resume");
}

@Override
public void onPause() {
    super.onPause();
    activityBA.raiseEvent(null, "activity_pause", isFinishing());
    activityBA.setActivityPaused(true);
}

@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Only the first permission and first result are reported; an empty result array counts as
    // refused.
    activityBA.raiseEvent(null, "activity_permissionresult", permissions[0], grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
}

public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public b4a.example.dateutils _dateutils = null;
public ds.term.starter _starter = null;
public ds.term.udp_data _udp_data = null;
public ds.term.class_left_menu _left_menu = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_top_menu = null;
public anywheresoftware.b4a.objects.Timer _timer_sensors = null;
public b4a.example3.customlistview _sensors_portrait_list = null;
public anywheresoftware.b4a.objects.LabelWrapper _temp_numer = null;
public anywheresoftware.b4a.objects.LabelWrapper _temp_value = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_opis = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edit_text = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_location_failed = null;
/**
 * Creates the process-wide RuntimePermissions object; it runs once per process through
 * initializeProcessGlobals.
 */
public static String  _process_globals() throws Exception{
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
/**
 * Fresh, unbound wrappers for each activity; a later LoadLayout binds the views whose names match
 * these fields.
 */
public String  _globals() throws Exception{
_left_menu = new ds.term.class_left_menu();
_panel_top_menu = new anywheresoftware.b4a.objects.PanelWrapper();
_timer_sensors = new anywheresoftware.b4a.objects.Timer();
_sensors_portrait_list = new b4a.example3.customlistview();
_temp_numer = new anywheresoftware.b4a.objects.LabelWrapper();
_temp_value = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_opis = new anywheresoftware.b4a.objects.LabelWrapper();
_edit_text = new anywheresoftware.b4a.objects.EditTextWrapper();
_pnl_location_failed = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Builds the screen, hands the full-screen top panel to the left menu to fill, and prepares the
 * timer. Initialize leaves the timer stopped; ticks every 500 ms reach _timer_sensors_tick only
 * after activity_resume enables it. The permission request comes last, and its answer arrives as
 * activity_permissionresult.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
 // the temperatures lie under the top bar and the drawer, the location panel over everything
mostCurrent._activity.LoadLayout("bal_sensors_portrait_list",mostCurrent.activityBA);
mostCurrent._panel_top_menu.Initialize(mostCurrent.activityBA,"");
// 100 percent of each axis, so on a 1080 x 1920 screen the panel is 1080 x 1920 at 0,0.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panel_top_menu.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100)),Common.PerYToCurrent((float) (100)));
mostCurrent._left_menu._initialize(mostCurrent.activityBA,mostCurrent._panel_top_menu);
mostCurrent._activity.LoadLayout("bal_location_failed",mostCurrent.activityBA);
// Hidden until a refused permission result shows it.
mostCurrent._pnl_location_failed.setVisible(Common.False);
mostCurrent._timer_sensors.Initialize(mostCurrent.activityBA,"timer_sensors",(long) (500));
 // the phone's Wi-Fi name can be read only with the location permission
_rp.CheckAndRequest(mostCurrent.activityBA,_rp.PERMISSION_ACCESS_FINE_LOCATION);
return "";
}
public static String  _activity_resume() throws Exception{
Common.CallSubNew(mostCurrent.activityBA,(Object)(mostCurrent._left_menu),"Resume");
Common.CallSubNew(mostCurrent.activityBA,(Object)(starter._udp),"Resume");
mostCurrent._timer_sensors.setEnabled(Common.True);
return "";
}
/**
 * Mirrors activity_resume; stopping the timer keeps the list unchanged while the activity is not
 * in front.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
Common.CallSubNew(mostCurrent.activityBA,(Object)(mostCurrent._left_menu),"Pause");
Common.CallSubNew(mostCurrent.activityBA,(Object)(starter._udp),"Pause");
mostCurrent._timer_sensors.setEnabled(Common.False);
return "";
}
/**
 * Other permissions are ignored; the panel shows on refusal and hides on grant.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
if ((_permission).equals(_rp.PERMISSION_ACCESS_FINE_LOCATION)) { 
mostCurrent._pnl_location_failed.setVisible(Common.Not(_result));};
return "";
}
/**
 * When the permission is already granted, the result event still arrives, with true, and hides the
 * panel.
 */
public static String  _locationfailed_button_click() throws Exception{
_rp.CheckAndRequest(mostCurrent.activityBA,_rp.PERMISSION_ACCESS_FINE_LOCATION);
return "";
}
/**
 * The four readings are read once per tick. While udp_flag is false every item is removed.
 * Otherwise each slot 0..3 is appended if missing or rebuilt if its stored value differs from the
 * new reading. Example: the list holds two items and slot 1 reads "21.5" instead of "21.0": slot 1
 * is replaced and slots 2 and 3 are inserted.
 */
public static String  _timer_sensors_tick() throws Exception{
String[] _temps = new String[]{udp_data._temp_1,udp_data._temp_2,udp_data._temp_3,udp_data._temp_4};
int _i = 0;
 // the list is emptied while the thermometer does not answer
if (udp_data._udp_flag==Common.False) { 
// Removing from the last index down keeps the remaining indexes valid: size 4 removes 3, 2, 1, 0.
for (_i = mostCurrent._sensors_portrait_list._getsize()-1; _i >= 0; _i--) {
mostCurrent._sensors_portrait_list._removeat(_i);
}
return "";
};
for (_i = 0; _i <= 3; _i++) {
// Items are only ever added in order, so a size below 4 means slots i..3 are missing and inserting
// at i appends.
if (_i>=mostCurrent._sensors_portrait_list._getsize()) { 
mostCurrent._sensors_portrait_list._insertat(_i,_createsensoritem(_i+1,_temps[_i]),(Object)(_temps[_i]));
 }else if((mostCurrent._sensors_portrait_list._getvalue(_i)).equals((Object)(_temps[_i])) == false) { 
mostCurrent._sensors_portrait_list._replaceat(_i,_createsensoritem(_i+1,_temps[_i]),Common.DipToCurrent((int) (100)),(Object)(_temps[_i]));
 };
}
return "";
}
/**
 * Each call loads the item layout into a new panel, which rebinds _temp_numer and _temp_value to
 * that panel's labels; earlier items keep their text. Example: nr 1 and temp "21.5" give the
 * labels "1" and "21.5 °C". The panel is as wide as the list at build time and 100 dip high, the
 * height replaceat uses.
 */
public static anywheresoftware.b4a.objects.B4XViewWrapper  _createsensoritem(int _nr,String _temp) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.SetLayout((int) (0),(int) (0),mostCurrent._sensors_portrait_list._asview().getWidth(),Common.DipToCurrent((int) (100)));
_p.LoadLayout("bal_sensors_portrait_item",mostCurrent.activityBA);
mostCurrent._temp_numer.setText(BA.ObjectToCharSequence(_nr));
mostCurrent._temp_value.setText(BA.ObjectToCharSequence(_temp+" °C"));
return (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_p.getObject())));
}
public static String  _dialog_edit_ssid() throws Exception{
_dialog_edit("Wpisz nazwę lokalnej sieci WiFi, z którą ma się łączyć termometr:",udp_data._ssid,"ssid:");
return "";
}
public static String  _dialog_edit_password() throws Exception{
_dialog_edit("Wpisz hasło lokalnej sieci WiFi:",udp_data._password,"pass:");
return "";
}
/**
 * Loads a 300 x 150 dip panel whose layout binds _lbl_opis and _edit_text, fills in the prompt and
 * the current value, then shows the modal dialog. Only a POSITIVE answer sends the command prefix
 * followed by the typed text: "pass:" and "nowe" send "pass:nowe". Any other answer sends nothing
 * and leaves udp_data as it was.
 */
public static String  _dialog_edit(String _opis,String _text,String _command) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog2 _dialog = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_dialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog2();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.SetLayout((int) (0),(int) (0),Common.DipToCurrent((int) (300)),Common.DipToCurrent((int) (150)));
_p.LoadLayout("bal_dialog_edit",mostCurrent.activityBA);
mostCurrent._lbl_opis.setText(BA.ObjectToCharSequence(_opis));
mostCurrent._edit_text.setText(BA.ObjectToCharSequence(_text));
_dialog.AddView((android.view.View)(_p.getObject()),Common.DipToCurrent((int) (300)),Common.DipToCurrent((int) (150)));
if (_dialog.Show("Termometr","OK","Anuluj","",mostCurrent.activityBA,(android.graphics.Bitmap)(Common.Null))==Common.DialogResponse.POSITIVE) { 
// Named sub calls reach starter._udp_send, through processBA because the target is the service.
Common.CallSubNew2(processBA,starter.getObject(),"UDP_Send",(Object)(_command+mostCurrent._edit_text.getText()));
 };
return "";
}
}
