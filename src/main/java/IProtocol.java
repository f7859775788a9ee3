/**
 * Links a protocol to model, renderer and network, and encodes flocks and decodes state strings.
 */
public interface IProtocol
{
	public void setDataModel(Datamodel model);
	public void setRenderer(Renderer renderer);
	public void setNetwork(Network network);
	
	public StringBuffer code(Flock flock);
	public void decode(String state);
}
