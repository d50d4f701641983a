/*
 * A started Android service that owns the process's settings store and UDP object. onCreate builds
 * processBA once, makes sure the shared globals exist, then raises service_create. That opens
 * settings.dat in internal storage, adds defaults only for absent keys, so saved values survive
 * restarts, and initializes the UDP object. Other modules read the store and send through the
 * small subs or the static fields. onDestroy closes the UDP socket and clears mostCurrent.
 */
package ds.term;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class starter extends android.app.Service {
public static starter mostCurrent;
public static BA processBA;

public static Class<?> getObject() {
    return starter.class;
}

@Override
public void onCreate() {
    super.onCreate();
    mostCurrent = this;
    BA.applicationContext = getApplicationContext();
    if (processBA == null) {
        processBA = new BA(getApplicationContext(), null, null, "ds.term.starter");
        processBA.loadHtSubs(starter.class);
    }
    // service_create uses _kvs and _udp, which these globals create; the once-only guard makes the
    // call harmless if main ran it first.
    main.initializeProcessGlobals();
    processBA.raiseEvent(null, "service_create");
}

@Override
public void onDestroy() {
    super.onDestroy();
    processBA.raiseEvent(null, "service_destroy");
    // A null instance makes the next main.onCreate start the service again.
    mostCurrent = null;
}

@Override
public android.os.IBinder onBind(android.content.Intent intent) {
    // Binding is not supported; the service is only started.
    return null;
}

public static ds.term.keyvaluestore _kvs = null;
public static ds.term.class_udp _udp = null;
public b4a.example.dateutils _dateutils = null;
public ds.term.main _main = null;
public ds.term.udp_data _udp_data = null;
public static String  _process_globals() throws Exception{
_kvs = new ds.term.keyvaluestore();
_udp = new ds.term.class_udp();
return "";
}
public static String  _service_create() throws Exception{
String[] _keys = null;
_kvs._initialize(processBA,Common.File.getDirInternal(),"settings.dat");
 // the selected address (IP_ip, row IP_nr) and the saved ones; no address is set until the user stores one
if (_kvs._get("IP_nr")==null) { 
_kvs._put("IP_nr",(Object)(2));};
_keys = new String[]{"IP_ip","IP2_ip","IP3_ip","IP4_ip","IP5_ip","IP6_ip"};
for (String _key : _keys) {
if (_kvs._get(_key)==null) { 
_kvs._put(_key,(Object)(""));};
}
_udp._initialize(processBA);
return "";
}
public static String  _service_destroy() throws Exception{
_udp._udp_socket.Close();
return "";
}
public static Object  _kvs_get(String _key) throws Exception{
return _kvs._get(_key);
}
public static String  _kvs_put(String _key,Object _value) throws Exception{
_kvs._put(_key,_value);
return "";
}
public static String  _udp_send(String _text) throws Exception{
_udp._udp_sendpacket(_text);
return "";
}
}
