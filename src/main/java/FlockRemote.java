/*
 * A flock that also records a remote address and port.
 */
import java.net.InetAddress;

import javax.vecmath.Color3f;

public class FlockRemote extends Flock
{
	private int _port;
	private InetAddress _ip;
	private String _ipString;
	
	public FlockRemote(int numBoids, Color3f col)
	{
		super(numBoids, col);
	}
	
	public void setIP(String ipAddress)
	{
		try
		{
			// Resolves the name, possibly by a DNS lookup. On failure the error is printed and the
			// earlier values are kept, which are null if never set.
			_ip = InetAddress.getByName(ipAddress);
			_ipString = _ip.getHostAddress();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void setPort(int port)
	{
		_port = port;
	}
	
	public int getPort()
	{
		return _port;
	}
	
	public InetAddress getIP()
	{
		return _ip;
	}
	
	public String getIPString()
	{
		return _ipString;
	}
}
