package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.flypowersmart.activity.RealTimeActivity_20160425;
import com.zalriro.flypowersmart.app.MyApplication;

public class RealTimeDataHandler extends Handler
{
	public RealTimeDataHandler(RealTimeActivity_20160425 obj)
	{
        super();
        activity = obj;
	}

	@Override
	public void handleMessage(Message message)
	{		
		super.handleMessage(message);
		byte[] PACKAGE = (byte[])message.obj;
		if(message.what == 8)
		{
			if(MyApplication.getInstance().isChinaCountry)
			{
				if(activity.animationIndex < activity.animationFrames.size())
				{
					RealTimeActivity_20160425.playFrame(activity, activity.animationView, activity.animationFrames.get(activity.animationIndex));
					activity.animationIndex++;
				}
				else
				{
					activity.animationIndex = 0;
					RealTimeActivity_20160425.setAnimationDone(activity, true);
					RealTimeActivity_20160425.playFrame(activity, activity.animationView, 12);
				}
			}
			else
			{
				if(activity.animationIndex < activity.animationFrames.size())
				{
	                RealTimeActivity_20160425.playFrame(activity, activity.animationView, activity.animationFrames.get(0));
	                activity.animationIndex++;
				}
				else
				{
					activity.animationIndex = 0;
					RealTimeActivity_20160425.setAnimationDone(activity, true);
				}
			}
		}
		
		if(PACKAGE != null && activity.device != null && PACKAGE[0] == 95 && PACKAGE[1] == 96 && PACKAGE[2] == 10)
        {		
			if(ProtocolUtils.isValidPacket(PACKAGE) && !RealTimeActivity_20160425.isPaused(activity))
			{
				activity.processPacket(PACKAGE);
			}
        }
	}
	
	final RealTimeActivity_20160425 activity;
}
