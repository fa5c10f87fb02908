/*
 * Binds one bar of a venue rating breakdown: a styled "N/5" label, a value text, a progress bar
 * and a pair of selected and not-selected images, of which exactly one is shown. The marker
 * compares the item's own number against an Integer LiveData holding the selected number. That
 * comparison is applied once during bind, then again on every change through an observer tied to
 * this holder's lifecycle. Clicks anywhere on the row go to the listener carried by the item.
 */
package com.evvovel.appandroid.androidx.adapter.holder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataVenueRatingBar;
import com.evvovel.appandroid.utils.CustomTypefaceSpan;
import com.evvovel.appandroid.utils.SizeUtils;
import com.evvovel.appandroid.utils.StaticCache;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolderWithLifecycle;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class ViewHolderVenueRatingBar extends ViewHolderWithLifecycle {

    private final TextView number;
    private final TextView value;
    private final RelativeLayout selectionContainer;
    private final ImageView selected;
    private final ImageView notSelected;
    private final ProgressBar progress;

    public ViewHolderVenueRatingBar(View itemView) {
        super(itemView);
        number = itemView.findViewById(R.id.row_venue_rating_bar_number);
        value = itemView.findViewById(R.id.row_venue_rating_bar_value);
        selectionContainer = itemView.findViewById(R.id.row_venue_rating_bar_selection_container);
        selected = itemView.findViewById(R.id.row_venue_rating_bar_selection_selected);
        notSelected = itemView.findViewById(R.id.row_venue_rating_bar_selection_not_selected);
        progress = itemView.findViewById(R.id.row_venue_rating_bar_progress);
    }

    @Override
    public void bind(AdapterDataGenericElement data, HomeAdapter adapter) {
        super.bind(data, adapter);
        if(data instanceof AdapterDataVenueRatingBar){
            final AdapterDataVenueRatingBar item = (AdapterDataVenueRatingBar) data;

            // For number 4 the label becomes "4/5": "4" in the semibold face and "/5" in the light
            // face. The whole string then gets a 16 sp size and the black colour from StaticCache.
            SpannableStringBuilder str = new SpannableStringBuilder(String.valueOf(item.getValue().getNumber()));
            str.setSpan(new CustomTypefaceSpan("", StaticCache.getInstance(mContext).SFUISemibold), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // start marks where "/5" begins, so only that suffix receives the light typeface span.
            int start = str.length();
            str.append("/5");
            str.setSpan(new CustomTypefaceSpan("", StaticCache.getInstance(mContext).SFUILight), start, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new AbsoluteSizeSpan(SizeUtils.spToPixels(16, mContext)), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new ForegroundColorSpan(StaticCache.getInstance(mContext).uala_black), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            number.setText(str);

            value.setText(item.getValue().getValue());

            // The percentage is passed to setProgress as an int, and ProgressBar clamps it to the
            // bar's range.
            progress.setProgress(item.getValue().getPercentage().intValue());

            // The current value is applied before observing, so a recycled row does not keep a
            // stale marker until the observer fires.
            setSelected(item.getValue().getBooleanMutableLiveData().getValue(), item.getValue().getNumber());

            item.getValue().getBooleanMutableLiveData().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer value) {
                    setSelected(value, item.getValue().getNumber());
                }
            });

            itemView.setOnClickListener(item.getValue().getClickListener());
        }
    }

    /**
     * Shows the selected image only when value equals number; otherwise, or when value is null,
     * only the not-selected image shows. equals is used because both are boxed Integers, so ==
     * would compare references.
     */
    private void setSelected(Integer value, Integer number) {
        if(value != null) {
            if (value.equals(number)) {
                selected.setVisibility(View.VISIBLE);
                notSelected.setVisibility(View.GONE);
            } else {
                selected.setVisibility(View.GONE);
                notSelected.setVisibility(View.VISIBLE);
            }
        }else{
            selected.setVisibility(View.GONE);
            notSelected.setVisibility(View.VISIBLE);
        }
    }
}
