/*
 * Shows the ready-to-check-in-bag screen: a web view that loads the dangerous goods URL published
 * by the shared check-in view model, and a close button whose destination depends on that URL. The
 * view model is obtained in onCreate, and the URL is observed from onViewCreated with the view
 * lifecycle owner. The observer sets a flag that the click handler reads later. Until a URL has
 * been emitted the flag stays false, so the button takes the path without dangerous goods.
 */
package com.bridavia.ebtframework.ui.ready_to_check_in_bag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import app.framework.FrameworkAccess;
import com.bridavia.ebtframework.R;
import app.bridavia.databinding.BridaviaWebBindingBase;
import com.bridavia.ebtframework.di.Injector;
import app.base.BaseToolbarFragment;
import app.base.CheckInViewModel;

import java.util.HashMap;

public final class ReadyToCheckInBagFragment extends BaseToolbarFragment {
    private CheckInViewModel viewModel;
    private BridaviaWebBindingBase binding;
    /**
     * True only when the most recently emitted URL has at least one character. Each emission
     * overwrites it.
     */
    private boolean dangerousGoodsLoaded;
    private HashMap findViewCache;

    /**
     * These static accessors let the anonymous inner classes read and write the private fields.
     */
    public static final BridaviaWebBindingBase access$getBinding$p(ReadyToCheckInBagFragment fragment) {
        return fragment.binding;
    }

    public static final boolean access$getDangerousGoodsLoaded$p(ReadyToCheckInBagFragment fragment) {
        return fragment.dangerousGoodsLoaded;
    }

    public static final void access$setDangerousGoodsLoaded$p(ReadyToCheckInBagFragment fragment, boolean loaded) {
        fragment.dangerousGoodsLoaded = loaded;
    }

    private final void observeDangerousGoodsUrl() {
        // Binding to the view lifecycle owner removes the observer when the view is destroyed, so
        // a recreated view does not collect duplicate observers. LiveData delivers its current
        // value when the observer becomes active.
        viewModel.getDangerousGoodsUrl().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String dangerousGoodsUrl) {
                ReadyToCheckInBagFragment fragment = ReadyToCheckInBagFragment.this;
                // The value must not be null, since length() is called on it. An empty string
                // clears the flag but is still passed to loadUrl.
                ReadyToCheckInBagFragment.access$setDangerousGoodsLoaded$p(fragment, dangerousGoodsUrl.length() > 0);
                ReadyToCheckInBagFragment.access$getBinding$p(ReadyToCheckInBagFragment.this).webView.loadUrl(dangerousGoodsUrl);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeDangerousGoodsUrl();
    }

    @Override
    public void clearViewIdCache() {
        HashMap map = findViewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check-in screens share one view model.
        viewModel = Injector.get().provideCheckInViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BridaviaWebBindingBase.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        BaseToolbarFragment.setupToolbarDefaults(this, binding.toolbar, true, false, false, null, 28, null);
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Example: an emitted URL of "" leaves the flag false and goes to the screen
                // without dangerous goods. Any non-empty URL routes to the dangerous goods screen
                // instead.
                if (!ReadyToCheckInBagFragment.access$getDangerousGoodsLoaded$p(ReadyToCheckInBagFragment.this)) {
                    NavHostFragment.findNavController(ReadyToCheckInBagFragment.this)
                            .navigate(R.id.action_ready_to_check_in_bag_without_dangerous_goods);
                    FrameworkAccess.Companion.getInstance();
                    return;
                }
                NavHostFragment.findNavController(ReadyToCheckInBagFragment.this)
                        .navigate(R.id.action_ready_to_check_in_bag_to_dangerous_goods);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewIdCache();
    }
}
