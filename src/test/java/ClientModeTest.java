/*
 * Tests client mode and its relay server. startServer binds a UDPNetworkServerSimple to the
 * address this machine's name resolves to and starts it. The first test runs two whole client
 * programs through that server. The second drives it with raw sockets that register with messages
 * beginning '!' (which nextData skips as announces) and then track one data message.
 */
import static org.junit.Assert.assertEquals;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

import org.junit.Test;

public class ClientModeTest
{
	/** The clients send to the address that this machine's name resolves to. */
	static UDPNetworkServerSimple startServer(int port) throws Exception
	{
		UDPNetworkServerSimple server = new UDPNetworkServerSimple(
				InetAddress.getLocalHost().getHostAddress(), port);
		server.initialise();
		server.execute();
		return server;
	}

	@Test
	public void clientsShowEachOthersFlocksThroughTheRelayServer() throws Exception
	{
		UDPNetworkServerSimple server = startServer(6520);

		BoidsSystem first = Bootstrap.start("client", Peers.config("5 1 1 0 0 6511 6520"));
		// The second client starts only once the server holds one flock, so the first is
		// registered before the second announces itself.
		Peers.waitFor("the server to register the first client", () -> server._flocks.size() == 1);
		BoidsSystem second = Bootstrap.start("client", Peers.config("5 2 0 1 0 6512 6520"));

		Peers.allShowEachOther(first, second);
	}

	@Test
	public void theServerRelaysDataToEveryOtherClientAndNotBackToTheSender() throws Exception
	{
		startServer(6529);
		DatagramSocket[] clients = new DatagramSocket[3];
		for (int i = 0; i < clients.length; i++)
		{
			clients[i] = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
			clients[i].setSoTimeout(2000);
			// Each raw client announces id i + 1 with its own port, so the server knows where to
			// relay.
			send(clients[i], 6529, "!" + (i + 1) + "#1#0#0#127.0.0.1#" + clients[i].getLocalPort());
		}

		send(clients[0], 6529, "1#1.0@2.0@3.0@0.0@0.0@0.0");

		assertEquals("1#1.0@2.0@3.0@0.0@0.0@0.0", nextData(clients[1]));
		assertEquals("1#1.0@2.0@3.0@0.0@0.0@0.0", nextData(clients[2]));
		// The sender gets only announces, if anything, until the two-second timeout yields null.
		assertEquals(null, nextData(clients[0]));
	}

	static void send(DatagramSocket socket, int port, String text) throws Exception
	{
		socket.send(new DatagramPacket(text.getBytes(), text.length(), InetAddress.getLocalHost(), port));
	}

	/** The next message that is no announce, or null when none comes in two seconds. */
	static String nextData(DatagramSocket socket) throws Exception
	{
		DatagramPacket packet = new DatagramPacket(new byte[640], 640);
		try
		{
			do
				socket.receive(packet);
			while (packet.getData()[0] == '!');
		}
		catch (SocketTimeoutException e)
		{
			return null;
		}
		return new String(packet.getData(), 0, packet.getLength());
	}
}
