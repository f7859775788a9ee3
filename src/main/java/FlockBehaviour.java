import java.util.Enumeration;
import java.util.Vector;

import javax.media.j3d.Behavior;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.Transform3D;
import javax.media.j3d.WakeupOnElapsedFrames;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3f;

/**
 * Runs every frame. It moves only local boids, but uses all boids, local and remote, for centroid,
 * inertia and separation.
 */
class FlockBehaviour extends Behavior
{
	static float INERTIA_FACTOR;
	static float PULL_FACTOR;
	static float PROXIMITY_DISTANCE;
	static float PROXIMITY_FACTOR; 
	static float MAX_VELOCITY;

	Flock _localFlock = null;
	Vector _remoteFlocks = new Vector();
	Vector _totalFlock;
				
	Network _network;
		
	long						_t0;
	WakeupOnElapsedFrames	criteria;

	Vector3f center = new Vector3f();
	Vector3f inertia = new Vector3f();
	Vector3f localCenter;
	Vector3f pull = new Vector3f();
	Vector3f diff = new Vector3f();
	Vector3f auxVel = new Vector3f();
	Transform3D trans = new Transform3D();

	public FlockBehaviour()
	{
		// The shared tuning values are reset whenever a behaviour is created
		INERTIA_FACTOR = 0.1f;
		PULL_FACTOR = 1.0f;
		PROXIMITY_DISTANCE = 6.0f;
		PROXIMITY_FACTOR = 5.0f;
		MAX_VELOCITY = 5.0f;

		localCenter = new Vector3f();
		_totalFlock = new Vector();
	}
	
	public void addFlock(Flock flock)
	{
		_remoteFlocks.add(flock);
		
		extractBoids(flock);
	}
	
	public void setNetwork(Network network)
	{
		_network = network;
	}
	
	public void initialize()
	{
		setSchedulingBounds(new BoundingSphere(new Point3d(0.0,0.0,0.0),
														   100.0));

		// Zero elapsed frames means the behaviour wakes on every frame.
		criteria = new WakeupOnElapsedFrames(0); 			// -> this satisfies our 
															// requirement to kick in 
															// every frame!

		_t0 = System.currentTimeMillis();
		wakeupOn(criteria);
	}
	
	public void setLocalFlock(Flock flock)
	{
		_localFlock = flock;
		extractBoids(flock);
	}
	
	private void extractBoids(Flock flock)
	{
		Object o = null;
		
		Enumeration e = flock.getBoids();

		while (e.hasMoreElements())
		{
			o = e.nextElement();
			if (o instanceof Boid)
			{
				_totalFlock.addElement(o);
			}
		}
	}
	
	private void updateBoids(float fDeltaTime)
	{
		// setLocalFlock must have run before the first frame, since _localFlock is read below.
		float fAverage = 1.0f / _totalFlock.size();
		// Pull grows with distance. Example: dt 0.02 s and factor 1 give a boid 5 units from the
		// centre 0.1 of extra velocity.
		float fPullScale = fDeltaTime * PULL_FACTOR;

		// Compute the centroid and inertia component values, which are
		// common to all boids
		center.set(0.0f, 0.0f,0.0f);
		inertia.set(0.0f, 0.0f, 0.0f);

		Enumeration flockIterator;

		flockIterator = _totalFlock.elements();

		while (flockIterator.hasMoreElements())
		{
			Boid thisBoid = (Boid) flockIterator.nextElement();

			center.add(thisBoid._position);
			inertia.add(thisBoid._velocity);
		}

		center.scale(fAverage);
		inertia.scale(fAverage);
		// The mean velocity is scaled by 0.1 * dt. Example: mean (1,0,0) at dt 0.02 gives
		// (0.002,0,0).
		inertia.scale(INERTIA_FACTOR*fDeltaTime);

		// Update velocity and position
		Enumeration localIterator = 
					_localFlock.getBoids();

		while (localIterator.hasMoreElements())
		{
			Boid thisBoid = (Boid) localIterator.nextElement();

			pull.set(center);
			pull.sub(thisBoid._position);
			pull.scale(fPullScale);

			// add a component in the direction of the centroid -> this component is *proportional* to
			// the distance from the boid to the centroid of the flock
			thisBoid._velocity.add(pull);

			// add an inertia component
			thisBoid._velocity.add(inertia);

			// add a separation component to avoid collisions
			int proximate = 0;
			localCenter.set(0.0f, 0.0f, 0.0f);

			flockIterator = _totalFlock.elements();
			while (flockIterator.hasMoreElements())
			{
				Boid otherBoid = (Boid) flockIterator.nextElement();

				// Skips the boid itself so it does not count as its own neighbour.
				if (!otherBoid.equals(thisBoid))
				{
					diff.set(thisBoid._position);
					diff.sub(otherBoid._position);

					// are the two boids close enough ?
					if (diff.length() < PROXIMITY_DISTANCE)
					{
						// yep, close enough.

						proximate++;
						// diff points away from the neighbour, so the sum pushes the boid apart.
						// Nearer neighbours add smaller vectors.
						localCenter.add(diff);
					}
				}
			}

			if (proximate != 0)
			{
				// The sum is not averaged. Example: diffs (1,0,0) and (2,0,0) at dt 0.02 give 3 *
				// 5 * 0.02 = (0.3,0,0).
				localCenter.scale(PROXIMITY_FACTOR * fDeltaTime);
				thisBoid._velocity.add(localCenter);
			}

			float velocity = thisBoid._velocity.length();

			// Rescales the velocity but keeps its direction. Example: speed 10 is scaled by 5/10 =
			// 0.5.
			if (velocity > MAX_VELOCITY)			
				thisBoid._velocity.scale(MAX_VELOCITY / velocity);

			auxVel.set(thisBoid._velocity);
			auxVel.scale(fDeltaTime);

			thisBoid._position.add(auxVel);
			// This correction runs after the move, so it only affects the next step.
			thisBoid.worldConstraints();
		}

		// Send the local flock state to the network
		if (_network != null)
			_network.send(_localFlock);
	}

	private void drawBoids()
	{
		Enumeration flock = _totalFlock.elements();
		
		while (flock.hasMoreElements())
		{
			Boid thisBoid = (Boid) flock.nextElement();

			trans.setIdentity();
			// rotate the model in the direction of motion.
			trans.rotY( Math.atan2(-thisBoid._velocity.x, -thisBoid._velocity.z) );
			// jam the boid's position directly into the transform matrix
			trans.setTranslation( thisBoid._position);
			// set the transform of the Transform group holding this boid
			thisBoid.setTransform(trans);
		}
	}

	public void processStimulus(Enumeration en)
	{		
		long t;
		
		if (_totalFlock == null)
		{
			_t0 = System.currentTimeMillis();
		}
		else
		{
			t = System.currentTimeMillis();
		
			// dt is wall-clock seconds since the previous frame. Example: 20 ms gives 0.02.
			updateBoids((t - _t0)/1000.0f);
			drawBoids();
		
			_t0 = t;
		}
				
		// The wakeup is armed again here, because each wakeup fires only once.
		wakeupOn (new WakeupOnElapsedFrames(0));
	}
}
