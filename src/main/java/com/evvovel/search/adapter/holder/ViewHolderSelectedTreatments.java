/*
 * Shows the selected treatments as a flow of removable chips, rebuilt from scratch on every bind.
 * bind compares the old chip count with the new list size and passes the result to addToFlow,
 * which inflates one chip per treatment with its name and delete listener and briefly highlights
 * the newest chip when the list grew.
 */
package com.evvovel.search.adapter.holder;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.evvovel.common.kb.FontKb;
import com.evvovel.search.adapter.data.TreatmentValue;
import com.evvovel.search.adapter.model.AdapterDataSelectedTreatments;
import com.evvovel.search.databinding.UalaSearchComponentSingleSearchKeywordBigDeleteBinding;
import com.evvovel.search.databinding.UalaSearchRowSelectedTreatmentsBinding;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

import java.util.List;

public class ViewHolderSelectedTreatments extends ViewHolder {
    private final UalaSearchRowSelectedTreatmentsBinding binding;
    public ViewHolderSelectedTreatments(View itemView) {
        super(itemView);
        binding = UalaSearchRowSelectedTreatmentsBinding.bind(itemView);
    }

    @Override
    public void bind(AdapterDataGenericElement element, final HomeAdapter homeAdapter) {
        super.bind(element, homeAdapter);

        if(element instanceof AdapterDataSelectedTreatments){
            AdapterDataSelectedTreatments el = (AdapterDataSelectedTreatments) element;
            // The count must be read before removeAllViews, which empties the flow. Example: 2
            // chips shown and 3 values bound gives 2 < 3, so the last chip flashes; going from 3
            // to 2 gives no flash.
            int lastCount = binding.flow.getChildCount();
            binding.flow.removeAllViews();
            addToFlow(el.getValue(), lastCount < el.getValue().size());
        }
    }

    private void addToFlow(List<TreatmentValue> treatmentValues, boolean transition){
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for(int i = 0; i < treatmentValues.size(); i++){
            UalaSearchComponentSingleSearchKeywordBigDeleteBinding viewb = UalaSearchComponentSingleSearchKeywordBigDeleteBinding.inflate(inflater);
            viewb.text.setTypeface(FontKb.getInstance().RegularFont());
            viewb.text.setText(treatmentValues.get(i).getTreatment().getName());
            viewb.delete.setOnClickListener(treatmentValues.get(i).getOnClickListener());
            // The chip root's background must be a TransitionDrawable or the cast throws.
            // startTransition(0) jumps straight to its second layer, and reverseTransition(2000)
            // fades back to the first over two seconds.
            if(transition&&i==treatmentValues.size()-1) {
                TransitionDrawable transitionDrawable = (TransitionDrawable) viewb.getRoot().getBackground();
                transitionDrawable.startTransition(0);
                transitionDrawable.reverseTransition(2000);
            }

            binding.flow.addView(viewb.getRoot());
        }
    }

}
