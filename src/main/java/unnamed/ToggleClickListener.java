/*
 * Toggles MyUnity's list view between hidden and shown with an animation, using MyUnity's pending
 * flag as the toggle state. When the flag is false it is set to true, and the list fades and
 * shrinks toward its bottom-right corner over 400 ms and is marked INVISIBLE. When the flag is
 * true it is cleared, and the list is made VISIBLE and grows from its centre while fading in over
 * 300 ms.
 */
package unnamed;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

import com.zalriro.flypowersmart.activity.MyUnity;

public class ToggleClickListener implements View.OnClickListener {
    final MyUnity unity;

    public ToggleClickListener(MyUnity unity) {
        this.unity = unity;
    }

    @Override
    public void onClick(View v) {
        // The flag flips before any animation starts, so a second tap during the 400 ms hide runs
        // the show branch at once.
        if (!MyUnity.isPending(unity)) {
            MyUnity.setPending(unity, true);
            /* AlphaAnimation：渐变动画 */
            // 透明度从1到0，完全透明
            AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
            //  scaleAnimation：缩放动画
            //  该函数定义了变小直至消失
            //  参数依次为x轴开始缩放比例；x轴结束缩放比例；y轴开始缩放比例；
            //             y轴结束缩放比例；中心点x值界定方式；中心点x值；中心点y值界定方式；中心点y值
            ScaleAnimation animation2 = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
            /* 合并上述两种动画效果 **/
            // 1. 定义AnimationSet对象 & 实例化AnimationSet(true)
            // 传入true，子动画共用动画集的插补器
            AnimationSet arrayAnimationSet = new AnimationSet(true);
            // 2. 添加上述两个动画到AnimationSet中
            arrayAnimationSet.addAnimation(animation1);
            arrayAnimationSet.addAnimation(animation2);
            // 3. 设置AnimationSet所需的属性值
            arrayAnimationSet.setDuration(400);// 设置动画时长
            arrayAnimationSet.setFillAfter(true);
            arrayAnimationSet.setInterpolator(new AccelerateDecelerateInterpolator());
            // 4. 启动动画
            MyUnity.getListView(unity).startAnimation(arrayAnimationSet);
            MyUnity.getListView(unity).setVisibility(View.INVISIBLE);
        } else {
            MyUnity.setPending(unity, false);
            // With false, each child keeps its own interpolator, so the scale can overshoot past 1
            // while the fade uses the animation default.
            AnimationSet arrayAnimationSet = new AnimationSet(false);
            ScaleAnimation animation1 = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // 渐变动画：从完全不显示到完全显示
            AlphaAnimation animation2 = new AlphaAnimation(0, 1);
            // OvershootInterpolator：从0增加到1，然后增加到某个值，最后回弹到1
            animation1.setInterpolator(new OvershootInterpolator());
            arrayAnimationSet.addAnimation(animation2);
            arrayAnimationSet.addAnimation(animation1);
            // 设置动画时长
            arrayAnimationSet.setDuration(300);
            // 动画结束后保持最后的状态
            arrayAnimationSet.setFillAfter(true);
            // VISIBLE is set before the animation starts so the list can draw its growing frames.
            MyUnity.getListView(unity).setVisibility(View.VISIBLE);
            MyUnity.getListView(unity).startAnimation(arrayAnimationSet);
            // The same set also runs on the clicked view, so it scales and fades in along with the
            // list.
            v.startAnimation(arrayAnimationSet);
        }
    }
}
