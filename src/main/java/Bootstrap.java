public class Bootstrap
{
	public static void main(String[] args)
	{
		BoidsSystem boids = null;
		
		boids = new BoidsSystem();
	
		boids.setNetwork(new UDPNetworkClient());
		// The protocol must be set before initialise, which hands the model and renderer to it
		// through the network.
		boids.getNetwork().setProtocol(new ProtocolClient());
 		
		boids.setConfig(new ConfigwithServer("configServerRP.txt"));
			
		boids.initialise();
		
		boids.execute();
	}

}
