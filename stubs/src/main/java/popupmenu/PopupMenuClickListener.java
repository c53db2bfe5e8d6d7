// Stand-in for the click callback of the Droppy drop-down menu fork (com.shehabic.droppy).
package popupmenu;

import android.view.View;

public interface PopupMenuClickListener {
    void onItemClick(View view, int position);
}
