import com.sun.j3d.utils.behaviors.vp.OrbitBehavior;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.Enumeration;
import java.util.Properties;

import javax.media.j3d.AmbientLight;
import javax.media.j3d.Background;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.DirectionalLight;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.swing.JFrame;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

public class Renderer extends JFrame implements IUniverseBuilder
{	
	private static final int BOUNDSIZE = 1024;
	UniversePanel _panel;
	BoundingSphere _bounds;
	
	TransformGroup _flockRef;	// reference the flock
	
	Properties	_config;
	
	/*Reference to the boids that control the visual simulation*/
	FlockBehaviour _behaviour;
	/*Reference to the network object that will deal with the flock communication*/
	Network	_networkRef;
	IBoids _boidsRef;
	
	
	public Renderer()
	{	
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());
		_panel = new UniversePanel();
		_flockRef = new TransformGroup();
		
		_panel.set(this);
		contentPane.add(_panel, "Center");
		 setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		//set the network instance to null
		_networkRef = null;
	}
	
	public void setup()
	{
		_panel.create();
		pack();
		setResizable(false);
		setVisible(true);
	}
	
	//Set the Network
	public void setNetwork(Network network) {
		_networkRef = network;
		
	}
	
	public BranchGroup createUniverse()
	{
		BranchGroup group = new BranchGroup();
		_bounds = new BoundingSphere(new Point3d(0.0, 0.0, 0.0), BOUNDSIZE);
		return group;
	}
	
	public void createLighting(BranchGroup scene)
	{
	    Color3f white = new Color3f(1.0f, 1.0f, 1.0f);
	    AmbientLight ambientLightNode = new AmbientLight(white);
	    ambientLightNode.setInfluencingBounds(_bounds);
	    scene.addChild(ambientLightNode);
	    
	    Vector3f light1Direction = new Vector3f(-0.0f, -0.0f, -2.0f);
	    Vector3f light2Direction = new Vector3f(-0.5f, -0.8f, -2.0f);
	    	    
	    DirectionalLight light1 = new DirectionalLight(white, light1Direction);
	    light1.setInfluencingBounds(_bounds);
	    scene.addChild(light1);
	  
	    DirectionalLight light2 = new DirectionalLight(white, light2Direction);
	    light2.setInfluencingBounds(_bounds);
	    scene.addChild(light2);
	}
	
	public void createBackground(BranchGroup scene)
	{
		Background back = new Background();
		back.setApplicationBounds(_bounds);
		back.setColor(0.17f, 0.65f, 0.92f);
		scene.addChild(back);		
	}
	
	//For the Flocks Adds the content to the scene
	public void addContent(BranchGroup scene)
	{
		//****Prepare the Behaviour
		_behaviour = new FlockBehaviour();
		
		// allow access/change to the Transform Group
		_flockRef.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		_flockRef.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		_flockRef.setCapability(TransformGroup.ALLOW_CHILDREN_EXTEND);
		
		scene.addChild( _flockRef );
		scene.addChild(_behaviour);
		 _behaviour.setNetwork(_networkRef);
		
		/*get the local flock*/
		Flock localFlock = _boidsRef.getLocalFlock();
		BranchGroup localFlockBG = createFlockBG(localFlock);
		
		//prepare the flock with the behaviour
		_behaviour.setLocalFlock(localFlock);
		//attach the localflock
		_flockRef.addChild(localFlockBG);
	}	
	
	//Set the reference to the flock instance
	public void setBoids(IBoids boids)
	{
		_boidsRef = boids;
	}
	
	public void positionUser()
	{
//		 user location
		Point3d USERPOSN = new Point3d(0, 30, 50);
//		 set View position
		TransformGroup steerTG = _panel.getViewer();
		Transform3D t3d = new Transform3D();
		steerTG.getTransform(t3d);
		
		// position the view at the user location looking at the scene
		t3d.lookAt(USERPOSN, new Point3d(0,0,0), new Vector3d(0,1,0));
		t3d.invert();
		
		steerTG.setTransform(t3d);
//		set up the orbit behaviour
		OrbitBehavior orbit = new OrbitBehavior(_panel._canvas,
				OrbitBehavior.REVERSE_ALL);
		orbit.setSchedulingBounds(_bounds);
		_panel.getViewPlatform().setViewPlatformBehavior(orbit);
	}
	
	//create a branch group from a flock instance
	protected BranchGroup createFlockBG(Flock flock)
	{
		 BranchGroup auxBG = new BranchGroup();		 
		 Boid boid = null;
		 Transform3D offset = new Transform3D();
		 
		 //Get all the boids
		 Enumeration e = flock.getBoids();
		 
		 while(e.hasMoreElements())
		 {
			//get the current boid
			 boid = (Boid)e.nextElement();
			
			//Place the boid at its position
			 offset.setTranslation(boid._position);
		 
			//Set the transformation
			boid.setTransform(offset);
			//Attach boid the localFlockBG
			auxBG.addChild(boid);
		 }
		 
		 //Allow reading the flock branch graph's children
		 auxBG.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
		 
		 return auxBG;
	}
	
	//Adds an external flock
	public void addFlock(Flock flock)
	{		
		BranchGroup auxFlockBG = createFlockBG(flock);
		
		//add the flock to the TransformGroup
		_flockRef.addChild(auxFlockBG);
		//add flock to the behavior
		_behaviour.addFlock(flock);
	}
}
