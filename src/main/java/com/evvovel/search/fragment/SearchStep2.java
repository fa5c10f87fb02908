/*
 * Builds the "when" screen: today and tomorrow toggles, a calendar grid that pages month by month
 * in the RecyclerView, and hour pickers shown behind a switch. Each handler writes the shared
 * SearchGlue current state through setState. refresh then reads that state back to redraw the
 * toggles, the month header and the grid, which getList builds from the same state. onCreate takes
 * the flow from the arguments. onCreateViewSuperInit wires the views and must bind them before
 * refresh runs, because refresh uses the binding; onViewCreated then installs the grid and draws
 * it for the first time. next either hands the state to the host activity or moves on to step 3.
 */
package com.evvovel.search.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.TransitionInflater;

import com.evvovel.common.fragment.support.BridgeDefaultMListFragment;
import com.evvovel.common.kb.FontKb;
import com.evvovel.common.kb.StaticCache;
import com.evvovel.search.R;
import com.evvovel.search.component.StateButtonValue;
import com.evvovel.search.databinding.UalaSearchCalendarDayLayoutBinding;
import com.evvovel.search.databinding.UalaSearchCalendarHeaderBinding;
import com.evvovel.search.databinding.UalaSearchFragmentSearchStep2Binding;
import com.evvovel.search.fragment.glue.SearchGlue;
import com.evvovel.search.fragment.glue.SearchGlueState;
import com.evvovel.search.support.ISearchActivity;
import com.evvovel.search.support.SearchFlow;

import icepick.State;

import it.matteocorradin.tsupportlibrary.ActivityContextCallable;
import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataElementClass;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;
import it.matteocorradin.tsupportlibrary.adapter.model.IAdapterDataElementType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.time.DateUtils;

/**
 * Second search step, "when": a day (today, tomorrow or one from the calendar of the next twelve
 * months) and an optional time range. Every choice is written at once into SearchGlue, as step 1
 * does with treatments. No day means any date; no time range, or the whole 07:00–23:00 window,
 * means any time (fromTime and toTime null), as the listing reads them.
 */
public class SearchStep2 extends BridgeDefaultMListFragment {
    /**
     * The start picker runs from 7 to 22 and the end picker from 8 to 23, so the start always has
     * a later hour left for the end.
     */
    private static final int FIRST_HOUR = 7;
    private static final int LAST_HOUR = 23;
    /**
     * Bounds monthOffset through the arrow visibility in refresh: with 12 the pages run from
     * offset 0 to offset 11.
     */
    private static final int MONTHS = 12;

    /**
     * Kept across recreation by the companion Icepick injector, because the arguments are cleared
     * after the first read.
     */
    @State
    SearchFlow searchFlow;

    private UalaSearchFragmentSearchStep2Binding binding;
    /**
     * The today and tomorrow StateButtonValue toggles observe these; refresh is the only place
     * that sets them.
     */
    private MutableLiveData<Boolean> todaySelected = new MutableLiveData<>();
    private MutableLiveData<Boolean> tomorrowSelected = new MutableLiveData<>();
    /**
     * Months after the current one shown by the calendar, from 0 to MONTHS - 1.
     */
    private int monthOffset;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are cleared after the first read; later searchFlow comes from @State.
        if (getArguments() != null && getArguments().keySet() != null && getArguments().keySet().size() > 0) {
            searchFlow = (SearchFlow) getArguments().getSerializable("ARG_SEARCH_FLOW");
            getArguments().clear();
        }
    }

    @Override
    protected void onCreateViewSuperInit(View view) {
        super.onCreateViewSuperInit(view);
        binding = UalaSearchFragmentSearchStep2Binding.bind(view);

        binding.topBar.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isReady(new ActivityContextCallable() {
                    @Override
                    public void call(Activity activity, Context context) {
                        goBack();
                    }
                });
            }
        });

        // Same names as in steps 1 and 3, so the back button and line move between the steps.
        ViewCompat.setTransitionName(binding.topBar.back, "back");
        ViewCompat.setTransitionName(binding.line, "line");
        setSharedElementEnterTransition(TransitionInflater.from(getContext()).inflateTransition(R.transition.move));
        setSharedElementReturnTransition(TransitionInflater.from(getContext()).inflateTransition(R.transition.move));
        setExitTransition(TransitionInflater.from(getContext()).inflateTransition(R.transition.slide_left));
        // The enter transition waits until the calendar has been laid out; the Runnable posted on
        // calendarView at the end of this method releases it.
        postponeEnterTransition();

        // Going through selectDate means that tapping today again when it is already chosen clears
        // the day.
        binding.today.setValue(new StateButtonValue(getString(R.string.oggi_under), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate(today());
            }
        }, todaySelected, getViewLifecycleOwner()));
        binding.tomorrow.setValue(new StateButtonValue(getString(R.string.domani), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate(DateUtils.addDays(today(), 1));
            }
        }, tomorrowSelected, getViewLifecycleOwner()));

        binding.monthPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no bounds check here. refresh hides this arrow at offset 0 and the next
                // arrow at MONTHS - 1, which is what keeps the offset in range.
                monthOffset--;
                refresh();
            }
        });
        binding.monthNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthOffset++;
                refresh();
            }
        });

        // The calendar opens on the month of the chosen day, or on the current month.
        SearchGlueState state = SearchGlue.getInstance().getCurrentState();
        // A chosen day in a past month would give a negative offset, so Math.max clamps it to 0.
        // For example, a day in last month gives -1, and the calendar opens on the current month
        // instead.
        monthOffset = state.getWhen() != null ? Math.max(0, monthOffsetOf(state.getWhen())) : 0;

        // Whole hours; the start stays before the end.
        binding.startPicker.setMinValue(FIRST_HOUR);
        binding.startPicker.setMaxValue(LAST_HOUR - 1);
        // The labels must number max - min + 1: from 7 to 22 that is 16 labels, "07:00" through
        // "22:00".
        binding.startPicker.setDisplayedValues(hours(FIRST_HOUR, LAST_HOUR - 1));
        binding.startPicker.setWrapSelectorWheel(false);
        binding.endPicker.setMinValue(FIRST_HOUR + 1);
        binding.endPicker.setMaxValue(LAST_HOUR);
        binding.endPicker.setDisplayedValues(hours(FIRST_HOUR + 1, LAST_HOUR));
        binding.endPicker.setWrapSelectorWheel(false);

        boolean hasTime = state.getFromTime() != null && state.getToTime() != null;
        // A stored "09:00" gives 9. Without a stored range the pickers show the whole 07–23
        // window.
        binding.startPicker.setValue(hasTime ? parseHour(state.getFromTime()) : FIRST_HOUR);
        binding.endPicker.setValue(hasTime ? parseHour(state.getToTime()) : LAST_HOUR);
        // The switch is set before its listener is attached, so this does not call updateTime; the
        // explicit call below does that.
        binding.timeSwitch.setChecked(hasTime);

        binding.startPicker.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                // This pushes the end forward so the range stays valid. For example, moving the
                // start to 15 while the end is 15 sets the end to 16. The start tops out at 22, so
                // newVal + 1 never goes past 23.
                if (newVal >= binding.endPicker.getValue()) {
                    binding.endPicker.setValue(newVal + 1);
                }
                updateTime();
            }
        });
        binding.endPicker.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                // This is the mirror case: moving the end to 8 while the start is 8 sets the start
                // to 7, which is still within the start picker's range.
                if (newVal <= binding.startPicker.getValue()) {
                    binding.startPicker.setValue(newVal - 1);
                }
                updateTime();
            }
        });
        binding.timeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateTime();
            }
        });
        // This first call syncs the container visibility and the time text, and normalizes the
        // stored time. A stored 07:00–23:00 range is rewritten as null/null here.
        updateTime();

        // Skip leaves the day open (any date) and goes on like next.
        binding.skip.setTypeface(FontKb.getInstance().SemiboldFont());
        binding.skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchGlueState currentState = SearchGlue.getInstance().getCurrentState();
                // Only the day is dropped; the time range already in the state is kept.
                setState(null, currentState.getFromTime(), currentState.getToTime());
                next();
            }
        });

        binding.next.setTypeface(FontKb.getInstance().SemiboldFont());
        binding.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });

        // In the step2 flow this is the last step, so the next button reads as the search action.
        if (searchFlow == SearchFlow.step2) {
            binding.next.setText(R.string.cerca);
        }

        binding.calendarView.post(new Runnable() {
            @Override
            public void run() {
                // This runs after the calendar view has been laid out, so shared elements and the
                // grid are in place when the transition starts.
                startPostponedEnterTransition();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // There are no change animations when the grid is redrawn after each tap or month change.
        recyclerView.setItemAnimator(null);
        recyclerView.setNestedScrollingEnabled(false);
        // Seven columns, Monday first; the weekday legend on top takes the whole row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is always the weekday header, because getList adds it first; every
                // other position is one day cell.
                return position == 0 ? 7 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        refresh();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.uala_search_fragment_search_step_2;
    }

    @Override
    protected int getRecyclerViewResourceId() {
        return R.id.calendarView;
    }

    /**
     * The weekday legend, blank cells up to the first of the shown month, then its days. Days
     * before today cannot be chosen.
     */
    @Override
    protected List<AdapterDataGenericElement> getList() {
        List<AdapterDataGenericElement> list = new ArrayList<>();
        list.add(new AdapterDataGenericElement(AdapterDataElementClass.addADET(CALENDAR_HEADER)));

        Date today = today();
        Date when = SearchGlue.getInstance().getCurrentState().getWhen();
        Calendar calendar = Calendar.getInstance();
        // This is the first day of the shown month at midnight. For example, in March with offset
        // 2 the grid starts on the first of May.
        calendar.setTime(DateUtils.addMonths(DateUtils.truncate(today, Calendar.MONTH), monthOffset));
        int month = calendar.get(Calendar.MONTH);

        // Monday gives 0 blank cells, Sunday 6.
        int blanks = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // A month that starts on a Wednesday (DAY_OF_WEEK 4) gets (4 + 5) % 7 = 2 blanks, under
        // Monday and Tuesday.
        for (int i = 0; i < blanks; i++) {
            // A blank cell is disabled and has no listener, so bind shows nothing and ignores
            // taps.
            list.add(new AdapterDataCalendarDay("", false, false, null));
        }

        // The loop adds one cell per day until add() rolls the calendar into the next month,
        // giving 28 to 31 day cells.
        while (calendar.get(Calendar.MONTH) == month) {
            // Each cell captures its own date for its listener.
            final Date date = calendar.getTime();
            list.add(new AdapterDataCalendarDay(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)),
                    !date.before(today),
                    when != null && DateUtils.isSameDay(when, date),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectDate(date);
                        }
                    }));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /**
     * Tapping the chosen day again clears it (any date). A new day also brings its month into view.
     */
    private void selectDate(Date date) {
        SearchGlueState currentState = SearchGlue.getInstance().getCurrentState();
        // isSameDay compares calendar days, so the time of day stored in when does not matter.
        if (currentState.getWhen() != null && DateUtils.isSameDay(currentState.getWhen(), date)) {
            setState(null, currentState.getFromTime(), currentState.getToTime());
        } else {
            setState(date, currentState.getFromTime(), currentState.getToTime());
            // Choosing tomorrow on the last day of a month moves the calendar to offset 1.
            monthOffset = monthOffsetOf(date);
        }
        refresh();
    }

    /**
     * Shows the chosen day on the toggles and in the calendar of the current month.
     */
    private void refresh() {
        Date when = SearchGlue.getInstance().getCurrentState().getWhen();
        // The toggles only light up when the chosen day really is today or tomorrow; a day picked
        // in the calendar turns both off.
        todaySelected.setValue(when != null && DateUtils.isSameDay(when, today()));
        tomorrowSelected.setValue(when != null && DateUtils.isSameDay(when, DateUtils.addDays(today(), 1)));

        Date month = DateUtils.addMonths(DateUtils.truncate(today(), Calendar.MONTH), monthOffset);
        // The pattern uses the device's default locale, so the month name follows the phone's
        // language.
        binding.monthText.setText(new SimpleDateFormat("MMMM yyyy").format(month));
        // INVISIBLE keeps the arrow's space, so the month text does not move when an arrow hides.
        binding.monthPrevious.setVisibility(monthOffset > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.monthNext.setVisibility(monthOffset < MONTHS - 1 ? View.VISIBLE : View.INVISIBLE);
        updateList();
    }

    /**
     * With the switch off there is no time filter. With it on the pickers give the range, except
     * the whole 07:00–23:00 window, which is stored as no filter like the listing expects.
     */
    private void updateTime() {
        boolean timeOn = binding.timeSwitch.isChecked();
        binding.timeContainer.setVisibility(timeOn ? View.VISIBLE : View.GONE);

        String fromTime = null;
        String toTime = null;
        // Any range other than the full window is stored as text. For example, 07–22 gives "07:00"
        // and "22:00", while 07–23 stays null/null.
        if (timeOn && (binding.startPicker.getValue() != FIRST_HOUR || binding.endPicker.getValue() != LAST_HOUR)) {
            fromTime = hour(binding.startPicker.getValue());
            toTime = hour(binding.endPicker.getValue());
        }
        binding.timeText.setText(fromTime != null ? fromTime + " - " + toTime : getString(R.string.search_when_text));
        // The chosen day is carried over unchanged; only the time part is replaced.
        setState(SearchGlue.getInstance().getCurrentState().getWhen(), fromTime, toTime);
    }

    /**
     * Replaces the when part of the state and keeps the rest.
     */
    private void setState(Date when, String fromTime, String toTime) {
        SearchGlueState currentState = SearchGlue.getInstance().getCurrentState();
        // A new state object replaces the old one. Treatments, place, available areas and near are
        // copied over, so this step never loses what other steps chose.
        SearchGlue.getInstance().setCurrentState(new SearchGlueState(
                currentState.getTreatments(),
                when,
                fromTime,
                toTime,
                currentState.getAlgoliaPlace(),
                currentState.getAvailableAreasCallResult(),
                currentState.getNear()
        ));
    }

    /**
     * In the step2 flow only the when part was asked for, so the search ends here. Otherwise step 3
     * follows, carrying the back button and line as shared elements.
     */
    private void next() {
        isReady(new ActivityContextCallable() {
            @Override
            public void call(Activity activity, Context context) {
                if (searchFlow == SearchFlow.step2) {
                    // If the host activity does not implement ISearchActivity, nothing happens.
                    if (activity instanceof ISearchActivity) {
                        ((ISearchActivity) activity).endSearch(SearchGlue.getInstance().getCurrentState(), searchFlow);
                    }
                } else if (getView() != null) {
                    FragmentNavigator.Extras extras = new FragmentNavigator.Extras.Builder()
                            .addSharedElement(binding.topBar.back, "back")
                            .addSharedElement(binding.line, "line")
                            .build();
                    NavController navController = Navigation.findNavController(getView());
                    // The shared element names match the transition names set in
                    // onCreateViewSuperInit.
                    navController.navigate(R.id.searchStep3, null, null, extras);
                }
            }
        });
    }

    private static Date today() {
        // Truncating to midnight makes the before and isSameDay checks against calendar cells
        // exact to the day.
        return DateUtils.truncate(new Date(), Calendar.DAY_OF_MONTH);
    }

    private static int monthOffsetOf(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // MONTH is zero-based, and the result counts whole calendar months. For example, now in
        // November (10) and a date in February (1) of next year gives 1 * 12 + 1 - 10 = 3.
        return (then.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + then.get(Calendar.MONTH) - now.get(Calendar.MONTH);
    }

    private static String hour(int hour) {
        // Locale.US keeps the digits ASCII; 7 becomes "07:00".
        return String.format(Locale.US, "%02d:00", hour);
    }

    private static String[] hours(int from, int to) {
        // Both ends are included: from 8 to 23 gives 16 entries.
        String[] hours = new String[to - from + 1];
        for (int i = 0; i < hours.length; i++) {
            hours[i] = hour(from + i);
        }
        return hours;
    }

    /**
     * Hour of an "HH:mm" time.
     */
    private static int parseHour(String time) {
        // "09:30" gives 9. The text before the first colon must be an integer, or parseInt throws
        // NumberFormatException.
        return Integer.parseInt(time.split(":")[0]);
    }

    /**
     * One cell of the calendar; a blank cell has an empty text and no click.
     */
    private static class AdapterDataCalendarDay extends AdapterDataGenericElement {
        final String text;
        final boolean enabled;
        final boolean selected;
        /**
         * This is null for blank cells; bind only attaches it when enabled is true.
         */
        final View.OnClickListener onClickListener;

        AdapterDataCalendarDay(String text, boolean enabled, boolean selected, View.OnClickListener onClickListener) {
            // Every cell, blank or not, uses the CALENDAR_DAY type, so it is drawn by the same
            // holder.
            super(AdapterDataElementClass.addADET(CALENDAR_DAY));
            this.text = text;
            this.enabled = enabled;
            this.selected = selected;
            this.onClickListener = onClickListener;
        }
    }

    /**
     * The legend runs Monday to Sunday, in the same order the blank-cell count in getList assumes.
     */
    private static final IAdapterDataElementType CALENDAR_HEADER = new IAdapterDataElementType() {
        @Override
        public String getName() {
            return "CALENDAR_HEADER";
        }

        @Override
        public AdapterDataViewHolderAbstractFactory getFactory() {
            return new AdapterDataViewHolderAbstractFactory() {
                @Override
                public ViewHolder getViewHolder(ViewGroup parent) {
                    UalaSearchCalendarHeaderBinding header = UalaSearchCalendarHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    TextView[] legend = {header.legendLayout.legendText1, header.legendLayout.legendText2,
                            header.legendLayout.legendText3, header.legendLayout.legendText4, header.legendLayout.legendText5,
                            header.legendLayout.legendText6, header.legendLayout.legendText7};
                    int[] days = {R.string.day_mon, R.string.day_tue, R.string.day_wed, R.string.day_thu,
                            R.string.day_fri, R.string.day_sat, R.string.day_sun};
                    for (int i = 0; i < legend.length; i++) {
                        // These are resource ids, so setText resolves each day name from the
                        // strings.
                        legend[i].setText(days[i]);
                    }
                    return new ViewHolder(header.getRoot());
                }
            };
        }
    };

    private static final IAdapterDataElementType CALENDAR_DAY = new IAdapterDataElementType() {
        @Override
        public String getName() {
            return "CALENDAR_DAY";
        }

        @Override
        public AdapterDataViewHolderAbstractFactory getFactory() {
            return new AdapterDataViewHolderAbstractFactory() {
                @Override
                public ViewHolder getViewHolder(ViewGroup parent) {
                    final UalaSearchCalendarDayLayoutBinding day = UalaSearchCalendarDayLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    day.text.setGravity(Gravity.CENTER);
                    // bind runs again whenever a holder is reused. Every property is therefore
                    // reset on each call, for example background 0 removes an earlier selection
                    // highlight.
                    return new ViewHolder(day.getRoot()) {
                        @Override
                        public void bind(AdapterDataGenericElement element, HomeAdapter adapter) {
                            AdapterDataCalendarDay item = (AdapterDataCalendarDay) element;
                            day.text.setText(item.text);
                            // The color follows a priority order: a selected cell is white, then
                            // an enabled one is black, and a disabled or blank one is grey.
                            day.text.setTextColor(item.selected ? StaticCache.getInstance(mContext).white
                                    : item.enabled ? StaticCache.getInstance(mContext).uala_black : StaticCache.getInstance(mContext).uala_grey);
                            day.text.setBackgroundResource(item.selected ? R.drawable.component_calendar_selected_background : 0);
                            // Past days are struck through.
                            day.oblique.setVisibility(!item.enabled && !item.text.isEmpty() ? View.VISIBLE : View.GONE);
                            day.getRoot().setOnClickListener(item.enabled ? item.onClickListener : null);
                            // setOnClickListener with a listener makes the view clickable, so
                            // clickability is set afterwards to turn it off for disabled cells.
                            day.getRoot().setClickable(item.enabled);
                        }
                    };
                }
            };
        }
    };
}
