package proj3;

/**
 * Searches write room states and parent links, so the maze must be reset between runs.
 */
public interface GraphSearch
{
	/**
	 * Searches for a path between the start and end nodes.
	 * @return true if a path could be found from the given start node to end node, false otherwise
	 */
	public boolean search(RoomNode start, RoomNode end);

	/**
	 * @return The number of nodes expanded during the last search operation.
	 */
	public int getLastExpandedNodeCount();

	/**
	 * @return A short name for the search algorithm
	 */
	public String getShortName();
}
