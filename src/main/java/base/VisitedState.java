/*
 * Fixed set of four room visit states; the private constructor makes comparison with ==
 * sufficient.
 */
package base;

public final class VisitedState
{
	private VisitedState() { }

	public static final VisitedState UNSEEN = new VisitedState();
	public static final VisitedState VISITED = new VisitedState();
	public static final VisitedState ONPATH = new VisitedState();
	public static final VisitedState PROCESSING = new VisitedState();
}
