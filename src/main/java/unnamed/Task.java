package unnamed;

/**
 * A unit of work a dispatcher runs.
 */
interface Task
{
	/**
	 * It takes no arguments and returns nothing, so any result stays in the task.
	 */
	void run ();
}
