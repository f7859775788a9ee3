/*
 * Reads a multicast setup in this order: boid count, flock id, red, green, blue, port and group
 * address. It builds the local flock from these values, then sets the port and joins the group.
 */
import java.io.StreamTokenizer;

import javax.vecmath.Color3f;

public class ConfigMulticast extends Config
{
	String _addr;
	
	public ConfigMulticast(String fileName)
	{
		super(fileName);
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
			
			Flock auxFlock = new Flock(model._numBoids,
												new Color3f(red, green, blue));
													
			auxFlock.setID(id);
			model.setLocalFlock(auxFlock);
			
			input = auxStream.nextToken();
			_port = (int) auxStream.nval;
									
			input = auxStream.nextToken();
			// The address is taken from sval, so it must be a word or quoted token.
			_addr = auxStream.sval;			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void config(Network network)
	{
		// The cast requires the network to be a UDPNetworkMulticast.
		network.setPort(_port);
		((UDPNetworkMulticast) network).joinGroup(_addr);
	}
}
