/*
 * A bottom-sheet dialog that lists one venue treatment's title, its first promotion with the days
 * it applies, and its description, and can offer an add area with price and discount. newInstance
 * packs the inputs into arguments, and onCreate copies them into @State fields that Bridge saves
 * and restores across recreation. onCreateView builds the list through populateData() and then
 * fills the price area, so those fields must be set before it runs. Tapping the add area sends the
 * treatment on Glue.moreInfoSelectionSubject and dismisses the sheet after a short animation.
 * Tapping the root view just dismisses it.
 */
package com.evvovel.appandroid.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.livefront.bridge.Bridge;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.BaseStickyAdapter;
import com.evvovel.appandroid.adapter.model.AdapterDataGenericElement;
import com.evvovel.appandroid.adapter.model.AdapterDataPadding;
import com.evvovel.appandroid.adapter.model.AdapterDataTreatmentDescription;
import com.evvovel.appandroid.adapter.model.AdapterDataTreatmentPromotion;
import com.evvovel.appandroid.adapter.model.AdapterDataTreatmentTitle;
import com.evvovel.appandroid.adapter.utils.HeaderItemDecoration;
import com.evvovel.appandroid.adapter.utils.PreCachingLayoutManager;
import com.evvovel.appandroid.adapter.utils.TwoValues;
import com.evvovel.appandroid.fragment.glue.Glue;
import com.evvovel.appandroid.kb.SysKb;
import com.evvovel.appandroid.utils.CustomTypefaceSpan;
import com.evvovel.appandroid.utils.NumberUtils;
import com.evvovel.appandroid.utils.SizeUtils;
import com.evvovel.appandroid.utils.StaticCache;
import com.evvovel.common.model.singlevenue.TimeTable;
import com.evvovel.common.model.singlevenue.treatments.Promotion;
import com.evvovel.common.model.singlevenue.treatments.VenueTreatment;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import icepick.State;

import org.apache.commons.lang3.text.WordUtils;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class MoreInfoFragment extends BottomSheetDialogFragment {

    public static final String ARG_VENUE_TREATMENT = "ARG_VENUE_TREATMENT";
    public static final String ARG_VENUE_CURRENCY = "ARG_VENUE_CURRENCY";
    public static final String ARG_TIMETABLE = "ARG_TIMETABLE";
    public static final String ARG_DAY = "ARG_DAY";
    public static final String ARG_CAN_ADD = "ARG_CAN_ADD";

    protected BaseStickyAdapter adapter;

    protected List<AdapterDataGenericElement> mList;
    protected RecyclerView listView;

    /**
     * Inputs kept across recreation: Bridge saves and restores these five fields.
     */
    @State
    VenueTreatment mVenueTreatment;
    @State
    String currencyIsoCode;
    @State
    ArrayList<TimeTable> timeTable;
    @State
    int currentDay;
    @State
    boolean canAdd;

    /**
     * Pattern "e" parses Joda's numeric day of week, 1 for Monday to 7 for Sunday, which is why
     * day 0 (Sunday) is mapped to 7 before parsing.
     */
    private DateTimeFormatter eFormatter = DateTimeFormat.forPattern("e");

    private boolean preCaching = false;
    private boolean innerLayout = false;

    /**
     * Set to the hosting activity in onCreate and used for strings, sizes and the layout manager.
     */
    Context context;

    private CardView addContainer;
    private ImageView selected;
    private ImageView notSelected;

    private TextView percentage;
    private TextView price;

    public static MoreInfoFragment newInstance(VenueTreatment mVenueTreatment, ArrayList<TimeTable> timeTable, int currentDay, boolean canAdd, String currencyIsoCode) {
        MoreInfoFragment myFragment = new MoreInfoFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_VENUE_TREATMENT, mVenueTreatment);
        args.putString(ARG_VENUE_CURRENCY, currencyIsoCode);
        args.putParcelableArrayList(ARG_TIMETABLE, timeTable);
        args.putInt(ARG_DAY, currentDay);
        args.putBoolean(ARG_CAN_ADD, canAdd);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bridge.saveInstanceState(this, outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the @State fields first; any arguments still present then overwrite them.
        Bridge.restoreInstanceState(this, savedInstanceState);

        int theme = R.style.CustomBottomSheetDialogTheme;
        setStyle(STYLE_NORMAL, theme);

        context = getActivity();
        // Arguments are read once and then cleared, so a later onCreate finds no keys and keeps
        // the values Bridge restored just above.
        if (getArguments() != null && getArguments().keySet() != null && getArguments().keySet().size() > 0) {

            mVenueTreatment = getArguments().getParcelable(ARG_VENUE_TREATMENT);
            currencyIsoCode = getArguments().getString(ARG_VENUE_CURRENCY);
            timeTable = getArguments().getParcelableArrayList(ARG_TIMETABLE);
            currentDay = getArguments().getInt(ARG_DAY);
            canAdd = getArguments().getBoolean(ARG_CAN_ADD);
            getArguments().clear();
        }
    }

    /**
     * The selection is sent before the animation, so subscribers get it even if the sheet closes
     * early. The check mark fades in over 200 ms, and the sheet dismisses when the fade ends.
     */
    private void closeAndAdd() {
        Glue.moreInfoSelectionSubject.onNext(mVenueTreatment);
        selected.setAlpha(0f);
        selected.setVisibility(View.VISIBLE);
        selected.animate()
                .alpha(1f)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dismiss();
                    }
                }).start();
    }

    /**
     * Returns null here, so the header decoration gets no action handler unless a subclass
     * overrides this.
     */
    protected HeaderItemDecoration.StickyHeaderActionInterface getStickyHeaderActionInterface() {
        return null;
    }

    /**
     * Rebuilds the adapter's list from scratch: title, optional promotion and optional
     * description, each preceded by 35 of padding, then 70 of trailing padding. It needs
     * mVenueTreatment, timeTable and currentDay set, and mList and adapter already created.
     */
    protected void populateData() {
        mList.clear();

        int padding = 35;
        mList.add(new AdapterDataPadding(padding));
        mList.add(new AdapterDataTreatmentTitle(mVenueTreatment.getName()));
        if (mVenueTreatment.getPromotions().size() > 0) {
            Promotion promotion = mVenueTreatment.getPromotions().get(0);
            List<Integer> promotion_days = new ArrayList<>();
            // Promotion days are numbered 0 for Sunday to 6 for Saturday. They are compared
            // directly with the timetable days and currentDay.
            if (promotion.getSunday()) promotion_days.add(0);
            if (promotion.getMonday()) promotion_days.add(1);
            if (promotion.getTuesday()) promotion_days.add(2);
            if (promotion.getWednesday()) promotion_days.add(3);
            if (promotion.getThursday()) promotion_days.add(4);
            if (promotion.getFriday()) promotion_days.add(5);
            if (promotion.getSaturday()) promotion_days.add(6);
            List<Integer> timetable_days = new ArrayList<>();
            for (TimeTable table : timeTable) {
                timetable_days.add(table.getDay());
            }
            List<String> days_names = new ArrayList<>();
            // When the promotion covers every day in the timetable, no names are collected and the
            // promotion shows with an empty day string. For example, a promotion on all seven days
            // against a Monday-to-Saturday timetable gives "".
            if (!promotion_days.containsAll(timetable_days)) {
                boolean alreadyChecked = false;
                // A promotion valid only today shows just today's short name. Otherwise every
                // promotion day is listed, and today's gets the R.string.oggi_promo text in
                // brackets. For example, a promotion on Monday and Friday with currentDay 5 in an
                // English locale gives Mon, then Fri with that suffix.
                if (promotion_days.contains(currentDay) && promotion_days.size() == 1) {
                    alreadyChecked = true;
                    Integer currentD = currentDay == 0 ? 7 : currentDay;
                    days_names.add(WordUtils.capitalize(eFormatter.parseDateTime("" + currentD).dayOfWeek().getAsShortText()));
                }
                if (!alreadyChecked) {
                    for (int day : promotion_days) {
                        Integer currentD = currentDay == 0 ? 7 : currentDay;
                        Integer promoDay = day == 0 ? 7 : day;
                        days_names.add(WordUtils.capitalize(eFormatter.parseDateTime("" + promoDay).dayOfWeek().getAsShortText()) +
                                (promoDay.equals(currentD) ?
                                        " (" + context.getString(R.string.oggi_promo) + ")" : ""));
                    }
                }
            }
            // Joins the names with ", " and no leading separator.
            StringBuilder days = new StringBuilder();
            boolean first = true;
            for (String name : days_names) {
                if (!first) {
                    days.append(", ");
                }
                days.append(name);
                first = false;
            }
            mList.add(new AdapterDataPadding(padding));
            mList.add(new AdapterDataTreatmentPromotion(new TwoValues<>(promotion.getDescription(), days.toString())));
        }
        if (mVenueTreatment.getDescription() != null && mVenueTreatment.getDescription().length() > 0) {
            mList.add(new AdapterDataPadding(padding));
            mList.add(new AdapterDataTreatmentDescription(mVenueTreatment.getDescription()));
        }
        mList.add(new AdapterDataPadding(70));

        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_info, container, false);

        listView = view.findViewById(R.id.list);

        if (preCaching) {
            PreCachingLayoutManager layoutManager = new PreCachingLayoutManager(context);
            listView.setLayoutManager(layoutManager);
            listView.setItemViewCacheSize(30);
            listView.setDrawingCacheEnabled(true);
            listView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        } else if (innerLayout) {
            listView.getLayoutManager().setAutoMeasureEnabled(true);
        }

        listView.setRecycledViewPool(SysKb.pool);
        mList = new ArrayList<>();
        // The cast requires the list's layout manager, set by the layout or by the pre-caching
        // branch above, to be a LinearLayoutManager.
        adapter = new BaseStickyAdapter(listView, mList, context, (LinearLayoutManager) listView.getLayoutManager());
        listView.addItemDecoration(new HeaderItemDecoration(listView, adapter, getStickyHeaderActionInterface()));
        listView.setAdapter(adapter);

        // Runs after the adapter is attached, since populateData() notifies the adapter at its
        // end.
        populateData();

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        percentage = view.findViewById(R.id.fragment_more_info_percentage);
        price = view.findViewById(R.id.fragment_more_info_price);
        selected = view.findViewById(R.id.fragment_more_info_selected);
        notSelected = view.findViewById(R.id.fragment_more_info_not_selected);

        addContainer = view.findViewById(R.id.fragment_more_info_add_container);
        addContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAndAdd();
            }
        });

        // With canAdd, the price line shows the from text in grey followed by the amount in black,
        // all at 14 sp. The black span starts at from.length(), so it covers only the amount. The
        // custom price replaces the list price when present.
        if (canAdd) {
            Typeface regular = StaticCache.getInstance(context).SFUILight;
            int uala_grey = StaticCache.getInstance(context).uala_grey;
            int uala_black = StaticCache.getInstance(context).uala_black;
            int textSize = SizeUtils.spToPixels(14, context);

            String from = getString(R.string.booking_fragment_what_staff_details_from);
            SpannableStringBuilder builder = new SpannableStringBuilder(from);
            builder.setSpan(new CustomTypefaceSpan("", regular), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(uala_grey), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(NumberUtils.getCurrency((mVenueTreatment.getCustomPrice() != null ? mVenueTreatment.getCustomPrice() : mVenueTreatment.getPrice()), currencyIsoCode));
            builder.setSpan(new CustomTypefaceSpan("", regular), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(textSize), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(uala_black), from.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            price.setText(builder);

            if (mVenueTreatment.getPromotions().size() > 0) {
                Promotion promotion = mVenueTreatment.getPromotions().get(0);
                String adjustedString = "";
                // The type is compared case-insensitively, and any type other than percent is
                // treated as an absolute amount in cents.
                if (promotion.getDiscountType().toLowerCase().equals("percent")) {
                    // The percent amount is a fraction, moved two places and truncated: 0.2 gives
                    // "- 20%", and 0.155 gives "- 15%".
                    adjustedString = "- " + BigDecimal.valueOf(promotion.getDiscountPercentAmount().doubleValue()).movePointRight(2).intValue() + "%";
                } else {
                    // Cents are divided by 100. When the formatted text contains the default
                    // locale's decimal separator followed by 00, that pair is dropped, so 500
                    // cents shows without decimals while 550 keeps its 50.
                    adjustedString = "- " + NumberUtils.getCurrency((promotion.getDiscountAbsoluteAmountCents().doubleValue() / 100d), currencyIsoCode).replace(new DecimalFormat().getDecimalFormatSymbols().getDecimalSeparator() + "00", "");
                }
                percentage.setText(adjustedString);
            } else {
                percentage.setText("");
            }

            addContainer.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the add area from the layout entirely, not just from view.
            addContainer.setVisibility(View.GONE);
        }
        return view;
    }
}
