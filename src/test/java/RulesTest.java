/*
 * Unit tests that need no network. Each config class reads a temporary file and is checked token
 * by token. The other tests cover a boid's text round trip, its steering back into the box, its
 * shape's colour and the model's lookup of remote flocks by id.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Collections;

import javax.vecmath.Color3f;
import javax.vecmath.Vector3f;

import org.junit.Test;

public class RulesTest
{
	/**
	 * Checks both the model's boid count and the local flock's own count, as well as the id and
	 * colour. The configs read these from the first five tokens, as in "4 7 1 0 1" giving 4 boids,
	 * id 7 and colour (1,0,1).
	 */
	static void assertLocalFlock(Datamodel model, int numBoids, int id, Color3f colour)
	{
		assertEquals(numBoids, model.getNumBoids());
		assertEquals(numBoids, model.getLocalFlock().numBoids());
		assertEquals(id, model.getLocalFlock().getID());
		assertEquals(colour, model.getLocalFlock().getColour());
	}

	@Test
	public void eachConfigReadsItsTokensInOrder() throws Exception
	{
		// In a client config the five flock tokens are followed by the client's own port, 6001,
		// and then the server port, 5000.
		ConfigwithServer client = new ConfigwithServer(Peers.config("4 7 1 0 1 6001 5000"));
		assertLocalFlock(client.initialise(), 4, 7, new Color3f(1, 0, 1));
		assertEquals(6001, client._port);
		assertEquals(5000, client._serverPort);

		// In a rendezvous config the peer's own quoted address and port come first, then the
		// server's. The quotes are not kept in the strings that are read.
		ConfigwithRP rp = new ConfigwithRP(Peers.config("2 3 0 1 0 \"127.0.0.1\" 6201 \"127.0.0.2\" 5000"));
		assertLocalFlock(rp.initialise(), 2, 3, new Color3f(0, 1, 0));
		assertEquals("127.0.0.1", rp._ip);
		assertEquals(6201, rp._port);
		assertEquals("127.0.0.2", rp._serverIP);
		assertEquals(5000, rp._serverPort);

		// In a multicast config the port comes first, then the quoted group address.
		ConfigMulticast multicast = new ConfigMulticast(Peers.config("3 5 1 1 0 6400 \"230.0.0.1\""));
		assertLocalFlock(multicast.initialise(), 3, 5, new Color3f(1, 1, 0));
		assertEquals(6400, multicast._port);
		assertEquals("230.0.0.1", multicast._addr);
	}

	@Test
	public void theMasterConfigMarksTheMasterWithMinusOne() throws Exception
	{
		ConfigP2PMaster peer = new ConfigP2PMaster(
				Peers.config("2 2 0 0 1 \"127.0.0.1\" 6302 \"127.0.0.1\" 6301"));
		assertLocalFlock(peer.initialise(), 2, 2, new Color3f(0, 0, 1));
		assertEquals("127.0.0.1", peer._ip);
		assertEquals(6302, peer._port);
		assertEquals("127.0.0.1", peer._serverIP);
		assertEquals(6301, peer._serverPort);

		// When a peer's own address and port equal the server's, the server port is read as -1.
		ConfigP2PMaster master = new ConfigP2PMaster(
				Peers.config("2 1 1 0 0 \"127.0.0.1\" 6301 \"127.0.0.1\" 6301"));
		master.initialise();
		assertEquals(-1, master._serverPort);
	}

	@Test
	public void theP2PConfigReadsZeroOrMorePeers() throws Exception
	{
		// With no tokens after the port, the model holds no remote flock.
		ConfigP2PSimple alone = new ConfigP2PSimple(Peers.config("2 1 1 0 0 6101"));
		assertFalse(alone.initialise().getRemoteFlocks().hasMoreElements());
		assertEquals(6101, alone._port);

		// Each further peer takes an id, three colour tokens, a quoted address and a port, with no
		// boid count of its own. Peer 3 is read as (0,0,1) with 2 boids, the same count as the
		// local flock.
		ConfigP2PSimple p2p = new ConfigP2PSimple(Peers.config(
				"2 1 1 0 0 6101 2 0 1 0 \"127.0.0.1\" 6102 3 0 0 1 \"127.0.0.2\" 6103"));
		Datamodel model = p2p.initialise();
		assertLocalFlock(model, 2, 1, new Color3f(1, 0, 0));
		assertEquals(2, Collections.list(model.getRemoteFlocks()).size());
		FlockRemote third = (FlockRemote) model.getRemoteFlock(3);
		assertEquals(new Color3f(0, 0, 1), third.getColour());
		assertEquals(2, third.numBoids());
		assertEquals("127.0.0.2", third.getIPString());
		assertEquals(6103, third.getPort());
	}

	@Test
	public void aBoidsStateTravelsAsTextBothWays()
	{
		// The values are exact binary floats, so a boid's toString output fed to another boid's
		// unpackString must restore position and velocity exactly.
		Boid sent = new Boid();
		sent._position.set(1.5f, -2.25f, 3.0f);
		sent._velocity.set(-0.5f, 4.0f, 0.125f);

		Boid received = new Boid();
		received.unpackString(sent.toString());

		assertEquals(sent._position, received._position);
		assertEquals(sent._velocity, received._velocity);
	}

	@Test
	public void aBoidThatLeftTheBoxIsSteeredBack()
	{
		// With x and y outside the box, each of those velocity components becomes BOUND_VELOCITY
		// pointing back inward, and z is 0.
		Boid boid = new Boid();
		boid._position.set(11.0f, -11.0f, 0.0f);
		boid.worldConstraints();
		assertEquals(new Vector3f(-Boid.BOUND_VELOCITY, Boid.BOUND_VELOCITY, 0.0f), boid._velocity);

		// Now only z is outside the box. The expected x and y are still those from the first call,
		// so an axis inside the box keeps its component.
		boid._position.set(0.0f, 0.0f, 10.5f);
		boid.worldConstraints();
		assertEquals(new Vector3f(-Boid.BOUND_VELOCITY, Boid.BOUND_VELOCITY, -Boid.BOUND_VELOCITY), boid._velocity);
	}

	static void assertEveryVertex(BoidShape shape, Color3f colour)
	{
		// A single Color3f is reused as the out-parameter of getColor for every vertex.
		Color3f vertex = new Color3f();
		for (int v = 0; v < shape.getVertexCount(); v++)
		{
			shape.getColor(v, vertex);
			assertEquals(colour, vertex);
		}
	}

	@Test
	public void everyVertexOfABoidShowsItsFlocksColour()
	{
		Flock flock = new Flock(1, new Color3f(0, 1, 0));
		BoidShape shape = ((Boid) flock.getBoids().nextElement())._boidShape;
		assertEveryVertex(shape, new Color3f(0, 1, 0));

		// The shape was fetched before the colour change, so setColour must recolour that existing
		// shape in place.
		flock.setColour(new Color3f(1, 0, 0));
		assertEveryVertex(shape, new Color3f(1, 0, 0));
	}

	@Test
	public void theModelFindsARemoteFlockById()
	{
		Datamodel model = new Datamodel();
		assertNull(model.getRemoteFlock(1));

		// Only ids matter here, so empty flocks with no colour are enough. Their ids are set after
		// construction.
		Flock first = new Flock(0, null);
		first.setID(1);
		Flock second = new Flock(0, null);
		second.setID(2);
		model.addRemoteFlock(first);
		model.addRemoteFlock(second);

		assertSame(second, model.getRemoteFlock(2));
		assertNull(model.getRemoteFlock(3));
	}
}
