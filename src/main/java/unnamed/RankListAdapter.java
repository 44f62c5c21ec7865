/*
 * List adapter for a user ranking, one row per RankListData, with rows recycled through a
 * RankViewHolder3 kept as the view tag. getView binds each row's fields. A tap on the like area
 * goes through LikeClickListener2 to likeItem, which updates the list at once and then posts the
 * like to the server; LikeRequestCallback2 only logs the reply.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.killRankBean;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

public class RankListAdapter extends BaseAdapter {

    /**
     * setData replaces this list as a whole, and getCount and getView read it directly, so it must
     * not be null.
     */
    private List<killRankBean.RankData.RankListData> rankList;
    private Context context;

    public RankListAdapter(Context context, List<killRankBean.RankData.RankListData> rankList) {
        this.context = context;
        this.rankList = rankList;
    }

    /**
     * The count text is selected at once so LikeClickListener2 blocks a second tap. Likes is
     * parsed and incremented as a string ("12" becomes "13"), IsLike becomes "1", and the list
     * refreshes, all before the request is sent.
     */
    final void likeItem(TextView likeText, int position, killRankBean.RankData.RankListData data) {
        likeText.setSelected(true);
        rankList.get(position).setLikes(Integer.toString(Integer.parseInt(rankList.get(position).getLikes()) + 1));
        rankList.get(position).setIsLike("1");
        notifyDataSetChanged();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("likeuid", data.getUserID());
        // Reuses the shared ProtocolUtils cookie store so this request carries the same cookies as
        // other requests built on it; likeuid names the liked user from the row's data.
        httpUtils.configCookieStore(ProtocolUtils.cookieStore);
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://appserv.example/SportController/addRankLike", params, new LikeRequestCallback2(this));
    }

    public void setData(List<killRankBean.RankData.RankListData> rankList) {
        this.rankList = rankList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rankList.size();
    }

    @Override
    public Object getItem(int position) {
        return rankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever setData replaces the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RankViewHolder3 holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_kill_rank, null);
            holder = new RankViewHolder3(this);
            holder.rankText = (TextView) convertView.findViewById(R.id.rank_text);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.avatar_view);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.signatureText = (TextView) convertView.findViewById(R.id.signature_text);
            holder.addressText = (TextView) convertView.findViewById(R.id.address_text);
            holder.speedUnitText = (TextView) convertView.findViewById(R.id.speed_unit_text);
            holder.smashSpeedText = (TextView) convertView.findViewById(R.id.smash_speed_text);
            holder.likeContainer = (LinearLayout) convertView.findViewById(R.id.like_container);
            holder.likeCountText = (TextView) convertView.findViewById(R.id.like_count_text);
            convertView.setTag(holder);
        } else {
            holder = (RankViewHolder3) convertView.getTag();
        }
        final killRankBean.RankData.RankListData data = rankList.get(position);
        // 数据赋值
        holder.avatarView.setImageResource(R.drawable.kill_rank_avatar_default);
        ImageLoader.getInstance().displayImage(data.getIcon(), holder.avatarView);
        // The first three rows show an image background with empty text. Other rows show the
        // 1-based rank (position 3 shows "4") and clear any background left by a recycled
        // top-three row.
        if (position == 0) {
            holder.rankText.setText("");
            holder.rankText.setBackgroundResource(R.drawable.kill_rank_first);
        } else if (position == 1) {
            holder.rankText.setText("");
            holder.rankText.setBackgroundResource(R.drawable.kill_rank_second);
        } else if (position == 2) {
            holder.rankText.setText("");
            holder.rankText.setBackgroundResource(R.drawable.kill_rank_third);
        } else {
            holder.rankText.setText(String.valueOf(position + 1));
            holder.rankText.setBackgroundResource(0);
        }
        holder.nameText.setText(data.getUserName());
        holder.signatureText.setText(data.getSignature());
        holder.addressText.setText(data.getAddress());
        if (MyApplication.getInstance().isIndonesia) {
            holder.speedUnitText.setText("Km/jam");
        } else {
            holder.speedUnitText.setText("Km/h");
        }
        holder.smashSpeedText.setText(data.getSmashSpeed());
        holder.likeCountText.setText(data.getLikes());
        // Any IsLike value other than "0" counts as liked. Both branches set the state because
        // recycled views keep their old state.
        if (data.getIsLike().equals("0")) {
            holder.likeCountText.setSelected(false);
        } else {
            holder.likeCountText.setSelected(true);
        }
        // A new listener is attached on each bind so it holds this row's current holder, position
        // and data rather than those of a recycled row.
        holder.likeContainer.setOnClickListener(new LikeClickListener2(this, holder, position, data));

        return convertView;
    }
}
