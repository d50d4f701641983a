/*
 * Builds the side drawer of status rows and the top bar of connection icons for an app that talks
 * to a thermometer module over UDP, and keeps them current. _initialize loads the layouts, fills
 * list rows 0-6 and starts a 100 ms timer. On each tick the timer rereads the phone's WiFi and
 * location state and the shared udp_data module, redraws the top icons, then inserts, replaces or
 * removes rows 7-14 depending on whether UDP answers arrive and on the module type. _box_exists
 * records which of those rows are present, and cached strings let a row be rebuilt only when its
 * content changes. Taps and long taps on rows store IP choices through the starter's key-value
 * store, open dialogs in main or send UDP toggle commands.
 */
package ds.term;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.Accessibility;

/**
 * Implements BA.SubDelegator so that other modules can reach the KVS_GET, KVS_PUT, PAUSE and
 * RESUME subs by name through callSub at the bottom of the class.
 */
public class class_left_menu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the name-to-method table is built by reflection for the first instance only and
     * then reused by every later instance of this class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA runtime object once per instance, then runs _class_globals so every field
     * below is given its object before _initialize goes on to use them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ds.term.class_left_menu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called through reflection. Otherwise it is raised as the
        // "class_globals" event, and both paths end in the same method.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", ds.term.class_left_menu.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public wifi.MLwifi _wifi = null;
public anywheresoftware.b4a.objects.Timer _timer_check_states = null;
public ds.term.b4xdrawer _drawer = null;
public b4a.example3.customlistview _clv1 = null;
public anywheresoftware.b4a.gps.GPS _gps = null;
public anywheresoftware.b4a.phone.Phone _phone = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_title = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_body = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_icon = null;
/**
 * Key names in the starter's key-value store. Index 0 holds the currently selected entry, index 1
 * is empty because list row 1 is the WiFi status row, and indexes 2-6 line up with list rows 2-6.
 */
public String[] _ip_ip = null;
/**
 * Same layout as _ip_ip. Index 0 stores the list row number of the selected IP, and indexes 2-6
 * name per-slot keys.
 */
public String[] _ip_nr = null;
/**
 * One flag per list row index 0-14, but only 7-14 are set or read. Each flag tells whether that
 * row is in the list, so the handlers know whether to insert or to replace.
 */
public boolean[] _box_exists = null;
/**
 * The cached strings from here to _mysql_text hold what the matching row currently shows. They are
 * compared on each tick so a row is redrawn only after a change.
 */
public String _module_type = "";
public String _local_ip = "";
public String _local_mac = "";
public String _ssid = "";
public String _password = "";
public String _update_text = "";
public String _mysql_text = "";
public anywheresoftware.b4a.objects.LabelWrapper _topmenu_menuicon = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _topmenu_appicon = null;
public anywheresoftware.b4a.objects.LabelWrapper _topmenu_appstrength = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _topmenu_udpicon = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _topmenu_routericon = null;
public anywheresoftware.b4a.objects.LabelWrapper _topmenu_routerstrength = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _topmenu_mysqlicon = null;
public anywheresoftware.b4a.objects.LabelWrapper _leftmenu_title = null;
/**
 * ARGB colour ints assigned in _class_globals and passed to _createleftmenuitem for the icon
 * glyph.
 */
public int _color_green = 0;
public int _color_red = 0;
public int _color_blue = 0;
public int _color_yellow = 0;
public int _color_white = 0;
public int _color_transparent = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _button_gps_off = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button_wifi_off = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button_wifi_nc = null;
public b4a.example.dateutils _dateutils = null;
public ds.term.main _main = null;
public ds.term.starter _starter = null;
public ds.term.udp_data _udp_data = null;

/**
 * Keeps list row 1 in step with the phone's own WiFi link. The row turns green when the SSID has
 * the module's access-point prefix, yellow for any other network and red when there is no link.
 * The row is rebuilt only when the stored value differs from the current state.
 */
public String  _box_1_handling() throws Exception{
if (_wifi.isWifiConnected()) { 
 // row 1 keeps the SSID it currently shows as its value
if ((_wifi.WifiSSID()).equals(BA.ObjectToString(_clv1._getvalue(BA.numberCast(int.class, 1))))== false) { 
// A network whose name has this prefix is taken to be the module's own access point, so the row is
// shown green.
if (_wifi.WifiSSID().startsWith("DS-TERM-")) { 
if (_clv1._getvalue(BA.numberCast(int.class, 1)).equals((Object)(1))==false) { 
_clv1._replaceat((int) (1),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("Status połączenia z siecią WiFi:","Połączono z: "+_wifi.WifiSSID(),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf1eb))),_color_green).getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(Object)(_wifi.WifiSSID()));
 };
 }else {
if (_clv1._getvalue(BA.numberCast(int.class, 1)).equals((Object)(1))==false) { 
_clv1._replaceat((int) (1),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("Status połączenia z siecią WiFi:","Połączono z: "+_wifi.WifiSSID(),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf1eb))),_color_yellow).getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(Object)(_wifi.WifiSSID()));
 };
 };
 };
 }else {
// When disconnected, the row's value is set to "". Once it holds "", later ticks skip the rebuild
// until a connection appears.
if ((_clv1._getvalue(BA.numberCast(int.class, 1))).equals((Object)("")) == false) { 
_clv1._replaceat((int) (1),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("Status połączenia z siecią WiFi:","Brak połączenia z siecią WiFi",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf1eb))),_color_red).getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(Object)(""));
 };
 };
return "";
}
/**
 * Row 10 shows the SSID that the module reports over UDP. The first call inserts the row and sets
 * its flag. Later calls replace it only when udp_data's SSID differs from the cached _ssid.
 */
public String  _box_10_handling() throws Exception{
if (_box_exists[(int) (10)]==anywheresoftware.b4a.keywords.Common.True) { 
if ((_udp_data._ssid).equals(_ssid) == false) { 
_clv1._replaceat((int) (10),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("Nazwa lokalnej sieci WiFi:",_udp_data._ssid,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf036))),_color_green).getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(Object)(0));
_ssid = _udp_data._ssid;
 };
 }else {
// insertat at index 10 only lands in the right place if rows 0-9 already exist.
// _timer_check_states_tick keeps this true by calling the handlers in ascending order.
_clv1._insertat((int) (10),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("Nazwa lokalnej sieci WiFi:",_udp_data._ssid,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf036))),_color_green).getObject()))),(Object)(0));
_ssid = _udp_data._ssid;
_box_exists[(int) (10)] = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Row 11 follows the same insert-once, replace-on-change pattern as row 10, here for the WiFi
 * password reported by the module and cached in _password.
 */
public String  _box_11_handling() throws Exception{
if (_box_exists[(int) (11)]==anywheresoftware.b4a.keywords.Common.True) { 
if ((_udp_data._password).equals(_password) == false) { 
_clv1._replaceat((int) (11),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("Hasło lokalnej sieci WiFi:",_udp_data._password,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf036))),_color_green).getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(Object)(0));
_password = _udp_data._password;
 };
 }else {
_clv1._insertat((int) (11),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("Hasło lokalnej sieci WiFi:",_udp_data._password,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf036))),_color_green).getObject()))),(Object)(0));
_password = _udp_data._password;
_box_exists[(int) (11)] = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Maps the module's local WiFi status code to text, glyph and colour for row 12. "0" means
 * waiting, "1" connected, "2" network not found, "3" wrong password and "4" connecting disabled.
 * Any other code leaves the body empty with a black icon.
 */
public String  _box_12_handling() throws Exception{
String _icon = "";
int _color = 0;
String _body = "";
_icon = "";
_color = 0;
_body = "";
if ((_udp_data._local_wifi_status).equals("0")) { 
_body = "Poczekaj na połączenie...";
_icon = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf205)));
_color = _color_red;
 }else if((_udp_data._local_wifi_status).equals("1")) { 
_body = "Połączono";
_icon = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf205)));
_color = _color_green;
 }else if((_udp_data._local_wifi_status).equals("2")) { 
_body = "Nie znaleziono sieci WiFi o podanej nazwie";
_icon = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf205)));
_color = _color_red;
 }else if((_udp_data._local_wifi_status).equals("3")) { 
_body = "Hasło do sieci WiFi jest nieprawidłowe";
_icon = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf205)));
_color = _color_red;
 }else if((_udp_data._local_wifi_status).equals("4")) { 
_body = "Połączenie nie będzie nawiązywane";
_icon = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf204)));
_color = _color_blue;
 }else {
_icon = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf204)));
// 0xff000000 is opaque black in ARGB. It is used only for status codes outside "0" to "4".
_color = (int) (0xff000000);
 };
if (_box_exists[(int) (12)]==anywheresoftware.b4a.keywords.Common.True) { 
// The row's value stores the raw status code, so the row is rebuilt only when the module reports a
// different code, not on every tick.
if ((_clv1._getvalue(BA.numberCast(int.class, 12))).equals((Object)(_udp_data._local_wifi_status)) == false) { 
_clv1._replaceat((int) (12),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("Połączenie z lokalną siecią WiFi:",_body,_icon,_color).getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(Object)(_udp_data._local_wifi_status));
 };
 }else {
_clv1._insertat((int) (12),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("Połączenie z lokalną siecią WiFi:",_body,_icon,_color).getObject()))),(Object)(_udp_data._local_wifi_status));
_box_exists[(int) (12)] = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Builds row 13, the update-server row, from udp_data's update answer. A "200" code with a
 * firmware file name is compared against the module's software version, "-1" means no server
 * connection, and any other code is shown as an error.
 */
public String  _box_13_handling() throws Exception{
String _body = "";
String _icon = "";
int _color = 0;
int _colon = 0;
String _code = "";
_body = "";
_icon = "";
_color = 0;
_colon = 0;
_code = "";
 // the answer has the form "<http code>:<body>"
_colon = _udp_data._update_answer.indexOf(":");
if (_colon>-1) { 
_code = _udp_data._update_answer.substring((int) (0),_colon);
_body = _udp_data._update_answer.substring((int) (_colon+1),_udp_data._update_answer.length());
// switchObjectToInt returns the position of _code in the list: "200" gives 0 and "-1" gives 1.
// Anything else gives -1 and falls to default.
switch (BA.switchObjectToInt(_code,"200","-1")) {
case 0: {
if (_body.contains(".bin") && _body.length()>12) { 
 // the version number is the part of the file name right before ".bin"
_body = _body.substring((int) (_body.length()-12),(int) (_body.length()-4));
if (anywheresoftware.b4a.keywords.Common.IsNumber(_body)) { 
if (Double.parseDouble(_body)-Double.parseDouble(_udp_data._soft_version)>0) { 
_body = "Dostępne oprogramowanie: "+_body;
_icon = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf205)));
_color = _color_green;
 }else {
_body = "Brak dostępnych aktualizacji";
_icon = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf205)));
_color = _color_green;
 };
 }else {
_body = "Brak dostępnych aktualizacji";
_icon = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf205)));
_color = _color_green;
 };
 }else {
_body = "Brak dostępnych aktualizacji";
_icon = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf205)));
_color = _color_green;
 };
 break; }
case 1: {
_body = "Brak połączenia z serwerem";
_icon = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf205)));
_color = _color_red;
 break; }
default: {
_body = "Błąd połączenia z serwerem. Błąd: "+_code;
_icon = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf205)));
_color = _color_red;
 break; }
}
;
 }else {
_body = "Poczekaj na połączenie...";
_icon = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf205)));
_color = _color_red;
 };
// These two overrides run after parsing, and their order matters. A disabled flag replaces any
// parsed text. When the flag is on but the module is not on the local WiFi, that message wins
// instead.
if ((_udp_data._update_flag).equals("1") == false) { 
_body = "Połączenie nie będzie nawiązywane";
_icon = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf204)));
_color = _color_blue;
 };
if ((_udp_data._local_wifi_status).equals("1") == false && (_udp_data._update_flag).equals("1") == true) { 
_body = "Brak połączenia z lokalną siecią WiFi";
_icon = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf205)));
_color = _color_red;
 };
// The row's value is Null here, so the decision to redraw rests on the cached _update_text rather
// than on the list value.
if (_box_exists[(int) (13)]==anywheresoftware.b4a.keywords.Common.True) { 
if ((_update_text).equals(_body) == false) { 
_clv1._replaceat((int) (13),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("Połączenie z serwerem aktualizacji:",_body,_icon,_color).getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.Null);
_update_text = _body;
 };
 }else {
_clv1._insertat((int) (13),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("Połączenie z serwerem aktualizacji:",_body,_icon,_color).getObject()))),anywheresoftware.b4a.keywords.Common.Null);
_update_text = _body;
_box_exists[(int) (13)] = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Builds row 14 for the database server from udp_data's database answer. With code "200", a body
 * starting "SQL2" shows as connected and one starting "SQL3" as database not found. Any other body
 * is shown with the error text appended.
 */
public String  _box_14_handling() throws Exception{
String _body = "";
String _icon = "";
int _color = 0;
int _colon = 0;
String _code = "";
_body = "";
_icon = "";
_color = 0;
_colon = 0;
_code = "";
 // the answer has the form "<http code>:<body>"
_colon = _udp_data._mysql_answer.indexOf(":");
if (_colon>-1) { 
_code = _udp_data._mysql_answer.substring((int) (0),_colon);
_body = _udp_data._mysql_answer.substring((int) (_colon+1),_udp_data._mysql_answer.length());
switch (BA.switchObjectToInt(_code,"200","-1")) {
case 0: {
if (_body.startsWith("SQL2")) { 
_body = "Połączono z bazą danych";
_icon = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf205)));
_color = _color_green;
 }else if(_body.startsWith("SQL3")) { 
_body = "Nie znaleziono bazy danych";
_icon = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf205)));
_color = _color_red;
 }else {
_body = "Błąd połączenia z bazą danych: "+_body;
_icon = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf205)));
_color = _color_red;
 };
 break; }
case 1: {
_body = "Brak połączenia z serwerem";
_icon = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf205)));
_color = _color_red;
 break; }
default: {
_body = "Brak połączenia z serwerem. Błąd: "+_code;
_icon = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf205)));
_color = _color_red;
 break; }
}
;
 }else {
_body = "Poczekaj na połączenie...";
_icon = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf205)));
_color = _color_red;
 };
// The same two overrides as in row 13, applied in the same order, but keyed on the database flag.
if ((_udp_data._mysql_flag).equals("1") == false) { 
_icon = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf204)));
_color = _color_blue;
_body = "Połączenie nie będzie nawiązywane";
 };
if ((_udp_data._local_wifi_status).equals("1") == false && (_udp_data._mysql_flag).equals("1") == true) { 
_icon = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf205)));
_color = _color_red;
_body = "Brak połączenia z lokalną siecią WiFi";
 };
if (_box_exists[(int) (14)]==anywheresoftware.b4a.keywords.Common.True) { 
// _topmenu_mysql reads _mysql_text to choose its icon, so this cache must hold the exact text
// shown in the row.
if ((_mysql_text).equals(_body) == false) { 
_clv1._replaceat((int) (14),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("Połączenie z serwerem MySQL:",_body,_icon,_color).getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.Null);
_mysql_text = _body;
 };
 }else {
_clv1._insertat((int) (14),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("Połączenie z serwerem MySQL:",_body,_icon,_color).getObject()))),anywheresoftware.b4a.keywords.Common.Null);
_mysql_text = _body;
_box_exists[(int) (14)] = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Row 7 shows the module model as the prefix plus the module type, with the software version in
 * brackets. The redraw check compares only the module type against the cached _module_type.
 */
public String  _box_7_handling() throws Exception{
if (_box_exists[(int) (7)]==anywheresoftware.b4a.keywords.Common.True) { 
if ((_udp_data._module_type).equals(_module_type) == false) { 
_clv1._replaceat((int) (7),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("Model Termometru:","DS-TERM-"+_udp_data._module_type+" ("+_udp_data._soft_version+")",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf036))),_color_green).getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(Object)(0));
_module_type = _udp_data._module_type;
 };
 }else {
_clv1._insertat((int) (7),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("Model Termometru:","DS-TERM-"+_udp_data._module_type+" ("+_udp_data._soft_version+")",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf036))),_color_green).getObject()))),(Object)(0));
_module_type = _udp_data._module_type;
_box_exists[(int) (7)] = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Row 8 shows the module's IP on the local network. The text is red when the module reports "NC",
 * green otherwise, and the row is redrawn only when the reported IP differs from the cached
 * _local_ip.
 */
public String  _box_8_handling() throws Exception{
if (_box_exists[(int) (8)]==anywheresoftware.b4a.keywords.Common.True) { 
if ((_udp_data._local_ip).equals(_local_ip) == false) { 
 // "NC" means the thermometer is not connected to the local network
if ((_udp_data._local_ip).equals("NC")) { 
_clv1._replaceat((int) (8),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("IP w lokalnej sieci WiFi:","Brak połączenia z lokalną siecią WiFi",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf036))),_color_red).getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(Object)(0));
 }else {
_clv1._replaceat((int) (8),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("IP w lokalnej sieci WiFi:",_udp_data._local_ip,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf036))),_color_green).getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(Object)(0));
 };
// The cache is updated even for "NC", so the red row is not rebuilt again until the reported value
// changes.
_local_ip = _udp_data._local_ip;
 };
 }else {
if ((_udp_data._local_ip).equals("NC")) { 
_clv1._insertat((int) (8),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("IP w lokalnej sieci WiFi:","Brak połączenia z lokalną siecią WiFi",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf036))),_color_red).getObject()))),(Object)(0));
 }else {
_clv1._insertat((int) (8),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("IP w lokalnej sieci WiFi:",_udp_data._local_ip,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf036))),_color_green).getObject()))),(Object)(0));
 };
_local_ip = _udp_data._local_ip;
_box_exists[(int) (8)] = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Row 9 mirrors row 8 for the MAC address, using the same "NC" rule and its own cache, _local_mac.
 */
public String  _box_9_handling() throws Exception{
if (_box_exists[(int) (9)]==anywheresoftware.b4a.keywords.Common.True) { 
if ((_udp_data._local_mac).equals(_local_mac) == false) { 
 // "NC" means the thermometer is not connected to the local network
if ((_udp_data._local_mac).equals("NC")) { 
_clv1._replaceat((int) (9),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("MAC w lokalnej sieci WiFi:","Brak połączenia z lokalną siecią WiFi",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf036))),_color_red).getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(Object)(0));
 }else {
_clv1._replaceat((int) (9),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("MAC w lokalnej sieci WiFi:",_udp_data._local_mac,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf036))),_color_green).getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(Object)(0));
 };
_local_mac = _udp_data._local_mac;
 };
 }else {
if ((_udp_data._local_mac).equals("NC")) { 
_clv1._insertat((int) (9),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("MAC w lokalnej sieci WiFi:","Brak połączenia z lokalną siecią WiFi",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf036))),_color_red).getObject()))),(Object)(0));
 }else {
_clv1._insertat((int) (9),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("MAC w lokalnej sieci WiFi:",_udp_data._local_mac,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf036))),_color_green).getObject()))),(Object)(0));
 };
_local_mac = _udp_data._local_mac;
_box_exists[(int) (9)] = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * The three click handlers below are bound to the warning buttons on the centre panel. Each one
 * only shows a long toast telling the user which setting to turn on.
 */
public String  _button_gps_off_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Włącz Lokalizację"),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _button_wifi_nc_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Połącz się z siecią WiFi"),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _button_wifi_off_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Włącz WiFi"),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Shows one warning button per problem found (location off, WiFi off, WiFi not connected) and
 * counts the problems in _status_nr. For example, WiFi on but not connected gives a count of 1 and
 * shows only the "not connected" button.
 */
public String  _check_wifi_gps() throws Exception{
int _status_nr = 0;
_status_nr = 0;
 // location must be enabled only on newer Android versions
if (_phone.getSdkVersion()>27) { 
if (_gps.getGPSEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_button_gps_off.setVisible(anywheresoftware.b4a.keywords.Common.True);
_status_nr = (int) (_status_nr+1);
 }else {
_button_gps_off.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
_button_gps_off.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (_wifi.isWifiEnabled()==anywheresoftware.b4a.keywords.Common.True) { 
_button_wifi_off.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_button_wifi_off.setVisible(anywheresoftware.b4a.keywords.Common.True);
_status_nr = (int) (_status_nr+1);
 };
if (_wifi.isWifiConnected()==anywheresoftware.b4a.keywords.Common.True) { 
_button_wifi_nc.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_button_wifi_nc.setVisible(anywheresoftware.b4a.keywords.Common.True);
_status_nr = (int) (_status_nr+1);
 };
 // the warning panel is shown only when at least one problem was found
if (_status_nr>0) { 
// The drawer's centre panel holds the warning buttons loaded from "bal_wifi_gps". It is hidden as
// a whole when the count is 0.
_drawer._getcenterpanel().setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_drawer._getcenterpanel().setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Runs before _initialize's own work, through innerInitialize. It creates every wrapper object and
 * resets the caches to "", so a new instance starts with no rows marked present.
 */
public String  _class_globals() throws Exception{
_wifi = new wifi.MLwifi();
_timer_check_states = new anywheresoftware.b4a.objects.Timer();
_drawer = new ds.term.b4xdrawer();
_clv1 = new b4a.example3.customlistview();
_gps = new anywheresoftware.b4a.gps.GPS();
_phone = new anywheresoftware.b4a.phone.Phone();
_lbl_title = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_body = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_icon = new anywheresoftware.b4a.objects.LabelWrapper();
_ip_ip = new String[]{"IP_ip","","IP2_ip","IP3_ip","IP4_ip","IP5_ip","IP6_ip"};
_ip_nr = new String[]{"IP_nr","","IP2_nr","IP3_nr","IP4_nr","IP5_nr","IP6_nr"};
// All 15 flags start false, so the first tick with UDP data inserts rows 7 onward rather than
// replacing them.
_box_exists = new boolean[(int) (15)];
_module_type = "";
_local_ip = "";
_local_mac = "";
_ssid = "";
_password = "";
_update_text = "";
_mysql_text = "";
_topmenu_menuicon = new anywheresoftware.b4a.objects.LabelWrapper();
_topmenu_appicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_topmenu_appstrength = new anywheresoftware.b4a.objects.LabelWrapper();
_topmenu_udpicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_topmenu_routericon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_topmenu_routerstrength = new anywheresoftware.b4a.objects.LabelWrapper();
_topmenu_mysqlicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_leftmenu_title = new anywheresoftware.b4a.objects.LabelWrapper();
_color_green = (int) (0xff22cc52);
_color_red = (int) (0xffdb5454);
_color_blue = (int) (0xff4400ff);
_color_yellow = (int) (0xffffc100);
_color_white = (int) (0xffffffff);
_color_transparent = (int) (0x00000000);
_button_gps_off = new anywheresoftware.b4a.objects.ButtonWrapper();
_button_wifi_off = new anywheresoftware.b4a.objects.ButtonWrapper();
_button_wifi_nc = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Handles a tap on a list row. Rows 2-6 pick the active IP, rows 10 and 11 open edit dialogs in
 * main, and rows 12-14 toggle a module feature by a UDP command.
 */
public String  _clv1_itemclick(int _index,Object _value) throws Exception{
int _loop = 0;
if (_index>1 && _index<7) { 
{
final int step2 = 1;
final int limit2 = (int) (6);
_loop = (int) (2) ;
// Redraws all five IP rows so that only the tapped one is yellow. Each row's value is reloaded
// from the store under its own key.
for (;(step2 > 0 && _loop <= limit2) || (step2 < 0 && _loop >= limit2) ;_loop = ((int)(0 + _loop + step2))  ) {
if (_loop==_index) { 
_clv1._replaceat((int) (_loop),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("Połącz z IP w lokalnej sieci WiFi",BA.ObjectToString(_kvs_get(_ip_ip[_loop])),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf054))),_color_yellow).getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_kvs_get(_ip_ip[_loop]));
 }else {
_clv1._replaceat((int) (_loop),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("Połącz z IP w lokalnej sieci WiFi",BA.ObjectToString(_kvs_get(_ip_ip[_loop])),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf054))),_color_transparent).getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_kvs_get(_ip_ip[_loop]));
 };
 }
}
;
 // entry 0 of IP_ip / IP_nr holds the currently selected address
_kvs_put(_ip_ip[(int) (0)],_value);
_kvs_put(_ip_nr[(int) (0)],(Object)(_index));
 };
if (_index==10) { 
// Only asks main to open its dialog. Row 10 itself changes later, once udp_data reports a
// different SSID.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_main.getObject()),"dialog_edit_ssid");
 };
if (_index==11) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_main.getObject()),"dialog_edit_password");
 };
if (_index==12) { 
// The toggles for rows 12-14 only send a command. The row text changes on a later tick, after
// udp_data reflects the module's new flag.
_switch_local_wifi_conect();
 };
if (_index==13) { 
_switch_update_conect();
 };
if (_index==14) { 
_switch_mysql_conect();
 };
return "";
}
/**
 * A long tap on rows 2-6 stores the module's current local IP into that slot. A long tap on row 13
 * starts the firmware update dialog.
 */
public String  _clv1_itemlongclick(int _index,Object _value) throws Exception{
if (_index>1 && _index<7) { 
// An empty IP or "NC" means there is no usable address to store, so only a toast is shown and the
// store is left unchanged.
if ((_udp_data._local_ip).equals("")==anywheresoftware.b4a.keywords.Common.True || (_udp_data._local_ip).equals("NC")==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Zmiana możliwa tylko wtedy gdy jesteś podłączony do termometru i termometr jest podłączony do lokalnej sieci wifi"),anywheresoftware.b4a.keywords.Common.True);
 }else {
_kvs_put(_ip_ip[_index],(Object)(_udp_data._local_ip));
// The slot is drawn green if it is the selected one, whose row number is stored under the entry-0
// key, and transparent otherwise.
if (_index==BA.ObjectToNumber(_kvs_get(_ip_nr[(int) (0)]))) { 
_clv1._replaceat((int) (_index),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("Połącz z IP w lokalnej sieci WiFi",BA.ObjectToString(_kvs_get(_ip_ip[_index])),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf054))),_color_green).getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_kvs_get(_ip_ip[_index]));
 }else {
_clv1._replaceat((int) (_index),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("Połącz z IP w lokalnej sieci WiFi",BA.ObjectToString(_kvs_get(_ip_ip[_index])),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf054))),_color_transparent).getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_kvs_get(_ip_ip[_index]));
 };
 };
 };
if (_index==13) { 
_update_ds_term();
 };
return "";
}
/**
 * Builds one list item as a 300x50 dip panel. LoadLayout of the item layout fills _lbl_title,
 * _lbl_body and _lbl_icon, so after each call those fields point at the newest item's labels, and
 * the values set below go to that item.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _createleftmenuitem(String _title,String _body,String _icon,int _color) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"");
_p.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_p.LoadLayout("bal_left_menu_item",ba);
 // text sizes ignore the user's font scale
_lbl_title.setText(BA.ObjectToCharSequence(_title));
// Dividing by the user font scale undoes system scaling. For example, a reported size of 26 with
// scale 1.3 becomes 20.
_lbl_title.setTextSize((float) (_lbl_title.getTextSize()/(double)Accessibility.Accessibility2.GetUserFontScale()));
_lbl_body.setText(BA.ObjectToCharSequence(_body));
_lbl_body.setTextSize((float) (_lbl_body.getTextSize()/(double)Accessibility.Accessibility2.GetUserFontScale()));
_lbl_icon.setTextColor(_color);
_lbl_icon.setText(BA.ObjectToCharSequence(_icon));
_lbl_icon.setTextSize((float) (_lbl_icon.getTextSize()/(double)Accessibility.Accessibility2.GetUserFontScale()));
return _p;
}
/**
 * The caller passes the top-menu panel. The drawer is built around it with a 300 dip left panel
 * whose layout must contain _clv1. The timer starts before the rows are filled, but the list is
 * complete before the first tick runs.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _top_menu) throws Exception{
int _loop = 0;
// Must come first, because every later call needs ba and the objects created in _class_globals.
innerInitialize(_ba);
_top_menu.LoadLayout("bal_top_menu",ba);
_drawer._initialize(ba,class_left_menu.this,"Drawer",(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_top_menu.getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)));
_drawer._getleftpanel().LoadLayout("bal_Left_menu",ba);
_drawer._getcenterpanel().LoadLayout("bal_wifi_gps",ba);
_topmenu_appstrength.setTextSize((float) (_topmenu_appstrength.getTextSize()/(double)Accessibility.Accessibility2.GetUserFontScale()));
_topmenu_routerstrength.setTextSize((float) (_topmenu_routerstrength.getTextSize()/(double)Accessibility.Accessibility2.GetUserFontScale()));
_topmenu_menuicon.setTextSize((float) (_topmenu_menuicon.getTextSize()/(double)Accessibility.Accessibility2.GetUserFontScale()));
_leftmenu_title.setTextSize((float) (_leftmenu_title.getTextSize()/(double)Accessibility.Accessibility2.GetUserFontScale()));
// The event prefix "timer_check_states" routes each 100 ms tick to _timer_check_states_tick.
_timer_check_states.Initialize(ba,"timer_check_states",(long) (100));
_timer_check_states.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_gps.Initialize("gps");
// Row 0 shows the app's version name and is never replaced afterward.
_clv1._insertat((int) (0),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("Wersja Aplikacji Android:",anywheresoftware.b4a.keywords.Common.Application.getVersionName(),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf17b))),_color_green).getObject()))),anywheresoftware.b4a.keywords.Common.Null);
// Row 1 starts in the disconnected state with value "", which is the exact value _box_1_handling
// looks for before rebuilding the row.
_clv1._insertat((int) (1),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("Status połączenia z siecią WiFi:","Brak połączenia z siecią WiFi",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf1eb))),_color_red).getObject()))),(Object)(""));
 // rows 2-6 are the stored IP addresses, the selected one is highlighted
{
final int step18 = 1;
final int limit18 = (int) (6);
_loop = (int) (2) ;
for (;(step18 > 0 && _loop <= limit18) || (step18 < 0 && _loop >= limit18) ;_loop = ((int)(0 + _loop + step18))  ) {
// If the stored selection number is not in 2-6, no row is highlighted and all five start
// transparent.
if (_loop==BA.ObjectToNumber(_kvs_get(_ip_nr[(int) (0)]))) { 
_clv1._insertat((int) (_loop),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("Połącz z IP w lokalnej sieci WiFi",BA.ObjectToString(_kvs_get(_ip_ip[_loop])),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf054))),_color_yellow).getObject()))),_kvs_get(_ip_ip[_loop]));
 }else {
_clv1._insertat((int) (_loop),(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createleftmenuitem("Połącz z IP w lokalnej sieci WiFi",BA.ObjectToString(_kvs_get(_ip_ip[_loop])),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf054))),_color_transparent).getObject()))),_kvs_get(_ip_ip[_loop]));
 };
 }
}
;
// Called once directly so the icons and rows are correct at once, instead of only after the first
// 100 ms interval.
_timer_check_states_tick();
return "";
}
/**
 * Delegates to the starter's kvs_get sub and returns whatever that sub returns for the key.
 */
public Object  _kvs_get(String _key) throws Exception{
return anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(_starter.getObject()),"kvs_get",(Object)(_key));
}
/**
 * Delegates to the starter's kvs_put sub with the key and value.
 */
public String  _kvs_put(String _key,Object _value) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(_starter.getObject()),"kvs_put",(Object)(_key),_value);
return "";
}
/**
 * _pause stops the 100 ms polling and _resume restarts it. Both are reachable by name through
 * callSub.
 */
public String  _pause() throws Exception{
_timer_check_states.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _resume() throws Exception{
_timer_check_states.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Sends the opposite of the module's current local WiFi flag, "Fsta:1" unless the flag is already
 * "1". The starter's UDP_Send does the sending.
 */
public String  _switch_local_wifi_conect() throws Exception{
if ((_udp_data._local_wifi_flag).equals("1") == false) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(_starter.getObject()),"UDP_Send",(Object)("Fsta:1"));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(_starter.getObject()),"UDP_Send",(Object)("Fsta:0"));
 };
return "";
}
/**
 * Same toggle pattern for the database feature, using the "Fwww" command.
 */
public String  _switch_mysql_conect() throws Exception{
if ((_udp_data._mysql_flag).equals("1") == false) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(_starter.getObject()),"UDP_Send",(Object)("Fwww:1"));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(_starter.getObject()),"UDP_Send",(Object)("Fwww:0"));
 };
return "";
}
/**
 * Same toggle pattern for the update feature, using the "Fupd" command.
 */
public String  _switch_update_conect() throws Exception{
if ((_udp_data._update_flag).equals("1") == false) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(_starter.getObject()),"UDP_Send",(Object)("Fupd:1"));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(_starter.getObject()),"UDP_Send",(Object)("Fupd:0"));
 };
return "";
}
/**
 * Runs every 100 ms. It first refreshes the warning panel, the four top icons and row 1, then
 * shapes rows 7-14 from udp_data. The handlers are called in ascending row order so each insertat
 * finds all lower rows already present.
 */
public String  _timer_check_states_tick() throws Exception{
int _loop1 = 0;
_check_wifi_gps();
_topmenu_app();
_topmenu_udp();
_topmenu_router();
_topmenu_mysql();
_box_1_handling();
 // rows 7-14 are shown only while the thermometer answers over UDP
if (_udp_data._udp_flag==anywheresoftware.b4a.keywords.Common.False) { 
{
final int step5 = -1;
final int limit5 = (int) (7);
// Removing from 14 down to 7 keeps each remaining lower index valid. Going upward would shift
// later rows after each removal.
_loop1 = (int) (14) ;
for (;(step5 > 0 && _loop1 <= limit5) || (step5 < 0 && _loop1 >= limit5) ;_loop1 = ((int)(0 + _loop1 + step5))  ) {
if (_box_exists[_loop1]==anywheresoftware.b4a.keywords.Common.True) { 
_clv1._removeat(_loop1);
_box_exists[_loop1] = anywheresoftware.b4a.keywords.Common.False;
 };
 }
}
;
 }else {
_box_7_handling();
// A module type starting with "100" shows only the model row, so rows 8-14 are removed from the
// top down.
if (_udp_data._module_type.startsWith("100")) { 
{
final int step14 = -1;
final int limit14 = (int) (8);
_loop1 = (int) (14) ;
for (;(step14 > 0 && _loop1 <= limit14) || (step14 < 0 && _loop1 >= limit14) ;_loop1 = ((int)(0 + _loop1 + step14))  ) {
if (_box_exists[_loop1]==anywheresoftware.b4a.keywords.Common.True) { 
_clv1._removeat(_loop1);
_box_exists[_loop1] = anywheresoftware.b4a.keywords.Common.False;
 };
 }
}
;
 }else {
_box_8_handling();
_box_9_handling();
_box_10_handling();
_box_11_handling();
_box_12_handling();
_box_13_handling();
// A module type starting with "200" gets rows 8-13 but never row 14. Row 14 is the last row, so
// removing it shifts nothing else.
if (_udp_data._module_type.startsWith("200")) { 
if (_box_exists[(int) (14)]==anywheresoftware.b4a.keywords.Common.True) { 
_clv1._removeat((int) (14));
_box_exists[(int) (14)] = anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
_box_14_handling();
 };
 };
 };
return "";
}
/**
 * Reflects the phone's own WiFi in the app icon. It is green on the module's access point, yellow
 * on any other network and red with "0 %" when not connected, and the strength is shown as a
 * percentage.
 */
public String  _topmenu_app() throws Exception{
if (_wifi.isWifiConnected()) { 
if (_wifi.WifiSSID().startsWith("DS-TERM")) { 
_topmenu_appicon.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_app_green.png").getObject()));
_topmenu_appstrength.setTextColor(_color_green);
 }else {
_topmenu_appicon.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_app_yellow.png").getObject()));
_topmenu_appstrength.setTextColor(_color_yellow);
 };
_topmenu_appstrength.setText(BA.ObjectToCharSequence(BA.NumberToString(_wifi.WifiStrength())+" %"));
 }else {
_topmenu_appicon.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_app_red.png").getObject()));
_topmenu_appstrength.setTextColor(_color_red);
_topmenu_appstrength.setText(BA.ObjectToCharSequence("0 %"));
 };
return "";
}
/**
 * Toggles the drawer's left panel open or closed.
 */
public String  _topmenu_menuicon_click() throws Exception{
if (_drawer._getleftopen()==anywheresoftware.b4a.keywords.Common.True) { 
_drawer._setleftopen(anywheresoftware.b4a.keywords.Common.False);
 }else {
_drawer._setleftopen(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * The icon is white while there is no UDP data or the database feature is off. Otherwise it is
 * green only when _mysql_text holds the exact connected text. Since this runs before
 * _box_14_handling in a tick, it reflects the text from the previous tick.
 */
public String  _topmenu_mysql() throws Exception{
if (_udp_data._udp_flag==anywheresoftware.b4a.keywords.Common.False) { 
_topmenu_mysqlicon.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_mysql_white.png").getObject()));
 }else {
if ((_udp_data._mysql_flag).equals("1") == false) { 
_topmenu_mysqlicon.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_mysql_white.png").getObject()));
 }else {
if ((_mysql_text).equals("Połączono z bazą danych")) { 
_topmenu_mysqlicon.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_mysql_green.png").getObject()));
 }else {
_topmenu_mysqlicon.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_mysql_red.png").getObject()));
 };
 };
 };
return "";
}
/**
 * Shows the module's router link from the local WiFi status. When the status is "1", the first
 * character of the received strength string is dropped before adding " %".
 */
public String  _topmenu_router() throws Exception{
if ((_udp_data._local_wifi_status).equals("1")) { 
_topmenu_routericon.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_router_green.png").getObject()));
_topmenu_routerstrength.setTextColor(_color_green);
_topmenu_routerstrength.setText(BA.ObjectToCharSequence(_udp_data._local_wifi_strength.substring((int) (1))+" %"));
 }else {
_topmenu_routericon.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_router_red.png").getObject()));
_topmenu_routerstrength.setTextColor(_color_red);
_topmenu_routerstrength.setText(BA.ObjectToCharSequence("0 %"));
 };
// Checked after the status branch, so a disabled local WiFi flag always ends with the white icon
// and "0 %", whatever the status.
if ((_udp_data._local_wifi_flag).equals("1") == false) { 
_topmenu_routericon.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_router_white.png").getObject()));
_topmenu_routerstrength.setTextColor(_color_white);
_topmenu_routerstrength.setText(BA.ObjectToCharSequence("0 %"));
 };
return "";
}
/**
 * The icon is green while UDP data arrives and the phone is on the module's access point, yellow
 * for UDP data over another network, and red without UDP data.
 */
public String  _topmenu_udp() throws Exception{
if (_udp_data._udp_flag==anywheresoftware.b4a.keywords.Common.True) { 
if (_wifi.WifiSSID().startsWith("DS-TERM")) { 
_topmenu_udpicon.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_connection_green.png").getObject()));
 }else {
_topmenu_udpicon.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_connection_yellow.png").getObject()));
 };
 }else {
_topmenu_udpicon.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_connection_red.png").getObject()));
 };
return "";
}
/**
 * Parses the update answer the same way as _box_13_handling. Only when the code is "200" and the
 * file's version is numerically above the module's software version does it ask for confirmation.
 * Every other path shows the same no-update toast.
 */
public String  _update_ds_term() throws Exception{
String _code = "";
String _body = "";
String _version = "";
int _colon = 0;
int _response = 0;
_code = "";
_body = "";
_colon = 0;
_response = 0;
_colon = _udp_data._update_answer.indexOf(":");
if (_colon>-1) { 
_code = _udp_data._update_answer.substring((int) (0),_colon);
_body = _udp_data._update_answer.substring((int) (_colon+1),_udp_data._update_answer.length());
if ((_code).equals("200")) { 
if (_body.contains(".bin") && _body.length()>12) { 
 // the version number is the part of the file name right before ".bin"
_version = _body.substring((int) (_body.length()-12),(int) (_body.length()-4));
if (anywheresoftware.b4a.keywords.Common.IsNumber(_version)) { 
if (Double.parseDouble(_version)-Double.parseDouble(_udp_data._soft_version)>0) { 
// Msgbox2 waits for the user's choice. The message asks the user to install the Android app of the
// same version after the firmware update.
_response = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Po pomyślnej aktualizacji należy pobrać i zainstalować aplikację Android w takiej samej wersji: "+_version),BA.ObjectToCharSequence("Aktualizacja termometru"),"Zaktualizuj","Anuluj","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),ba);
if (_response==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Only on the positive button does the starter send the update command, which carries the full
// file name from the answer appended to a fixed base address.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(_starter.getObject()),"UDP_Send",(Object)("update:https://firmware.example/ds-term/"+_body));
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Brak dostępnej aktualizacji systemu"),anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Brak dostępnej aktualizacji systemu"),anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Brak dostępnej aktualizacji systemu"),anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Brak dostępnej aktualizacji systemu"),anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Brak dostępnej aktualizacji systemu"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}

/**
 * Sets the sender first so the called sub can read it, then matches the upper-case sub name.
 * Unknown names return SubNotFound instead of throwing.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "KVS_GET"))
	return _kvs_get((String) args[0]);
if (BA.fastSubCompare(sub, "KVS_PUT"))
	return _kvs_put((String) args[0], args[1]);
if (BA.fastSubCompare(sub, "PAUSE"))
	return _pause();
if (BA.fastSubCompare(sub, "RESUME"))
	return _resume();
return BA.SubDelegator.SubNotFound;
}
}
