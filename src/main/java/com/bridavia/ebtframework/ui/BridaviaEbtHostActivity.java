package com.bridavia.ebtframework.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.Collections;

import app.base.BaseEdgeToEdgeActivity;
import app.boarding.Callback;
import app.bridavia.databinding.FragmentContainerBinding;
import app.res.Framework;

/**
 * A host of one of the framework's screens. The host app opens it with the user's access token
 * (and, for the image screen, the Base64 image) as extras; the framework is set up with them, and
 * the screen is shown in the fragment container. The toolbar's close button ends the host.
 */
public abstract class BridaviaEbtHostActivity extends BaseEdgeToEdgeActivity implements Callback {
    public static final String EXTRA_ACCESS_TOKEN = "accessToken";
    public static final String EXTRA_IMAGE = "image";

    protected FragmentContainerBinding binding;

    /** The layout of this host: a fragment container. */
    protected abstract int layoutId();

    /** The screen this host opens. */
    protected abstract Fragment createScreen();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set up before super.onCreate, which may restore the screens that read the configuration.
        String token = getIntent().getStringExtra(EXTRA_ACCESS_TOKEN);
        if (token != null || Framework.currentInstance() == null) {
            Framework.initialise(this, token, getIntent().getStringExtra(EXTRA_IMAGE),
                    Framework.currentInstance() != null ? Framework.currentInstance().getActionEvents() : Collections.emptyMap());
        }
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), layoutId(), null, false);
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            Fragment screen = createScreen();
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.fragmentContainer.getId(), screen)
                    .setPrimaryNavigationFragment(screen)
                    .commitNow();
        }
    }

    @Override
    public void onComplete() {
        finish();
    }
}
