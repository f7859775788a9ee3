/*
 * A remote flock with an announced flag that starts false and, once set, stays true.
 */
import javax.vecmath.Color3f;

public class FlockRemoteFlag extends FlockRemote
{
	boolean _announced = false;
	
	public FlockRemoteFlag(int numBoids, Color3f col)
	{
		super(numBoids, col);
	}

	public boolean getAnnounced()
	{
		return _announced;
	}
	
	public void setAnnounced()
	{
		_announced = true;
	}
}
