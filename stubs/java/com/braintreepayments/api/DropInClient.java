// Stand-in for the payment provider's drop-in form (com.braintreepayments.api:drop-in is served, but
// it works only against the provider's servers): a dialog takes a card, or PayPal, and hands the
// listener a one-time nonce for what was entered. It charges nothing and reaches no server.
package com.braintreepayments.api;

import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.braintreepayments.cardform.R;

import java.util.UUID;

public class DropInClient {
    private final FragmentActivity activity;
    private final String authorization;
    private DropInListener listener;

    public DropInClient(FragmentActivity activity, String authorization) {
        this.activity = activity;
        this.authorization = authorization;
    }

    public void setListener(DropInListener listener) {
        this.listener = listener;
    }

    /** Without a client token the form does not open; closing it reports a cancel. */
    public void launchDropIn(DropInRequest request) {
        if (authorization == null || authorization.isEmpty()) {
            listener.onDropInFailure(new Exception("No client token to authorize the form"));
            return;
        }
        // the fields carry the ids of the provider's card form
        EditText number = field(R.id.bt_card_form_card_number, "Card number", InputType.TYPE_CLASS_NUMBER);
        EditText expiry = field(R.id.bt_card_form_expiration, "MM/YY", InputType.TYPE_CLASS_DATETIME);
        EditText cvv = field(R.id.bt_card_form_cvv, "CVV", InputType.TYPE_CLASS_NUMBER);
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(number);
        form.addView(expiry);
        form.addView(cvv);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("Card or PayPal").setView(form)
                .setPositiveButton("Pay by card", null)
                .setNeutralButton("PayPal", (d, which) -> listener.onDropInSuccess(new DropInResult(nonce("paypal"))))
                .setNegativeButton("Cancel", (d, which) -> d.cancel())
                .setOnCancelListener(d -> listener.onDropInFailure(new Exception("The form was closed")))
                .show();
        // a card is taken only when its fields read as a card; else the form stays open
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (!number.getText().toString().replaceAll("[\\s-]", "").matches("\\d{13,19}")) {
                number.setError("Invalid card number");
            } else if (!expiry.getText().toString().matches("\\d{2}/?\\d{2,4}")) {
                expiry.setError("Invalid date");
            } else if (!cvv.getText().toString().matches("\\d{3,4}")) {
                cvv.setError("Invalid CVV");
            } else {
                dialog.dismiss();
                listener.onDropInSuccess(new DropInResult(nonce("card")));
            }
        });
    }

    private EditText field(int id, String hint, int inputType) {
        EditText field = new EditText(activity);
        field.setId(id);
        field.setHint(hint);
        field.setInputType(inputType);
        return field;
    }

    private static PaymentMethodNonce nonce(String kind) {
        return new PaymentMethodNonce("fake-" + kind + "-nonce-" + UUID.randomUUID());
    }
}
