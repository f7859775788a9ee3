/**
 * Holds the data model, renderer and network that subclasses use in code and decode; set all three
 * before either runs.
 */
public abstract class Protocol implements IProtocol {
	
	Datamodel _datamodel;
	Renderer _rendererRef;
   Network _networkRef;

	public Protocol(){
	}
	
	public void setDataModel(Datamodel boids) {
		_datamodel = boids;
	}

	public void setRenderer(Renderer renderer) {
		_rendererRef = renderer;
	}

   public void setNetwork(Network network) {
      _networkRef = network;
   }
}
