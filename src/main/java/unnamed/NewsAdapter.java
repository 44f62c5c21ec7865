/*
 * Backs a paged news list that shows an icon, title, source line and read count for each item. The
 * list and the idByTime map passed to the constructor are kept by reference, and addItems grows
 * both before asking the list view to redraw. Rows are inflated once and reused through a
 * NewsViewHolder2 stored as the view tag.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.zalriro.flypowersmart.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.beans.NewsBeanNew.NewsBeanNewData;
import com.lidroid.xutils.HttpUtils;

import java.util.List;
import java.util.Map;

public class NewsAdapter extends BaseAdapter {

	List<NewsBeanNewData.newsListData> newsList;
	
	Context context;
	private HttpUtils httpUtils;
	
	private String searchKey = "";

	private boolean hasMore = true;
	
	Map<String,String> idByTime;
	
	public NewsAdapter(Context context,List<NewsBeanNewData.newsListData> newsList, Map<String, String> idByTime) {
		super();
		this.newsList = newsList;
		this.context = context;
		this.httpUtils=new HttpUtils();
		this.idByTime=idByTime;
	}

	/**
	 * Appends the new page after the current items. putAll overwrites any key already in idByTime
	 * with the value from idByDate. notifyDataSetChanged comes after both updates so getCount sees
	 * the new size.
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

		NewsViewHolder2  holder;

			if (convertView == null) {
				convertView = View.inflate(context, R.layout.newsrecordrow, null);
				holder = new NewsViewHolder2(this);
				holder.icon=(ImageView) convertView.findViewById(R.id.newsrow_icon);
				holder.title=(TextView) convertView.findViewById(R.id.newsrow_title);
				holder.from=(TextView) convertView.findViewById(R.id.newsrow_from);
				
				holder.times=(TextView) convertView.findViewById(R.id.newsrow_times);
				
				convertView.setTag(holder);
			} else {
				holder = (NewsViewHolder2) convertView.getTag();
			}
			
			ImageLoader.getInstance().displayImage(newsList.get(position).NewsIcon, holder.icon);
			holder.title.setText(newsList.get(position).Title);
			// Builds the source line: From "Daily" and PublishTime "T" give "By Daily | T".
			holder.from.setText("By "+newsList.get(position).From+" | "+newsList.get(position).PublishTime);
			// The read count is prefixed with the localized news_read_count string and a space.
			holder.times.setText(context.getString(R.string.news_read_count)+" "+newsList.get(position).Times);
			return convertView;
		
	}

}
