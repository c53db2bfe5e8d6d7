/*
 * Shows boarding passes as full-size pages in a RecyclerView-backed pager, one
 * BoardingPassDetailsView per pass. onCreateViewHolder builds an empty view, and onBindViewHolder
 * later fills it with the pass at the given position. getItemCount ties the page count to the list
 * handed to the constructor.
 */
package boardingpass;

import flights.BoardingPass;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.boardingpasspage.boardingpassdetails.ui.BoardingPassDetailsView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BoardingPassAdapter extends RecyclerView.Adapter<BoardingPassAdapter.BoardingPassViewHolder> {

    /**
     * Kept as the list passed in, so any changes the caller makes to it show up on the next bind.
     */
    private List<BoardingPass> boardingPasses;

    public BoardingPassAdapter(List<BoardingPass> boardingPassesToBeInjected) {
        Intrinsics.checkNotNullParameter(boardingPassesToBeInjected, "boardingPassesToBeInjected");

        this.boardingPasses = boardingPassesToBeInjected;
    }

    @Override
    public void onBindViewHolder(BoardingPassViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        holder.getBoardingPassView().setBoardingPass(this.boardingPasses.get(position));
    }

    /**
     * viewType is ignored because every page is the same view. MATCH_PARENT in both directions
     * makes each pass fill the whole page, which a pager requires.
     */
    @Override
    public BoardingPassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        BoardingPassDetailsView boardingPassView = new BoardingPassDetailsView(parent.getContext());

        boardingPassView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        return new BoardingPassViewHolder(boardingPassView);
    }

    @Override
    public int getItemCount() {
        return this.boardingPasses.size();
    }

    public static final class BoardingPassViewHolder extends RecyclerView.ViewHolder {
        private final BoardingPassDetailsView boardingPassView; // Reference to the bottom sheet view

        public BoardingPassViewHolder(BoardingPassDetailsView boardingPassBottomSheet) {
            super(boardingPassBottomSheet);
            Intrinsics.checkNotNullParameter(boardingPassBottomSheet, "boardingPassBottomSheet");

            this.boardingPassView = boardingPassBottomSheet;
        }

        public final BoardingPassDetailsView getBoardingPassView() {return this.boardingPassView;}
    }

}
