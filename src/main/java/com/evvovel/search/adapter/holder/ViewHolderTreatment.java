/*
 * Renders one treatment row of a search list from an AdapterDataTreatment. The row binding is
 * created once; each bind sets the element's click listener and shows the treatment name as a
 * grey, medium-weight 15dp title. Every case-insensitive occurrence of the search query in that
 * title is drawn in black.
 */
package com.evvovel.search.adapter.holder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.evvovel.common.kb.FontKb;
import com.evvovel.common.kb.StaticCache;
import com.evvovel.search.adapter.model.AdapterDataTreatment;
import com.evvovel.search.databinding.UalaSearchRowTreatmentBinding;
import com.evvovel.search.utils.Range;

import it.matteocorradin.tsupportlibrary.SizeUtils;
import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;
import it.matteocorradin.tsupportlibrary.utils.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.List;

public class ViewHolderTreatment extends ViewHolder {

    /**
     * Created once in the constructor and reused by every call to bind.
     */
    private final UalaSearchRowTreatmentBinding binding;

    public ViewHolderTreatment(View view) {
        super(view);
        binding = UalaSearchRowTreatmentBinding.bind(view);
    }

    @Override
    public void bind(AdapterDataGenericElement adapterDataGenericElement, HomeAdapter homeAdapter) {
        super.bind(adapterDataGenericElement, homeAdapter);
        // Elements of any other type are ignored, and the row keeps whatever it showed before.
        if (adapterDataGenericElement instanceof AdapterDataTreatment) {
            AdapterDataTreatment elem = (AdapterDataTreatment) adapterDataGenericElement;

            // gestione click
            itemView.setOnClickListener(elem.getValue().getOnClickListener());

            // lavoro sulla stringa per trovare i range
            List<Range> ranges = new ArrayList<>();
            // An empty query starts at -1, so the loop is skipped. Otherwise indexOf of an empty
            // string would keep returning idx, idx would never advance, and the loop would never
            // end.
            int idx = elem.getValue().getQuery().isEmpty() ? -1 : 0;
            while (idx != -1) {
                // Name and query are both lowercased so that matching ignores case. Each search
                // resumes at idx, which is the end of the previous match.
                idx = elem.getValue().getTreatment().getName().toLowerCase().indexOf(elem.getValue().getQuery().toLowerCase(), idx);
                if (idx != -1) {
                    ranges.add(new Range(idx, idx + elem.getValue().getQuery().length()));
                    // Advancing by the whole query length gives non-overlapping ranges. For
                    // example, name "Aaa" with query "aa" yields only [0,2); the next indexOf from
                    // 2 returns -1 and the loop ends.
                    idx += elem.getValue().getQuery().length();
                }
            }

            // 1 - titolo
            // 1a - stringa completa
            SpannableStringBuilder titleBuilder = new SpannableStringBuilder(elem.getValue().getTreatment().getName());
            // The three base spans (font, size, colour) cover the whole title, and the match
            // colour is layered on top afterwards.
            titleBuilder.setSpan(new CustomTypefaceSpan("", FontKb.getInstance().MediumFont()), 0, titleBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleBuilder.setSpan(new AbsoluteSizeSpan(SizeUtils.dipToPixelsInt(mContext, 15)), 0, titleBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Grey is applied first. The black spans added for each range afterwards cover only
            // the matched characters and are drawn over it.
            titleBuilder.setSpan(new ForegroundColorSpan(StaticCache.getInstance(mContext).uala_grey), 0, titleBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 1b - nero sui match
            for (Range range : ranges)
                titleBuilder.setSpan(new ForegroundColorSpan(StaticCache.getInstance(mContext).uala_black), range.getStart(), range.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            binding.text.setText(titleBuilder);
        }
    }
}
