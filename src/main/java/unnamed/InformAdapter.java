/*
 * Backs InformActivity's message list. Each row gets avatar and post images through ImageLoader, a
 * user name coloured with spans, content that depends on the message type, and a time reformatted
 * from CreateTime. Items are read live from the activity's messages list, so changes to that list
 * show after notifyDataSetChanged. Rows are recycled by storing an InformViewHolder as each view's
 * tag.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.InformActivity;
import com.zalriro.flypowersmart.beans.MessageBean;
import com.zalriro.flypowersmart.views.CircleImageView;

import java.text.ParseException;
import java.util.Date;

public class InformAdapter extends BaseAdapter{

	final InformActivity informActivity;
	
	InformAdapter(InformActivity informActivity){
		super();
		this.informActivity = informActivity;
	}

	@Override
	public int getCount() {
		// Count and items come straight from the activity's list, and positions index it directly.
		return informActivity.messages.size();
	}

	@Override
	public Object getItem(int arg0) {
		return informActivity.messages.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Row id is the position itself.
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		InformViewHolder holder = null;
		// Only a new row is inflated and searched for its child views. A recycled row gets its
		// holder back from the tag.
		if (convertView == null) {
			convertView = View.inflate(informActivity, R.layout.list_item_inform, null);
			holder = new InformViewHolder(informActivity);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.iv_inform_item_sex);
			holder.postImage = (ImageView) convertView.findViewById(R.id.iv_inform_item_post);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_inform_item_name);
			holder.contentText = (TextView) convertView.findViewById(R.id.tv_inform_item_content);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_inform_item_time);
			convertView.setTag(holder);
		} else {
			holder = (InformViewHolder) convertView.getTag();
		}
		MessageBean.MessageData data = informActivity.messages.get(arg0);
		// Placeholders are set first so a recycled row does not show the previous item's picture
		// while the new one loads.
		holder.avatar.setImageResource(R.drawable.icon_default_user_icon);
		ImageLoader.getInstance().displayImage(data.Icon, holder.avatar);
		holder.postImage.setImageResource(R.drawable.icon_default_user_icon);
		ImageLoader.getInstance().displayImage(data.PostIcon, holder.postImage);
		// Background and text are reset before the switch because a recycled row may still carry
		// the thumb_up background or another message's content.
		holder.contentText.setBackgroundResource(R.drawable.gradient_inform_content);
		holder.contentText.setText("");
		String text = "";
		// Type is a numeric string. 3 shows the thumb_up background with no text, and 4 and 6 show
		// Content. Any other number keeps the reset defaults and an empty suffix.
		switch (Integer.parseInt(data.Type)) {
		case 3:
			text = "的点赞";
			holder.contentText.setBackgroundResource(R.drawable.thumb_up);
			break;
		case 4:
			text = "的评论";
			holder.contentText.setText(data.Content);
			break;
		case 6:
			text = "的评论";
			holder.contentText.setText(data.Content);
			break;
		}
		// The spans cover indices 0 to UserName.length() only. A 5-character name gets orange
		// colour and a 12dp size on characters 0 to 4, and the appended suffix keeps the default
		// style.
		SpannableString ss = new SpannableString(data.UserName + text);
		ss.setSpan(new ForegroundColorSpan(Color.parseColor("#f16509")), 0, data.UserName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		ss.setSpan(new AbsoluteSizeSpan(12, true), 0, data.UserName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		holder.nameText.setText(ss);
		Date date = null;
		try {
			// dateFormat reads the server's CreateTime string and timeFormat below renders it for
			// display.
			date = informActivity.dateFormat.parse(data.CreateTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		holder.timeText.setText(informActivity.timeFormat.format(date));
		return convertView;
	}
}
