/*
 * A single Step field drives the screen: show() sets the title, the calendar and the button for
 * it, and populateData() rebuilds the whole adapter list from the fields of that step, so every
 * move is a change of step followed by show(). next() and tapped() are the user's ways forward. A
 * tapped free time becomes a preview through book(true), and the summary's button makes the
 * booking through book(false). An online payment then chains openCheckout() into either pay() or
 * payWithForm(). The choices, the day, the slots, the promo and the payment type are shared by
 * these steps, and several are also stored in Glue. The network callbacks check isAdded() before
 * they rebuild the list, since replies can arrive after the fragment is gone.
 */
package com.evvovel.booking.androidx.fragment.booking;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braintreepayments.api.DropInClient;
import com.braintreepayments.api.DropInListener;
import com.braintreepayments.api.DropInRequest;
import com.braintreepayments.api.DropInResult;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.model.AbstractAdapterDataTreatmentValue;
import com.evvovel.appandroid.adapter.model.AdapterDataBookingCategory;
import com.evvovel.appandroid.adapter.model.AdapterDataBookingCreditCard;
import com.evvovel.appandroid.adapter.model.AdapterDataBookingCreditCardAdd;
import com.evvovel.appandroid.adapter.model.AdapterDataBookingPaymentSelection;
import com.evvovel.appandroid.adapter.model.AdapterDataBookingPaymentSelectionData;
import com.evvovel.appandroid.adapter.model.AdapterDataBookingRecapDate;
import com.evvovel.appandroid.adapter.model.AdapterDataBookingRecapLittleTitle;
import com.evvovel.appandroid.adapter.model.AdapterDataBookingRecapPrice;
import com.evvovel.appandroid.adapter.model.AdapterDataBookingRecapPriceLittle;
import com.evvovel.appandroid.adapter.model.AdapterDataBookingRecapPromoCodeTextEdit;
import com.evvovel.appandroid.adapter.model.AdapterDataBookingRecapTreatment;
import com.evvovel.appandroid.adapter.model.AdapterDataBookingRecapTreatmentValue;
import com.evvovel.appandroid.adapter.model.AdapterDataBookingRememberCreditCard;
import com.evvovel.appandroid.adapter.model.AdapterDataBookingSeparator;
import com.evvovel.appandroid.adapter.model.AdapterDataBookingTreatment;
import com.evvovel.appandroid.adapter.model.AdapterDataBookingTreatmentValue;
import com.evvovel.appandroid.adapter.model.AdapterDataCreditCardExpireCvvEdit;
import com.evvovel.appandroid.adapter.model.AdapterDataCreditCardTextEdit;
import com.evvovel.appandroid.adapter.model.AdapterDataGenericElement;
import com.evvovel.appandroid.adapter.model.AdapterDataLoadingCenter;
import com.evvovel.appandroid.adapter.model.AdapterDataPadding;
import com.evvovel.appandroid.adapter.utils.SimpleAdapterDataValueChangeListener;
import com.evvovel.appandroid.adapter.utils.TwoValues;
import com.evvovel.appandroid.androidx.fragment.CouponEditTextFragment;
import com.evvovel.appandroid.androidx.fragment.NewBookingPaymentSelectionFragment;
import com.evvovel.appandroid.androidx.support.NoTextProgressDialog;
import com.evvovel.appandroid.androidx.support.PaymentType;
import com.evvovel.appandroid.component.horizontalCalendar.HorizontalCalendarComponent;
import com.evvovel.appandroid.data.DataManager;
import com.evvovel.appandroid.fragment.AdapterDataGenericFragment;
import com.evvovel.appandroid.fragment.AppBaseFragment;
import com.evvovel.appandroid.fragment.MoreInfoFragment;
import com.evvovel.appandroid.fragment.glue.BookingTreatmentData;
import com.evvovel.appandroid.fragment.glue.Glue;
import com.evvovel.appandroid.kb.SysKb;
import com.evvovel.appandroid.net.RESTClient.ResultsErrorListener;
import com.evvovel.appandroid.net.RESTClient.model.error.HTTPResultCodeResult;
import com.evvovel.appandroid.net.RESTClient.model.parameter.AvailabilityRequestsParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.BraintreeChargesParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.PaytpvChargesParameter;
import com.evvovel.appandroid.net.RESTClient.model.result.BraintreeChargesResult;
import com.evvovel.appandroid.net.RESTClient.model.result.PaytpvChargesResult;
import com.evvovel.appandroid.net.RESTClient.model.result.PromotionUsabilitiesResult;
import com.evvovel.appandroid.net.RESTClient.model.result.availabilityRequest.AvailabilityRequestResult;
import com.evvovel.appandroid.net.RESTClient.model.result.availabilityRequest.Slot;
import com.evvovel.appandroid.net.RESTClient.model.result.booking.AppointmentBooking;
import com.evvovel.appandroid.net.RESTClient.model.result.booking.BookingResult;
import com.evvovel.appandroid.net.RESTClient.model.result.onlineCheckouts.AvailableCreditCard;
import com.evvovel.appandroid.net.RESTClient.model.result.onlineCheckouts.OnlineCheckoutsGetResult;
import com.evvovel.appandroid.net.RESTClient.model.result.onlineCheckouts.OnlineCheckoutsPostResult;
import com.evvovel.appandroid.utils.AbstractTeoCallback;
import com.evvovel.appandroid.utils.DateUtils;
import com.evvovel.appandroid.utils.NumberUtils;
import com.evvovel.auth.kb.UserSingleton;
import com.evvovel.booking.androidx.fragment.booking.data.Booking2020Args;
import com.evvovel.booking.kb.tracker.data.TrackingTreatmentStaffData;
import com.evvovel.booking.net.RESTClient.APIClientManager;
import com.evvovel.common.model.singlevenue.SingleVenueResult;
import com.evvovel.common.model.singlevenue.treatments.VenueTreatment;
import com.evvovel.common.net.ResultsListener;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The booking screen of the venue Glue holds, one step after the other: the treatments (and their
 * staff), a free time of a day, the summary the server computes (promo code, payment choice),
 * the card of an online payment (or the other provider's own form), and the confirmation. Booking
 * needs a login: without one the activity is asked for it, and the booking goes on when the
 * activity comes back to this screen.
 */
public class BookingFragment extends AdapterDataGenericFragment {

    /**
     * Sent with the login request in book(), naming this screen as the one that asked.
     */
    public static final String TAG = "BookingFragment";

    /**
     * The order matters: show() indexes its titles array by ordinal, so a new step needs a title
     * at the same position.
     */
    private enum Step { what, when, recap, card, done }

    /**
     * Changed only by next() and by the callbacks of the booking and payment calls, and show()
     * follows each change.
     */
    private Step step = Step.what;
    /**
     * Set in onCreate from the Booking2020Args and never replaced; every step reads it.
     */
    private SingleVenueResult venue;
    private List<VenueTreatment> venueTreatments;
    /** The choice of each treatment row, by venue treatment id, in the order of the rows. */
    private final Map<Integer, AdapterDataBookingTreatmentValue> choices = new LinkedHashMap<>();
    /**
     * A LiveData so the calendar component and the observer in initView share one day. It is
     * seeded in onCreate, before any view exists.
     */
    private final MutableLiveData<Date> day = new MutableLiveData<>();
    /**
     * The Date instance last loaded. The observer compares by reference, so setting the same
     * instance again does not reload, while an equal new Date would.
     */
    private Date loadedDay;
    /** The free times of the day; null while they load. */
    private List<AvailabilityRequestResult> freeTimes;
    /**
     * The rows of the free times, in the same order as freeTimes, so tapped() maps a row back to
     * its entry by its position here. Rebuilt each time the when step is drawn.
     */
    private final List<AdapterDataGenericElement> freeTimeRows = new ArrayList<>();
    /**
     * The slots of the tapped free time. Null until a time is tapped and again at each new load;
     * loggedStateChanged books only while it is set.
     */
    private ArrayList<Slot> slots;
    /** The summary (a preview) and then the booking made. */
    private BookingResult booking;
    /**
     * The accepted promo code. It is cleared when another time is tapped, so the new preview is
     * asked without it.
     */
    private PromotionUsabilitiesResult promo;
    /**
     * Cash unless the payment sheet returns another type; only the online type leads to a
     * checkout.
     */
    private PaymentType paymentType = PaymentType.cash;
    /**
     * Set by the first checkout call and sent with every charge.
     */
    private String checkoutId;
    /**
     * The cards the checkout offers. The card step reads it, so it must be set before step becomes
     * card, as openCheckout does.
     */
    private List<AvailableCreditCard> savedCards;
    /**
     * The chosen saved card. Null means a new card is typed, and pay() picks the form of its
     * parameter on this.
     */
    private Integer savedCardId;
    /** What the charge of an online payment answered. */
    private String paymentState;
    /** A booking call is on its way. */
    private boolean busy;

    /**
     * Kept by reference so tapped() can tell the promo heading from the other rows. It is
     * recreated at each rebuild of the summary.
     */
    private AdapterDataGenericElement promoTitle;
    /**
     * The card form rows are built once per checkout and kept across rebuilds, so typed values
     * survive switching between a saved card and a new one.
     */
    private AdapterDataCreditCardTextEdit cardNumber;
    private AdapterDataCreditCardExpireCvvEdit cardExpiry;
    private AdapterDataBookingRememberCreditCard rememberCard;

    private TextView title;
    private View calendar;
    private TextView next;
    /**
     * The subscription to the details sheet's add action. It lives from onCreate to onDestroy.
     */
    private Disposable moreInfoSelection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The venue and its treatments are read from Glue, not from getArguments().
        Booking2020Args args = com.evvovel.booking.fragment.glue.Glue.getInstance().getBooking2020Args(getContext());
        venue = args.getVenue();
        venueTreatments = args.getVenueTreatments();
        // A missing day or one not after now falls back to now. For example, an hour ago gives the
        // present moment, so the calendar never opens in the past.
        day.setValue(args.getWhen() != null && args.getWhen().after(new Date()) ? args.getWhen() : new Date());
        // the treatments being booked at this venue (those searched in the listing) come chosen
        BookingTreatmentData booked = Glue.getInstance().getBookingTreatmentData(getContext());
        // Only when the stored booking data is for this venue; otherwise an empty list makes the
        // loop do nothing.
        for (TrackingTreatmentStaffData item : booked.isVenueId(venue.getId()) ? booked.getTreatmentList() : new ArrayList<TrackingTreatmentStaffData>()) {
            for (VenueTreatment venueTreatment : venueTreatments) {
                // Matches by the generic treatment id, not the venue treatment id, and skips
                // treatments without staff. Every venue treatment with that id is chosen, with the
                // staff member of the searched item.
                if (venueTreatment.getTreatmentId().equals(item.getTreatmentId()) && !venueTreatment.getStaffMembers().isEmpty()) {
                    choice(venueTreatment.getId()).setSelected(true);
                    choice(venueTreatment.getId()).setStaffMemberId(item.getStaffMemberId());
                }
            }
        }
        // "add" in the details sheet of a treatment chooses it
        moreInfoSelection = Glue.moreInfoSelectionSubject.subscribe(venueTreatment -> {
            // The chosen flag is set on any step, but the list is rebuilt only on the first step
            // and once the adapter exists, since before initView there is nothing to draw.
            choice(venueTreatment.getId()).setSelected(true);
            if (step == Step.what && adapter != null) {
                populateData();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops the subject from calling back into a destroyed fragment.
        moreInfoSelection.dispose();
        super.onDestroy();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_booking;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        title = view.findViewById(R.id.fragment_booking_title);
        calendar = view.findViewById(R.id.fragment_booking_calendar);
        next = view.findViewById(R.id.fragment_booking_next);
        view.findViewById(R.id.fragment_booking_close).setOnClickListener(v -> goBack());
        next.setOnClickListener(v -> next());
        ((HorizontalCalendarComponent) calendar).setSelectedDate(day);
        // Reloads only on the when step and only for a Date other than the one loaded. The value
        // replayed when observing starts arrives on the first step and is ignored; next() starts
        // the first load itself.
        day.observe(getViewLifecycleOwner(), date -> {
            if (step == Step.when && date != loadedDay) {
                loadFreeTimes();
            }
        });
        // Every row tap goes to tapped(), which decides by step and by element.
        adapter.getPositionClicks().subscribe(this::tapped);
        // Draws the current step, so a recreated view shows the screen again from the fields.
        show();
    }

    /** Back from the login the booking asked for: the chosen time is booked now. */
    @Override
    public void loggedStateChanged() {
        // Books only if the user was on the when step with a tapped time; book(true) asks for the
        // preview the tap asked for before the login.
        if (step == Step.when && slots != null && UserSingleton.getInstance(getContext()).isLoggedIn()) {
            book(true);
        }
    }

    private void show() {
        // Indexed by step.ordinal(): what gives cosa, when gives quando, recap gives riepilogo,
        // card gives con_carta, done gives booking_confirmed.
        int[] titles = {R.string.cosa, R.string.quando, R.string.riepilogo, R.string.con_carta, R.string.booking_confirmed};
        title.setText(titles[step.ordinal()]);
        calendar.setVisibility(step == Step.when ? View.VISIBLE : View.GONE);
        next.setText(step == Step.recap ? R.string.prenota : step == Step.card ? R.string.booking_pay : R.string.continua);
        // Hidden on the when step, where tapping a time moves on, and on done.
        next.setVisibility(step == Step.when || step == Step.done ? View.GONE : View.VISIBLE);
        populateData();
    }

    /**
     * Gets or creates the choice of a venue treatment, unselected and without staff, so the rows
     * and onCreate share one object per id. The first insertion also fixes its place in the
     * LinkedHashMap.
     */
    private AdapterDataBookingTreatmentValue choice(Integer venueTreatmentId) {
        if (!choices.containsKey(venueTreatmentId)) {
            choices.put(venueTreatmentId, new AdapterDataBookingTreatmentValue(venueTreatmentId, false, null));
        }
        return choices.get(venueTreatmentId);
    }

    /**
     * The selected choices, in the map's insertion order. An empty result keeps next() on the
     * first step.
     */
    private List<AdapterDataBookingTreatmentValue> chosen() {
        List<AdapterDataBookingTreatmentValue> list = new ArrayList<>();
        for (AdapterDataBookingTreatmentValue value : choices.values()) {
            if (value.isSelected()) {
                list.add(value);
            }
        }
        return list;
    }

    private boolean isPayTpv() {
        // Compares the method name ignoring case, so PAYTPV counts too; a venue with no online
        // method is never paytpv.
        return venue.getAvailableOnlinePaymentMethod() != null && "paytpv".equalsIgnoreCase(venue.getAvailableOnlinePaymentMethod().getName());
    }

    private String money(Double value) {
        // Formats with the venue's currency code, so all prices of the screen share one currency.
        return NumberUtils.getCurrency(value, venue.getCurrencyIsoCode());
    }

    @Override
    protected void populateData() {
        // The list is rebuilt from scratch each time, so any state a row must keep lives in
        // fields, such as the choices and the card form.
        mList.clear();
        mList.add(new AdapterDataPadding(15));
        if (step == Step.what) {
            AbstractTeoCallback<Integer, Boolean> canRemove = new AbstractTeoCallback<Integer, Boolean>() {
                @Override
                public Boolean call() {
                    return true;
                }
            };
            // Grouped by category: a heading in capitals, then the treatments. A separator goes
            // only between consecutive treatments, so the first one of a group gets none because
            // the row before it is padding.
            for (TwoValues<String, List<VenueTreatment>> group : DataManager.getTreatmentWithCategory(venueTreatments)) {
                mList.add(new AdapterDataBookingCategory(group.getV1().toUpperCase()));
                mList.add(new AdapterDataPadding(15));
                for (VenueTreatment venueTreatment : group.getV2()) {
                    if (mList.get(mList.size() - 1) instanceof AdapterDataBookingTreatment) {
                        mList.add(new AdapterDataBookingSeparator());
                    }
                    // Each row gets the choice object held in choices, so chosen() sees what the
                    // row holds. The day of the week of the current day goes along with the
                    // timetable.
                    mList.add(new AdapterDataBookingTreatment(new AbstractAdapterDataTreatmentValue(venueTreatment, venue.getCurrencyIsoCode()),
                            venue.getTimeTable(), DateUtils.getCurrentDayOfWeek(day.getValue()), choice(venueTreatment.getId()), null, canRemove));
                }
                mList.add(new AdapterDataPadding(15));
            }
        } else if (step == Step.when) {
            // The rows of the last draw are dropped, so tapped() never maps an old row.
            freeTimeRows.clear();
            // Null means loading and shows a spinner; an empty list shows the no-free-time
            // message.
            if (freeTimes == null) {
                mList.add(new AdapterDataLoadingCenter());
            } else if (freeTimes.isEmpty()) {
                mList.add(new AdapterDataBookingRecapLittleTitle(getString(R.string.booking_no_free_time)));
            }
            for (AvailabilityRequestResult freeTime : freeTimes == null ? new ArrayList<AvailabilityRequestResult>() : freeTimes) {
                // Takes the characters at indexes 11 to 15 of each start and end time; a string
                // shorter than 16 characters would throw StringIndexOutOfBoundsException.
                AdapterDataGenericElement row = new AdapterDataBookingRecapDate(freeTime.getStartTimeNoTz().substring(11, 16) + " - " + freeTime.getEndTimeNoTz().substring(11, 16));
                freeTimeRows.add(row);
                mList.add(row);
            }
        } else if (step == Step.card) {
            // A saved card row is marked chosen when its id equals savedCardId. Picking one sets
            // it and redraws, which also hides the new-card form.
            for (final AvailableCreditCard card : savedCards) {
                mList.add(new AdapterDataBookingCreditCard(new TwoValues<>(card, card.getId().equals(savedCardId)), new SimpleAdapterDataValueChangeListener<Boolean>() {
                    @Override
                    public void onChange(Boolean value, int position) {
                        savedCardId = card.getId();
                        populateData();
                    }
                }));
            }
            // The add-card row is shown only when there are saved cards to leave; tapping it
            // clears savedCardId in tapped().
            if (!savedCards.isEmpty()) {
                mList.add(new AdapterDataBookingCreditCardAdd(null));
            }
            // The same form objects are added each time, so what was typed stays when they show
            // again.
            if (savedCardId == null) {
                mList.add(cardNumber);
                mList.add(cardExpiry);
                mList.add(rememberCard);
            }
        } else {
            // Both the recap and the done step draw the summary; recapRows tells them apart by
            // step.
            recapRows();
        }
        // One full notify after each rebuild, since the rows are not diffed.
        adapter.notifyDataSetChanged();
    }

    /** The summary, from what the server computed: the preview, then the booking made. */
    private void recapRows() {
        // Only the exact state string paid counts; any other answer, or none, shows as unpaid.
        boolean paid = "paid".equals(paymentState);
        mList.add(new AdapterDataBookingRecapLittleTitle(getString(R.string.quando)));
        mList.add(new AdapterDataBookingRecapDate(booking.getFormattedDate() + ", " + booking.getFormattedStartTime() + " - " + booking.getFormattedEndTime()));
        mList.add(new AdapterDataBookingRecapLittleTitle(getString(R.string.cosa)));
        for (AppointmentBooking appointment : booking.getAppointments()) {
            mList.add(new AdapterDataBookingRecapTreatment(new AdapterDataBookingRecapTreatmentValue(appointment, venue.getCurrencyIsoCode())));
        }
        // The heading is added only on the recap step, where tapping it opens the coupon sheet.
        if (step == Step.recap) {
            promoTitle = new AdapterDataBookingRecapLittleTitle(getString(R.string.codice_promo));
            mList.add(promoTitle);
        }
        // Once a code is accepted, its row shows the promotion's description on both recap and
        // done.
        if (promo != null) {
            mList.add(new AdapterDataBookingRecapPromoCodeTextEdit("promoCode", promo.getPromotion().getDescription(), getString(R.string.codice_promo), null, () -> true, false));
        }
        mList.add(new AdapterDataBookingRecapPriceLittle(new TwoValues<>(getString(R.string.booking_subtotal), money(booking.getTotalPrice())), false));
        // Discount rows appear only for amounts above zero: billable ones under promozioni,
        // non-billable ones under the promo-code label. The total below is the server's discounted
        // price; it is not worked out here from these rows.
        if (booking.getTotalBillableDiscountedAmount() > 0) {
            mList.add(new AdapterDataBookingRecapPriceLittle(new TwoValues<>(getString(R.string.promozioni), "- " + money(booking.getTotalBillableDiscountedAmount())), true));
        }
        if (booking.getTotalNotBillableDiscountedAmount() > 0) {
            mList.add(new AdapterDataBookingRecapPriceLittle(new TwoValues<>(getString(R.string.codice_promo), "- " + money(booking.getTotalNotBillableDiscountedAmount())), true));
        }
        mList.add(new AdapterDataBookingRecapPrice(new TwoValues<>(getString(R.string.booking_total), money(booking.getTotalDiscountedPrice())), paid));
        if (step == Step.done) {
            // On done, the payment row shows whether the booking was online and whether the
            // provider is paytpv.
            mList.add(new AdapterDataBookingPaymentSelection(new AdapterDataBookingPaymentSelectionData(paymentType == PaymentType.online, true, isPayTpv()), null));
            // An online booking that is not paid gets a note; a cash booking never does.
            if (paymentType == PaymentType.online && !paid) {
                mList.add(new AdapterDataBookingRecapLittleTitle(getString(R.string.booking_not_paid)));
            }
        }
    }

    private void tapped(AdapterDataGenericElement element) {
        // Looked up before the step check. On later steps freeTimeRows still holds the rows of the
        // when step, but the step test keeps them out.
        int index = freeTimeRows.indexOf(element);
        if (step == Step.when && index >= 0) {
            // A new list of the tapped time's slots, also stored in Glue.
            slots = new ArrayList<>(freeTimes.get(index).getSlots());
            Glue.getInstance().setLastSlots(getContext(), slots);
            // A promo applied to an earlier time is dropped before the new preview.
            promo = null;
            book(true);
        } else if (step == Step.recap && element == promoTitle) {
            // The coupon sheet gets the same venue and slots. Its result replaces both the preview
            // and the promo, and the promo is stored in Glue.
            CouponEditTextFragment sheet = CouponEditTextFragment.newInstance(venue.getId(), slots);
            sheet.setValueListener(result -> {
                booking = result.getBookingResult();
                promo = result.getPromo();
                Glue.getInstance().setLastPromotion(getContext(), promo);
                populateData();
            });
            sheet.show(getChildFragmentManager(), "CouponEditTextFragment_sheet");
        } else if (element instanceof AdapterDataBookingCreditCardAdd) {
            savedCardId = null;
            populateData();
        }
    }

    @Override
    public void openMoreInfo(AdapterDataBookingTreatment treatment) {
        MoreInfoFragment.newInstance(treatment.getValue().getVenueTreatment(), new ArrayList<>(venue.getTimeTable()), treatment.getCurrentDay(), true,
                venue.getCurrencyIsoCode()).show(getChildFragmentManager(), "MoreInfoFragment_sheet");
    }

    private void next() {
        // Nothing happens on the first step until at least one treatment is chosen.
        if (step == Step.what && !chosen().isEmpty()) {
            step = Step.when;
            show();
            loadFreeTimes();
        } else if (step == Step.recap && venue.getAvailableOnlinePaymentMethod() != null) {
            // the venue takes online payments: cash or online
            Glue.getInstance().setLastSingleVenueResult(getContext(), venue);
            // The type last chosen is passed to the sheet. The one picked now is stored in Glue
            // before the booking is made.
            NewBookingPaymentSelectionFragment sheet = NewBookingPaymentSelectionFragment.newInstance(Glue.getInstance().getLastPaymentType(getContext()));
            sheet.setValueListener(type -> {
                paymentType = type;
                Glue.getInstance().setLastPaymentType(getContext(), type);
                book(false);
            });
            sheet.show(getChildFragmentManager(), "NewBookingPaymentSelectionFragment_sheet");
        } else if (step == Step.recap) {
            // Without an online method the booking is made with the current paymentType, which
            // stays cash here.
            book(false);
        } else if (step == Step.card) {
            pay();
        }
    }

    private void loadFreeTimes() {
        List<AvailabilityRequestsParameter.AvailabilityRequestsTreatmentsParameter> treatments = new ArrayList<>();
        for (AdapterDataBookingTreatmentValue value : chosen()) {
            treatments.add(new AvailabilityRequestsParameter.AvailabilityRequestsTreatmentsParameter(value.getTreatmentId(), value.getStaffMemberId()));
        }
        // asked is kept by reference: a reply whose day is no longer the current value is dropped,
        // so a quick change of day never shows the times of the previous one.
        final Date asked = day.getValue();
        loadedDay = asked;
        // Clearing freeTimes shows the spinner, and clearing slots stops a return from the login
        // from booking an old time.
        freeTimes = null;
        slots = null;
        populateData();
        APIClientManager.getInstance(getContext()).availabilityRequests(venue.getId(),
                new AvailabilityRequestsParameter(DateUtils.getStringForDateAndPattern(asked, "yyyy-MM-dd"), treatments),
                new ResultsListener<List<AvailabilityRequestResult>>() {
                    @Override
                    public void onSuccess(List<AvailabilityRequestResult> list) {
                        if (isAdded() && asked == day.getValue()) {
                            // A null list counts as no free times.
                            freeTimes = list != null ? list : new ArrayList<>();
                            populateData();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        failed();
                        if (isAdded()) {
                            // After a failure the list shows the no-free-time message rather than
                            // the spinner.
                            freeTimes = new ArrayList<>();
                            populateData();
                        }
                    }
                });
    }

    /** The preview of the chosen slots (the summary), or the booking itself. */
    private void book(final boolean preview) {
        // Without a login nothing is sent; loggedStateChanged resumes the preview once the user is
        // back and logged in.
        if (!UserSingleton.getInstance(getContext()).isLoggedIn()) {
            ((AppBaseFragment.OnFragmentListener) requireActivity()).openLoginFromBooking(TAG);
            return;
        }
        // busy drops a second call while one is on its way, for example a double tap on prenota.
        if (busy) {
            return;
        }
        busy = true;
        final NoTextProgressDialog dialog = NoTextProgressDialog.show(getContext(), null, null);
        // The promotion id is sent only when a code was accepted.
        Integer promotionId = promo != null ? promo.getPromotion().getId() : null;
        // The online flag is null for a preview and true or false for the booking itself.
        com.evvovel.appandroid.net.RESTClient.APIClientManager.getInstance(getContext()).bookings(slots, preview, promotionId, null,
                preview ? null : paymentType == PaymentType.online, new ResultsErrorListener<BookingResult, HTTPResultCodeResult>() {
                    @Override
                    public void onSuccess(BookingResult result, HTTPResultCodeResult code) {
                        // busy and the dialog are reset before the isAdded check, so they are
                        // cleared even when the fragment is gone.
                        busy = false;
                        dialog.dismiss();
                        if (!isAdded()) {
                            return;
                        }
                        // The result code is stored even when the result is null.
                        Glue.getInstance().setLastBookingResultCode(getContext(), code.getCode());
                        // A null result reports an error and leaves the step as it was.
                        if (result == null) {
                            failed();
                            return;
                        }
                        booking = result;
                        if (preview) {
                            Glue.getInstance().setLastBookingResult(getContext(), result);
                            // The preview becomes booking and the summary shows it; book(false)
                            // replaces it with the booking made.
                            step = Step.recap;
                            show();
                        } else {
                            Glue.getInstance().setLastBookingConfirmResult(getContext(), result);
                            if (paymentType == PaymentType.online) {
                                // busy is set again, so no booking can start while the checkout
                                // goes on.
                                busy = true;
                                openCheckout();
                            } else {
                                step = Step.done;
                                show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        busy = false;
                        dialog.dismiss();
                        failed();
                    }
                });
    }

    /** The online payment of the booking made: its checkout, then the card form. */
    private void openCheckout() {
        final APIClientManager api = APIClientManager.getInstance(getContext());
        // First creates a checkout for the booking's confirmation token, then reads it by its id;
        // that answer holds the client token and the saved cards.
        api.onlineCheckouts(booking.getConfirmationToken(), new ResultsListener<OnlineCheckoutsPostResult>() {
            @Override
            public void onSuccess(OnlineCheckoutsPostResult created) {
                // A null answer is handled like a failure of the call.
                if (created == null) {
                    onFailure(null);
                    return;
                }
                checkoutId = created.getCheckoutId();
                api.onlineCheckout(checkoutId, new ResultsListener<OnlineCheckoutsGetResult>() {
                    @Override
                    public void onSuccess(OnlineCheckoutsGetResult checkout) {
                        if (!isAdded()) {
                            return;
                        }
                        if (checkout == null) {
                            onFailure(null);
                            return;
                        }
                        Glue.getInstance().setLastOnlineCheckoutsGetResultAndCheckoutIdPaytpv(new TwoValues<>(checkout, checkoutId));
                        // Any online method other than paytpv goes through the provider's form
                        // with the checkout's client token.
                        if (!isPayTpv()) {
                            payWithForm(checkout.getClientToken());
                            return;
                        }
                        savedCards = checkout.getAvailableCreditCards();
                        // The first saved card is preselected. With none, savedCardId is null, so
                        // the card form shows at once.
                        savedCardId = savedCards.isEmpty() ? null : savedCards.get(0).getId();
                        cardNumber = new AdapterDataCreditCardTextEdit("cardNumber", "", false, null, getString(R.string.numero_carta), getString(R.string.numero_carta),
                                () -> cardNumber.getValue().replaceAll("\\D", "").length() >= 13, false, true);
                        cardExpiry = new AdapterDataCreditCardExpireCvvEdit("cardExpiry", "", "", false, null, getString(R.string.scadenza), "MM/YY",
                                getString(R.string.cvv), getString(R.string.cvv), () -> cardExpiry.getValue().matches("\\d{2}/?\\d{2,4}"),
                                () -> cardExpiry.getCvv() != null && cardExpiry.getCvv().matches("\\d{3,4}"), true, true);
                        rememberCard = new AdapterDataBookingRememberCreditCard("rememberCard", false);
                        // The card step needs savedCards and the form rows set first, since
                        // populateData reads them.
                        step = Step.card;
                        show();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        paymentFailed();
                    }
                });
            }

            @Override
            public void onFailure(Throwable error) {
                paymentFailed();
            }
        });
    }

    private void pay() {
        // A saved card sends only its id. A new card sends the number, expiry, CVV and whether to
        // remember it, and the card fields are null in the other case.
        PaytpvChargesParameter parameter = savedCardId != null
                ? new PaytpvChargesParameter(booking.getConfirmationToken(), checkoutId, savedCardId, null, null, null, null)
                : new PaytpvChargesParameter(booking.getConfirmationToken(), checkoutId, null, cardNumber.getValue(), cardExpiry.getValue(), cardExpiry.getCvv(), rememberCard.getValue());
        final NoTextProgressDialog dialog = NoTextProgressDialog.show(getContext(), null, null);
        APIClientManager.getInstance(getContext()).paytpvCharges(parameter, new ResultsListener<PaytpvChargesResult>() {
            @Override
            public void onSuccess(PaytpvChargesResult charge) {
                dialog.dismiss();
                if (!isAdded()) {
                    return;
                }
                if (charge == null) {
                    // the card was refused: it can be corrected
                    failed();
                    return;
                }
                // paymentState is whatever state the charge returns; recapRows treats only paid as
                // paid.
                paymentState = charge.getState();
                step = Step.done;
                show();
            }

            @Override
            public void onFailure(Throwable error) {
                dialog.dismiss();
                failed();
            }
        });
    }

    /** The other provider: its own form turns the payment into a nonce, which the charge takes. */
    private void payWithForm(String clientToken) {
        // The form is built on the activity with the client token; its listener hears how the form
        // ended.
        DropInClient form = new DropInClient(requireActivity(), clientToken);
        form.setListener(new DropInListener() {
            @Override
            public void onDropInSuccess(DropInResult result) {
                final NoTextProgressDialog dialog = NoTextProgressDialog.show(getContext(), null, null);
                // The nonce from the form is charged through the server with the booking's token
                // and the checkout id.
                APIClientManager.getInstance(getContext()).braintreeCharges(new BraintreeChargesParameter(booking.getConfirmationToken(), checkoutId,
                        result.getPaymentMethodNonce().getString()), new ResultsListener<BraintreeChargesResult>() {
                    @Override
                    public void onSuccess(BraintreeChargesResult charge) {
                        dialog.dismiss();
                        if (!isAdded()) {
                            return;
                        }
                        if (charge == null) {
                            // Unlike pay(), a null charge here gives no second try: the booking is
                            // shown unpaid.
                            paymentFailed();
                            return;
                        }
                        paymentState = charge.getState();
                        step = Step.done;
                        show();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        dialog.dismiss();
                        paymentFailed();
                    }
                });
            }

            @Override
            public void onDropInFailure(Exception error) {
                // no payment came from the form (closed, or no client token): the booking stays, unpaid
                if (isAdded()) {
                    step = Step.done;
                    show();
                }
            }
        });
        // Opens the provider's form; the listener above takes over from here.
        form.launchDropIn(new DropInRequest());
    }

    /** The booking is made whatever the payment does: it is shown unpaid. */
    private void paymentFailed() {
        // Reports the error, then moves to done so the booking made is shown.
        failed();
        if (isAdded()) {
            step = Step.done;
            show();
        }
    }

    private void failed() {
        // Skipped once detached, since getString needs the fragment's context. Otherwise the
        // message goes to SysKb.errorSubject.
        if (isAdded()) {
            SysKb.errorSubject.onNext(getString(R.string.problemi_di_comunicazione));
        }
    }
}
