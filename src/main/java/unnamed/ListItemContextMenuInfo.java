/*
 * Carries the target view, adapter position and item ID of a list item to a context menu.
 */
package unnamed;

import android.view.ContextMenu;
import android.view.View;

public class ListItemContextMenuInfo implements ContextMenu.ContextMenuInfo {

    public ListItemContextMenuInfo(View targetView, int position, long id) {
        this.targetView = targetView;
        this.position = position;
        this.id = id;
    }

    public View targetView;
    public int position;
    public long id;
}
