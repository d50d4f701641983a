// Stand-in for the B4A Network library's UDPSocket: receives on its own thread, raises
// <eventname>_packetarrived on the main thread, sends without blocking it.
package anywheresoftware.b4a.objects;

import android.os.Handler;
import android.os.Looper;
import anywheresoftware.b4a.BA;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class SocketWrapper {
    public static class UDPSocket {
        private DatagramSocket socket;
        private Thread receiver;

        public void Initialize(BA ba, String eventName, int port, int receiveBufferSize) throws Exception {
            DatagramSocket s = socket = new DatagramSocket(port);
            Handler main = new Handler(Looper.getMainLooper());
            Thread t = receiver = new Thread(() -> {
                while (!s.isClosed()) {
                    UDPPacket p = new UDPPacket();
                    p.packet = new DatagramPacket(new byte[receiveBufferSize], receiveBufferSize);
                    try {
                        s.receive(p.packet);
                    } catch (Exception e) {
                        return;
                    }
                    main.post(() -> ba.raiseEvent(this, eventName.toLowerCase() + "_packetarrived", p));
                }
            }, "UDPSocket " + port);
            t.setDaemon(true);
            t.start();
        }

        public void Send(UDPPacket packet) {
            DatagramSocket s = socket;
            new Thread(() -> {
                try {
                    s.send(packet.packet);
                } catch (Exception e) {
                    // a failed send is dropped, as a lost datagram would be
                }
            }).start();
        }

        /** Returns once the port is free: a socket closed while its thread receives keeps the port until that thread leaves. */
        public void Close() throws InterruptedException {
            if (socket == null) return;
            socket.close();
            receiver.join();
        }

        public static class UDPPacket {
            DatagramPacket packet;

            public void Initialize(byte[] data, String host, int port) throws Exception {
                packet = new DatagramPacket(data, data.length, InetAddress.getByName(host), port);
            }

            public String getHostAddress() { return packet.getAddress().getHostAddress(); }

            public byte[] getData() { return packet.getData(); }

            public int getOffset() { return packet.getOffset(); }

            public int getLength() { return packet.getLength(); }
        }
    }
}
