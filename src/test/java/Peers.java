import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * Helpers of the tests: config files that a test writes, bounded polls, and the check that one
 * peer shows another's flock.
 */
class Peers
{
	/** Generous enough for several windows rendering on a loaded two-core machine. */
	static final long WAIT_MS = 90000;

	static String config(String text) throws Exception
	{
		File file = File.createTempFile("boids", ".txt");
		file.deleteOnExit();
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
		return file.getPath();
	}

	static void waitFor(String what, BooleanSupplier condition) throws InterruptedException
	{
		long end = System.currentTimeMillis() + WAIT_MS;
		while (!condition.getAsBoolean())
		{
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(100);
		}
	}

	/** True when every boid of the copy stands within one unit of the same boid of the owner. */
	static boolean follows(Flock copy, Flock owner)
	{
		for (int i = 0; i < owner.numBoids(); i++)
		{
			Boid mine = (Boid) copy._flock.get(i);
			Boid theirs = (Boid) owner._flock.get(i);
			
			// both move every frame, so the copy is at most a few frames behind
			if (!mine._position.epsilonEquals(theirs._position, 1.0f))
				return false;
		}
		return true;
	}

	/**
	 * Waits until the viewer holds and draws the owner's flock in the owner's colour, and the boids
	 * of that copy stand where the owner's boids are.
	 */
	static void shows(BoidsSystem viewer, BoidsSystem owner) throws InterruptedException
	{
		Flock local = owner._datamodel.getLocalFlock();
		String what = "flock " + local.getID() + " in the window of flock "
				+ viewer._datamodel.getLocalFlock().getID();

		// a flock that the model lacks is null, which the drawn flocks never contain
		waitFor(what, () -> viewer._renderer._behaviour._remoteFlocks.contains(
				viewer._datamodel.getRemoteFlock(local.getID())));
		Flock copy = viewer._datamodel.getRemoteFlock(local.getID());
		assertEquals(what, local.getColour(), copy.getColour());
		waitFor(what + " following its owner", () -> follows(copy, local));
	}

	/** Each peer shows every other peer's flock, and holds no other remote flock. */
	static void allShowEachOther(BoidsSystem... peers) throws InterruptedException
	{
		for (BoidsSystem viewer : peers)
			for (BoidsSystem owner : peers)
				if (viewer != owner)
					shows(viewer, owner);
		for (BoidsSystem viewer : peers)
			assertEquals(peers.length - 1,
					Collections.list(viewer._datamodel.getRemoteFlocks()).size());
	}
}
