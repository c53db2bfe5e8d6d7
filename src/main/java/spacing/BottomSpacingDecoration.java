package spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * RecyclerView item decoration that adds spacing below items (except the last).
 */
public final class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
	private final int spacing;
	
	public BottomSpacingDecoration(int spacing) {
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
		
		// Item count 3 gives last = 2, so positions 0 and 1 get bottom spacing.
		int position = parent.getChildAdapterPosition(view);
		int last = state.getItemCount() - 1;
		
		// Any position other than last gets spacing, including -1 from getChildAdapterPosition.
		if (position != last) {
			// Add bottom spacing for all except the last item
			outRect.bottom = spacing;
		}
	}
}
