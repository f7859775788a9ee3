/*
 * Reads a peer-to-peer setup with a fixed list of peers. The local flock's count, id, colour and
 * port come first, then one entry per remote flock until the end of the file.
 */
import java.io.StreamTokenizer;

import javax.vecmath.Color3f;

public class ConfigP2PSimple extends Config
{
	public ConfigP2PSimple(String cfg)
	{
		super(cfg);
	}
	
	public void process(Datamodel model, StreamTokenizer auxStream)
	{
		int input;
		FlockRemote auxRemote = null;
		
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
			
			// This lookahead token is the next remote flock's id, or end of file. Each loop pass
			// reads id, red, green, blue, IP and port, then fetches the following lookahead.
			input = auxStream.nextToken();
			
			//Remote Flock information
			while (input != StreamTokenizer.TT_EOF)
			{							
				id = (int) auxStream.nval;
				
				input = auxStream.nextToken();	
				red = (float) auxStream.nval;
		
				input = auxStream.nextToken();	
				green = (float) auxStream.nval;
			
				input = auxStream.nextToken();	
				blue = (float) auxStream.nval;
				
				input = auxStream.nextToken();	
				String ip = auxStream.sval;		
				
				input = auxStream.nextToken();	
				int port = (int) auxStream.nval;	
		
				// Each remote flock gets the same boid count as the local one and starts
				// unannounced.
				auxRemote = new FlockRemoteFlag(model._numBoids,
												new Color3f(red, green, blue));
				auxRemote.setID(id);
				auxRemote.setPort(port);
				auxRemote.setIP(ip);
				
				// Remote flocks are kept in file order.
				model.addRemoteFlock(auxRemote);						
				
				input = auxStream.nextToken();	
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}	
}
