// Stand-in for Vitamio (io.vov.vitamio), a player library that no registry serves; it hands on to
// android.widget.MediaController.
package io.vov.vitamio.widget;

import android.content.Context;

public class MediaController extends android.widget.MediaController {

    public MediaController(Context context) {
        super(context);
    }
}
