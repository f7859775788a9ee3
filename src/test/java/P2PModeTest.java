/*
 * Each of two peers lists the other's id, colour, loopback address and port, and each must show
 * the other's flock.
 */
import org.junit.Test;

public class P2PModeTest
{
	@Test
	public void peersListedInEachOthersConfigsShowEachOthersFlocks() throws Exception
	{
		BoidsSystem first = Bootstrap.start("p2p",
				Peers.config("3 1 1 0 0 6531 2 0 1 0 \"127.0.0.1\" 6532"));
		BoidsSystem second = Bootstrap.start("p2p",
				Peers.config("3 2 0 1 0 6532 1 1 0 0 \"127.0.0.1\" 6531"));

		Peers.allShowEachOther(first, second);
	}
}
