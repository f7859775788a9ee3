/**
 * Gives access to the locally simulated flock of a boid model.
 */
public interface IBoids
{
	public Flock getLocalFlock();
}
