import java.util.Vector;

public class Bootstrap
{
	/**
	 * Every system started stays referenced here for as long as the program runs. Once collected,
	 * BoidsSystem.finalize would close its network while the window is still up.
	 */
	static Vector _systems = new Vector();
	
	/**
	 * Arguments: MODE CONFIG, MODE one of client, p2p, rp, master, multicast. With none, the client
	 * mode reads configServerRP.txt.
	 */
	public static void main(String[] args)
	{
		if (args.length == 0)
			start("client", "configServerRP.txt");
		else
			start(args[0], args[1]);
	}
	
	public static BoidsSystem start(String mode, String config)
	{
		BoidsSystem boids = null;
		
		boids = new BoidsSystem();
	
		if (mode.equals("client"))
		{
			boids.setNetwork(new UDPNetworkClient());
			// The protocol must be set before initialise, which hands the model and renderer to it
			// through the network.
			boids.getNetwork().setProtocol(new ProtocolClient());
			boids.setConfig(new ConfigwithServer(config));
		}
		else if (mode.equals("p2p"))
		{
			boids.setNetwork(new UDPNetwork());
			boids.getNetwork().setProtocol(new ProtocolP2PSimple());
			boids.setConfig(new ConfigP2PSimple(config));
		}
		else if (mode.equals("rp"))
		{
			boids.setNetwork(new UDPNetwork());
			boids.getNetwork().setProtocol(new ProtocolP2PwithRP());
			boids.setConfig(new ConfigwithRP(config));
		}
		else if (mode.equals("master"))
		{
			boids.setNetwork(new UDPNetwork());
			boids.getNetwork().setProtocol(new ProtocolP2PMaster());
			boids.setConfig(new ConfigP2PMaster(config));
		}
		else if (mode.equals("multicast"))
		{
			boids.setNetwork(new UDPNetworkMulticast());
			boids.getNetwork().setProtocol(new ProtocolMulticast());
			boids.setConfig(new ConfigMulticast(config));
		}
		else
			throw new IllegalArgumentException("mode must be client, p2p, rp, master or multicast: " + mode);
			
		boids.initialise();
		
		boids.execute();
		
		_systems.add(boids);
		return boids;
	}

}
