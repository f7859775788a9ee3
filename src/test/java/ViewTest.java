/*
 * Runs whole programs with their windows. One test checks that the local flock's boids move and
 * that each boid's transform follows its position. The other checks that the network still holds
 * its port after main returns.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.net.BindException;
import java.net.DatagramSocket;

import javax.media.j3d.Transform3D;
import javax.vecmath.Vector3f;

import org.junit.Test;

public class ViewTest
{
	@Test
	public void theLocalFlockFliesInItsWindow() throws Exception
	{
		BoidsSystem boids = Bootstrap.start("client", Peers.config("4 7 0 0 1 6501 6509"));
		Renderer window = boids.getRenderer();
		Peers.waitFor("the window", () -> window.isShowing());
		// The drawing canvas is expected to be 512 by 512 pixels.
		assertEquals(new Dimension(512, 512), window._panel._canvas.getSize());

		Boid boid = (Boid) boids._datamodel.getLocalFlock().getBoids().nextElement();
		Vector3f start = new Vector3f(boid._position);
		Peers.waitFor("the boid to move", () -> !boid._position.epsilonEquals(start, 0.1f));
		// The tolerance of 0.5 lets the drawn translation trail the moving boid slightly.
		Peers.waitFor("the boid's node to be drawn where the boid is", () -> {
			Transform3D transform = new Transform3D();
			boid.getTransform(transform);
			Vector3f drawn = new Vector3f();
			transform.get(drawn);
			return drawn.epsilonEquals(boid._position, 0.5f);
		});
	}

	/**
	 * Passes only if binding port 6502 fails, even after repeated garbage collection and
	 * finalization once main has returned.
	 */
	@Test(expected = BindException.class)
	public void theNetworkStaysOpenAfterMainReturns() throws Exception
	{
		Bootstrap.main(new String[] {"p2p", Peers.config("2 1 1 0 0 6502")});
		for (int i = 0; i < 3; i++)
		{
			System.gc();
			System.runFinalization();
		}
		// the port is still held by the program's network
		new DatagramSocket(6502).close();
	}
}
