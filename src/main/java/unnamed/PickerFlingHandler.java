/*
 * Runs on each handler message to ease a picker's leftover move distance toward zero by 2.0 per
 * message. Once the distance is under 2.0, it zeroes the distance, cancels and clears the scroll
 * task, and finishes the scroll. The picker is redrawn after every message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.flypowersmart.views.PickerView;

public class PickerFlingHandler extends Handler {
	final PickerView pickerView;
	public PickerFlingHandler(PickerView pickerView) {
		this.pickerView = pickerView;
	}
	
	 @Override
     public void handleMessage(Message msg) {
		 if (Math.abs(PickerView.getMoveDistance(this.pickerView)) < 2.0f) {
			 PickerView.setMoveDistance(this.pickerView, 0.0f);
			 // Clearing the task after cancelling means later messages skip this block.
			 if (PickerView.getScrollTask(this.pickerView) != null) {
				 PickerView.getScrollTask(this.pickerView).cancel();
				 PickerView.setScrollTask(this.pickerView, null);
				 PickerView.finishScroll(this.pickerView);
			 }
		 } else {
			 // Subtracts the sign of the distance times 2, so 7.5 becomes 5.5 and -3 becomes -1.
			 PickerView.setMoveDistance(this.pickerView, PickerView.getMoveDistance(this.pickerView) - (PickerView.getMoveDistance(this.pickerView) / Math.abs(PickerView.getMoveDistance(this.pickerView)) * 2.0f));
		 }
		 
		 this.pickerView.invalidate();
	 }
}
