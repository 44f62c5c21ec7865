// Stand-in for ViewFlow (org.taptwo.android.widget), a view library that no registry serves:
// an indicator that follows a ViewFlow's current item.
package org.taptwo.android.widget;

import android.view.View;

public interface FlowIndicator {
    void setViewFlow(ViewFlow view);

    void onSwitched(View view, int position);
}
