/*
 * Stand-in for the TallyCom server (the real one drives the production's cameras and is not
 * rebuilt here). It listens on UDP at the address and port given on its command line, answers
 * INSCRIPTION by registering the sender ("rd2001$$") or, past its capacity, refusing it ("full"),
 * notes TERMOK, and sends each line typed at its console to every registered terminal
 * (for example T0, CAM11, camCAM1{ Stade{ Finale{ 20:00{ 22:30, mesHello{ 5 min, reset).
 * The replies are sent in clear: the app's decryption of the INSCRIPTION reply needs the hidden
 * cipher names, so the app registers when the line "rd2001$$" is typed.
 *
 * Run: java stubs/TallyServer.java 127.0.0.2 5004 4
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class TallyServer {
	public static void main(String[] args) throws Exception {
		String address = args.length > 0 ? args[0] : "127.0.0.2";
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 5004;
		int capacity = args.length > 2 ? Integer.parseInt(args[2]) : 4;
		Set<SocketAddress> terminals = new CopyOnWriteArraySet<>();
		DatagramSocket socket = new DatagramSocket(null);
		socket.setReuseAddress(true);
		socket.bind(new InetSocketAddress(address, port));
		System.out.println("TallyCom stand-in on " + address + ":" + port + ", capacity " + capacity);
		Thread console = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.ISO_8859_1))) {
				for (String line; (line = in.readLine()) != null; )
					for (SocketAddress terminal : terminals)
						send(socket, line, terminal);
			} catch (Exception e) {
				System.out.println("console: " + e);
			}
		});
		console.setDaemon(true);
		console.start();
		byte[] buffer = new byte[65000];
		while (true) {
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
			socket.receive(packet);
			String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.ISO_8859_1);
			SocketAddress sender = packet.getSocketAddress();
			System.out.println(sender + ": " + text);
			if (text.equals("INSCRIPTION")) {
				if (terminals.contains(sender) || terminals.size() < capacity) {
					terminals.add(sender);
					send(socket, "rd2001$$", sender);
				} else {
					send(socket, "full", sender);
				}
			} else if (text.equals("TERMOK")) {
				System.out.println(sender + " took its assignment");
			}
		}
	}

	private static void send(DatagramSocket socket, String text, SocketAddress to) throws Exception {
		byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
		socket.send(new DatagramPacket(bytes, bytes.length, to));
	}
}
