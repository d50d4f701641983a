// Stand-in for the Wi-Fi thermometer (a device): a UDP responder on a loopback address and port.
// "rec" gets its frame, built from its own state; ssid:/pass:/Fsta:/Fupd:/Fwww: change that state and
// get "<prefix> <status>" (0 done, 1 refused); "update:<url>" keeps the url and gets "update:<its message>".
package device;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class Thermometer {
    private final DatagramSocket socket;
    private final String type, updateAnswer, mysqlAnswer;
    private String ssid = "Dom", password = "haslo123";
    private String wifiFlag = "1", updateFlag = "1", mysqlFlag = "1";
    private int polls;
    /** The firmware address of the last "update:" command. */
    public volatile String firmwareUrl;

    /** type: 100, 200 or 500; updateAnswer and mysqlAnswer: "<http code>:<body>" as the servers gave them. */
    public Thermometer(String host, int port, String type, String updateAnswer, String mysqlAnswer) throws Exception {
        this.type = type;
        this.updateAnswer = updateAnswer;
        this.mysqlAnswer = mysqlAnswer;
        socket = new DatagramSocket(port, InetAddress.getByName(host));
        Thread t = new Thread(this::serve, "thermometer");
        t.setDaemon(true);
        t.start();
    }

    public void stop() { socket.close(); }

    private void serve() {
        byte[] buffer = new byte[1024];
        while (!socket.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buffer, buffer.length);
                socket.receive(in);
                String answer = answer(new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8));
                byte[] out = answer.getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
            } catch (Exception e) {
                return;
            }
        }
    }

    synchronized String answer(String command) {
        if (command.equals("rec")) return frame();
        if (command.startsWith("update:")) {
            firmwareUrl = command.substring(7);
            return "update:Aktualizacja rozpoczęta";
        }
        String prefix = command.substring(0, Math.min(5, command.length())), value = command.substring(prefix.length());
        boolean flag = value.equals("0") || value.equals("1");
        if (prefix.equals("ssid:") && !value.isEmpty()) ssid = value;
        else if (prefix.equals("pass:")) password = value;
        else if (prefix.equals("Fsta:") && flag) wifiFlag = value;
        else if (prefix.equals("Fupd:") && flag) updateFlag = value;
        else if (prefix.equals("Fwww:") && flag) mysqlFlag = value;
        else return prefix + " 1";
        return prefix + " 0";
    }

    private String frame() {
        polls++;
        String[] t = new String[4];
        for (int i = 0; i < 4; i++) t[i] = String.format(Locale.ROOT, "%.1f", 20 + 2 * i + (polls % 10) / 10.0);
        boolean joined = wifiFlag.equals("1");
        String[] fields = {type, "1.05", t[0], t[1], t[2], t[3], ssid, password,
                joined ? socket.getLocalAddress().getHostAddress() : "NC", joined ? "A4:CF:12:0B:7E:01" : "NC",
                wifiFlag, joined ? "1" : "0", "-67", mysqlFlag, mysqlAnswer, updateFlag, updateAnswer};
        return String.join(";", fields) + ";";
    }
}
