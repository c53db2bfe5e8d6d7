package com.bridavia.ebtframework.ui.checking_bag_in;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseToolbarFragment;
import app.base.CheckInViewModel;
import app.bridavia.databinding.LoadStateBinding;
import app.framework.FrameworkAccess;
import com.bridavia.ebtframework.di.Injector;
import com.bridavia.ebtframework.livedata.LiveDataFunctionObserver;
import androidx.navigation.fragment.NavHostFragment;
import config.EbtAction;
import app.res.Framework;
import app.res.IdRes;
import app.boarding.LoadStatus;
import timing.DebounceDelay;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;

/**
 * Shows check-in progress. On Success it navigates on after a delay. The loading view's button
 * calls checkIn() on the view model again.
 */
public final class CheckingBagInFragment extends BaseToolbarFragment {
   private LoadStateBinding binding;
   private CheckInViewModel viewModel;
   private HashMap viewCache;
   /**
    * A Handler built with no Looper binds to the constructing thread's looper. It holds the
    * delayed navigation so onStop can cancel it.
    */
   private final Handler handler2 = new Handler();

   public static final CheckInViewModel getViewModel(CheckingBagInFragment fragment) {
      CheckInViewModel model = fragment.viewModel;
      return model;
   }

   /**
    * Static bridge that lets the LiveData observer reach updateState.
    */
   public static final void onStateChanged(CheckingBagInFragment fragment, LoadStatus status) {
      fragment.updateState(status);
   }

   private final void setupCloseButton() {
      LoadStateBinding current = this.binding;

      // The retry button is on the error layout (the loading layout has none).
      current.errorBinding.actionButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            CheckingBagInFragment.getViewModel(CheckingBagInFragment.this).checkIn();
            Framework.Companion.getInstance().onAction(EbtAction.TRY_AGAIN);
         }
      });
   }

   private final void updateState(LoadStatus status) {
      LoadStateBinding current = this.binding;
      current.setState(status);
      // Only Success schedules navigation. The navigation runs after DebounceDelay.getMillis()
      // unless onStop has cleared the handler first.
      if(status == LoadStatus.Success) {
         Handler handler = this.handler2;
         long delay = DebounceDelay.getDebounceMillis();
         handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
               NavHostFragment.findNavController(CheckingBagInFragment.this).navigate(IdRes.checkingBagInSuccessAction);
            }
         }, delay);
      }
      LoadStateBinding toolbarBinding = this.binding;
      View closeButton = toolbarBinding.toolbar.btnClose;
      closeButton.setVisibility(status == LoadStatus.Loading ? View.INVISIBLE : View.VISIBLE);
   }

   @Override
   public void onStop() {
      super.onStop();
      // A null token removes every pending callback, so a queued navigation never fires once
      // onStop has run.
      this.handler2.removeCallbacksAndMessages(null);
   }

   @Override
   public void clearViewIdCache() {
      HashMap cache = this.viewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      FrameworkAccess.getInstance();
      // The check-in screens share one view model; every route into this screen checks the
      // chosen bag in.
      this.viewModel = Injector.get().provideCheckInViewModel();
      this.viewModel.checkIn();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      LoadStateBinding inflated = LoadStateBinding.inflate(this.getLayoutInflater(), container, false);
      this.binding = inflated;
      inflated.setLifecycleOwner(this);
      LoadStateBinding toolbarBinding = this.binding;

      // Mask 24 leaves the last two arguments at their defaults.
      BaseToolbarFragment.setupToolbarDefaults(this, toolbarBinding.toolbar, false, false, false, null, 24, null);
      this.setupCloseButton();
      Framework.Companion.getInstance().onAction(EbtAction.ON_APPEAR);
      return this.binding.getRoot();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewIdCache();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      CheckInViewModel model = this.viewModel;

      // Every LoadStatus emitted while the view's lifecycle is active goes through onStateChanged into
      // updateState.
      model.getCheckInState().observe(this.getViewLifecycleOwner(), new LiveDataFunctionObserver<>(new Function1() {
         @Override
         public Object invoke(Object value) {
            this.invoke((LoadStatus)value);
            return Unit.INSTANCE;
         }

         public final void invoke(LoadStatus status) {
            CheckingBagInFragment.onStateChanged(CheckingBagInFragment.this, status);
         }
      }));
   }
}
