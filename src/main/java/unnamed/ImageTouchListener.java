/*
 * Gives press feedback on image cells by calling the owning adapter's setBrightness: -80 on down,
 * 0 on up, move and cancel. Down and up return false, so later handlers such as click listeners
 * still see them. Move, cancel and any other action return true.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.util.LogUtils;

class ImageTouchListener implements View.OnTouchListener {
    final PathImageAdapter owner;

    ImageTouchListener(PathImageAdapter pathImageAdapter) {
        owner = pathImageAdapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = false;
        if (event.getAction() == event.ACTION_UP) {
            owner.setBrightness((ImageView) v, 0);
            LogUtils.i("2222222");
        } else if (event.getAction() == event.ACTION_DOWN) {
            owner.setBrightness((ImageView) v, -80);
            LogUtils.i("3333333");
        } else if (event.getAction() == event.ACTION_MOVE) {
            LogUtils.i("4444444");
            owner.setBrightness((ImageView) v, 0);
            consumed = true;
        }
        else if (event.getAction() == event.ACTION_CANCEL) {
            LogUtils.i("555555");
            owner.setBrightness((ImageView) v, 0);
            consumed = true;
        } else {
            LogUtils.i("21111111");
            consumed = true;
        }
        return consumed;
    }
}
