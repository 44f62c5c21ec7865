// Stand-in for Vitamio (io.vov.vitamio), a player library that no registry serves; it hands on to
// Android's own player, which needs no native libraries to be unpacked.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {

    private Vitamio() {
    }

    public static boolean isInitialized(Context context) {
        return true;
    }
}
