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
	 * Any exception, including a missing file, is only printed. The returned model may then have
	 * no local flock.
	 */
	public Datamodel initialise()
	{
		Datamodel model = new Datamodel();
		
		try
		{
			StreamTokenizer auxStream = new StreamTokenizer(new FileReader(_config));
			
			auxStream.slashStarComments(true);
			auxStream.quoteChar('"');			
					
			process(model, auxStream);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		} 
	
		return model;
	}
		
	public abstract void process(Datamodel model, StreamTokenizer auxStream);
		
	public void config(Network network)
	{
		network.setPort(_port);
	}
}
