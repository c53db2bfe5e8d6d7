package spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.homepage.utils.HtmlTextUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * RecyclerView item decoration that adds spacing at the leading edge of the first item and the
 * trailing edge of the last item.
 */
public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
	private final int spacing;
	
	public EdgeSpacingDecoration(int spacing) {
		this.spacing = spacing;
	}
	
	@Override
	public void getItemOffsets(Rect outRect, View view,
							   RecyclerView parent, RecyclerView.State state) {
		Intrinsics.checkNotNullParameter(outRect, "outRect");
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(parent, "parent");
		Intrinsics.checkNotNullParameter(state, "state");
		
		super.getItemOffsets(outRect, view, parent, state);
		
		// Item count 3 gives last = 2; a count of 1 makes position 0 both first and last.
		int position = parent.getChildAdapterPosition(view);
		int last = state.getItemCount() - 1;
		
		// With a single item both branches run, so it gets leading and trailing spacing.
		if (position == 0) {
			// First item
			if (HtmlTextUtils.isRtlLayout()) {
				outRect.right = spacing;
			} else {
				outRect.left = spacing;
			}
		}
		if (position == last) {
			// The trailing edge is the left side in right-to-left layouts.
			if (HtmlTextUtils.isRtlLayout()) {
				outRect.left = spacing;
			} else {
				outRect.right = spacing;
			}
		}
	}
}
