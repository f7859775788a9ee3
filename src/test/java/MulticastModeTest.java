/*
 * Starts two multicast peers sharing a group address and port, then checks each shows the other's
 * flock.
 */
import org.junit.Test;

public class MulticastModeTest
{
	@Test
	public void peersInOneGroupShowEachOthersFlocks() throws Exception
	{
		BoidsSystem first = Bootstrap.start("multicast", Peers.config("3 1 1 0 0 6561 \"230.0.0.1\""));
		BoidsSystem second = Bootstrap.start("multicast", Peers.config("3 2 0 1 0 6561 \"230.0.0.1\""));

		// Fails on timeout, or when either peer holds any remote flock besides the other's.
		Peers.allShowEachOther(first, second);
	}
}
