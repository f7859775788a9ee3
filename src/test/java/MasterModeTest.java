/*
 * Runs three peers in master mode. The first is the master because its own address and port equal
 * the server address and port that all three configs name.
 */
import org.junit.Test;

public class MasterModeTest
{
	@Test
	public void theMasterIntroducesEveryPeerToEveryOther() throws Exception
	{
		BoidsSystem master = Bootstrap.start("master",
				Peers.config("3 1 1 0 0 \"127.0.0.1\" 6551 \"127.0.0.1\" 6551"));
		BoidsSystem second = Bootstrap.start("master",
				Peers.config("3 2 0 1 0 \"127.0.0.1\" 6552 \"127.0.0.1\" 6551"));
		Peers.waitFor("the master to know the second peer",
				() -> master._datamodel.getRemoteFlock(2) != null);
		BoidsSystem third = Bootstrap.start("master",
				Peers.config("3 3 0 0 1 \"127.0.0.1\" 6553 \"127.0.0.1\" 6551"));

		Peers.allShowEachOther(master, second, third);
	}
}
