/*
 * Builds the boid's geometry as six triangles, each vertex carrying its own colour.
 */
import javax.media.j3d.TriangleArray;
import javax.vecmath.Color3f;

class BoidShape extends TriangleArray
{
    /**
     * Each consecutive triple of points forms one triangle, giving 18 points in 54 floats.
     */
    private static final float[] verts = {
	0.8f,  0.3f,  0.4f,
	0.0f,  0.0f, -1.0f,
	0.0f,  0.0f,  0.0f,
	
	0.0f,  0.0f, -1.0f,
	-0.8f,  0.3f,  0.4f,
	0.0f,  0.0f,  0.0f,

	0.0f, -0.1f,  0.0f,
	-0.8f,  0.3f,  0.4f,
	0.0f,  0.0f, -1.0f,
	

	0.8f,  0.3f,  0.4f,
	0.0f, -0.1f,  0.0f,
	0.0f,  0.0f, -1.0f,
	

	0.0f,  0.0f,  0.0f,
	0.0f, -0.1f,  0.0f,
	0.8f,  0.3f,  0.4f,

	0.0f,  0.0f,  0.0f,
	-0.8f,  0.3f,  0.4f,
	0.0f, -0.1f,  0.0f,
    };
    
    public BoidShape(Color3f c)
    {
      // The vertex count 18 must match the 54 floats in verts. The colour is written per vertex
      // before the coordinates.
      super(18, TriangleArray.COORDINATES | TriangleArray.COLOR_3);
      setColour(c);
      setCoordinates(0, verts);
    }

    public void setColour(Color3f c)
    {
    		// every vertex takes the colour, so that the whole boid shows it
    		for (int v = 0; v < getVertexCount(); v++)
    			setColor(v, c);
  		}
}
