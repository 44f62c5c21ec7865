/*
 * Handles the server reply to an uploaded speed for PkResultDialog. A failure re-arms the dialog's
 * flags, and a success closes the dialog and opens a follow-up dialog chosen by the result code.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.AddSpeedBean;
import com.google.gson.Gson;

class AddSpeedCallback extends ResultHandler {
    final PkResultDialog outerDialog;
	private final Gson gson;
	
	AddSpeedCallback(PkResultDialog outerDialog, Gson gson) {
	this.outerDialog = outerDialog;
	this.gson = gson;
	}

	@Override
	public void onError() {
	    super.onError();
	    // Setting both flags back to true lets the next matching speed event upload again.
	    outerDialog.ready = true;
	    outerDialog.sent = true;
	}

	@Override
	public void onSuccess(String result) {
	    Logger.log("PK扣杀","ADD_SPEEDresult="+result);
	    AddSpeedBean bean = gson.fromJson(result, AddSpeedBean.class);
	    outerDialog.dismiss();
	    if(bean.getErrDesc().getResult().contentEquals("1"))
	    {
	    	//弹出排名升级界面
	    	outerDialog.showSuccessDialog(bean);
	    }else
	    {
	    	//否则提示再接再砺
	    	outerDialog.showFailDialog(bean);
	    }
	}
}
