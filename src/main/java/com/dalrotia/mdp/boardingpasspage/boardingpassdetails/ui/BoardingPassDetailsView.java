/*
 * Shows one boarding pass as a vertical column of text rows followed by its barcode image.
 * setBoardingPass fills every row at once, so the view shows whichever pass came last. Null fields
 * show as empty text, and a QR image appears only when the pass has a code.
 */
package com.dalrotia.mdp.boardingpasspage.boardingpassdetails.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotia.mdp.reduxAppStore.appcommon.profile.QrCodeGenerator;

import flights.BoardingPass;

/**
 * One page of the boarding-pass sheet: the passenger, route, flight, date, seat, gate, boarding
 * time, group, fare family and the pass's barcode as a QR code.
 */
public class BoardingPassDetailsView extends LinearLayout {
    private final TextView passengerText;
    private final TextView routeText;
    private final TextView flightText;
    private final TextView dateText;
    private final TextView seatText;
    private final TextView fareFamilyText;
    private final ImageView barcodeImage;
    /**
     * The pass last given to setBoardingPass; null before the first call.
     */
    private BoardingPass boardingPass;

    public BoardingPassDetailsView(Context context) {
        this(context, null);
    }

    public BoardingPassDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Rows are added in this order, which is their order on screen; the barcode goes last at
        // full width.
        passengerText = addText(context);
        routeText = addText(context);
        flightText = addText(context);
        dateText = addText(context);
        seatText = addText(context);
        fareFamilyText = addText(context);
        barcodeImage = new ImageView(context);
        addView(barcodeImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView addText(Context context) {
        TextView text = new TextView(context);
        addView(text);
        return text;
    }

    private static String text(String value) {
        // Null becomes empty text, so a missing field never shows as the word null.
        return value == null ? "" : value;
    }

    public BoardingPass getBoardingPass() {
        return boardingPass;
    }

    public void setBoardingPass(BoardingPass pass) {
        boardingPass = pass;
        // trim drops the joining space when a part is missing; first name "ANA" with a null last
        // name shows "ANA".
        passengerText.setText((text(pass.getFirstName()) + " " + text(pass.getLastName())).trim());
        routeText.setText(text(pass.getSource()) + " - " + text(pass.getDestination()) + "  " + text(pass.getSourceCity()) + " - " + text(pass.getDestinationCity()));
        flightText.setText(text(pass.getFlightNumber()));
        dateText.setText(text(pass.getDepartureDateTime()) + "  " + text(pass.getBoardingTime()));
        seatText.setText(text(pass.getSeatNumber()) + "  " + text(pass.getGate()) + "  " + text(pass.getBoardingGroup()));
        fareFamilyText.setText(text(pass.getFareFamily()));
        String code = pass.getBoardingPassCode();
        // A null or empty code clears the image; otherwise the code is drawn as a QR bitmap.
        barcodeImage.setImageBitmap(code == null || code.isEmpty() ? null : new QrCodeGenerator(code, 400).toBitmap());
    }

    /**
     * Hands callers the fare-family row itself rather than its text.
     */
    public TextView getFareFamilyText() {
        return fareFamilyText;
    }
}
