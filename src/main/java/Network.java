public abstract class Network implements Runnable
{
	/**
	 * The thread is created with the object and started by execute. Starting it a second time
	 * throws IllegalThreadStateException.
	 */
	Thread t = new Thread(this);
	
	Datamodel _boidsRef;
	IProtocol _protocol;
	
	/**
	 * initialise runs on the network thread before the first receive. The loop ends once close has
	 * interrupted the thread.
	 */
	public void run()
	{
		initialise();
		
		while (!t.isInterrupted())
		{
			receive();	
			Thread.yield();
		}
	}
	
	/**
	 * setProtocol must come first, because _protocol is used here.
	 */
	public void setBoids(Datamodel boids)
	{
		_boidsRef = boids;
		_protocol.setDataModel(boids);
	}
	
	public void setRenderer(Renderer renderer)
	{
		_protocol.setRenderer(renderer);
	}
	
	public void setProtocol(IProtocol prot)
	{
		_protocol = prot;
		_protocol.setNetwork(this);
	}
		
	public void execute()
	{
		t.start();
	}

	public abstract void setPort(int port);
	public abstract void receive();
	public abstract void send(Flock flock);
	
	protected abstract void initialise();
	public abstract void close();
}
