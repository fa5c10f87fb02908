/*
 * Binds one suggestion row of the area search, fed either by a place autocomplete prediction or by
 * an available-area result held in the element's value. Each source picks an icon and builds the
 * row text, styles all of it grey in the medium font at 15 dp, then paints every case-insensitive
 * occurrence of the typed query black. When both sources are set, the available-area block runs
 * second and replaces the icon and text from the first. The row click listener is set first, for
 * either source.
 */
package com.evvovel.search.adapter.holder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.google.android.libraries.places.api.model.Place;
import com.evvovel.common.kb.FontKb;
import com.evvovel.common.kb.StaticCache;
import com.evvovel.search.R;
import com.evvovel.search.adapter.model.AdapterDataSearchAreaItem;
import com.evvovel.search.databinding.UalaSearchRowSearchAreaItemBinding;
import com.evvovel.search.utils.Range;

import it.matteocorradin.tsupportlibrary.SizeUtils;
import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;
import it.matteocorradin.tsupportlibrary.utils.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewHolderSearchAreaItem extends ViewHolder {
    private final UalaSearchRowSearchAreaItemBinding binding;

    public ViewHolderSearchAreaItem(View itemView) {
        super(itemView);
        binding = UalaSearchRowSearchAreaItemBinding.bind(itemView);
    }

    @Override
    public void bind(AdapterDataGenericElement element, final HomeAdapter homeAdapter) {
        super.bind(element, homeAdapter);

        if(element instanceof AdapterDataSearchAreaItem){
            AdapterDataSearchAreaItem el = (AdapterDataSearchAreaItem) element;
            itemView.setOnClickListener(el.getValue().getOnClickListener());
            if(el.getValue().getGooglePlacesSearch() != null){
                // Predictions typed as both LOCALITY and POLITICAL count as cities and get the
                // city icon; any other type list, or none, gets the pin icon.
                if(el.getValue().getGooglePlacesSearch().getTypes()!=null && el.getValue().getGooglePlacesSearch().getTypes().containsAll(Arrays.asList(Place.Type.LOCALITY, Place.Type.POLITICAL)))
                    binding.icon.setImageResource(R.drawable.uala_search_city_search_icon);
                else
                    binding.icon.setImageResource(R.drawable.uala_search_pin_search_icon);
                // Primary and secondary text go on two lines of one string, so a single builder
                // and one set of match offsets cover both.
                String finalString = el.getValue().getGooglePlacesSearch().getPrimaryText().toString() + "\n" + el.getValue().getGooglePlacesSearch().getSecondaryText().toString();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(finalString);
                spannableStringBuilder.setSpan(new CustomTypefaceSpan(FontKb.getInstance().MediumFont()), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // AbsoluteSizeSpan with an int takes pixels, so 15 dp is converted first for the
                // current display density.
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(SizeUtils.dipToPixelsInt(mContext, 15F)), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(StaticCache.getInstance(mContext).uala_grey), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                List<Range> ranges = new ArrayList<>();
                // The blank check also prevents an endless loop: indexOf with an empty query
                // returns i again and again without advancing. The query is trimmed only for this
                // check, so spaces typed around it stay part of the search.
                if(el.getValue().getQuery()!=null && !el.getValue().getQuery().trim().equalsIgnoreCase("")){
                    int i = 0;
                    while (i != -1){
                        // Example: text "via roma\nrome" and query "ro" give hits at 4 and 9,
                        // ranges [4,6) and [9,11); moving i past each hit keeps matches from
                        // overlapping, and the search ends when indexOf returns -1.
                        i = finalString.toLowerCase().indexOf(el.getValue().getQuery().toLowerCase(), i);
                        if(i != -1){
                            ranges.add(new Range(i, i + el.getValue().getQuery().length()));
                            i = i + el.getValue().getQuery().length();
                        }
                    }
                }
                // The black spans are added after the full-length grey one, so they are drawn over
                // it on the matched ranges.
                for(Range range : ranges)
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(StaticCache.getInstance(mContext).uala_black), range.getStart(), range.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.text.setText(spannableStringBuilder);
            }

            if(el.getValue().getAvailableAreasCallResult() != null){
                binding.icon.setImageResource(R.drawable.uala_search_city_search_icon);
                // The localized city label is appended after the area name, separated by a space.
                String finalString = el.getValue().getAvailableAreasCallResult().getFormattedName() + " " + mContext.getString(R.string.citta);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(finalString);
                spannableStringBuilder.setSpan(new CustomTypefaceSpan(FontKb.getInstance().MediumFont()), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(SizeUtils.dipToPixelsInt(mContext, 15F)), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(StaticCache.getInstance(mContext).uala_grey), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                List<Range> ranges = new ArrayList<>();
                if(el.getValue().getQuery()!=null && !el.getValue().getQuery().trim().equalsIgnoreCase("")){
                    int i = 0;
                    while (i != -1){
                        // Matching runs on the formatted name alone, which is the prefix of
                        // finalString, so offsets line up and the appended label is never
                        // highlighted.
                        i = el.getValue().getAvailableAreasCallResult().getFormattedName().toLowerCase().indexOf(el.getValue().getQuery().toLowerCase(), i);
                        if(i != -1){
                            ranges.add(new Range(i, i + el.getValue().getQuery().length()));
                            i = i + el.getValue().getQuery().length();
                        }
                    }
                }
                for(Range range : ranges)
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(StaticCache.getInstance(mContext).uala_black), range.getStart(), range.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.text.setText(spannableStringBuilder);

            }
        }
    }
}
