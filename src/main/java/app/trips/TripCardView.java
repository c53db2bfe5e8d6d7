/*
 * Declares accessors for a trip card's views: setters for each widget plus getters for only the
 * share button and the message icon.
 */
package app.trips;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

/**
 * Implementers hold the widgets; callers read back only the two views with getters.
 */
public interface TripCardView {
        TextView getShareButton();

        ImageView getTripMessageIcon();

        void setShareButton(TextView shareButton);

        void setTripArrivalCity(TextView tripArrivalCity);

        void setTripButtonLayout(ConstraintLayout tripButtonLayout);

        void setTripCardImage(ImageView tripCardImage);

        void setTripDepartureCity(TextView tripDepartureCity);

        void setTripMainLayout(ConstraintLayout tripMainLayout);

        void setTripMessageIcon(ImageView tripMessageIcon);

        void setTripMessageLayout(LinearLayout tripMessageLayout);

        void setTripMessageText(TextView tripMessageText);

        void setTripMsg(TextView tripMsg);

        /**
         * The overflow control is the UI kit's ActionButton, while the primary and secondary
         * controls are plain Buttons.
         */
        void setTripOverFlowBtn(ActionButton tripOverFlowBtn);

        void setTripPrimaryBtn(Button tripPrimaryBtn);

        void setTripSecondaryBtn(Button tripSecondaryBtn);

        void setTripTravelDates(TextView tripTravelDates);
}
