package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.views.CircleImageView;

/**
 * Holds the views of one ranking row and is kept as the row view's tag and reused.
 */
class RankViewHolder {
	// 排名
	public TextView rank;
	// 头像
	public CircleImageView avatar;
	// 奖牌
	public ImageView medal;
	// 姓名
	public TextView name;
	// 签名
	public TextView signature;
	// 地址
	public TextView address;
	// cal
	public TextView calorieLabel;
	// 成绩
	public TextView calories;
}
