package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.R;

/** The views of the trip share sheet (layout share_card). */
public final class ShareCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final LinearLayout buttonsContainer;
    public final LinearLayout instaButton;
    public final TextView instaShareText;
    public final LinearLayout shareOthersButton;
    public final TextView shareWithOthersText;

    private ShareCardBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.buttonsContainer = rootView.findViewById(R.id.share_buttons_container);
        this.instaButton = rootView.findViewById(R.id.share_insta_button);
        this.instaShareText = rootView.findViewById(R.id.share_insta_text);
        this.shareOthersButton = rootView.findViewById(R.id.share_others_button);
        this.shareWithOthersText = rootView.findViewById(R.id.share_others_text);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ShareCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.share_card, parent, false);
        if (attachToParent) parent.addView(root);
        return new ShareCardBinding((ConstraintLayout) root);
    }
}
