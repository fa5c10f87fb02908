/*
 * Every screen change goes through populateData, which clears mList and rebuilds it from the
 * fragment's fields: the toolbar page, the bookings pushed by the getAppointments subscription,
 * the points, the profile UserSingleton holds, and the settings, password, reviewing and focus
 * state. Requests never touch the list directly; their callbacks set a field and call
 * populateData. Changes sent to the server go through thenReload, which asks for the appointments
 * again, so the new list comes back through the subscription. load needs notLogged, looked up in
 * initView, so it runs from there and, while a view exists, from loggedStateChanged.
 */
package com.evvovel.auth.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.BaseStickyAdapter;
import com.evvovel.appandroid.adapter.model.AdapterDataAccountDelete;
import com.evvovel.appandroid.adapter.model.AdapterDataAccountLogoutButton;
import com.evvovel.appandroid.adapter.model.AdapterDataAccountPassword;
import com.evvovel.appandroid.adapter.model.AdapterDataAccountServiceCommunications;
import com.evvovel.appandroid.adapter.model.AdapterDataAccountSettings;
import com.evvovel.appandroid.adapter.model.AdapterDataAccountSettingsTitle;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentBadge;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentContainer;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentDate;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentFooterCancel;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentFooterNoAction;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentFooterNoActionPast;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentFooterRebook;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentMap;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentPrice;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentRecapTreatment;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentRecapVenueTitle;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentReview;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentReviewRating;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentReviewRatingNoResult;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentReviewRatingResult;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentReviewRatingResultBody;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentReviewTitle;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentReviewTitleModify;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentSeparator;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentShadowContainer;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentTitle;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentTitlePrice;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentTreatment;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentTreatmentSeparator;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentTreatmentValue;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentVenueRating;
import com.evvovel.appandroid.adapter.model.AdapterDataButtonYellow2;
import com.evvovel.appandroid.adapter.model.AdapterDataGenericEdit;
import com.evvovel.appandroid.adapter.model.AdapterDataGenericElement;
import com.evvovel.appandroid.adapter.model.AdapterDataHappyBox;
import com.evvovel.appandroid.adapter.model.AdapterDataHappyBoxTitle;
import com.evvovel.appandroid.adapter.model.AdapterDataPasswordTextEdit;
import com.evvovel.appandroid.adapter.model.AdapterDataTextEdit;
import com.evvovel.appandroid.adapter.model.AdapterDataTextEditType;
import com.evvovel.appandroid.adapter.utils.AdapterDataValueChangeListener;
import com.evvovel.appandroid.adapter.utils.ThreeValues;
import com.evvovel.appandroid.adapter.utils.TwoValues;
import com.evvovel.appandroid.component.AccountToolbarComponent;
import com.evvovel.appandroid.data.DataManager;
import com.evvovel.appandroid.fragment.AdapterDataGenericFragment;
import com.evvovel.appandroid.fragment.AppBaseFragment;
import com.evvovel.appandroid.kb.SysKb;
import com.evvovel.appandroid.net.RESTClient.ResultsListener;
import com.evvovel.appandroid.net.RESTClient.model.error.registrations.ErrorRegistrationsResult;
import com.evvovel.appandroid.net.RESTClient.model.parameter.ProfileParameter;
import com.evvovel.appandroid.net.RESTClient.model.result.PointsTransactionsResult;
import com.evvovel.appandroid.utils.NumberUtils;
import com.evvovel.auth.UALAAuth;
import com.evvovel.auth.fragment.support.pager.AccountPagerValueEnum;
import com.evvovel.auth.kb.UserSingleton;
import com.evvovel.auth.net.APIClientManager;
import com.evvovel.auth.net.model.ProfileResult;
import com.evvovel.common.model.appointments.Appointment;
import com.evvovel.common.model.appointments.AppointmentsResult;
import com.evvovel.common.model.appointments.Venue_;
import com.evvovel.common.model.error.ErrorResult;
import com.evvovel.common.net.ResultsErrorListener;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The account tab: two pages under AccountToolbarComponent, on one list of the shared adapter.
 * Bookings: the upcoming and the past appointments (GET account/appointments.json), a card each,
 * whose footer cancels, calls, rebooks or opens the recap, with the map of an upcoming one and
 * the rating and review of a past one. Account: the user's data (GET account/profile.json), the
 * Happy Box points card (GET account/points_transactions.json), the settings (service messages,
 * password change, account deletion) and the logout. Logged out, the tab offers the login; a
 * profile that has not answered the profilation consent is asked for it. ARG_GO_TO (an
 * AccountPagerValueEnum) picks the page it opens on.
 */
public class Account2020Fragment extends AdapterDataGenericFragment {
    /**
     * The value is read as a Serializable and compared by identity with AccountPagerValueEnum
     * constants.
     */
    public static final String ARG_GO_TO = "ARG_GO_TO";

    /**
     * Starts on the bookings page; onCreate may switch it to the account page, and a pending
     * booking token in initView switches it back.
     */
    private AccountToolbarComponent.ToolbarPosition page = AccountToolbarComponent.ToolbarPosition.prenotazioni;
    /**
     * Shown in place of the list while logged out; load() toggles it.
     */
    private View notLogged;
    /**
     * Kept so onDestroyView can end the subscription made in initView.
     */
    private Disposable appointmentsDisposable;
    /**
     * The last list pushed by getAppointments(); while it is still null the bookings page adds no
     * rows at all, not even the empty-state title.
     */
    private List<AppointmentsResult> bookings;
    /**
     * Null until the points request succeeds; the points rows are left out until then.
     */
    private PointsTransactionsResult points;
    /**
     * The booking to bring into view once it is listed (the home card's or a push's).
     */
    private String focus;
    /**
     * The page a link asked for; the last past booking's rating or rebooking waits for the
     * appointments' answer, and is done once.
     */
    private Serializable goTo;
    /**
     * The booking whose rating and review are being written or changed.
     */
    private String reviewing;
    /**
     * Whether the settings rows are expanded; settingsChanged sets it.
     */
    private boolean settingsOpen;
    /**
     * Whether the password rows show; a successful change sets it back to false.
     */
    private boolean passwordOpen;
    /**
     * The three password fields are created together and kept across rebuilds, so typed text
     * survives populateData; a null currentPassword makes addPasswordRows build all three again.
     */
    private AdapterDataGenericEdit currentPassword;
    private AdapterDataGenericEdit newPassword;
    private AdapterDataGenericEdit repeatedPassword;
    /**
     * For each password field, the value the server refused.
     */
    private final Map<String, String> refused = new HashMap<>();

    /**
     * Both overloads end in the same handling, and the position is ignored.
     */
    private final AdapterDataValueChangeListener<Boolean> settingsChanged = new AdapterDataValueChangeListener<Boolean>() {
        @Override
        public void onChange(Boolean value) {
            onChange(value, 0);
        }

        @Override
        public void onChange(Boolean value, int position) {
            // The new state is stored before the rebuild, because addAccountRows reads
            // settingsOpen to decide whether to add the expanded rows.
            settingsOpen = value;
            populateData();
        }
    };

    /**
     * The same listener serves all three channel switches; the value passed in is ignored, since
     * saveCommunications reads all three from the row itself.
     */
    private final AdapterDataValueChangeListener<Boolean> communicationsChanged = new AdapterDataValueChangeListener<Boolean>() {
        @Override
        public void onChange(Boolean value) {
            onChange(value, 0);
        }

        @Override
        public void onChange(Boolean value, int position) {
            saveCommunications();
        }
    };

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_account_2020;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments or without the key, goTo stays null and the bookings page is kept.
        goTo = getArguments() == null ? null : getArguments().getSerializable(ARG_GO_TO);
        // Only the bookings have a page of their own; the profile, coupons, wallet and history
        // open the account page.
        if (goTo != null && goTo != AccountPagerValueEnum.reservations && goTo != AccountPagerValueEnum.appointment_last_rate
                && goTo != AccountPagerValueEnum.appointment_last_rebook) {
            page = AccountToolbarComponent.ToolbarPosition.account;
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        notLogged = view.findViewById(R.id.fragment_account_not_logged);
        // The host activity must implement OnFragmentListener, because listener() casts it without
        // a check.
        view.findViewById(R.id.fragment_account_login).setOnClickListener(v -> listener().openLogin());
        // A booking sent here (by the home card or a push) is shown once: the token is used up.
        if (UALAAuth.bookingTokenPush != null && !UALAAuth.bookingTokenPush.isEmpty()) {
            focus = UALAAuth.bookingTokenPush;
            UALAAuth.bookingTokenPush = null;
            // The bookings page is forced even if ARG_GO_TO chose the account page, since the
            // booking can only be found there; the scroll itself waits until populateData lists
            // that booking.
            page = AccountToolbarComponent.ToolbarPosition.prenotazioni;
        }
        AccountToolbarComponent toolbar = view.findViewById(R.id.fragment_account_toolbar);
        // Called after page is settled, so the toolbar opens on the same page the list will show.
        toolbar.setToolbar(getContext(), page);
        // A page switch only rebuilds the list from the state already held; no request is sent.
        toolbar.setDelegate((previous, current) -> {
            page = current;
            populateData();
        });
        // Each emission replaces bookings as a whole and rebuilds the list.
        appointmentsDisposable = APIClientManager.getInstance().getAppointments().subscribe(list -> {
            bookings = list;
            populateData();
        });
        load();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the subscribe in initView, so a view that is created again subscribes anew
        // and the old subscription ends with the old view.
        appointmentsDisposable.dispose();
    }

    @Override
    public void loggedStateChanged() {
        // Without a view nothing happens here; the next initView calls load() anyway.
        if (getView() != null) {
            load();
            populateData();
        }
    }

    private AppBaseFragment.OnFragmentListener listener() {
        return (AppBaseFragment.OnFragmentListener) getActivity();
    }

    /**
     * Fetches the profile and the appointments; logged out, shows the login instead.
     */
    private void load() {
        // The login state is read on every call: logged out, the login panel covers the list and
        // no request is sent.
        boolean loggedIn = UserSingleton.getInstance(getContext()).isLoggedIn();
        notLogged.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        if (loggedIn) {
            loadProfile();
            loadAppointments();
            loadPoints();
            askProfilation();
        }
    }

    private void loadProfile() {
        APIClientManager.getInstance().profile(getContext(), new ResultsErrorListener<ProfileResult, ErrorResult>() {
            @Override
            public void onSuccess(ProfileResult data, ErrorResult error) {
                // The answer may arrive after the fragment is detached, and isAdded keeps
                // getString and the list from being touched then. populateData runs on an error
                // too, so the account rows are rebuilt from whatever UserSingleton holds.
                if (isAdded()) {
                    if (data == null) {
                        showError(error);
                    }
                    populateData();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                showError(null);
            }
        });
    }

    private void loadPoints() {
        com.evvovel.appandroid.net.RESTClient.APIClientManager.getInstance(getContext()).pointsTransactions(new ResultsListener<PointsTransactionsResult>() {
            @Override
            public void onSuccess(PointsTransactionsResult data) {
                // A null answer counts as an error and keeps the points already held.
                if (data == null) {
                    showError(null);
                } else if (isAdded()) {
                    points = data;
                    populateData();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                showError(null);
            }
        });
    }

    /**
     * The list arrives through getAppointments().
     */
    private void loadAppointments() {
        APIClientManager.getInstance().appointments(getContext(), new ResultsErrorListener<List<AppointmentsResult>, ErrorResult>() {
            @Override
            public void onSuccess(List<AppointmentsResult> data, ErrorResult error) {
                if (data == null) {
                    showError(error);
                } else if (isAdded()) {
                    // The direct answer is used only for the one-time goTo action; bookings is set
                    // by the subscription, not here.
                    openLastPast(data);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                showError(null);
            }
        });
    }

    /**
     * The server's message, or the communication problem when there is none.
     */
    private void showError(ErrorResult error) {
        // Every error path ends here; isAdded keeps getString from running on a detached fragment.
        // The message goes to SysKb.errorSubject rather than to a view of this fragment.
        if (isAdded()) {
            SysKb.errorSubject.onNext(error != null && error.getError() != null ? error.getError() : getString(R.string.problemi_di_comunicazione));
        }
    }

    /**
     * A change sent: a refusal shows the server's message, a success runs done; then the
     * appointments are fetched again.
     */
    private ResultsErrorListener<Void, ErrorResult> thenReload(final Runnable done) {
        return new ResultsErrorListener<Void, ErrorResult>() {
            @Override
            public void onSuccess(Void data, ErrorResult error) {
                // A refusal arrives as onSuccess with a non-null error; done runs only when there
                // is none.
                if (isAdded()) {
                    if (error != null) {
                        showError(error);
                    } else {
                        done.run();
                    }
                    // The reload happens after a refusal too, so the cards show the server's state
                    // after either outcome; onFailure does not reload.
                    loadAppointments();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                showError(null);
            }
        };
    }

    @Override
    protected void populateData() {
        // Callbacks and listeners can call this after the view is gone, and then there is no list
        // to fill.
        if (getView() == null) {
            return;
        }
        // The whole list is rebuilt each time from the fragment's fields, so any change of state
        // only needs a field update followed by this call.
        mList.clear();
        int focusPosition = -1;
        if (UserSingleton.getInstance(getContext()).isLoggedIn()) {
            if (page == AccountToolbarComponent.ToolbarPosition.account) {
                addAccountRows(mList);
            } else {
                focusPosition = addBookingRows(mList);
            }
        }
        // A full redraw matches the full rebuild above.
        adapter.notifyDataSetChanged();
        // The scroll happens only once the focused booking is actually listed; focus is then
        // cleared so later rebuilds keep the user's position, while a booking not yet listed keeps
        // focus for a later rebuild.
        if (focusPosition >= 0) {
            listView.scrollToPosition(focusPosition);
            focus = null;
        }
    }

    // region bookings

    /**
     * The upcoming bookings, soonest first, then the past ones, newest first; cancelled ones are
     * left out. Returns the position of the booking to bring into view, -1 if it is not listed.
     */
    protected int addBookingRows(List<AdapterDataGenericElement> list) {
        if (bookings == null) {
            return -1;
        }
        List<AppointmentsResult> upcoming = new ArrayList<>();
        List<AppointmentsResult> past = new ArrayList<>();
        for (AppointmentsResult booking : bookings) {
            // A booking for which DataManager finds no valid appointment is skipped entirely, with
            // no card and no title.
            if (DataManager.getFirstValidAppointment(booking.getAppointments()) == null) {
                continue;
            }
            // The server lists the newest day first.
            if ("past".equalsIgnoreCase(booking.getTime())) {
                past.add(booking);
            } else {
                // Inserting at 0 reverses the server order: days listed as [Fri, Thu] become [Thu,
                // Fri], soonest first, while past keeps the server order, newest first.
                upcoming.add(0, booking);
            }
        }
        if (upcoming.isEmpty() && past.isEmpty()) {
            list.add(new AdapterDataAppointmentTitle(getString(R.string.nessun_appuntamento)));
        }
        if (!upcoming.isEmpty()) {
            list.add(new AdapterDataAppointmentTitle(getString(R.string.prossimi_appuntamenti)));
        }
        int focusPosition = -1;
        for (AppointmentsResult booking : upcoming) {
            // list.size() before the add is the index the card will take; a later match overwrites
            // an earlier one. getBookingToken() must not be null here, since equals is called on
            // it.
            focusPosition = booking.getBookingToken().equals(focus) ? list.size() : focusPosition;
            list.add(new AdapterDataAppointmentShadowContainer(this, upcomingCard(booking)));
        }
        if (!past.isEmpty()) {
            list.add(new AdapterDataAppointmentTitle(getString(R.string.appuntamenti_passati)));
        }
        for (AppointmentsResult booking : past) {
            focusPosition = booking.getBookingToken().equals(focus) ? list.size() : focusPosition;
            list.add(new AdapterDataAppointmentShadowContainer(this, pastCard(booking)));
        }
        return focusPosition;
    }

    /**
     * The latest past booking (the server lists the newest first) that a link asked for: its
     * rating rows come into view, or it is booked again. With none, the list stays as it is.
     */
    private void openLastPast(List<AppointmentsResult> data) {
        // Only the first past booking with a valid appointment is acted on; the loop stops there
        // whatever goTo holds.
        for (AppointmentsResult booking : data) {
            if ("past".equalsIgnoreCase(booking.getTime()) && DataManager.getFirstValidAppointment(booking.getAppointments()) != null) {
                if (goTo == AccountPagerValueEnum.appointment_last_rate) {
                    focus = booking.getBookingToken();
                    populateData();
                } else if (goTo == AccountPagerValueEnum.appointment_last_rebook) {
                    rebook(booking);
                }
                break;
            }
        }
        // Cleared whether or not a past booking was found, so a second appointments answer never
        // repeats the action.
        goTo = null;
    }

    private static List<Appointment> validAppointments(AppointmentsResult booking) {
        List<Appointment> valid = new ArrayList<>();
        for (Appointment appointment : booking.getAppointments()) {
            // Keeps the states numbered up to MISSED, relying on the order of the state constants;
            // states numbered above it are left out.
            if (appointment.getStateAsInt() <= Appointment.MISSED) {
                valid.add(appointment);
            }
        }
        return valid;
    }

    /**
     * Spans from the first appointment's start to the last one's end as listed; for 10:00–10:30
     * then 10:30–11:15 the card shows 10:00 to 11:15. The list must not be empty.
     */
    private static AdapterDataAppointmentDate.AdapterDataAppointmentDateValue dateValue(AppointmentsResult booking, List<Appointment> appointments) {
        return new AdapterDataAppointmentDate.AdapterDataAppointmentDateValue(booking, appointments.get(0).getFormattedStartTime(),
                appointments.get(appointments.size() - 1).getFormattedEndTime());
    }

    /**
     * The total of the appointments, each at its agreed price when it has one.
     */
    private static String price(List<Appointment> appointments) {
        double total = 0;
        for (Appointment appointment : appointments) {
            // Only a null custom price falls back to the treatment price, so a custom 0 still
            // wins; a custom 20 plus a treatment at 15 gives 35. The first appointment's venue
            // currency formats the whole total.
            total += appointment.getData().getCustomPrice() != null ? appointment.getData().getCustomPrice() : appointment.getData().getStaffMemberTreatment().getPrice();
        }
        return NumberUtils.getCurrency(total, appointments.get(0).getVenue().getCurrencyIsoCode());
    }

    /**
     * Separators go only between treatments, never before the first; one closing separator follows
     * the last.
     */
    private static void addTreatments(List<AdapterDataGenericElement> card, List<Appointment> appointments) {
        for (int k = 0; k < appointments.size(); k++) {
            if (k > 0) {
                card.add(new AdapterDataAppointmentTreatmentSeparator());
            }
            card.add(new AdapterDataAppointmentTreatment(new AdapterDataAppointmentTreatmentValue(appointments.get(k).getData(),
                    appointments.get(k).getVenue().getCurrencyIsoCode())));
        }
        card.add(new AdapterDataAppointmentSeparator());
    }

    /**
     * A venue booked by phone is not booked in the app: its footer only calls it.
     */
    private List<AdapterDataGenericElement> upcomingCard(AppointmentsResult booking) {
        List<Appointment> appointments = validAppointments(booking);
        // The first valid appointment's venue stands for the whole booking; validAppointments must
        // return at least one appointment, since get(0) is read.
        Venue_ venue = appointments.get(0).getVenue();
        List<AdapterDataGenericElement> card = new ArrayList<>();
        card.add(new AdapterDataAppointmentBadge(DataManager.daysTillAppointmentResult(booking)));
        card.add(new AdapterDataAppointmentDate(dateValue(booking, appointments), false));
        card.add(new AdapterDataAppointmentTitle(venue.getName()));
        // The rating row reads the booking's own venue, while the title and the map use the
        // appointment's.
        card.add(new AdapterDataAppointmentVenueRating(booking.getVenue()));
        addTreatments(card, appointments);
        card.add(new AdapterDataAppointmentPrice(new TwoValues<>(price(appointments), false)));
        card.add(new AdapterDataAppointmentMap(venue));
        // A venue booked by phone gets a footer without a cancel action; any other gets the cancel
        // footer, which carries both venue and booking.
        card.add(venue.getBookByPhone() ? new AdapterDataAppointmentFooterNoAction(venue) : new AdapterDataAppointmentFooterCancel(new TwoValues<>(venue, booking)));
        return card;
    }

    private List<AdapterDataGenericElement> pastCard(AppointmentsResult booking) {
        List<Appointment> appointments = validAppointments(booking);
        Venue_ venue = appointments.get(0).getVenue();
        List<AdapterDataGenericElement> card = new ArrayList<>();
        card.add(new AdapterDataAppointmentDate(dateValue(booking, appointments), true));
        card.add(new AdapterDataAppointmentTitlePrice(new TwoValues<>(venue.getName(), price(appointments))));
        addTreatments(card, appointments);
        addReviewRows(card, booking, appointments);
        // As with upcoming cards, a venue booked by phone gets no rebook action.
        card.add(venue.getBookByPhone() ? new AdapterDataAppointmentFooterNoActionPast(new TwoValues<>(venue, booking)) : new AdapterDataAppointmentFooterRebook(new TwoValues<>(venue, booking)));
        return card;
    }

    /**
     * The completed appointments of a past booking are rated, and the booking reviewed: the form
     * while nothing is given (or while it is changed), else the ratings and the review given.
     */
    private void addReviewRows(List<AdapterDataGenericElement> card, final AppointmentsResult booking, List<Appointment> appointments) {
        List<Appointment> completed = new ArrayList<>();
        boolean rated = false;
        for (Appointment appointment : appointments) {
            // Only completed appointments are rated; rated turns true as soon as one of them has a
            // rating.
            if (appointment.getStateAsInt() == Appointment.COMPLETED) {
                completed.add(appointment);
                rated = rated || appointment.getRating() != null;
            }
        }
        if (completed.isEmpty()) {
            return;
        }
        // The form shows while this booking is being edited, or while it has no rating and no
        // review at all; one rated appointment out of two is enough to show the results instead.
        if (booking.getBookingToken().equals(reviewing) || (!rated && booking.getReview() == null)) {
            card.add(new AdapterDataAppointmentReviewTitle());
            card.add(new AdapterDataAppointmentReviewRating(completed, (appointment, rating) -> {
                // Marking the booking as under review keeps the form open across the reload that
                // follows the rating.
                reviewing = booking.getBookingToken();
                // done is empty, so reviewing stays set and the form still shows after the reload.
                APIClientManager.getInstance().rateAppointment(getContext(), appointment, rating, thenReload(() -> { }));
            }));
            // Only a successful review clears reviewing, so the reload then shows the results; a
            // refusal keeps the form open.
            card.add(new AdapterDataAppointmentReview(booking, (reviewed, body) ->
                    APIClientManager.getInstance().reviewBooking(getContext(), reviewed, body, thenReload(() -> reviewing = null))));
        } else {
            // Returning null fills the Void result of the two-value callback.
            card.add(new AdapterDataAppointmentReviewTitleModify(booking, (handler, element) -> {
                reviewing = booking.getBookingToken();
                populateData();
                return null;
            }));
            for (Appointment appointment : completed) {
                // A completed appointment left unrated gets its own row showing that no rating was
                // given.
                card.add(appointment.getRating() != null ? new AdapterDataAppointmentReviewRatingResult(appointment) : new AdapterDataAppointmentReviewRatingNoResult(appointment));
            }
            if (booking.getReview() != null) {
                card.add(new AdapterDataAppointmentReviewRatingResultBody(booking.getReview()));
            }
        }
        card.add(new AdapterDataAppointmentSeparator());
    }

    @Override
    public void deleteBooking(String bookingToken) {
        // The card stays until the reload after the answer brings a new list.
        com.evvovel.appandroid.net.RESTClient.APIClientManager.getInstance(getContext()).deleteBooking(bookingToken, thenReload(() -> { }));
    }

    @Override
    public void rebook(AppointmentsResult appointmentsResult) {
        // The first callback does nothing and the second shows the generic communication message.
        rebook(appointmentsResult, () -> null, () -> {
            showError(null);
            return null;
        });
    }

    /**
     * The booking's recap in a dialog: venue, day, treatments with their staff, total and map.
     */
    @Override
    public void recap(AppointmentsResult appointmentsResult) {
        List<Appointment> appointments = validAppointments(appointmentsResult);
        List<AdapterDataGenericElement> rows = new ArrayList<>();
        rows.add(new AdapterDataAppointmentRecapVenueTitle(appointments.get(0).getVenue().getName()));
        rows.add(new AdapterDataAppointmentDate(dateValue(appointmentsResult, appointments), false));
        for (Appointment appointment : appointments) {
            rows.add(new AdapterDataAppointmentRecapTreatment(appointment));
        }
        rows.add(new AdapterDataAppointmentSeparator());
        rows.add(new AdapterDataAppointmentPrice(new TwoValues<>(price(appointments), false)));
        rows.add(new AdapterDataAppointmentMap(appointments.get(0).getVenue()));
        RecyclerView recap = new RecyclerView(getContext());
        recap.setLayoutManager(new LinearLayoutManager(getContext()));
        // The rows are wrapped in one container element, so the dialog's list holds a single card.
        recap.setAdapter(new BaseStickyAdapter(Collections.<AdapterDataGenericElement>singletonList(new AdapterDataAppointmentContainer(this, rows)), getContext()));
        // A null listener on the close button just dismisses the dialog.
        new AlertDialog.Builder(getContext(), R.style.UalaAlertDialogStyle).setView(recap).setPositiveButton(R.string.chiudi, null).show();
    }
    // endregion

    // region account

    /**
     * The user's data, the settings (open on a tap), the points card and the logout.
     */
    protected void addAccountRows(List<AdapterDataGenericElement> list) {
        // Reads the profile UserSingleton last stored; without one, only the logout row is added.
        ProfileResult profile = UserSingleton.getInstance(getContext()).getLastProfile();
        if (profile != null) {
            list.add(new AdapterDataAccountSettingsTitle(profile.getFirstName() + " " + profile.getLastName()));
            list.add(new AdapterDataAccountSettingsTitle(profile.getEmail()));
            if (profile.getPhone() != null) {
                list.add(new AdapterDataAccountSettingsTitle(profile.getPhone()));
            }
            list.add(new AdapterDataAccountSettings(settingsOpen, null, settingsChanged));
            if (settingsOpen) {
                // Boolean.TRUE.equals turns null into false, so a setting never answered shows as
                // off; the order is sms, email, push.
                list.add(new AdapterDataAccountServiceCommunications(new ThreeValues<>(Boolean.TRUE.equals(profile.getShouldReceiveSmsNotifications()),
                        Boolean.TRUE.equals(profile.getShouldReceiveEmailNotifications()), Boolean.TRUE.equals(profile.getShouldReceivePushNotifications())),
                        communicationsChanged, communicationsChanged, communicationsChanged));
                // Each tap flips the password rows and rebuilds the list.
                list.add(new AdapterDataAccountPassword((handler, element) -> {
                    passwordOpen = !passwordOpen;
                    populateData();
                    return null;
                }));
                if (passwordOpen) {
                    addPasswordRows(list);
                }
                list.add(new AdapterDataAccountDelete((handler, element) -> {
                    confirmDelete();
                    return null;
                }));
            }
            if (points != null) {
                list.add(new AdapterDataHappyBoxTitle());
                list.add(new AdapterDataHappyBox(points));
            }
        }
        // Added even without a profile, so logging out stays possible.
        list.add(new AdapterDataAccountLogoutButton((handler, element) -> {
            loggedOut();
            return null;
        }));
    }

    /**
     * The three channels as the row holds them (sms, email, push), with the rest of the profile
     * as it is; the profile is read again after the answer.
     */
    private void saveCommunications() {
        ProfileResult profile = UserSingleton.getInstance(getContext()).getLastProfile();
        // The switches' current values are read from the row found by its key in the current list,
        // where addAccountRows put it with this ThreeValues.
        @SuppressWarnings("unchecked")
        ThreeValues<Boolean, Boolean, Boolean> channels = (ThreeValues<Boolean, Boolean, Boolean>) findElementWithKeyForCurrentList("AdapterDataAccountServiceCommunications").getValue();
        // The row holds sms, email and push as v1, v2 and v3; they are passed here in the order
        // v2, v1, v3, with the marketing flags copied from the profile.
        ProfileParameter parameter = new ProfileParameter(profile.getEmail(), profile.getFirstName(), profile.getLastName(), profile.getPhone(), null,
                channels.getV2(), channels.getV1(), channels.getV3(), profile.getShouldReceiveMarketingEmailNotifications(),
                profile.getShouldReceiveMarketingSmsNotifications(), profile.getShouldReceiveMarketingPushNotifications(), null);
        com.evvovel.appandroid.net.RESTClient.APIClientManager.getInstance(getContext()).updateProfile(parameter,
                new com.evvovel.appandroid.net.RESTClient.ResultsErrorListener<com.evvovel.appandroid.net.RESTClient.model.result.ProfileResult, ErrorRegistrationsResult>() {
                    @Override
                    public void onSuccess(com.evvovel.appandroid.net.RESTClient.model.result.ProfileResult data, ErrorRegistrationsResult error) {
                        if (isAdded()) {
                            if (data == null) {
                                SysKb.errorSubject.onNext(error != null && error.getErrorString() != null ? error.getErrorString() : getString(R.string.problemi_di_comunicazione));
                            }
                            // The profile is read again after either outcome, so the rows are
                            // rebuilt once it answers.
                            loadProfile();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        showError(null);
                        loadProfile();
                    }
                });
    }

    /**
     * The current password (whose button recovers it by email), the new one twice, and the save
     * button. The fields keep what is typed until the change is done.
     */
    private void addPasswordRows(List<AdapterDataGenericElement> list) {
        // The fields are created once per opening; after a successful change currentPassword is
        // set back to null, so the next opening makes fresh, empty fields.
        if (currentPassword == null) {
            // The current password passes with any non-empty value (minimum length 1) unless it
            // equals the value the server last refused.
            currentPassword = new AdapterDataPasswordTextEdit("current_password", "", false, null, getString(R.string.password_attuale),
                    getString(R.string.password_attuale), () -> accepted(currentPassword, 1), AdapterDataTextEditType.PASSWORD, false, false,
                    (handler, element) -> {
                        recoverPassword();
                        return null;
                    });
            newPassword = new AdapterDataTextEdit("password", "", false, null, getString(R.string.nuova_password), getString(R.string.nuova_password),
                    () -> accepted(newPassword, SysKb.MIN_PASSWORD_LENGTH), AdapterDataTextEditType.PASSWORD, false, false);
            // The confirmation must also equal the new password at the time of the check: a new
            // "abcdefgh" with the confirmation "abcdefgi" fails even if both are long enough.
            repeatedPassword = new AdapterDataTextEdit("password_confirmation", "", false, null, getString(R.string.conferma_nuova_password),
                    getString(R.string.conferma_nuova_password), () -> accepted(repeatedPassword, SysKb.MIN_PASSWORD_LENGTH)
                    && repeatedPassword.getValue().equals(newPassword.getValue()), AdapterDataTextEditType.PASSWORD, true, false);
        }
        list.add(currentPassword);
        list.add(newPassword);
        list.add(repeatedPassword);
        list.add(new AdapterDataButtonYellow2(getString(R.string.salva_password), (handler, element) -> {
            changePassword();
            return null;
        }));
    }

    /**
     * Sent only when every field is filled in as asked; otherwise, and on the server's refusal,
     * the wrong fields turn red and the first of them comes into view.
     */
    private void changePassword() {
        hideSoftInputBase();
        List<AdapterDataGenericEdit> fields = Arrays.asList(currentPassword, newPassword, repeatedPassword);
        for (AdapterDataGenericEdit field : fields) {
            // Errors are shown in red from the first save attempt on; the redraw in showWrong
            // makes the flag visible.
            field.setErrorIsRed(true);
        }
        // Local checks come first: nothing is sent while any field fails its check.
        if (showWrong(fields)) {
            return;
        }
        ProfileParameter parameter = new ProfileParameter(newPassword.getValue(), repeatedPassword.getValue(), currentPassword.getValue());
        com.evvovel.appandroid.net.RESTClient.APIClientManager.getInstance(getContext()).updateProfile(parameter,
                new com.evvovel.appandroid.net.RESTClient.ResultsErrorListener<com.evvovel.appandroid.net.RESTClient.model.result.ProfileResult, ErrorRegistrationsResult>() {
                    @Override
                    public void onSuccess(com.evvovel.appandroid.net.RESTClient.model.result.ProfileResult data, ErrorRegistrationsResult error) {
                        if (!isAdded()) {
                            return;
                        }
                        if (data != null) {
                            passwordOpen = false;
                            // Dropping the fields makes addPasswordRows build empty ones next
                            // time; refused is cleared with them, since its values belong to the
                            // old entries.
                            currentPassword = null;
                            refused.clear();
                            // The success message goes through the same subject as the errors.
                            SysKb.errorSubject.onNext(getString(R.string.password_cambiata));
                            populateData();
                            return;
                        }
                        // A refusal without per-field errors shows only the generic message, and
                        // no field is marked.
                        if (error == null || error.getErrors() == null) {
                            showError(null);
                            return;
                        }
                        // The refused values are remembered by field key, so accepted() fails
                        // those fields until their text changes: a current password "old1" once
                        // refused stays wrong until something else is typed.
                        refuse(currentPassword, error.getErrors().getCurrent_password());
                        refuse(newPassword, error.getErrors().getPassword());
                        SysKb.errorSubject.onNext(error.getErrorString());
                        // The same check and scroll as before sending, now with the refused values
                        // failing.
                        showWrong(fields);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        showError(null);
                    }
                });
    }

    private boolean accepted(AdapterDataGenericEdit field, int minLength) {
        String value = field.getValue();
        // A null value fails, and so does a value equal to the refused one even if it is long
        // enough; a field with no refusal compares against null and passes on length alone.
        return value != null && value.length() >= minLength && !value.equals(refused.get(field.getKey()));
    }

    private void refuse(AdapterDataGenericEdit field, List<String> messages) {
        // Only a non-empty message list records the refusal; the message texts themselves are not
        // kept.
        if (messages != null && !messages.isEmpty()) {
            refused.put(field.getKey(), field.getValue());
        }
    }

    /**
     * Redraws the fields and brings the first wrong one into view; false when none is wrong.
     */
    private boolean showWrong(List<AdapterDataGenericEdit> fields) {
        // Redraws first so every field shows its state, then checks in list order (current, new,
        // repeated) and stops at the first that fails.
        adapter.notifyDataSetChanged();
        for (AdapterDataGenericEdit field : fields) {
            boolean correct;
            try {
                // A check that throws counts as wrong.
                correct = field.getIsCorrect().call();
            } catch (Exception e) {
                correct = false;
            }
            if (!correct) {
                // indexOf finds the field instance in mList, where it sits while passwordOpen is
                // true.
                listView.scrollToPosition(mList.indexOf(field));
                return true;
            }
        }
        return false;
    }

    private void recoverPassword() {
        // Needs a stored profile; it is reachable only from the current-password row, which is
        // added only when a profile exists.
        com.evvovel.appandroid.net.RESTClient.APIClientManager.getInstance(getContext()).password(UserSingleton.getInstance(getContext()).getLastProfile().getEmail(),
                new ResultsListener<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        if (isAdded()) {
                            SysKb.errorSubject.onNext(getString(R.string.controlla_email));
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        showError(null);
                    }
                });
    }

    private void confirmDelete() {
        new AlertDialog.Builder(getContext(), R.style.UalaAlertDialogStyle)
                .setMessage(R.string.elimina_account_conferma)
                .setPositiveButton(R.string.elimina_account, (dialog, which) -> com.evvovel.appandroid.net.RESTClient.APIClientManager.getInstance(getContext())
                        .deleteProfile(new ResultsErrorListener<Void, ErrorResult>() {
                            @Override
                            public void onSuccess(Void data, ErrorResult error) {
                                // A refusal shows the server's message, and only without one is
                                // the user logged out; showError does its own isAdded check.
                                if (error != null) {
                                    showError(error);
                                } else if (isAdded()) {
                                    // A deleted account is then handled exactly like a logout.
                                    loggedOut();
                                }
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                showError(null);
                            }
                        }))
                .setNegativeButton(R.string.annulla, null)
                .show();
    }

    /**
     * The login is forgotten, and the app goes back to Home.
     */
    private void loggedOut() {
        // The stored login is cleared before the host goes back home.
        UserSingleton.getInstance(getContext()).setLastLogin(null);
        listener().goHomeFromLogout();
    }
    // endregion
}
