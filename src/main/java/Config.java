import java.io.FileReader;
import java.io.StreamTokenizer;

public abstract class Config
{
	int _port;
	String _config;
	
	public Config(String cfg)
	{
		_config = cfg;
	}
	
	/**
	 * A file that can't be read, a missing one among them, is printed and thrown on, so that no
	 * model without a local flock is returned.
	 */
	public Datamodel initialise()
	{
		Datamodel model = new Datamodel();
		
		try (FileReader reader = new FileReader(_config))
		{
			StreamTokenizer auxStream = new StreamTokenizer(reader);
			
			auxStream.slashStarComments(true);
			auxStream.quoteChar('"');			
					
			process(model, auxStream);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new RuntimeException(getClass().getName() + ": reading " + _config);
		} 
	
		return model;
	}
		
	public abstract void process(Datamodel model, StreamTokenizer auxStream);
		
	public void config(Network network)
	{
		network.setPort(_port);
	}
}
