/*
 * Tests ControllerHost with the default controller settings: a plain loopback socket acts as a
 * connected controller. The test waits until the host lists it and checks the bytes a sysex
 * identity probe sends it. It then checks that close runs the close callback once, drops the
 * client and ends its stream, and that a callback set after closing runs at once.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.drarovan.flt.prefs.Preferences;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.jupiter.api.Test;

class ControllerHostTest {
   @Test
   void probeReachesConnectedControllersAndClosingRunsTheCallbackOnce() throws Exception {
      ControllerHost host = new ControllerHost(Preferences.createDefault().getControllerSettings());
      try (Socket controller = new Socket(InetAddress.getLoopbackAddress(), host.getPort())) {
         // Waits up to 5 seconds for the host to accept and list the socket.
         long deadline = System.currentTimeMillis() + 5000;
         while (host.getClients().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
         }
         List<String> out = new ArrayList<>();
         // The probe reports how many controllers it sent to through the given consumer.
         host.probeSysexIdentity(out::add);
         assertEquals(List.of("Sent sysex identity request to 1 controller(s)"), out);
         InputStream in = controller.getInputStream();
         // Blocks until six bytes have arrived, the length of the expected request.
         byte[] request = in.readNBytes(6);
         assertArrayEquals(new byte[] {(byte) 0xF0, 0x7E, 0x7F, 0x06, 0x01, (byte) 0xF7}, request);

         AtomicInteger closed = new AtomicInteger();
         host.setOnClosed(closed::incrementAndGet);
         // Closing drops every client and closes its socket, which is why the read below returns
         // -1.
         host.close();
         assertEquals(1, closed.get());
         assertTrue(host.getClients().isEmpty());
         assertEquals(-1, in.read());
         // a callback set after closing runs at once
         host.setOnClosed(closed::incrementAndGet);
         assertEquals(2, closed.get());
      }
   }
}
