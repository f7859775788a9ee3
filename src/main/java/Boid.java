/*
 * Holds one boid as a Java 3D transform group with its triangle shape, plus the position and
 * velocity that the flock update reads and changes each frame. Velocity is nudged back toward a
 * shared cube from -10 to 10 on each axis. State travels as six floats joined by '@': toString
 * writes them and unpackString reads them back.
 */
import javax.media.j3d.GeometryArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Vector3f;

public class Boid extends TransformGroup
{
	Shape3D _geom;
	
	Vector3f _position = new Vector3f();
	Vector3f _velocity = new Vector3f();
	
	/**
	 * The bounds are static, so every boid shares one cube, and changing them moves the limits for
	 * all boids at once.
	 */
	static Vector3f _world_min_pt = new Vector3f(-10,-10,-10);
	static Vector3f _world_max_pt = new Vector3f(10,10,10);
	BoidShape _boidShape;
	
	static float BOUND_VELOCITY = 0.2f;
	
	public Boid()
	{
		this(0.1f, 0.8f, 0.3f);
	}
	
	public Boid(float r, float g, float b)
	{
		this(new Color3f(r, g, b));
	}
	
	public Boid(Color3f c)
	{
		// Java 3D requires capabilities to be set before the group goes live, so that the flock
		// behaviour can set each boid's transform every frame.
		this.setCapability(ALLOW_TRANSFORM_WRITE);
		this.setCapability(ALLOW_TRANSFORM_READ);

		_geom = new Shape3D();
		
		_boidShape = new BoidShape(c);
		
		_boidShape.setCapability(GeometryArray.ALLOW_COLOR_WRITE);

		_geom.setGeometry(_boidShape);
		
		addChild(_geom);
	}
	
	public void setColour(Color3f c)
	{
		_boidShape.setColour(c);
	}
	
	/**
	 * Position is never clamped. Each call only pushes velocity by 0.2 toward the cube, so a boid
	 * at x = 12 loses 0.2 of x velocity per call until it is back inside.
	 */
	public void worldConstraints()
	{
		if (_position.x > _world_max_pt.x)
			_velocity.x += -BOUND_VELOCITY;
		
		if (_position.x < _world_min_pt.x)
			_velocity.x += BOUND_VELOCITY;

		if (_position.y > _world_max_pt.y)
			_velocity.y += -BOUND_VELOCITY;
			
		if (_position.y < _world_min_pt.y)
			_velocity.y += BOUND_VELOCITY;

		if (_position.z > _world_max_pt.z)
			_velocity.z += -BOUND_VELOCITY;
			
		if (_position.z < _world_min_pt.z)
			_velocity.z += BOUND_VELOCITY;		
	}
	
	/**
	 * Math.random lies in [0,1), so each coordinate lands in [-10, 10) and the boid starts at
	 * rest.
	 */
	public void randomPos()
	{
		_position.x = 	_world_min_pt.x + (_world_max_pt.x - _world_min_pt.x) * (float)Math.random();
		_position.y = 	_world_min_pt.y + (_world_max_pt.y - _world_min_pt.y) * (float)Math.random();
		_position.z =	_world_min_pt.z + (_world_max_pt.z - _world_min_pt.z) * (float)Math.random();
		
		_velocity.x = 0.0f;
		_velocity.y = 0.0f;
		_velocity.z = 0.0f;
	}
	
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(_position.x);
		sb.append('@');
		sb.append(_position.y);
		sb.append('@');
		sb.append(_position.z);
		sb.append('@');				
		sb.append(_velocity.x);
		sb.append('@');
		sb.append(_velocity.y);
		sb.append('@');
		sb.append(_velocity.z);

		return sb.toString();
	}
	
	/**
	 * Expects exactly the toString layout: five '@'-terminated fields, then velocity z as the
	 * rest. With a separator missing, indexOf gives -1 and substring throws.
	 */
	public void unpackString(String state)
	{
		int ind = state.indexOf('@');
		_position.x = (new Float(state.substring(0,ind))).floatValue();
		state = state.substring(ind+1);
		
		ind = state.indexOf('@');
		_position.y = (new Float(state.substring(0,ind))).floatValue();
		state = state.substring(ind+1);	
		
		ind = state.indexOf('@');
		_position.z = (new Float(state.substring(0,ind))).floatValue();
		state = state.substring(ind+1);	
		
		ind = state.indexOf('@');
		_velocity.x = (new Float(state.substring(0,ind))).floatValue();
		state = state.substring(ind+1);	
		
		ind = state.indexOf('@');
		_velocity.y = (new Float(state.substring(0,ind))).floatValue();
		state = state.substring(ind+1);	

		_velocity.z = (new Float(state)).floatValue();		
	}	
}
