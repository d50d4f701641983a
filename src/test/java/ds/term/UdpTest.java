package ds.term;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import device.Thermometer;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UdpTest {
    private final Host host = new Host();
    /**
     * Only some tests create a thermometer or a listener, so stop checks each one for null before
     * closing it.
     */
    private Thermometer thermometer;
    private DatagramSocket listener;

    @After
    public void stop() {
        host.stop();
        if (thermometer != null) thermometer.stop();
        if (listener != null) listener.close();
    }

    /** What the app sent to 127.0.0.1:60500 in its next ms, or null. */
    private String sent(long ms) throws Exception {
        // The app runs first and only then is the socket read, so a datagram sent during those ms
        // waits in the socket buffer. The 500 ms timeout only bounds the read.
        Host.run(ms);
        listener.setSoTimeout(500);
        DatagramPacket p = new DatagramPacket(new byte[100], 100);
        try {
            listener.receive(p);
        } catch (SocketTimeoutException e) {
            return null;
        }
        // Every datagram must leave from 49999, the port that frames are sent back to in the other
        // tests.
        assertEquals(49999, p.getPort());
        return new String(p.getData(), 0, p.getLength(), "UTF-8");
    }

    /** "rec" every second from port 49999 to the selected address, nothing without Wi-Fi. */
    @Test
    public void pollsSelectedAddressOnlyWithWifi() throws Exception {
        listener = new DatagramSocket(60500, InetAddress.getByName("127.0.0.1"));
        Host.phone(true, null, true, true);
        host.start("127.0.0.1");
        // With no network name the app counts as off Wi-Fi, so 2.1 s, which is two poll periods,
        // pass with nothing sent.
        assertEquals(null, sent(2100));
        Host.phone(true, "\"Dom\"", true, true);
        // Once Wi-Fi is up, a "rec" arrives within 1.1 s and another in the next 1.0 s, which
        // matches a one-second period.
        assertEquals("rec", sent(1100));
        assertEquals("rec", sent(1000));
    }

    /** No "rec" while main is paused; polling starts again on resume, and so does the timeout of a link that was up. */
    @Test
    public void pauseStopsPollingAndResumeRestartsIt() throws Exception {
        listener = new DatagramSocket(60500, InetAddress.getByName("127.0.0.1"));
        Host.phone(true, "\"Dom\"", true, true);
        host.start("127.0.0.1");
        assertEquals("rec", sent(1100));
        byte[] frame = "500;1.05;1;2;3;4;x;y;NC;NC;1;1;-50;1;200:SQL2;1;-1:;".getBytes("UTF-8");
        listener.send(new DatagramPacket(frame, frame.length, InetAddress.getByName("127.0.0.1"), 49999));
        assertTrue(Host.runUntil(500, () -> udp_data._udp_flag));
        host.activity.pause();
        assertEquals(null, sent(2100));
        host.activity.resume();
        assertEquals("rec", sent(1100));
        // That is 1.1 + 2.5 = 3.6 s since resume with no frame, past the 3.5 s limit, so the link
        // drops and its fields are cleared.
        Host.run(2500);
        assertFalse(udp_data._udp_flag);
        assertEquals("", udp_data._module_type);
    }

    /** Frames fill udp_data; 3.5 s without one the link is lost and the fields cleared; it comes back. */
    @Test
    public void framesFillDataUntilTimeout() throws Exception {
        Host.phone(true, "\"Dom\"", true, true);
        // The thermometer answers at the address the app polls. The "200" in its arguments is the
        // module type that is expected at 124.
        thermometer = new Thermometer("127.0.0.1", 60500, "200", "200:ds-term_00001.06.bin", "200:SQL2");
        host.start("127.0.0.1");
        assertTrue(Host.runUntil(3000, () -> udp_data._udp_flag));
        assertEquals("200", udp_data._module_type);
        assertEquals("Dom", udp_data._ssid);
        thermometer.stop();
        // The link is still up 3.0 s after the last frame and down by 4.6 s, which brackets the
        // 3.5 s timeout.
        Host.run(3000);
        assertTrue(udp_data._udp_flag);
        Host.run(1600);
        assertFalse(udp_data._udp_flag);
        assertEquals("", udp_data._module_type);
        assertEquals("", udp_data._temp_1);
        // A new device on the same address brings the link back without restarting the app, and
        // the module type now follows its "100".
        thermometer = new Thermometer("127.0.0.1", 60500, "100", "", "");
        assertTrue(Host.runUntil(3000, () -> udp_data._udp_flag));
        assertEquals("100", udp_data._module_type);
    }

    /** A frame from an address the app did not poll is dropped. */
    @Test
    public void dropsPacketFromForeignAddress() throws Exception {
        Host.phone(true, "\"Dom\"", true, true);
        host.start("127.0.0.1");
        Host.run(1100);
        byte[] frame = "500;1.05;1;2;3;4;x;y;NC;NC;1;1;-50;1;200:SQL2;1;-1:;".getBytes("UTF-8");
        // Port 0 takes any free port on 127.0.0.2. The frame reaches port 49999 as a polled reply
        // would, but from another source address.
        try (DatagramSocket foreign = new DatagramSocket(0, InetAddress.getByName("127.0.0.2"))) {
            foreign.send(new DatagramPacket(frame, frame.length, InetAddress.getByName("127.0.0.1"), 49999));
        }
        // 500 ms is the same window in which a frame from the polled address set the flag in
        // pauseStopsPollingAndResumeRestartsIt.
        Host.run(500);
        assertFalse(udp_data._udp_flag);
        assertEquals("", udp_data._module_type);
    }

    /** A settings reply toasts by its status digit; "update:" toasts its text. */
    @Test
    public void repliesToast() throws Exception {
        Host.phone(true, "\"Dom\"", true, true);
        thermometer = new Thermometer("127.0.0.1", 60500, "500", "200:ds-term_00001.06.bin", "200:SQL2");
        host.start("127.0.0.1");
        // Each case is a command and the toast it must produce. An empty ssid value and Fsta:2
        // both end in the failure text.
        String[][] cases = {{"ssid:Biuro", "Zmiany zostały zapisane"}, {"ssid:", "Nie udało się, spróbuj ponownie"},
                {"Fsta:2", "Nie udało się, spróbuj ponownie"}, {"update:http://x/y.bin", "Aktualizacja rozpoczęta"}};
        for (String[] c : cases) {
            // Without a reset, the toast from the previous case would satisfy the wait at once.
            ShadowToast.reset();
            starter._udp_send(c[0]);
            // The command is the assertion message, so a failure names its case.
            assertTrue(c[0], Host.runUntil(2000, () -> ShadowToast.getTextOfLatestToast() != null));
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        // The thermometer applies the ssid command, and the app picks up the new name from a later
        // frame.
        assertTrue(Host.runUntil(2000, () -> udp_data._ssid.equals("Biuro")));
    }

    /** The frame's fields in order; text after the last ';' dropped; a Wi-Fi flag of "0" makes the status "4". */
    @Test
    public void conversionRules() throws Exception {
        // Called directly with a null sender and no app started. By position, field 1 is the
        // software version, 5 is temp_4, 7 the password, 9 the MAC, 11 the Wi-Fi status, 12 the
        // strength, 14 the SQL answer and 16 the update answer. The text after the last ';' is
        // dropped.
        udp_data._conversion(null, "500;1.05;21.5;22.5;23.5;24.5;Dom;haslo;10.0.0.7;AA:BB;1;3;-60;1;200:SQL3;0;-1:;extra");
        assertEquals("1.05", udp_data._soft_version);
        assertEquals("24.5", udp_data._temp_4);
        assertEquals("haslo", udp_data._password);
        assertEquals("AA:BB", udp_data._local_mac);
        assertEquals("3", udp_data._local_wifi_status);
        assertEquals("-60", udp_data._local_wifi_strength);
        assertEquals("200:SQL3", udp_data._mysql_answer);
        assertEquals("-1:", udp_data._update_answer);
        // Here field 10 is "0", so the status reads "4" even though field 11 is "1". The strength
        // is still taken from field 12, and the unterminated tail is dropped.
        udp_data._conversion(null, "100;2;x;y;z;w;s;p;ip;mac;0;1;-60;tail");
        assertEquals("4", udp_data._local_wifi_status);
        assertEquals("-60", udp_data._local_wifi_strength);
        assertEquals("", udp_data._mysql_flag);
    }
}
