package app.search;

/**
 * The direction a search runs in.
 */
public enum Direction
{
	/**
	 * Walker.key keeps the ordinal in two bits, so there can be at most four constants.
	 */
	FORWARD, BACKWARD, BACKWARD_GOAL_ROOM, UNKNOWN
}
