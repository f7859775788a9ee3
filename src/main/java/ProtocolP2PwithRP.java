import java.net.DatagramPacket;
import java.util.Enumeration;

import javax.vecmath.Color3f;

public class ProtocolP2PwithRP extends ProtocolP2PServer {
   

   public ProtocolP2PwithRP(){
      super();

   }
   
   @Override
   public StringBuffer code(Flock flock) {
      StringBuffer auxStr = null;
      
      //clear the string buffer and fill again
      _strBuf.delete(0, _strBuf.length());      
      
      switch (_state) {
      case INACTIVE :
         //create an announce string with flock meta informations
         auxStr = prepareAnnounceStr(flock);
         //add own ip and port
         auxStr.append(((UDPNetwork) _networkRef)._receiveSocket.getLocalAddress()
            .getHostAddress());
         auxStr.append('#');
         auxStr.append(((UDPNetwork) _networkRef)._receiveSocket.getLocalPort());
         
         // prepare an announce message to the server
         DatagramPacket packet = new DatagramPacket(auxStr.toString().getBytes(),
               auxStr.length());
         //send it to the server
         try {
            packet.setAddress(_serverIP);
            packet.setPort(_serverPort);
            ((UDPNetwork) _networkRef)._sendSocket.send(packet);
         } catch (Exception e) {
            e.printStackTrace();
         } // catch
         
         _state = ACTIVE;
         
         //do not send this message!
         auxStr = null;
         
         break;
      
      case ACTIVE :
         //add the flock ID
         _strBuf.append(flock._id);
         _strBuf.append('#');
         //code the boids position and velocity
         Enumeration auxFlock = flock.getBoids();
         //save first boid without % (because there is no preceding one)
         _strBuf.append((auxFlock.nextElement()).toString());
         //save for all other boids with preceding %
         while (auxFlock.hasMoreElements()) {
            _strBuf.append('%');
            _strBuf.append((auxFlock.nextElement()).toString());
         } //while
         auxStr = _strBuf;
         break;
      } //switch
      return auxStr;
   }
   
   
   @Override
   public void decode(String str){
      //helper variables:
      String auxID = null;
      String auxIP = null;
      Boid boid = null;
      int index = 0; 
      int id = 0;
      FlockRemote auxFlock = null;
      Flock auxFlockRef = null;
      
      //received an announce msg?
      index = str.indexOf('!');
      if (index >= 0) {
         //remove !
         str = str.substring(index + 1);
         index = str.indexOf('#');
         auxID = str.substring(0, index);
         //received new flockID
         int flockID = Integer.parseInt(auxID);
         //received color values (int)
         str = str.substring(index + 1);
         index = str.indexOf('#');
         auxID = str.substring(0, index);
         int red = Integer.parseInt(auxID);
         str = str.substring(index + 1);
         index = str.indexOf('#');
         auxID = str.substring(0, index);
         int green = Integer.parseInt(auxID);
         str = str.substring(index + 1);
         index = str.indexOf('#');
         auxID = str.substring(0, index);
         int blue = Integer.parseInt(auxID);
         // received ip 
         str = str.substring(index + 1);
         index = str.indexOf('#');
         auxIP = str.substring(0, index);
         //received remote port
         str = str.substring(index + 1);
         int port = Integer.parseInt(str.trim());
         //create a new remoteFlock
         auxFlock = new FlockRemoteFlag(_datamodel._numBoids, new Color3f(red, green, blue));

         auxFlock.setID(flockID);
         auxFlock.setPort(port);
         auxFlock.setIP(auxIP);
         
         _datamodel.addRemoteFlock(auxFlock);
         _rendererRef.addFlock(auxFlock);
      }
      else {
         //assume given str only includes the flock id & boids information
         // read id
         index = str.indexOf('#');
         auxID = str.substring(0, index);
         id = Integer.parseInt(auxID);
         
         //see if a flock with given id exists
         auxFlockRef = _datamodel.getRemoteFlock(id);
         if (auxFlockRef != null) {
            //read boids data
            str = str.substring(index + 1);
            index = str.indexOf('%');
            //fill boids of flock with received data
            Enumeration iterator = auxFlockRef.getBoids();
            //read the boids one by one
            while (iterator.hasMoreElements()) {
               boid = (Boid) iterator.nextElement();
               if (index < 0) break;
               boid.unpackString(str.substring(0, index));
               str = str.substring(index + 1);
               index = str.indexOf('%');
            } //while
            boid.unpackString(str);
         } //if
      } //else
   }
   
   
   protected StringBuffer prepareAnnounceStr(Flock flock) {
      //prepare a header for the message
      StringBuffer str = new StringBuffer();
      str.append('!');
      str.append(flock._id);
      str.append("#");
      int red = (int) flock._colour.getX();
      int green = (int) flock._colour.getY();
      int blue = (int) flock._colour.getZ();
      str.append(red);
      str.append("#");
      str.append(green);
      str.append("#");
      str.append(blue);
      str.append("#");
      
      
      
      return str;
   }
   
   protected StringBuffer prepareAnnounceStr(FlockRemote flock) {
      //prepare a header for the message
      StringBuffer str = prepareAnnounceStr((Flock)flock);
      str.append(flock.getIPString());
      str.append('#');
      str.append(flock.getPort());
      
      return str;
   }
}
