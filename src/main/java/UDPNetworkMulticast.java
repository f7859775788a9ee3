import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;

public class UDPNetworkMulticast extends Network 
{
	DatagramSocket _sendSocket;	//socket to send packets
	MulticastSocket _receiveSocket;	//socket to receive packets	
	int _sizeBuf;	//default size of the buffer
	byte[] _buf;	//Buffer Data
	DatagramPacket _packet;	//packet
	InetAddress _multicastGroup; // mutlicast group
	int _port;
	
	//--------------------------------------------------------------------
	public UDPNetworkMulticast()
	{
		super();
		//create the sending Socket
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
	//Open the receiving socket
	public void setPort(int port)
	{
		try {			
			_receiveSocket = new MulticastSocket(port);
			//store the group port
			_port = port;
		}
		catch(Exception e) 
		{
		      e.printStackTrace();
		     throw new RuntimeException(getClass().getName() + ": " + port + " can't be bound");
		}
	}
	
	
	public void joinGroup(String address)
	{
		if(_receiveSocket == null)
		{
			throw new NullPointerException( getClass().getName() + 
		    ": joinGroup: receive socket not instantiated");
		}
		
		try
		{
			//Join the multicasting group
			_multicastGroup = InetAddress.getByName(address.trim());
			_receiveSocket.joinGroup(_multicastGroup);
		}
		catch(Exception e) 
		{
		      e.printStackTrace();
		     throw new RuntimeException(getClass().getName() + ": joinGroup: " + address + " can't be joined");
		}
	}
	
	//-----------------------------------------------------------------------
	protected void initialise()
	{
			_sizeBuf = 128 * this._boidsRef.getNumBoids();
			_buf  = new byte[_sizeBuf];
			_packet = new DatagramPacket(_buf, _buf.length);
	}
	
	public void send(StringBuffer auxStr) 
	{		
			//2. Check is there's any data
			if(auxStr != null)
			{
				//3. Creates the packet
				DatagramPacket packet = new DatagramPacket(auxStr.toString().getBytes(), auxStr.length());
				
				try {
					//set the Address to the multicasting group
					packet.setAddress(_multicastGroup);
					packet.setPort(_port);
					//Send packet
					_sendSocket.send(packet);
				}
				catch(Exception e) 
				{
				      e.printStackTrace();
				}
			}
	}
	
	//------------------------------------------------------------------
	//Sends the entore flock to their members
	public void send(Flock flock) 
	{
		StringBuffer auxStr = null;
		
		//1. First work on the content
			auxStr = _protocol.code(flock);
			//2. Send the str/packet
			send(auxStr);
	}
	
	//------------------------------------------------------------------
	public void receive()
	{
		try {
			for (int cycle = 0; cycle < _buf.length; cycle++)
		            _buf[cycle] = 0;
			
			_receiveSocket.receive(_packet);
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
