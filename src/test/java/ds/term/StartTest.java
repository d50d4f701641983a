package ds.term;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Host host = new Host();

    @After
    public void stop() {
        host.stop();
    }

    /** The starter makes the settings and the UDP link, main shows the top bar, the drawer and the list. */
    @Test
    public void startShowsTopBarDrawerAndList() throws Exception {
        // The network name goes in with quotes, and row 1 expects Dom without them, so the app
        // must strip the quotes.
        Host.phone(true, "\"Dom\"", true, true);
        host.start("127.0.0.1");
        class_left_menu menu = host.activity.get()._left_menu;
        assertEquals("100 %", menu._topmenu_appstrength.getText());
        List<String> rows = host.rows();
        assertEquals(7, rows.size());
        assertEquals("Wersja Aplikacji Android: | 1.0", rows.get(0));
        assertEquals("Status połączenia z siecią WiFi: | Połączono z: Dom", rows.get(1));
        assertEquals("Połącz z IP w lokalnej sieci WiFi | 127.0.0.1", rows.get(2));
        // The address given to start is not written to the IP3_ip key, which reads back as an
        // empty string.
        assertEquals("", starter._kvs._get("IP3_ip"));
        assertFalse(menu._drawer._getleftopen());
        assertFalse(menu._drawer._getcenterpanel().getVisible());
        assertTrue(host.activity.get()._sensors_portrait_list._asview().getVisible());
    }
}
