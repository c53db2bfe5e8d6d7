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

import kg.r_2;

import xg.l_2;

import yg.k_2;
import yg.t_2;
import yg.u_2;

import com.dalrotia.mdp.viewProfilePage.ProfilePageConfig;
import com.google.android.material.bottomsheet.b_2;

import X0.i_2;
import jg.J_2;

public final class ItemSelectionSheet extends b_2 {

    private ItemSelectionBinding binding;
    private List<NamedCode> items = r_2.l();

    public final static Factory factory = new Factory(null);

    public final static class Factory {
        private Factory() {
        }

        /**
         * The list is copied into an ArrayList because the Bundle only stores ArrayLists, and
         * later changes to the caller's list do not reach the sheet. The "items" key must match
         * the one read back in o5.
         */
        public final ItemSelectionSheet create(List<NamedCode> items) {
            t_2.f(items, "items");

            final var sheet = new ItemSelectionSheet();
            var args = new Bundle();
            args.putParcelableArrayList("items", new ArrayList(items));
            sheet.y6(args);

            return sheet;
        }

        public Factory(k_2 marker) {
            this();
        }
    }

    @Override
    public void N5(View view, Bundle savedInstanceState) {
        t_2.f(view, "view");
        super.N5(view, savedInstanceState);

        var binding = this.binding;

        if (binding == null) {
            t_2.t("binding");
            binding = null;
        }

        final var parent = f4();

        final class ItemClickedListener extends u_2 implements l_2 {
            ItemClickedListener() {
                super(1);
            }

            public final void onItemClicked(NamedCode it) {
                t_2.f(it, "it");

                // Send this item back to parent
                final var result = new Bundle();
                // "clicked_item" and "result_key" must match what the receiving side reads.
                // Renaming either on one side alone breaks the hand-off.
                result.putParcelable("clicked_item", it);
                i_2.c(ItemSelectionSheet.this, "result_key", result);

                // Close
                ItemSelectionSheet.this.S6();
            }

            @Override
            public Object k(Object o) {
                onItemClicked((NamedCode) o);
                return J_2.a;
            }
        }

        binding.itemList.bind(items, parent, new ItemClickedListener());
    }

    @Override
    public void o5(Bundle savedInstanceState) {
        super.o5(savedInstanceState);

        // A missing Bundle or a missing "items" entry becomes an empty list, never null, so the
        // binding in N5 always gets a list.
        final var items = j4();

        List<NamedCode> list;
        if (items != null) {
            ProfilePageConfig config = ProfilePageConfig.INSTANCE;
            // The class-typed getParcelableArrayList overload exists only from API 33. Older
            // versions must use the untyped call.
            if (Build.VERSION.SDK_INT >= 33) {
                list = items.getParcelableArrayList("items", NamedCode.class);
            } else {
                list = items.getParcelableArrayList("items");
            }

            if (list == null) {
                list = r_2.l();
            }
        } else {
            list = r_2.l();
        }
        this.items = list;
    }

    @Override
    public View s5(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        t_2.f(inflater, "inflater");
        // attachToRoot is false, so the view is only returned here and not also added to
        // container.
        final var binding = ItemSelectionBinding.inflate(inflater, container, false);
        t_2.e(binding, "inflate(inflater, container, false)");
        this.binding = binding;

        var binder = this.binding;
        if (binder == null) {
            t_2.t("binding");
            binder = null;
        }

        ConstraintLayout layout = binder.getRoot();
        t_2.e(layout, "binding.root");
        return layout;
    }
}
