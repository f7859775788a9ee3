/**
 * Wires a config, a network and a renderer around one data model. The config and the network, with
 * its protocol already set, must be given before initialise. initialise reads the file into the
 * model, shares it with the network and renderer, and sets up the scene. execute then starts the
 * network thread.
 */
public class BoidsSystem
{
	Network _network;
	Renderer _renderer = new Renderer();
	
	Datamodel _datamodel;
	Config _config;
	
	public void setConfig(Config cfg)
	{
		_config = cfg;
	}
	
	public void setNetwork(Network network)
	{
		_network = network;
	}
	
	public void setRenderer(Renderer renderer)
	{
		_renderer = renderer;
	}
	
	public Network getNetwork()
	{
		return _network;
	}
	
	public Renderer getRenderer()
	{
		return _renderer;
	}
	
	public void initialise()
	{
		_datamodel = _config.initialise();
		_network.setBoids(_datamodel);
		_network.setRenderer(_renderer);
		
		_config.config(_network);
		
		_renderer.setBoids(_datamodel);
		_renderer.setNetwork(_network);
		
		_renderer.setup();
		_renderer.invalidate();
	}

	protected void finalize()
	{
		if (_network != null)
			_network.close();
	}
	
	public void execute()
	{
		if (_network != null)
			_network.execute();
	}
}
