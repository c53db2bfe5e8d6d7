/*
 * Wraps an inflated boarding pass card whose root view is itself a BoardingPassCardView, so
 * rootCard and passCard hold the same object. inflate loads the layout detached, adds it to the
 * parent if asked, then passes it to bind, which does the null check and the cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrotia.mdp.boardingpasspage.boardingPassCardStack.BoardingPassCardView;

import androidx.viewbinding.ViewBinding;

public final class BoardingPassCardBinding implements ViewBinding {
    private final BoardingPassCardView rootCard;

    public final BoardingPassCardView passCard;

    private BoardingPassCardBinding(BoardingPassCardView rootCard, BoardingPassCardView passCard) {
        this.rootCard = rootCard;
        this.passCard = passCard;
    }

    /**
     * Throws NullPointerException naming rootView when given null; a root of any other view type
     * fails the cast with ClassCastException.
     */
    public static BoardingPassCardBinding bind(View rootView) {
        if (rootView == null) throw new NullPointerException("rootView");

        BoardingPassCardView passCard = (BoardingPassCardView) rootView;
        return new BoardingPassCardBinding(passCard, passCard);
    }

    public static BoardingPassCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
        View root = inflater.inflate(app.resid.LayoutIds.boarding_pass_card, parent, false);
        if(attachToParent) parent.addView(root);
        return bind(root);
    }

    public BoardingPassCardView getRoot() { return rootCard; }
}
