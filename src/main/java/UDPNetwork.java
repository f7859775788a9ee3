import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Enumeration;

public class UDPNetwork extends Network 
{
	DatagramSocket _sendSocket;	//socket to send packets
	DatagramSocket _receiveSocket;	//socket to receive packets	
	int _sizeBuf;	//default size of the buffer
	byte[] _buf;	//Buffer Data
	DatagramPacket _packet;	//packet
	
	
	//--------------------------------------------------------------------
	public UDPNetwork()
	{
		super();
		//Create the sending socket
		try
		{
			_sendSocket = new DatagramSocket();
			}
		catch(Exception e) 
		{
		      e.printStackTrace();
		     throw new RuntimeException(getClass().getName() + ": creating the socket");
		}
	}
	
	//-----------------------------------------------------------------------
	public void setPort(int port)
	{
		try {			
			_receiveSocket = new DatagramSocket(port);
			
		}
		catch(Exception e) 
		{
		      e.printStackTrace();
		     throw new RuntimeException(getClass().getName() + ": " + port + " can't be bound");
		}
	}
	
	public void setPort(String ip, int port)
	{
		try {			
			_receiveSocket = new DatagramSocket(port, InetAddress.getByName(ip));
			
		}
		catch(Exception e) 
		{
		      e.printStackTrace();
		     throw new RuntimeException(getClass().getName() + ": " + port + " can't be bound");
		}
	}
	
	//-----------------------------------------------------------------------
	protected void initialise()
	{
			_sizeBuf = 128 * this._boidsRef.getNumBoids();
			_buf  = new byte[_sizeBuf];
			_packet = new DatagramPacket(_buf, _buf.length);
	}
	
	
	//------------------------------------------------------------------
	public void send(Flock flock) 
	{
		StringBuffer auxStr = null;
		
		//1. First work on the content
			auxStr = _protocol.code(flock);
			
			//2. Check is there's any data
			if(auxStr != null)
			{
				//3. Creates the packet
				DatagramPacket packet = new DatagramPacket(auxStr.toString().getBytes(), auxStr.length());
				
				try {
					
					Enumeration e = this._boidsRef.getRemoteFlocks();
					FlockRemote auxFlockRemote = null;
					
					while(e.hasMoreElements())
					{
						//get a flock from the list
						auxFlockRemote = (FlockRemote)e.nextElement();
						//set the flock's ip address from the remote
						packet.setAddress(auxFlockRemote.getIP());
						//set the port to the remote flock's port
						packet.setPort(auxFlockRemote.getPort());
						//send packet
						_sendSocket.send(packet);
					}
				}
				catch(Exception e) 
				{
				      e.printStackTrace();
				}
			}
	}
	
	//------------------------------------------------------------------
	public void receive()
	{
		try {
			for (int cycle = 0; cycle < _buf.length; cycle++)
		            _buf[cycle] = 0;		
			
			_receiveSocket.receive(_packet); 	//Wait for the packet to arrive
			String auxStr = new String(_packet.getData());
			
			_protocol.decode(auxStr);
		}
		catch(Exception e) 
		{
		      e.printStackTrace();
		}
	}
	
	//-----------------------------------------------------------------------
	public void close()
	{
		t.interrupt();
		try {
			if (_receiveSocket != null)
				_receiveSocket.close();
			_sendSocket.close();
		}
		catch(Exception e) 
		{
		      e.printStackTrace();
		}
	}
	
}
