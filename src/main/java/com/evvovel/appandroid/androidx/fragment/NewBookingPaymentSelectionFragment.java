/*
 * Shows a bottom-sheet list in which the user chooses between cash and online payment for a new
 * booking and hands the choice back through the value listener. The starting choice arrives as a
 * serialized fragment argument; onCreate reads it, and initView turns it into two LiveData flags.
 * Each of the two list rows is bound to one flag, and a tap on a row sets its own flag and clears
 * the other, so one row is marked at a time. Tapping the continue area reads the cash flag,
 * reports the result, and closes the sheet.
 */
package com.evvovel.appandroid.androidx.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.MutableLiveData;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.data.BookingPaymentSelectionValue;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataAppointmentTreatmentSeparator;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataBookingPaymentSelection;
import com.evvovel.appandroid.androidx.fragment.support.AppBottomSheetDialogMListActionFragment;
import com.evvovel.appandroid.androidx.support.PaymentType;
import com.evvovel.appandroid.fragment.glue.Glue;
import com.evvovel.common.model.singlevenue.SingleVenueResult;

import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

import java.util.ArrayList;
import java.util.List;

public class NewBookingPaymentSelectionFragment extends AppBottomSheetDialogMListActionFragment<PaymentType> {

	//---------------------------------------------------------------------------------------------------------------------------
	// Static
	//---------------------------------------------------------------------------------------------------------------------------

	private static final String ARG_PAYMENT_TYPE = "ARG_PAYMENT_TYPE";

	/**
	 * Stores the preselected type in the arguments bundle so that it is still there when the
	 * system recreates the fragment.
	 */
	public static NewBookingPaymentSelectionFragment newInstance(PaymentType paymentType) {
		NewBookingPaymentSelectionFragment fragment = new NewBookingPaymentSelectionFragment();
		Bundle args = new Bundle();
		args.putSerializable(ARG_PAYMENT_TYPE, paymentType);
		fragment.setArguments(args);
		return fragment;
	}

	//---------------------------------------------------------------------------------------------------------------------------
	// Initialization
	//---------------------------------------------------------------------------------------------------------------------------

	//region Setup
	private PaymentType initialPaymentType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When no arguments were set, cash is the default, so initView always has a type to
		// preselect.
		if (getArguments() != null) {
			initialPaymentType = (PaymentType) getArguments().getSerializable(ARG_PAYMENT_TYPE);
		} else {
			initialPaymentType = PaymentType.cash;
		}
	}
	//endregion

	//region Init
	private MutableLiveData<Boolean> selectionCash = new MutableLiveData<>();
	/**
	 * The two flags are kept opposite to each other: initView sets them from the initial type, and
	 * each row's click handler sets its own flag and clears the other.
	 */
	private MutableLiveData<Boolean> selectionOnline = new MutableLiveData<>();

	/**
	 * These rows are built in initView and returned by getList, so getList depends on initView
	 * having run first.
	 */
	private AdapterDataBookingPaymentSelection cash;
	private AdapterDataBookingPaymentSelection online;

	@Override
	protected void initView(View view) {

		super.initView(view);

		// If the initial type is neither cash nor online, both rows start unselected.
		selectionCash.setValue(initialPaymentType == PaymentType.cash);
		selectionOnline.setValue(initialPaymentType == PaymentType.online);

		SingleVenueResult lastSingleVenueResult = Glue.getInstance().getLastSingleVenueResult(getContext());
		// Compares the venue's online payment method name with "paytpv" after lowercasing it, so a
		// name in any letter case gives the same result; a null name gives false.
		boolean isPayTpv= lastSingleVenueResult.getAvailableOnlinePaymentMethod().getName()!=null&&lastSingleVenueResult.getAvailableOnlinePaymentMethod().getName().toLowerCase().equals("paytpv");
		cash = new AdapterDataBookingPaymentSelection(new BookingPaymentSelectionValue(false, isPayTpv, selectionCash, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// postValue delivers the new value on the main thread, where the row bound to this
				// LiveData picks it up.
				selectionCash.postValue(true);
				selectionOnline.postValue(false);
			}
		}));

		online = new AdapterDataBookingPaymentSelection(new BookingPaymentSelectionValue(true, isPayTpv,  selectionOnline, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectionOnline.postValue(true);
				selectionCash.postValue(false);
			}
		}));

		//region Continue
		RelativeLayout continueContainer = view.findViewById(R.id.fragment_booking_payment_selection_continue_container);
		continueContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				continuePushed();
			}
		});
		//endregion

		updateList();
	}
	//endregion

	//---------------------------------------------------------------------------------------------------------------------------
	// Actions
	//---------------------------------------------------------------------------------------------------------------------------

	//region Continue
	private void continuePushed() {
		// Nothing happens unless the fragment is still attached to a context.
		if (getContext() != null) {
			if (valueListener != null) {
				// Cash is returned only when its flag is exactly true; a null or false flag gives
				// online, so there is always a value to report.
				valueListener.onCloseWithValue(selectionCash.getValue() != null && selectionCash.getValue() ? PaymentType.cash : PaymentType.online);
			}
			if (listener != null) {
				listener.onClose();
			}
			// Both listeners are called before dismissal, so they still run if dismiss throws, and
			// any exception it throws is ignored here.
			try {
				dismiss();
			} catch (Exception e) {
			}
		}
	}
	//endregion

	//---------------------------------------------------------------------------------------------------------------------------
	// RecyclerView
	//---------------------------------------------------------------------------------------------------------------------------

	@Override
	protected List<AdapterDataGenericElement> getList() {
		// Each call builds a new list in a fixed order: cash row, separator, then online row.
		List<AdapterDataGenericElement> all = new ArrayList<>();
		all.add(cash);
		all.add(new AdapterDataAppointmentTreatmentSeparator());
		all.add(online);
		return all;
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.fragment_new_booking_payment_selection;
	}
}
