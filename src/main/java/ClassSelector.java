/**
 * interface to create classes for different Operating systems
 *
 */
interface ClassSelector {
	/**
	 * Implementations install platform-specific hooks; MacImpl calls this from its own
	 * constructor.
	 */
	void handleOS();
}
