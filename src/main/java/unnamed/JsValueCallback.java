/*
 * Adapts a raw ValueCallback to a String handler: onReceiveValue casts the value to String, and
 * handleResult does nothing unless overridden.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.zalriro.flypowersmart.activity.newactivity.CreditActivity;

/**
 * Js回调监听器
 *
 */
public class JsValueCallback implements ValueCallback{
	
	final CreditActivity activity;
	
	public void handleResult(String value) {}
	
	public JsValueCallback(CreditActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceiveValue(Object value) {
		// A value that is not a String throws ClassCastException here.
		handleResult((String)value);
	}

}
