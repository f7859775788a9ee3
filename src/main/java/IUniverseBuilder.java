/*
 * Steps for building a Java 3D scene: root group, lighting, background, content and viewpoint.
 */
import javax.media.j3d.BranchGroup;

public interface IUniverseBuilder
{
	BranchGroup createUniverse();

	void createLighting(BranchGroup bg);
	
	void createBackground(BranchGroup bg);

	void addContent(BranchGroup bg);

	void positionUser();
}
