/*
 * Keeps a UDP link to the thermometer on the local Wi‑Fi. A one‑second timer sends "rec" to the
 * host, and each reply from that host restarts a 3.5‑second watchdog and is decoded. If replies
 * stop, the watchdog clears the shared state. Connection status is held in udp_data._udp_flag,
 * which udp_data shares, and measurement strings are passed on to udp_data. _initialize must run
 * before any timer or packet event because it creates the socket and timers.
 */
package ds.term;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

import wifi.MLwifi;

public class class_udp extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA once per instance, while the sub table is loaded only once and cached in the
     * static htSubs for all instances. It then runs class_globals, directly by reflection in shell
     * mode or as an event otherwise, which recreates the socket and timers and empties _pakiet and
     * _host.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ds.term.class_udp");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", ds.term.class_udp.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.SocketWrapper.UDPSocket _udp_socket = null;
public MLwifi _wifi = null;
public anywheresoftware.b4a.objects.Timer _timer_send_rec = null;
public anywheresoftware.b4a.objects.Timer _timer_connection_udp = null;
public String _pakiet = "";
public String _host = "";
public dateutils _dateutils = null;
public ds.term.main _main = null;
public ds.term.starter _starter = null;
public ds.term.udp_data _udp_data = null;
public String  _class_globals() throws Exception{
_udp_socket = new anywheresoftware.b4a.objects.SocketWrapper.UDPSocket();
_wifi = new MLwifi();
_timer_send_rec = new anywheresoftware.b4a.objects.Timer();
_timer_connection_udp = new anywheresoftware.b4a.objects.Timer();
_pakiet = "";
_host = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// The "UDP" event prefix routes incoming packets to _udp_packetarrived; the socket binds local
// port 49999 with a 1024‑byte receive buffer.
_udp_socket.Initialize(ba,"UDP",(int) (49999),(int) (1024));
 // polls the device with "rec" every second
_timer_send_rec.Initialize(ba,"Timer_Send_REC",(long) (1000));
_timer_send_rec.setEnabled(__c.True);
 // connection timeout, restarted on every packet from the host
_timer_connection_udp.Initialize(ba,"Timer_Connection_UDP",(long) (3500));
// The watchdog starts off and is first armed by a packet from the host, so no timeout can fire
// before first contact.
_timer_connection_udp.setEnabled(__c.False);
udp_data._udp_flag = __c.False;
return "";
}
public String  _pause() throws Exception{
_timer_send_rec.setEnabled(__c.False);
_timer_connection_udp.setEnabled(__c.False);
return "";
}
/**
 * Polling restarts here, and so does the timeout of a connection that was up when paused.
 */
public String  _resume() throws Exception{
_timer_send_rec.setEnabled(__c.True);
if (udp_data._udp_flag) { 
_timer_connection_udp.setEnabled(__c.True);
 };
return "";
}
public String  _timer_connection_udp_tick() throws Exception{
 // no packet from the host in time: mark the connection as lost
_pakiet = "";
udp_data._udp_flag = __c.False;
// Passes the activity context so udp_data can reset what it shows.
udp_data._clear(getActivityBA());
// Disabling stops repeated ticks until the next accepted packet arms the timer again.
_timer_connection_udp.setEnabled(__c.False);
return "";
}
public String  _timer_send_rec_tick() throws Exception{
_udp_sendpacket("rec");
return "";
}
public String  _udp_packetarrived(anywheresoftware.b4a.objects.SocketWrapper.UDPSocket.UDPPacket _packet) throws Exception{
// Packets from any other address are ignored, so nothing is accepted until _udp_sendpacket has set
// _host, which starts empty.
if ((_host).equals(_packet.getHostAddress())) { 
udp_data._udp_flag = __c.True;
// Disabling before enabling restarts the countdown, so the full 3500 ms runs from this packet.
_timer_connection_udp.setEnabled(__c.False);
_timer_connection_udp.setEnabled(__c.True);
_pakiet = __c.BytesToString(_packet.getData(),_packet.getOffset(),_packet.getLength(),"UTF8");
 // replies to settings commands carry a status digit, "0" means success
if (_pakiet.startsWith("pass:")) { 
// The status digit is at index 6, after the five‑character prefix and one more character; for
// example "pass: 0" yields "0". A reply shorter than seven characters makes substring throw.
if ((_pakiet.substring((int) (6),(int) (7))).equals("0")) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Zmiany zostały zapisane"),__c.True);
 }else {
__c.ToastMessageShow(BA.ObjectToCharSequence("Nie udało się, spróbuj ponownie"),__c.True);
 };
 }else if(_pakiet.startsWith("ssid:")) { 
if ((_pakiet.substring((int) (6),(int) (7))).equals("0")) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Zmiany zostały zapisane"),__c.True);
 }else {
__c.ToastMessageShow(BA.ObjectToCharSequence("Nie udało się, spróbuj ponownie"),__c.True);
 };
 }else if(_pakiet.startsWith("Fsta:")) { 
if ((_pakiet.substring((int) (6),(int) (7))).equals("0")) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Zmiany zostały zapisane"),__c.True);
 }else {
__c.ToastMessageShow(BA.ObjectToCharSequence("Nie udało się, spróbuj ponownie"),__c.True);
 };
 }else if(_pakiet.startsWith("Fupd:")) { 
if ((_pakiet.substring((int) (6),(int) (7))).equals("0")) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Zmiany zostały zapisane"),__c.True);
 }else {
__c.ToastMessageShow(BA.ObjectToCharSequence("Nie udało się, spróbuj ponownie"),__c.True);
 };
 }else if(_pakiet.startsWith("Fwww:")) { 
if ((_pakiet.substring((int) (6),(int) (7))).equals("0")) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Zmiany zostały zapisane"),__c.True);
 }else {
__c.ToastMessageShow(BA.ObjectToCharSequence("Nie udało się, spróbuj ponownie"),__c.True);
 };
 }else {
if (_pakiet.startsWith("update:")) { 
// Everything after the seven‑character prefix is shown as is; for example "update:OK" shows "OK".
__c.ToastMessageShow(BA.ObjectToCharSequence(_pakiet.substring((int) (7),_pakiet.length())),__c.True);
 };
// Only readings starting with these codes are parsed by udp_data; other packets still refresh the
// watchdog but are otherwise dropped.
if (_pakiet.startsWith("100") || _pakiet.startsWith("200") || _pakiet.startsWith("500")) { 
udp_data._conversion(getActivityBA(),_pakiet);
 };
 };
 };
return "";
}
public String  _udp_sendpacket(String _pak) throws Exception{
anywheresoftware.b4a.objects.SocketWrapper.UDPSocket.UDPPacket _packet = null;
// Without Wi‑Fi nothing is sent, and _host keeps its previous value.
if (_wifi.isWifiConnected()) { 
 // the device's own access point, otherwise the stored address
if (MLwifi.WifiSSID().startsWith("DS-TERM-")) { 
_host = "192.168.4.1";
 }else {
// The address is read from the key‑value store on every send, so a changed address takes effect on
// the next tick.
_host = BA.ObjectToString(starter._kvs._get("IP_ip"));
 };
_packet = new anywheresoftware.b4a.objects.SocketWrapper.UDPSocket.UDPPacket();
// The thermometer listens on port 60500; its replies come back to the local socket on 49999.
_packet.Initialize(_pak.getBytes("UTF8"),_host,(int) (60500));
_udp_socket.Send(_packet);
 };
return "";
}

public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only PAUSE and RESUME are dispatched by name; any other sub returns SubNotFound.
switch (BA.switchObjectToInt(sub, "PAUSE","RESUME")) {
case 0:
    return _pause();
case 1:
    return _resume();
}
return BA.SubDelegator.SubNotFound;
}
}
