import java.net.InetAddress;

public abstract class ProtocolP2PServer extends Protocol {
   
   static final int ACTIVE = 1;
   static final int INACTIVE = 0;
   
   //port of the server
   //or -1 if client is the server
   protected int _serverPort;
   //StringBuffer to collect boids data
   StringBuffer _strBuf;
   //stores the IP of the server
   protected InetAddress _serverIP;
   //state of the client: ACTIVE, INACTIVE
   int _state;
  
	public ProtocolP2PServer(){
	   
		_strBuf = new StringBuffer();
      _state = INACTIVE;
		_serverPort = -1;
		_serverIP = null;
	}
	
	public void setServerPort(int port){
		_serverPort = port;
	}
	
	public void setServerIP(String ip){
		try{
			_serverIP = InetAddress.getByName(ip);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public int getServerPort(){
		return _serverPort;
	}
	
	public InetAddress getServerIP(){
		return _serverIP;
	}
   
   public abstract StringBuffer code(Flock flock);
   public abstract void decode(String str);

}
