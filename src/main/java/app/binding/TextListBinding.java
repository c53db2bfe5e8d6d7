/*
 * Gives typed access to the two views of the text_list layout, a title TextView and a
 * RecyclerView, under a ConstraintLayout root. inflate builds the layout and passes its root to
 * bind. bind looks up both children by id and throws naming the first one missing, so a binding is
 * created only when both are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class TextListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView resultsList;

  private TextListBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText,
      @NonNull RecyclerView resultsList) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.resultsList = resultsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so parent supplies the layout
    // params. It is then attached by hand when asked, which requires parent to be non-null in that
    // case.
    View root = inflater.inflate(R.layout.text_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextListBinding bind(@NonNull View rootView) {
    int id;
    // Any missing child view leaves this block with its id still in "id".
    missingId: {
      // The id looked up is list_title_text, but the view is stored in the field titleText.
      id = R.id.list_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.results_list;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new TextListBinding((ConstraintLayout) rootView, titleText, resultsList);
    }
    // If results_list is the missing view, the message ends with its full resource name, for
    // example one ending in id/results_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
