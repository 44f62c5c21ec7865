package unnamed;

/**
 * Told by MainActivity when the circle's trends tab must come to the front (after a post).
 */
public interface TrendsTabListener {
	void showTrendsTab();
}
