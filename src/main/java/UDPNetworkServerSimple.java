import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Vector;

import javax.vecmath.Color3f;

public class UDPNetworkServerSimple implements Runnable
{
	final int DEFAULT_NUM_BOIDS = 5;	//default number of boids
	DatagramSocket _sendSocket;	//socket to send packets
	DatagramSocket _receiveSocket;	//socket to receive packets	
	int _sizeBuf;	//default size of the buffer
	byte[] _buf;	//Buffer Data
	DatagramPacket _packet;	//packet
	Vector _flocks;	//vector with the flocks ids
	StringBuffer _strBuf;
	Thread t;	//new thread
	
	public UDPNetworkServerSimple(String ip, int local)
	{
		t = new Thread(this);
		//Create the flocks vector
		_flocks = new Vector();
		
		//Create the sending socket
		try
		{
			_sendSocket = new DatagramSocket();
			_receiveSocket =  new DatagramSocket(local, InetAddress.getByName(ip));
			_strBuf = new StringBuffer();
		}
		catch(Exception e) 
		{
		      e.printStackTrace();
		      if (_sendSocket != null)
		          _sendSocket.close();
		     throw new RuntimeException(getClass().getName() + ": creating the socket");
		}
	}
	
	//---------------------------------------------------------------------------------
	protected void initialise()
	{
			_sizeBuf = 640;
			_buf  = new byte[_sizeBuf];
			_packet = new DatagramPacket(_buf, _buf.length);
	}
	
	protected StringBuffer prepareAnnounceStr(FlockRemote flock)
	{
		StringBuffer announce = prepareAnnounceStr((Flock)flock);
		
		//Add the flock's ip and port
		announce.append(flock.getIPString());	//ipv4 address
		announce.append('#');
		announce.append(flock.getPort());
		return announce;
	}
	protected StringBuffer prepareAnnounceStr(Flock flock)
	{
		StringBuffer announce = new StringBuffer();
		announce.append('!');	//indicates the detection of a new flock
		
		announce.append(flock._id);
		announce.append("#");
		int red = (int)(flock._colour.getX());	int green = (int)(flock._colour.getY());	int blue = (int)(flock._colour.getZ());
		
		announce.append(red);announce.append("#");
		
		announce.append(green);announce.append("#");
		
		announce.append(blue);announce.append("#");
		
		return announce;
	}
	
	//---------------------------------------------------------------------------------------
	public void receive()
	{
		String auxStr = null; String auxID = null;
		int index = 0;
		int id = 0;
		FlockRemote auxFlock = null;
		
		try {
			for (int cycle = 0; cycle < _buf.length; cycle++)
		            _buf[cycle] = 0;
			
			_receiveSocket.receive(_packet);
			
			auxStr = new String(_packet.getData());
			index = auxStr.indexOf('!');
			
			//New flock detected
			if(index >=0)
			{
				auxStr=auxStr.substring(index+1);
				index = auxStr.indexOf('#');
				
				auxID = auxStr.substring(0,index);
								
				//New flock's id extracted
				int flockID = Integer.parseInt(auxID);
				
//				extract the flock's red, green, blue.
				
				auxStr=auxStr.substring(index+1);
				index = auxStr.indexOf('#');
				auxID = auxStr.substring(0,index);
				
				//New flock's red value
				int red = Integer.parseInt(auxID);
				
				auxStr=auxStr.substring(index+1);
				index = auxStr.indexOf('#');
				auxID = auxStr.substring(0,index);
				
				//New flock's green value
				int green = Integer.parseInt(auxID);
				
				auxStr=auxStr.substring(index+1);
				index = auxStr.indexOf('#');
				auxID = auxStr.substring(0,index);
				
				//New flock's blue value
				int blue = Integer.parseInt(auxID);
				
				auxStr=auxStr.substring(index+1);
				index = auxStr.indexOf('#');
				
				//New flock's IP
				String ip = auxStr.substring(0, index);
				
				auxStr=auxStr.substring(index+1);
				
				//New flock's port
				int port = Integer.parseInt(auxStr.trim());
				
				//Create the Flock
				auxFlock = new FlockRemote(DEFAULT_NUM_BOIDS, new Color3f(red,green,blue));
				auxFlock.setID(flockID);
				auxFlock.setIP(ip);
				auxFlock.setPort(port);
				
				//Send the local flock id to all flocks hosts
				StringBuffer auxStr2 = null;
				
				//Create an enumeration to access all the remote flocks
				Enumeration e = _flocks.elements();
				FlockRemote auxflockRemote = null;
				
				//foreach remote flock
				while(e.hasMoreElements())
				{
					//get a flock from the list
					auxflockRemote = (FlockRemote)e.nextElement();
					
					//preprare msg
					auxStr2 = prepareAnnounceStr(auxflockRemote);
					DatagramPacket packet = new DatagramPacket(auxStr2.toString().getBytes(), auxStr2.length());
					
					//set the ip address to the newly added flock
					packet.setAddress(InetAddress.getByName(ip));
					packet.setPort(port);
					
					_packet.setPort(auxflockRemote.getPort());
					_packet.setAddress(auxflockRemote.getIP());
					//Send packet for announcing to the new connected flock that there's a flock in the flock
					_sendSocket.send(packet);
					
					//Send packet for announcing to the remote flock that there's a new flock
					_sendSocket.send(_packet);
				}
				
				//add remote flock to the vector
				_flocks.add(auxFlock);
			}						
			else
			{
				// Get the id
				index = auxStr.indexOf('#');				
				
				auxID = auxStr.substring(0,index);
								
				//Flock Boid's id extracted
				id = Integer.parseInt(auxID);
				
				Enumeration e = _flocks.elements();
				FlockRemote auxflockRemote = null;
				
				//foreach remote flock except the sender
				while(e.hasMoreElements())
				{
					//get a flock from the list
					auxflockRemote = (FlockRemote)e.nextElement();
					
					if(auxflockRemote._id != id)
					{
						_packet.setAddress(auxflockRemote.getIP());
						_packet.setPort(auxflockRemote.getPort());
						_sendSocket.send(_packet);
					}
				}
			}
		}
		catch(Exception e) 
		{
		      e.printStackTrace();
		}
	}
	
	//-----------------------------------------------------------------------
	public void close()
	{
		try {
			_receiveSocket.close();
			_sendSocket.close();
		}
		catch(Exception e) 
		{
		      e.printStackTrace();
		}
	}
	
	//--------------------------------------------------------------------------------------
	public void run()
	{
		initialise();
		//	continuously listen for messages and the
		//send commands to the boids, until the socket is closed
		while(!_receiveSocket.isClosed())
		{ 
			receive();		
			Thread.yield();
		}
	}
	
	//------------------------------------------------------------------------------------
	public void execute()
	{
		t.start();
	}
	
	//----------------------------------------------------------------------------------------
	//Main: UDPNetworkServerSimple [IP] [PORT]
	public static void main(String[] args) {
        //Default values
		String ip = (args.length > 0) ? args[0] : "192.168.1.95";
		int port = (args.length > 1) ? Integer.parseInt(args[1]) : 5000;
		UDPNetworkServerSimple aux = new UDPNetworkServerSimple(ip, port);
		aux.initialise();
		aux.execute();
	}
}
