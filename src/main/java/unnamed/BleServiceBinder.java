package unnamed;

import android.os.Binder;

import com.zalriro.flypowersmart.service.RFStarBLEService;

/** The binder RFStarBLEService returns to a bound BleController: it hands out the service. */
public class BleServiceBinder extends Binder {

	private final RFStarBLEService service;

	public BleServiceBinder(RFStarBLEService service) {
		this.service = service;
	}

	public RFStarBLEService getService() {
		return service;
	}
}
