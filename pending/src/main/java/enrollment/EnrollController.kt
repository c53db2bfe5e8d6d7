package enrollment

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.bootstrap.AppBootstrap
import enrollment2.EnrollmentViewModel
import enrollui.EnrollPageInterface
import enrollui.EnrollmentApi
import app.eventbus.EventBus
import app.events4.CheckAllData
import app.events4.NavigationData
import enrollment.data.City
import enrollment.data.AppConfig
import models.Credentials
import enrollment.data.EnrollUserData
import models.ProfileData
import strings.RemoteConfig
import app.toast.ToastUtils
import java.lang.ref.WeakReference

/**
 * Holds the enrollment screen's callbacks. Each nested callback keeps a strong reference to this
 * controller for as long as the pending request holds it.
 */
class EnrollController(
    private val enrollActivity: EnrollActivity,
    private val pageInterface: EnrollPageInterface
) {

    private val activity: AppCompatActivity
    private val context: Context

    /**
     * Both fields point at the same EnrollActivity, kept under the two types the callbacks need.
     */
    init {
        activity = enrollActivity
        context = enrollActivity
    }

    private class EnrollResultCallback(
        private val viewModel: EnrollmentViewModel,
        private val controller: EnrollController,
        private val userData: Credentials
    ) :
        (Boolean, String?) -> Unit {
        override fun invoke(success: Boolean, loginToken: String?) {
            onEnrollResult(success, loginToken)
        }

        /**
         * The clear event is posted first, whatever the outcome. A failed enrollment does nothing
         * else here.
         */
        private fun onEnrollResult(success: Boolean, loginToken: String?) {
            viewModel.postClearEvent()
            if (success) {
                ToastUtils.makeToast(
                    controller.context,
                    RemoteConfig.getString("tx_merciapps_loyalty_user_enroll_success")
                )
                // A null token means the account was created but cannot be logged into here, so
                // the screen is closed instead.
                if (loginToken != null) {
                    val profileType = RemoteConfig.getValue("profileType")
                    // For the ATALMS profile type, the password reset flow replaces the automatic
                    // login.
                    if (profileType == "ATALMS") {
                        controller.triggerForgotPassword()
                    } else {
                        val bootstrap = AppBootstrap.getInstance()
                        val password = userData.getPassword()
                        val nav = NavigationEventCallback(controller)
                        bootstrap.login(loginToken, password, nav)
                    }
                } else {
                    controller.activity.onBackPressed()
                }
            }
        }

        private class NavigationEventCallback(private val controller: EnrollController) : (Boolean) -> Unit {
            override fun invoke(success: Boolean) {
                sendEnrollNavigation(success)
            }

            /**
             * Navigation to the profile view and the data refresh are both posted only after a
             * successful login. A failed login leaves the user on the enroll screen.
             */
            private fun sendEnrollNavigation(isLoggedIn: Boolean) {
                if (isLoggedIn) {
                    val bundle = Bundle()
                    bundle.putBoolean("isLoggedIn", true)
                    EventBus.getInstance().dispatch(
                        NavigationData(
                            "ENROLL_FRAGMENT",
                            "VIEW_PROFILE",
                            WeakReference(controller.activity),
                            bundle
                        )
                    )
                    EventBus.getInstance().dispatch(CheckAllData())
                }
            }
        }
    }

    private class ConfigResultCallback(
        private val viewModel: EnrollmentViewModel,
        private val controller: EnrollController
    ) :
        (Boolean, AppConfig?) -> Unit {
        override fun invoke(success: Boolean, config: AppConfig?) {
            onConfigLoaded(success, config)
        }

        /**
         * Config is posted only when it is usable. The clear event still goes out in every case,
         * and any failure or null config closes the screen.
         */
        private fun onConfigLoaded(success: Boolean, config: AppConfig?) {
            if (success && config != null) {
                viewModel.postConfigData(config)
            }
            viewModel.postClearEvent()
            if (!success || config == null) {
                controller.activity.onBackPressed()
            }
        }
    }

    private class CityListCallback(
        private val viewModel: EnrollmentViewModel,
        private val controller: EnrollController
    ) :
        (Boolean, ArrayList<City>?) -> Unit {
        override fun invoke(success: Boolean, cities: ArrayList<City>?) {
            onCitiesLoaded(success, cities)
        }

        private fun onCitiesLoaded(success: Boolean, cities: ArrayList<City>?) {
            if (success && cities != null) {
                // The city field is enabled only once a list has arrived, so a failed load leaves
                // it dimmed.
                controller.dimField("RESIDENCE_CITY", false)
                viewModel.postCities(cities)
            }
            viewModel.postClearEvent()
        }
    }

    /**
     * These small classes wrap controller methods as function values, with each holding the
     * controller.
     */
    private class SetUpDynamicUiRef(private val controller: EnrollController) : () -> Unit {
        override fun invoke() {
            controller.setUpDynamicUI()
        }
    }

    private class SetUpConfigDataRef(private val controller: EnrollController) : (AppConfig) -> Unit {
        override fun invoke(config: AppConfig) {
            controller.setUpConfigData(config)
        }
    }

    private class PopulateFieldDataRef(private val controller: EnrollController) : (EnrollUserData) -> Unit {
        override fun invoke(userData: EnrollUserData) {
            controller.populateFieldData(userData)
        }
    }

    private class ShowLoadingRef(private val controller: EnrollController) : () -> Unit {
        override fun invoke() {
            controller.handleShowLoadingDialog()
        }
    }

    private class HideLoadingRef(private val controller: EnrollController) : () -> Unit {
        override fun invoke() {
            controller.handleHideLoadingDialog()
        }
    }

    private class LinkedProfileCallback(
        private val controller: EnrollController,
        private val pageInterface: EnrollPageInterface
    ) :
        (Boolean) -> Unit {
        override fun invoke(success: Boolean) {
            onProfileLinked(success)
        }

        private fun onProfileLinked(success: Boolean) {
            if (success) {
                val profileType = RemoteConfig.getValue("profileType")
                // The ETIHAD profile type submits the whole form at once, and only when it
                // validates. Other types go through the stepper.
                if (profileType == "ETIHAD") {
                    if (controller.checkFormValid()) {
                        controller.collectFormData()
                        controller.triggerSubmit()
                    }
                } else {
                    val currentStep = pageInterface.stepper.getCurrentStep()
                    val totalSteps = pageInterface.stepper.getTotalSteps()
                    // On the last step finish the enrollment, otherwise advance to the next step
                    if (currentStep == totalSteps) {
                        // On the last step, only ATALMS collects the form before finishing. Other
                        // types finish with the data collected on earlier steps.
                        if (profileType == "ATALMS") {
                            controller.collectFormData()
                        }
                        controller.finishEnrollment()
                    } else {
                        controller.collectFormData()
                        // Each call reads the current step before it is incremented. For example,
                        // on step 2 of 3, completion is set to 1, step 2 is shown, and then the
                        // stepper moves to 3. Moving the increment up would shift all three
                        // values.
                        pageInterface.progressBar.setCompletion(
                            pageInterface.stepper.getCurrentStep() - 1
                        )
                        pageInterface.progressBar.showStep(pageInterface.stepper.getCurrentStep())
                        pageInterface.stepper.setCurrentStep(pageInterface.stepper.getCurrentStep() + 1)
                        pageInterface.stepper.setLocked(false)
                    }
                }
            } else {
                ToastUtils.makeToast(
                    controller.context,
                    RemoteConfig.getString("tx_merciapps_loyalty_fill_mandatory_fields")
                )
            }
        }
    }

    private class TokenSubmitCallback(
        private val api: EnrollmentApi,
        private val profile: ProfileData,
        private val viewModel: EnrollmentViewModel,
        private val controller: EnrollController
    ) :
        (String?, String?) -> Unit {
        override fun invoke(token: String?, errorMessage: String?) {
            onTokenSubmitted(token, errorMessage)
        }

        private fun onTokenSubmitted(otpToken: String?, error: String?) {
            // With no OTP token the enrollment is not submitted, and the clear event ends the
            // wait.
            if (otpToken != null) {
                api.submitEnrollment(otpToken, profile, EnrollSuccessCallback(viewModel, controller))
            } else {
                viewModel.postClearEvent()
            }
        }

        private class EnrollSuccessCallback(
            private val viewModel: EnrollmentViewModel,
            private val controller: EnrollController
        ) : (Boolean, String?) -> Unit {
            override fun invoke(success: Boolean, message: String?) {
                onEnrollSuccess(success)
            }

            private fun onEnrollSuccess(success: Boolean) {
                viewModel.postClearEvent()
                if (success) {
                    ToastUtils.makeToast(
                        controller.context,
                        RemoteConfig.getString("tx_merciapps_loyalty_user_enroll_success"),
                        Toast.LENGTH_SHORT
                    )
                }
            }
        }
    }

}
