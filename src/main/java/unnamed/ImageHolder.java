package unnamed;

import android.widget.ImageView;

/**
 * Holds the image view of one grid cell so that PathImageAdapter can get it back from the cell's
 * tag when the cell is reused.
 */
class ImageHolder {

    ImageView image;

}
