/*
 * Shows a list of NamedCode items in a bottom sheet and returns the tapped one to the caller as a
 * fragment result. Factory.create stores a copy of the list in the arguments, onCreate reads it
 * back into the items field, onCreateView inflates and keeps the binding, and onViewCreated hands
 * the list and a click listener to the binding's itemList. A click puts the item in a result
 * Bundle and dismisses the sheet. onCreateView must run before onViewCreated, since the binding is
 * only set there.
 */
package itemselect;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ItemSelectionBinding;
import app.model2.NamedCode;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.fragment.app.FragmentKt;
import kotlin.Unit;

public final class ItemSelectionSheet extends BottomSheetDialogFragment {

    /**
     * Assigned in onCreateView. Reading it before then goes through
     * throwUninitializedPropertyAccessException, which throws.
     */
    private ItemSelectionBinding binding;
    /**
     * Starts empty so the field is never null, even before onCreate replaces it.
     */
    private List<NamedCode> items = CollectionsKt.emptyList();

    public final static Factory factory = new Factory(null);

    public final static class Factory {
        private Factory() {
        }

        /**
         * The list is copied into an ArrayList because the Bundle only stores ArrayLists, and
         * later changes to the caller's list do not reach the sheet. The "items" key must match
         * the one read back in onCreate.
         */
        public final ItemSelectionSheet create(List<NamedCode> items) {
            Intrinsics.checkNotNullParameter(items, "items");

            final var sheet = new ItemSelectionSheet();
            var args = new Bundle();
            args.putParcelableArrayList("items", new ArrayList(items));
            sheet.setArguments(args);

            return sheet;
        }

        /**
         * Delegates to the private constructor, so the static factory field can be built by
         * passing null.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        var binding = this.binding;

        // If onCreateView has not stored a binding, the throw leaves the method, so the null
        // assignment after it is never reached.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // getActivity returns null when the fragment is not attached, and the value is passed to
        // bind unchanged.
        final var parent = getActivity();

        // Kotlin function of arity 1 for the list binding; invoke casts its argument to NamedCode
        // and returns Unit.
        final class ItemClickedListener extends Lambda implements Function1 {
            ItemClickedListener() {
                super(1);
            }

            public final void onItemClicked(NamedCode it) {
                Intrinsics.checkNotNullParameter(it, "it");

                // Send this item back to parent
                final var result = new Bundle();
                result.putParcelable("clicked_item", it);
                // The parent has to listen on "result_key" and read the item under "clicked_item".
                // The result is set before dismiss so it is posted before the sheet closes.
                FragmentKt.setFragmentResult(ItemSelectionSheet.this, "result_key", result);

                // Close
                ItemSelectionSheet.this.dismiss();
            }

            @Override
            public Object invoke(Object o) {
                onItemClicked((NamedCode) o);
                return Unit.INSTANCE;
            }
        }

        binding.itemList.bind(items, parent, new ItemClickedListener());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing Bundle or a missing "items" entry becomes an empty list, never null, so the
        // binding in onViewCreated always gets a list.
        final var items = getArguments();

        List<NamedCode> list;
        if (items != null) {
            // The typed getParcelableArrayList overload exists from API 33; older versions use the
            // untyped call.
            if (Build.VERSION.SDK_INT >= 33) {
                list = items.getParcelableArrayList("items", NamedCode.class);
            } else {
                list = items.getParcelableArrayList("items");
            }

            if (list == null) {
                list = CollectionsKt.emptyList();
            }
        } else {
            list = CollectionsKt.emptyList();
        }
        this.items = list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment machinery adds the returned root view to the
        // container itself.
        final var binding = ItemSelectionBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        this.binding = binding;

        var binder = this.binding;
        if (binder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binder = null;
        }

        ConstraintLayout layout = binder.getRoot();
        Intrinsics.checkNotNullExpressionValue(layout, "binding.root");
        return layout;
    }
}
