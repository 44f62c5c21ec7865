package unnamed;

public interface OnProgressListener {

	public void onProgress(float percent, int seconds);
}
