/*
 * Renders one venue row of a search list from an AdapterDataVenue: thumbnail, rating to one
 * decimal, click listener, title and subtitle. The title is built like the treatment row, with
 * query matches in black over grey. The 11sp subtitle is built in one SpannableStringBuilder in
 * this order: an optional distance, a bullet only when a distance precedes the zone, a zone label,
 * then the zone name in semibold. zoneStart records where each appended segment begins, so that
 * segment's spans cover only that segment.
 */
package com.evvovel.search.adapter.holder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.evvovel.common.kb.FontKb;
import com.evvovel.common.kb.GpsKb;
import com.evvovel.common.kb.StaticCache;
import com.evvovel.search.R;
import com.evvovel.search.adapter.model.AdapterDataVenue;
import com.evvovel.search.databinding.UalaSearchRowVenueBinding;
import com.evvovel.search.utils.Range;
import com.evvovel.search.utils.ThreadLocalNumberFormat;

import it.matteocorradin.tsupportlibrary.SizeUtils;
import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;
import it.matteocorradin.tsupportlibrary.utils.CustomTypefaceSpan;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ViewHolderVenue extends ViewHolder {

    /**
     * Created once in the constructor and reused by every call to bind.
     */
    private final UalaSearchRowVenueBinding binding;

    public ViewHolderVenue(View view) {
        super(view);
        binding = UalaSearchRowVenueBinding.bind(view);
    }

    @Override
    public void bind(AdapterDataGenericElement adapterDataGenericElement, HomeAdapter homeAdapter) {
        super.bind(adapterDataGenericElement, homeAdapter);
        // Elements of any other type leave the row unchanged.
        if (adapterDataGenericElement instanceof AdapterDataVenue) {
            AdapterDataVenue elem = (AdapterDataVenue) adapterDataGenericElement;

            // immagine
            binding.image.setImageURI(elem.getValue().getVenue().getThumbImageUrl());

            // rating
            binding.rating.setTypeface(FontKb.getInstance().SemiboldFont());
            // The formatter comes from a per-thread holder, so the fraction-digit limit set below
            // stays on that thread's instance for any later user.
            NumberFormat nf = ThreadLocalNumberFormat.FORMAT_NUMBER.get();
            // When get() returns null, the rating text is not set at all.
            if (nf != null) {
                nf.setMaximumFractionDigits(1);
                // Rounds to at most one fraction digit and turns any comma into a dot. Where the
                // formatter's locale writes 4.36 as "4,4", the row shows "4.4".
                binding.rating.setText(nf.format(elem.getValue().getVenue().getAverageRating()).replace(",", "."));
            }

            // gestione click
            itemView.setOnClickListener(elem.getValue().getOnClickListener());

            // Starts empty; segments are appended below, and each is styled from its own start
            // index.
            SpannableStringBuilder subtitleBuilder = new SpannableStringBuilder();

            // 2 - label distanza
            CharSequence distance = GpsKb.getDistanceStringBooking(mContext, elem.getValue().getVenue().getLatitude(), elem.getValue().getVenue().getLongitude(), null, 11);
            boolean distanceFound = false;
            int zoneStart = 0;
            if (distance != null) {
                distanceFound = true;
                subtitleBuilder.append(distance);
                subtitleBuilder.setSpan(new CustomTypefaceSpan(FontKb.getInstance().RegularFont()), 0, subtitleBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                subtitleBuilder.setSpan(new ForegroundColorSpan(StaticCache.getInstance(mContext).uala_grey), 0, subtitleBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // This size span is inclusive at both ends, so it stretches over text appended
                // after it. Every later segment uses the same 11sp size, so the rendered size does
                // not change.
                subtitleBuilder.setSpan(new AbsoluteSizeSpan(SizeUtils.spToPixels(11, mContext)), 0, subtitleBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // Marks where the zone part begins, so the spans set for it also cover the bullet
                // appended next.
                zoneStart = subtitleBuilder.length();
            }

            // 3 - zona
            if (elem.getValue().getVenue().getFormattedZone() != null && !elem.getValue().getVenue().getFormattedZone().equalsIgnoreCase("")) {
                // The bullet is added only after a distance. It falls inside the regular grey span
                // below because zoneStart was taken before the bullet was appended.
                if (distanceFound)
                    subtitleBuilder.append(" \u2022 ");
                subtitleBuilder.append(mContext.getString(R.string.zona_venue_search_2));
                subtitleBuilder.setSpan(new CustomTypefaceSpan(FontKb.getInstance().RegularFont()), zoneStart, subtitleBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                subtitleBuilder.setSpan(new ForegroundColorSpan(StaticCache.getInstance(mContext).uala_grey), zoneStart, subtitleBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                subtitleBuilder.setSpan(new AbsoluteSizeSpan(SizeUtils.spToPixels(11, mContext)), zoneStart, subtitleBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // Moves zoneStart past the label, so the semibold spans below cover only the space
                // and the zone name.
                zoneStart = subtitleBuilder.length();

                // qua "Milano"
                subtitleBuilder.append(" ");
                subtitleBuilder.append(elem.getValue().getVenue().getFormattedZone());
                // For zone "Milano", the appended " Milano" is the only semibold segment of the
                // subtitle.
                subtitleBuilder.setSpan(new CustomTypefaceSpan(FontKb.getInstance().SemiboldFont()), zoneStart, subtitleBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                subtitleBuilder.setSpan(new ForegroundColorSpan(StaticCache.getInstance(mContext).uala_grey), zoneStart, subtitleBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                subtitleBuilder.setSpan(new AbsoluteSizeSpan(SizeUtils.spToPixels(11, mContext)), zoneStart, subtitleBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            }

            // lavoro sulla stringa per trovare i range
            List<Range> ranges = new ArrayList<>();
            // Same non-overlapping, case-insensitive match search as the treatment row, run over
            // the venue name. An empty query leaves ranges empty and the whole title grey.
            int idx = elem.getValue().getQuery().isEmpty() ? -1 : 0;
            while (idx != -1) {
                idx = elem.getValue().getVenue().getName().toLowerCase().indexOf(elem.getValue().getQuery().toLowerCase(), idx);
                if (idx != -1) {
                    ranges.add(new Range(idx, idx + elem.getValue().getQuery().length()));
                    idx += elem.getValue().getQuery().length();
                }
            }

            // 1 - titolo
            // 1a - stringa completa
            SpannableStringBuilder titleBuilder = new SpannableStringBuilder(elem.getValue().getVenue().getName());
            titleBuilder.setSpan(new CustomTypefaceSpan("", FontKb.getInstance().MediumFont()), 0, titleBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleBuilder.setSpan(new AbsoluteSizeSpan(SizeUtils.dipToPixelsInt(mContext, 15)), 0, titleBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Grey is applied before the per-match black spans, which are drawn over it on the
            // matched characters.
            titleBuilder.setSpan(new ForegroundColorSpan(StaticCache.getInstance(mContext).uala_grey), 0, titleBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 1b - nero sui match
            for (Range range : ranges)
                titleBuilder.setSpan(new ForegroundColorSpan(StaticCache.getInstance(mContext).uala_black), range.getStart(), range.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            binding.title.setText(titleBuilder);

            // Always set, even when empty, so a row bound to a venue without distance or zone
            // shows no subtitle text.
            binding.subtitle.setText(subtitleBuilder);
        }
    }
}
