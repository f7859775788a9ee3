/*
 * Starts a rendezvous server on loopback port 6549, then three peers that register one at a time,
 * and checks that each peer shows every other's flock.
 */
import org.junit.Test;

public class RPModeTest
{
	@Test
	public void everyPeerMeetsEveryOtherThroughTheRendezvousServer() throws Exception
	{
		UDPNetworkServerRP server = new UDPNetworkServerRP("127.0.0.1", 6549);
		server.initialise();
		server.execute();

		BoidsSystem[] peers = new BoidsSystem[3];
		for (int i = 0; i < peers.length; i++)
		{
			// Peer i gets id i + 1, port 6541 + i and colour (i % 2, 1, i / 2), giving (0,1,0),
			// (1,1,0) and (0,1,1).
			peers[i] = Bootstrap.start("rp", Peers.config("3 " + (i + 1) + " " + (i % 2) + " 1 " + (i / 2)
					+ " \"127.0.0.1\" " + (6541 + i) + " \"127.0.0.1\" 6549"));
			// each newcomer comes after the server knows the peers before it
			int known = i + 1;
			Peers.waitFor("the server to know " + known + " peers", () -> server._flocks.size() == known);
		}

		Peers.allShowEachOther(peers);
	}
}
