/*
 * Shows a bottom-sheet dialog where the user types a promo code and applies it for a venue and a
 * list of slots. Applying first asks the server whether the code can be used. Only for a valid
 * code does it request a booking with that promotion, then hands both results to valueListener and
 * dismisses. Venue and slots arrive as arguments from newInstance and are copied into @State
 * fields in onCreate, which Bridge saves and restores. The error row, red border and apply button
 * are driven by the text watcher and updateCurrentPromoStatus, and network errors go to
 * SysKb.errorSubject.
 */
package com.evvovel.appandroid.androidx.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.livefront.bridge.Bridge;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.support.NoTextProgressDialog;
import com.evvovel.appandroid.fragment.glue.Glue;
import com.evvovel.appandroid.kb.SysKb;
import com.evvovel.appandroid.net.RESTClient.APIClientManager;
import com.evvovel.appandroid.net.RESTClient.ResultsErrorListener;
import com.evvovel.appandroid.net.RESTClient.ResultsListener;
import com.evvovel.appandroid.net.RESTClient.model.error.HTTPResultCodeResult;
import com.evvovel.appandroid.net.RESTClient.model.result.PromotionUsabilitiesResult;
import com.evvovel.appandroid.net.RESTClient.model.result.availabilityRequest.Slot;
import com.evvovel.appandroid.net.RESTClient.model.result.booking.BookingResult;
import com.evvovel.appandroid.utils.StaticCache;

import icepick.State;
import it.matteocorradin.tsupportlibrary.fragment.BottomSheetDialogBaseValueFragment;

import java.util.ArrayList;

public class CouponEditTextFragment extends BottomSheetDialogBaseValueFragment<CouponEditTextFragment.CouponEditTextFragmentResult> {

    private static final String ARG_VENUE_ID = "ARG_VENUE_ID";
    private static final String ARG_SLOTS = "ARG_SLOTS";

    @State
    Integer venueId;
    @State
    ArrayList<Slot> lastSlots;

    /**
     * Holds the last usability result; it is null before any check or when the server returned
     * null.
     */
    private PromotionUsabilitiesResult currentPromo;

    private LinearLayout wrong;
    private EditText editText;
    private View applyView, container;

    private ImageView promoCodeOk;

    private String lastCode = "";

    private View wrongIcon;

    public static CouponEditTextFragment newInstance(Integer venueId, ArrayList<Slot> lastSlots) {
        CouponEditTextFragment fragment = new CouponEditTextFragment();
        Bundle args = new Bundle();
        // venueId must not be null here, because putInt unboxes it.
        args.putInt(ARG_VENUE_ID, venueId);
        args.putParcelableArrayList(ARG_SLOTS, lastSlots);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling by back or an outside tap reports onClose without a value; the success path
        // in setPromotion also ends with onClose.
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A zero dim amount with the dim flag still set leaves the area behind the sheet fully
        // visible.
        params.dimAmount = 0;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
        // Keeps the keyboard open as soon as the dialog starts, so the user can type the code at
        // once.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        container = v.findViewById(R.id.row_booking_recap_promo_code);
        applyView = v.findViewById(R.id.row_booking_recap_promo_code_apply);
        wrong = v.findViewById(R.id.row_booking_recap_promo_code_wrong);
        wrongIcon = v.findViewById(R.id.wrong_icon);
        promoCodeOk = v.findViewById(R.id.row_booking_recap_promo_code_ok);
        editText = v.findViewById(R.id.row_booking_recap_promo_code_text);
        // The AllCaps filter upper-cases typed letters, so the code sent to the server is upper
        // case.
        editText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The && pair binds tighter than ||, so this reads SEARCH, or DONE, or (key down
                // and ENTER).
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        event.getAction() == KeyEvent.ACTION_DOWN &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // An empty field still consumes the action but sends no request.
                    if (v.getText().toString().length() > 0) {
                        applyCode(v.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setHintTextColor(StaticCache.getInstance(getContext()).uala_grey);
        editText.setTextColor(StaticCache.getInstance(getContext()).uala_black);
        container.setBackgroundResource(R.drawable.dashed_light_grey_background);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the invalid state set by updateCurrentPromoStatus. INVISIBLE
                // keeps the apply button's space in the layout when the text is empty.
                wrong.setVisibility(View.GONE);
                container.setBackgroundResource(R.drawable.dashed_light_grey_background);
                if (s.toString().length() > 0) {
                    applyView.setVisibility(View.VISIBLE);
                } else {
                    applyView.setVisibility(View.INVISIBLE);
                }
            }
        });

        applyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyCode(editText.getText().toString());
            }
        });

        wrongIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text triggers afterTextChanged, which hides the error row and the
                // apply button.
                editText.setText("");
            }
        });
    }

    private void applyCode(final String code) {
        // Stops when the fragment is detached, since the context is needed for the dialog and the
        // request.
        if (getContext() == null) {
            return;
        }
        lastCode = code;
        // The progress dialog stays up until one of the five end paths dismisses it: request
        // failure, detached context, invalid or null promo, booking success and booking failure.
        final NoTextProgressDialog dialog = NoTextProgressDialog.show(getContext(), null, null);
        final String errorString = getContext().getString(R.string.problemi_di_comunicazione);
        APIClientManager.getInstance(getContext()).promotionUsabilities(venueId, lastCode, lastSlots, new ResultsListener<PromotionUsabilitiesResult>() {
            @Override
            public void onFailure(Throwable throwable) {
                dialog.dismiss();
                SysKb.errorSubject.onNext(errorString);
            }

            @Override
            public void onSuccess(final PromotionUsabilitiesResult promo) {
                // The fragment may have detached while the request was running, so only the
                // progress dialog is closed.
                if (getContext() == null) {
                    dialog.dismiss();
                    return;
                }
                currentPromo = promo;
                // Updates the UI before the booking call, so an invalid code shows the red error
                // while the dialog closes.
                updateCurrentPromoStatus();
                if (promo != null && promo.getValid()) {
                    // The second request books lastSlots with the promotion's id; only its success
                    // returns a value and closes the sheet.
                    APIClientManager.getInstance(getContext()).bookings(lastSlots, true, promo.getPromotion().getId(), null, null, new ResultsErrorListener<BookingResult, HTTPResultCodeResult>() {
                        @Override
                        public void onSuccess(BookingResult bookingResult, HTTPResultCodeResult resultCode) {
                            // Records the booking result code in Glue before the result is handed
                            // out.
                            Glue.getInstance().setLastBookingResultCode(getContext(), resultCode.getCode());
                            setPromotion(bookingResult, promo);
                            dialog.dismiss();
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            dialog.dismiss();
                            SysKb.errorSubject.onNext(errorString);
                        }
                    });
                } else {
                    // A non-null but invalid promo gets only the inline error, while a null
                    // response counts as a communication error.
                    if (promo == null) {
                        SysKb.errorSubject.onNext(errorString);
                    }
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Maps the result to the UI. Valid hides the error, invalid hides apply and shows the error
     * with a red border, and null hides the error.
     */
    private void updateCurrentPromoStatus() {
        if (currentPromo != null) {
            if (currentPromo.getValid()) {
                wrong.setVisibility(View.GONE);
            } else {
                applyView.setVisibility(View.GONE);
                wrong.setVisibility(View.VISIBLE);
                container.setBackgroundResource(R.drawable.dashed_red_background);
            }
        } else {
            wrong.setVisibility(View.GONE);
        }
    }

    /**
     * The value listener is called first, then onClose, then the dialog is dismissed.
     */
    private void setPromotion(BookingResult bookingResult, PromotionUsabilitiesResult promo) {
        if (valueListener != null) {
            valueListener.onCloseWithValue(new CouponEditTextFragmentResult(bookingResult, promo));
        }
        if (listener != null) {
            listener.onClose();
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the @State fields first; on a fresh start the non-empty arguments then
        // overwrite them.
        Bridge.restoreInstanceState(this, savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
        // Missing or empty arguments dismiss the dialog instead of reading values.
        if (getArguments() == null || getArguments().keySet() == null || getArguments().keySet().size() <= 0) {
            dismiss();
        } else {
            venueId = getArguments().getInt(ARG_VENUE_ID);
            lastSlots = getArguments().getParcelableArrayList(ARG_SLOTS);
            // The arguments are read once and then cleared, so later state comes from the
            // Bridge-saved fields.
            getArguments().clear();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bridge.saveInstanceState(this, outState);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_coupon_edit_text;
    }

    /**
     * Carries both server results back to the caller; as an inner class it also keeps a reference
     * to the fragment.
     */
    public class CouponEditTextFragmentResult {
        private final BookingResult bookingResult;
        private final PromotionUsabilitiesResult promo;

        public CouponEditTextFragmentResult(BookingResult bookingResult, PromotionUsabilitiesResult promo) {
            this.bookingResult = bookingResult;
            this.promo = promo;
        }

        public BookingResult getBookingResult() {
            return bookingResult;
        }

        public PromotionUsabilitiesResult getPromo() {
            return promo;
        }
    }
}
