import java.net.DatagramPacket;
import java.net.InetAddress;

public class UDPNetworkClient extends UDPNetwork 
{
	//------------------------------------------------------------------
	//Sends the entire flock to their members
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
					packet.setAddress(InetAddress.getLocalHost());
					packet.setPort(((ProtocolClient)_protocol)._masterPort);
					_sendSocket.send(packet);
				}
				catch(Exception e) 
				{
				      e.printStackTrace();
				}
			}
	}
}
