/*
 * List adapter for one session record, with one row for each entry of the record's data list.
 * Every row repeats the record's single date next to the entry's start time, goal, duration and
 * max speed.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.ChangCiBean;

//ChangCi场次信息
public class SessionAdapter extends BaseAdapter {

	private Context context;
	private ChangCiBean sessionData ;
	
	public SessionAdapter(Context context, ChangCiBean sessionData) {
		this.context = context;
		this.sessionData = sessionData;
	}

	@Override
	public int getCount() {
		return sessionData.dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return sessionData.dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SessionViewHolder holder ;
		// Only the holder is cached here; the child views are looked up again on every bind below.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_session, null);
			holder = new SessionViewHolder();
			convertView.setTag(holder);
		}else{
			holder = (SessionViewHolder) convertView.getTag();
		}
		
		//填充场次数据
		holder.date = (TextView) convertView.findViewById(R.id.item_data);
		holder.date.setText(sessionData.date);
		holder.time = (TextView) convertView.findViewById(R.id.item_time);
		holder.time.setText(TimeUtils.formatTime(sessionData.dataList.get(position).startTime,false));
		holder.goal = (TextView) convertView.findViewById(R.id.item_goal);
		// Appending an empty string turns the goal into text, so setText never takes a numeric
		// goal as a string resource id.
		holder.goal.setText(sessionData.dataList.get(position).goal+"");
		holder.duration = (TextView) convertView.findViewById(R.id.item_elapsed);
		holder.duration.setText(TimeUtils.formatTime(sessionData.dataList.get(position).duration,false));
		holder.speed = (TextView) convertView.findViewById(R.id.item_km);
		// A max speed of 12 shows as "12km/h", with no space before the unit.
		holder.speed.setText(sessionData.dataList.get(position).maxSpeed + "km/h");
		
		return convertView;
	}
}
