/*
 * Handler for RealtimeActivity. A message whose what is 8 steps through animationFrames with
 * animationIndex. A byte[] in obj that starts with 95, 96, 10, passes ProtocolUtils.isValidPacket,
 * and arrives while a device exists goes to processPacket.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.flypowersmart.activity.RealtimeActivity;

public class RealtimeDataHandler extends Handler
{
    public RealtimeDataHandler(RealtimeActivity activity)
	{
        super();
        this.activity = activity;
	}

	@Override
	public void handleMessage(Message message)
	{		
		super.handleMessage(message);
		// The cast comes before the what check, so obj must be a byte[] or null for every message.
		byte[] packet = (byte[])message.obj;
		if(message.what == 8)
		{
			// Example: with 2 frames, two messages play frames 0 and 1. The third resets the index
			// to 0, marks the animation done, and plays frame 12.
			if(activity.animationIndex < activity.animationFrames.size()) {
				RealtimeActivity.playFrame(activity, activity.animationView, activity.animationFrames.get(activity.animationIndex));
                activity.animationIndex++;
			} else {
				activity.animationIndex = 0;
				RealtimeActivity.setAnimationDone(activity, true);
                RealtimeActivity.playFrame(activity, activity.animationView, 12);
			}
		}
		
		// This runs even for what-8 messages, and the header bytes are read only after the null
		// and device checks.
		if(packet != null && RealtimeActivity.getDevice(activity) != null && packet[0] == 95 && packet[1] == 96 && packet[2] == 10)
        {		
			if(ProtocolUtils.isValidPacket(packet)) {
				activity.processPacket(packet);
			}
        }
	}
	
	final RealtimeActivity activity;
}
