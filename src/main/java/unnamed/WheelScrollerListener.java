package unnamed;

/**
 * Callbacks of RulerWheel's scroller: start, each scroll step (in pixels), the moment to snap to a
 * mark, and the end.
 */
public interface WheelScrollerListener {
	void onStarted();

	void onScroll(int distance);

	void onJustify();

	void onFinished();
}
