/*
 * Reads a master-based peer setup: boid count, flock id, colour, own IP and port, then the
 * master's IP and port. It passes these to a ProtocolP2PMaster on a UDPNetwork.
 */
import java.io.StreamTokenizer;

import javax.vecmath.Color3f;

public class ConfigP2PMaster extends Config
{
	int _serverPort;
	String _ip;
	String _serverIP;
	
	public ConfigP2PMaster(String cfg)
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
			_ip = auxStream.sval;
			
			input = auxStream.nextToken();					
			_port = (int) auxStream.nval;
					
			// The flock is built after the own address is read but before the master's, so a
			// failure while reading the master still leaves a local flock in the model.
			Flock auxFlock = new Flock(model._numBoids,
									   	   new Color3f(red, green, blue));
					
			auxFlock.setID(id);
			model.setLocalFlock(auxFlock);
			
			// Extract the Master IP and port
			input = auxStream.nextToken();					
			_serverIP = auxStream.sval;
			
			input = auxStream.nextToken();					
			_serverPort = (int) auxStream.nval;
			
			// Only ports are compared. With own port 5000 and master port 5000, the master port
			// becomes -1, which marks this peer as the master, and config then starts it ACTIVE.
			if (_port == _serverPort)
				_serverPort = -1;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void config(Network network)
	{
		// Single Port connection
		((UDPNetwork) network).setPort(_ip, _port);
		
		((ProtocolP2PMaster) network._protocol).setServerPort(_serverPort);
		((ProtocolP2PMaster) network._protocol).setServerIP(_serverIP);
		
		// Only the peer that is its own master starts ACTIVE.
		if (_serverPort < 0)
			((ProtocolP2PMaster) network._protocol)._state = ProtocolP2PServer.ACTIVE;
	}	
}
