/*
 * Keeps a flock's boids in creation order, together with its id and one shared colour object.
 */
import java.util.Enumeration;
import java.util.Vector;

import javax.vecmath.Color3f;

public class Flock
{
	Vector _flock;
	Color3f _colour;
	int _id;

	/**
	 * Every boid gets the same Color3f instance and a random start inside the world cube, at rest.
	 * With zero boids, the colour stays null.
	 */
	public Flock(int numBoids, Color3f col)
	{
		Boid boid = null;

		_flock = new Vector();

		for (int num=0; num < numBoids; num++)
		{
			_colour = col;
			boid = new Boid(_colour);

			boid.randomPos();
			boid.worldConstraints();

			_flock.add(boid);
		}
	}

	public int numBoids()
	{
		return _flock.size();
	}

	public Enumeration getBoids()
	{
		return _flock.elements();
	}

	public int getID()
	{
		return _id;
	}

	public void setID(int id)
	{
		_id = id;
	}

	public Color3f getColour()
	{
		return _colour;
	}

	public void setColour(Color3f col)
	{
		Boid auxBoid = null;

		Enumeration e = _flock.elements();

		while (e.hasMoreElements())
		{
			_colour = col;
			auxBoid = (Boid) e.nextElement();

			auxBoid.setColour(col);
		}
	}
}
