/*
 * Caches the image and layout views of one gallery item so reused rows skip findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 持有器
 *
 */
class ImageHolder2 {
    ImageView imageView;
    RelativeLayout layout;
    final ActionImageAdapter owner;
    ImageHolder2(ActionImageAdapter owner) {
        this.owner = owner;
    }
}
