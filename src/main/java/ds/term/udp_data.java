/*
 * Keeps the fields of the last received status frame in static strings that other code reads.
 * _conversion splits a ';'-terminated frame into 17 slots and copies them into the fields in
 * order, _clear blanks those fields, and _process_globals blanks them and also resets _udp_flag.
 * getObject always throws, so the module is used only through its static members.
 */
package ds.term;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.util.Arrays;

public class udp_data {
private static udp_data mostCurrent = new udp_data();

/**
 * Only _process_globals resets this flag; _clear and _conversion leave it unchanged.
 */
public static boolean _udp_flag = false;
public static String _module_type = "";
public static String _soft_version = "";
public static String _temp_1 = "";
public static String _temp_2 = "";
public static String _temp_3 = "";
public static String _temp_4 = "";
public static String _ssid = "";
public static String _password = "";
public static String _local_ip = "";
public static String _local_mac = "";
public static String _local_wifi_flag = "";
public static String _local_wifi_status = "";
public static String _local_wifi_strength = "";
public static String _mysql_flag = "";
public static String _mysql_answer = "";
public static String _update_flag = "";
public static String _update_answer = "";
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;

public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");}
/**
 * Returns "" as the calling convention requires. It blanks every decoded field but not _udp_flag.
 */
public static String  _clear(BA ba) throws Exception{
udp_data._module_type = "";
udp_data._soft_version = "";
udp_data._temp_1 = "";
udp_data._temp_2 = "";
udp_data._temp_3 = "";
udp_data._temp_4 = "";
udp_data._ssid = "";
udp_data._password = "";
udp_data._local_ip = "";
udp_data._local_mac = "";
udp_data._local_wifi_flag = "";
udp_data._local_wifi_status = "";
udp_data._local_wifi_strength = "";
udp_data._mysql_flag = "";
udp_data._mysql_answer = "";
udp_data._update_flag = "";
udp_data._update_answer = "";
return "";
}
public static String  _conversion(BA ba,String _buffer_in) throws Exception{
String[] _arr = null;
// There is one slot per field, 17 in all. Filling them with "" lets a short frame leave the
// trailing fields empty instead of null.
_arr = new String[(int) (17)];
Arrays.fill(_arr,"");
// split the ';'-terminated fields of the frame; missing fields stay empty
{
final int step3 = 1;
final int limit3 = (int) (_arr.length-1);
for (int i = (int) (0); (step3 > 0 && i <= limit3) || (step3 < 0 && i >= limit3); i += step3) {
// Stops when no terminator remains. Text after the last ';' is dropped: for "A;1.2;x", slot 0 is
// "A", slot 1 is "1.2", and "x" is lost.
if (_buffer_in.indexOf(";")==-1) { 
if (true) break;};
_arr[i] = _buffer_in.substring((int) (0),_buffer_in.indexOf(";"));
// Removes the field and its ';' from the buffer, so the next pass reads the next field. Fields
// past the seventeenth are never read.
_buffer_in = _buffer_in.substring((int) (_buffer_in.indexOf(";")+1),_buffer_in.length());
 }
};
udp_data._module_type = _arr[(int) (0)];
udp_data._soft_version = _arr[(int) (1)];
udp_data._temp_1 = _arr[(int) (2)];
udp_data._temp_2 = _arr[(int) (3)];
udp_data._temp_3 = _arr[(int) (4)];
udp_data._temp_4 = _arr[(int) (5)];
udp_data._ssid = _arr[(int) (6)];
udp_data._password = _arr[(int) (7)];
udp_data._local_ip = _arr[(int) (8)];
udp_data._local_mac = _arr[(int) (9)];
udp_data._local_wifi_flag = _arr[(int) (10)];
udp_data._local_wifi_status = _arr[(int) (11)];
// When the Wi-Fi flag field is "0", the status is forced to "4" whatever field 11 held.
if ((udp_data._local_wifi_flag).equals("0")) { 
udp_data._local_wifi_status = "4";};
udp_data._local_wifi_strength = _arr[(int) (12)];
udp_data._mysql_flag = _arr[(int) (13)];
udp_data._mysql_answer = _arr[(int) (14)];
udp_data._update_flag = _arr[(int) (15)];
udp_data._update_answer = _arr[(int) (16)];
return "";
}
/**
 * Resets every static field, including _udp_flag, to its initial value.
 */
public static String  _process_globals() throws Exception{
_udp_flag = false;
_module_type = "";
_soft_version = "";
_temp_1 = "";
_temp_2 = "";
_temp_3 = "";
_temp_4 = "";
_ssid = "";
_password = "";
_local_ip = "";
_local_mac = "";
_local_wifi_flag = "";
_local_wifi_status = "";
_local_wifi_strength = "";
_mysql_flag = "";
_mysql_answer = "";
_update_flag = "";
_update_answer = "";
return "";
}
}
