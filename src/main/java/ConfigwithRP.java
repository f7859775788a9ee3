/*
 * Reads a rendezvous-point peer setup: boid count, flock id, colour, own IP and port, then the
 * rendezvous point's IP and port.
 */
import java.io.StreamTokenizer;

import javax.vecmath.Color3f;

public class ConfigwithRP extends Config
{
	int _serverPort;
	String _ip;
	String _serverIP;
	
	public ConfigwithRP(String cfg)
	{
		super(cfg);
	}
	
	public void process(Datamodel model, StreamTokenizer auxStream)
	{
		int input;
		
		try
		{			
			input = auxStream.nextToken();		
			
			model._numBoids = (int)auxStream.nval;
					
			input = auxStream.nextToken();	
			int id = (int)auxStream.nval;
					
			input = auxStream.nextToken();	
			float red = (float) auxStream.nval;
		
			input = auxStream.nextToken();	
			float green = (float) auxStream.nval;
				
			input = auxStream.nextToken();	
			float blue = (float) auxStream.nval;
			
			input = auxStream.nextToken();	
			// Addresses come from sval, so they must be word or quoted tokens, while ports and
			// colour are read as numbers.
			_ip = auxStream.sval;	
			
			input = auxStream.nextToken();						
			_port = (int)auxStream.nval;
					
			Flock auxFlock = new Flock(model._numBoids,
									   	   new Color3f(red, green, blue));
					
			auxFlock.setID(id);
			model.setLocalFlock(auxFlock);
			
			// Extract the server IP and Port (Rendezvous Point)
			input = auxStream.nextToken();					
			_serverIP = auxStream.sval;
			
			input = auxStream.nextToken();					
			// A failure before this point leaves later fields at their defaults, zero or null, and
			// config then uses those defaults.
			_serverPort = (int)auxStream.nval;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Binds to the given IP and port and hands the rendezvous address to the protocol. The casts
	 * need a UDPNetwork carrying a ProtocolP2PwithRP.
	 */
	public void config(Network network)
	{
		// Single Port connection
		((UDPNetwork) network).setPort(_ip, _port);
		
		((ProtocolP2PwithRP) network._protocol).setServerPort(_serverPort);
		((ProtocolP2PwithRP) network._protocol).setServerIP(_serverIP);
	}	
}
