/*
 * Search run states; Solver turns a run still RUNNING into FINISHED.
 */
package app.search;

public enum Status
{
	RUNNING, FINISHED, FAILED
}
