/*
 * Reads a client setup of numeric tokens: boid count, flock id, colour, own port and the server's
 * port. It then gives the port to the network and the server port to the protocol.
 */
import java.io.StreamTokenizer;

import javax.vecmath.Color3f;

public class ConfigwithServer extends Config
{	
	int _serverPort;
	
	public ConfigwithServer(String cfg)
	{
		super(cfg);
	}
	
	public void process(Datamodel model, StreamTokenizer auxStream)
	{
		int input;
		
		try
		{			
			input = auxStream.nextToken();						
			model._numBoids = (int) auxStream.nval;
					
			input = auxStream.nextToken();	
			int id = (int) auxStream.nval;
					
			input = auxStream.nextToken();	
			float red = (float) auxStream.nval;
		
			input = auxStream.nextToken();	
			float green = (float) auxStream.nval;
				
			input = auxStream.nextToken();	
			float blue = (float) auxStream.nval;
				
			input = auxStream.nextToken();					
			_port = (int) auxStream.nval;
					
			Flock auxFlock = new Flock(model._numBoids,
									   	   new Color3f(red, green, blue));
					
			auxFlock.setID(id);
			model.setLocalFlock(auxFlock);
			
			input = auxStream.nextToken();							
			_serverPort = (int) auxStream.nval;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void config(Network network)
	{
		// After setting the port, the server port is written straight into the protocol, which
		// must be a ProtocolClient.
		network.setPort(_port);
		
		((ProtocolClient) network._protocol)._masterPort = _serverPort;
	}	
}
