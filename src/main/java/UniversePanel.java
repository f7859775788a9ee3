/*
 * Hosts a Java 3D canvas in a fixed-size panel and hands scene construction to an
 * IUniverseBuilder. The constructor creates the canvas and its SimpleUniverse. set must be called
 * before create. create then calls the builder in a fixed order: root group, lighting, background,
 * content, user position. Only after that does it attach the finished scene to the universe.
 */
import com.sun.j3d.utils.universe.SimpleUniverse;
import com.sun.j3d.utils.universe.ViewingPlatform;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.TransformGroup;
import javax.swing.JPanel;

public class UniversePanel extends JPanel {
	private static final int _WIDTH = 512;
	private static final int _HEIGHT = 512;

	private SimpleUniverse _universe;
	private BranchGroup _rootScene;
	private IUniverseBuilder _universeBuilder = null;
	
	Canvas3D _canvas;

	public UniversePanel() {
		this(_WIDTH, _HEIGHT);
	}

	public UniversePanel(int width, int height) {
		setLayout(new BorderLayout());
		setOpaque(false);
		setPreferredSize(new Dimension(width, height));

		GraphicsConfiguration config = SimpleUniverse
				.getPreferredConfiguration();
		_canvas = new Canvas3D(config);
		add("Center", _canvas);
		_canvas.setFocusable(true); // make keyboard events work
		_canvas.requestFocus();
		// create the universe
		_universe = new SimpleUniverse(_canvas);
	}

	// Sets the builder for this object
	public void set(IUniverseBuilder builder) {
		// Must run before create, since create calls the builder without a null check.
		_universeBuilder = builder;
	}

	// Create the universe content
	public void create() {
		 // use the builder to build the universe contents	
		 _rootScene = _universeBuilder.createUniverse();	 
		 _universeBuilder.createLighting(_rootScene);
		 _universeBuilder.createBackground(_rootScene);
		 _universeBuilder.addContent(_rootScene);
		 _universeBuilder.positionUser();
		 // add the scene graph to the universe
	     _universe.addBranchGraph(_rootScene);
	}

	ViewingPlatform getViewPlatform(){
		return _universe.getViewingPlatform();
	}
	
	// get the viewer TransformGroup
	TransformGroup getViewer(){
		ViewingPlatform viewplatform = getViewPlatform();
		// Reuses _HEIGHT, 512, as the back clip distance of the first viewer only. Geometry beyond
		// 512 units is therefore not drawn, and the distance is reset on each call.
		viewplatform.getViewers()[0].getView().setBackClipDistance(_HEIGHT);
		return viewplatform.getViewPlatformTransform(); 
	}
	
	public BranchGroup getRootScene()
	{
		return _rootScene;
	}	

}
