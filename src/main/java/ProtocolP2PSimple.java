import java.util.Enumeration;

public class ProtocolP2PSimple extends Protocol {

	StringBuffer _strBuf;

	
	public ProtocolP2PSimple(){
		_strBuf = new StringBuffer();

	}
	
	public  StringBuffer code(Flock flock){
		
		//clear the string buffer and fill again
		_strBuf.delete(0,_strBuf.length());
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
		}//while
		
		return _strBuf;
	}
	
	
	public void decode(String str){
		
			//helper variables:
			String auxID =null;
			Boid boid = null;
			int index = 0, id=0; 
			FlockRemoteFlag auxFlock = null;
			Flock auxFlockRef = null;
			
			//identify flock
			index = str.indexOf('#');
			auxID = str.substring(0, index);
			id = Integer.parseInt(auxID);
			//check if a flock with the received id is currently browsed
			auxFlockRef = _datamodel.getRemoteFlock(id);
			
			if(auxFlockRef!=null){ //yes
			auxFlock = (FlockRemoteFlag) auxFlockRef;	
			if(!auxFlock.getAnnounced()){
				//isn't	yet announced
				_rendererRef.addFlock(auxFlockRef);
				auxFlock.setAnnounced();
         }
			}
			//ignore data of unknown flocks
			if(auxFlockRef==null) return;
			
			//read boids data
			str = str.substring(index+1);
			index = str.indexOf('%');
			//fill boids of flock with received data
			Enumeration iterator = auxFlockRef.getBoids();
			//read the boids one by one
			while (iterator.hasMoreElements()) {
				boid = (Boid) iterator.nextElement();
				if(index<0) break;
				boid.unpackString(str.substring(0, index));
				str = str.substring(index+1);
				index = str.indexOf('%');
                }//while	
            boid.unpackString(str);			

	}

}
