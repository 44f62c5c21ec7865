/*
 * Backs a news record list in which an item's publish time label is shown only for the item whose
 * ID idByTime holds under that publish time. Rows come from the newsrecordrow2 layout and are
 * reused through a NewsRecordViewHolder kept in the view tag. addItems appends a page and merges
 * its time-to-ID entries before redrawing.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.zalriro.flypowersmart.R;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.beans.NewsBeanNew.NewsBeanNewData;
import com.lidroid.xutils.HttpUtils;

import java.util.List;
import java.util.Map;

public class NewsRecordAdapter extends BaseAdapter {

	List<NewsBeanNewData.newsListData> newsList;
	
	Context context;
	private HttpUtils httpUtils;
	
	private String searchKey = "";

	private boolean hasMore = true;
	
	Map<String,String> idByTime;
	
	public NewsRecordAdapter(Context context,List<NewsBeanNewData.newsListData> newsList, Map<String, String> idByTime) {
		super();
		this.newsList = newsList;
		this.context = context;
		this.httpUtils=new HttpUtils();
		this.idByTime=idByTime;
	}

	/**
	 * New items go after existing ones. An idByDate entry for a publish time already present
	 * replaces the stored ID, which changes which row shows that time label.
	 */
	public void addItems(List<NewsBeanNewData.newsListData> arrayList, Map<String,String> idByDate) {
		newsList.addAll(arrayList);
		idByTime.putAll(idByDate);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		NewsRecordViewHolder  holder;

			if (convertView == null) {
				convertView = View.inflate(context, R.layout.newsrecordrow2, null);
				holder = new NewsRecordViewHolder(this);
				holder.icon=(ImageView) convertView.findViewById(R.id.newsrecordrow_icon);
				holder.title=(TextView) convertView.findViewById(R.id.newsrecordrow_title);
				holder.describe=(TextView) convertView.findViewById(R.id.newsrecordrow_describe);
				holder.timeLabel=(TextView) convertView.findViewById(R.id.newsrecordrow_time);
				holder.mask=convertView.findViewById(R.id.newsrecordrow_maska2);
				convertView.setTag(holder);
			} else {
				holder = (NewsRecordViewHolder) convertView.getTag();
			}
			
			holder.describe.setText(newsList.get(position).Describe);
			
			// Only the item recorded for its publish time shows the time label
			if (idByTime.get(newsList.get(position).PublishTime)==newsList.get(position).ID) {
				holder.timeLabel.setVisibility(View.VISIBLE);
				holder.mask.setAlpha(0f);
			} else {
				holder.timeLabel.setVisibility(View.GONE);
				holder.mask.setAlpha(1f);
			}
			
			// The text is set even when the label is hidden, so it is already correct if a later
			// bind makes the label visible.
			holder.timeLabel.setText(newsList.get(position).PublishTime);
			
            Log.d("position","positionTw========="+position);
			
			
			holder.title.setText(newsList.get(position).Title);
			// The default background is shown first so a recycled row does not display the
			// previous item's icon while the new image loads.
			holder.icon.setImageResource(R.drawable.default_bg);
			ImageLoader.getInstance().displayImage(newsList.get(position).NewsIcon, holder.icon);
		
		return convertView;

	}

}
