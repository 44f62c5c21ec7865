/*
 * The reply target for HttpHelper requests. onSuccess must be implemented, while onError does
 * nothing unless a subclass overrides it.
 */
package unnamed;

public abstract class ResultHandler {
	public abstract void onSuccess(String result) ;
	
	public void onError(){
		
	}
}
