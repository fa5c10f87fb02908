/*
 * Holds an image and a text view for each of the two payment options in one row, credit card and
 * cash, all four looked up once from the row view.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderPaymentMethod extends RecyclerView.ViewHolder {

	private final View mView;
	public final ImageView creditCardImage;
	public final ImageView cashImage;
	public final TextView creditCardText;
	public final TextView cashText;

	public ViewHolderPaymentMethod(View view) {
		super(view);
		mView = view;

		creditCardImage = mView.findViewById(R.id.row_payment_method_credit_card);
		cashImage = mView.findViewById(R.id.row_payment_method_cash);
		creditCardText = mView.findViewById(R.id.row_payment_method_credit_card_text);
		cashText = mView.findViewById(R.id.row_payment_method_cash_text);
	}
}
