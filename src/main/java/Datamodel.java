/*
 * Holds the local flock, the remote flocks in insertion order, and the boid count read from the
 * config.
 */
import java.util.Enumeration;
import java.util.Vector;

public class Datamodel implements IBoids
{	
	int	_numBoids;
	Vector _remoteFlocks = new Vector();		
	Flock _flock;
			
	public void setLocalFlock(Flock flock)
	{
		_flock = flock;
	}
	
	public Flock getLocalFlock()
	{
		return _flock;
	}
	
	public Enumeration getRemoteFlocks()
	{
		return _remoteFlocks.elements();
	}
	
	public void addRemoteFlock(Flock flock)
	{
		_remoteFlocks.add(flock);
	}
	
	/**
	 * Searches linearly and returns the first remote flock with the given id, or null when none
	 * matches or the list is empty.
	 */
	public Flock getRemoteFlock(int id)
	{
		Flock auxFlock = null;

		Enumeration e = _remoteFlocks.elements();

		while (e.hasMoreElements())
		{
			auxFlock = (Flock) e.nextElement();

			if (auxFlock._id == id)
				break;
			else
				auxFlock = null;
		}

		return auxFlock;
	}
	
	public int getNumBoids()
	{
		return _numBoids;
	}
}
