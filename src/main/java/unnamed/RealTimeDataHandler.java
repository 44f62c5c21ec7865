/*
 * Handler for RealTimeActivity_20160425 that does two independent jobs for each message. A message
 * whose what is 8 plays the next entry through playSoundFor, using activity.currentIndex and
 * digitList. A byte[] in obj that starts with 95, 96, 10 and passes ProtocolUtils.isValidPacket is
 * handed to activity.handleData, but only while a connection exists and isLaunchingUnity is false.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.flypowersmart.activity.RealTimeActivity_20160425;
import com.zalriro.flypowersmart.app.MyApplication;

public class RealTimeDataHandler extends Handler
{
	public RealTimeDataHandler(RealTimeActivity_20160425 activity)
	{
        super();
        this.activity = activity;
	}

	@Override
	public void handleMessage(Message message)
	{		
		super.handleMessage(message);
		// obj is cast before what is checked, so the obj of every message must be a byte[] or
		// null, or this throws ClassCastException.
		byte[] frame = (byte[])message.obj;
		if(message.what == 8)
		{
			if(MyApplication.getInstance().isChinaCountry)
			{
				// Example: with 3 entries in digitList, three messages play entries 0, 1 and 2 and
				// raise currentIndex to 3. The fourth message resets it to 0, sets idle, and plays
				// sound 12.
				if(activity.currentIndex < activity.digitList.size())
				{
					RealTimeActivity_20160425.playSoundFor(activity, activity.mediaPlayer, activity.digitList.get(activity.currentIndex));
					activity.currentIndex++;
				}
				else
				{
					activity.currentIndex = 0;
					RealTimeActivity_20160425.setIdle(activity, true);
					RealTimeActivity_20160425.playSoundFor(activity, activity.mediaPlayer, 12);
				}
			}
			else
			{
				// This branch uses the same counter, but its reset plays no closing sound.
				if(activity.currentIndex < activity.digitList.size())
				{
	                RealTimeActivity_20160425.playSoundFor(activity, activity.mediaPlayer, activity.digitList.get(0));
	                activity.currentIndex++;
				}
				else
				{
					activity.currentIndex = 0;
					RealTimeActivity_20160425.setIdle(activity, true);
				}
			}
		}
		
		// Both parts run for the same message, so a what-8 message that carries a valid frame does
		// both. The header bytes are compared only after the null and connection checks.
		if(frame != null && MyApplication.getInstance().connection != null && frame[0] == 95 && frame[1] == 96 && frame[2] == 10)
        {		
			if(ProtocolUtils.isValidPacket(frame) && !RealTimeActivity_20160425.isLaunchingUnity(activity))
			{
				activity.handleData(frame);
			}
        }
	}
	
	final RealTimeActivity_20160425 activity;
}
