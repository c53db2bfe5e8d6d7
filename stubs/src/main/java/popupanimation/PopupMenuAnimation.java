// Stand-in for the show animation of the Droppy drop-down menu fork (com.shehabic.droppy): fades
// the menu in.
package popupanimation;

import android.view.View;

public class PopupMenuAnimation {
    public void animateShow(View menu) {
        menu.setAlpha(0f);
        menu.animate().alpha(1f).setDuration(200);
    }
}
