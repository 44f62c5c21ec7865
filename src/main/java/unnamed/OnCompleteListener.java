/*
 * A single callback signalling that some operation has finished.
 */
package unnamed;

public interface OnCompleteListener {

	public void onComplete();

}
