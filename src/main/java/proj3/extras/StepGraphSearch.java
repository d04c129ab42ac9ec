package proj3.extras;

import proj3.GraphSearch;
import proj3.RoomNode;

/**
 * setStartAndEnd resets the search. Each advance then expands one room, so callers can show
 * progress between calls.
 */
public interface StepGraphSearch extends GraphSearch {
	//returns true once the search is finished
	public abstract boolean advance();
	
	/*
	 * Allows assignment of next start and end node(s)
	 */
	public abstract void setStartAndEnd(RoomNode start, RoomNode end);
}
