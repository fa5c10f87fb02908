/*
 * Sends the signed-in user's account requests and the sign-in requests, and keeps local copies of
 * what some replies say. Each user call passes the Accept-Language from HeaderKb, NetKb's user
 * agent and UserSingleton's token as read at call time, and every reply first hands its headers to
 * HeaderKb.setAcceptLanguageServer. Calls whose replies change nothing here go through the generic
 * enqueue helper. Favourites, appointments and profile replies use their own callbacks, which post
 * the change with runOnMain and then call the listener. getInstance is the only place the two
 * static services are built.
 */
package com.evvovel.auth.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evvovel.appandroid.net.RESTClient.ServiceGenerator;
import com.evvovel.appandroid.net.RESTClient.model.parameter.AccountLookupParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.AppointmentRatingsModifyParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.AppointmentRatingsParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.ConfirmationRequestParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.ConfirmationsParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.NewReviewsPostParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.NewReviewsPutParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.RegistrationsParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.SessionsCallParameter;
import com.evvovel.appandroid.net.RESTClient.model.result.AccountLookupResponse;
import com.evvovel.appandroid.net.RESTClient.model.result.SessionsCallResult;
import com.evvovel.auth.kb.UserSingleton;
import com.evvovel.auth.net.model.ProfileResult;
import com.evvovel.common.model.appointments.Appointment;
import com.evvovel.common.model.appointments.AppointmentsResult;
import com.evvovel.common.model.error.ErrorResult;
import com.evvovel.common.model.error.registrations.ErrorRegistrationsResult;
import com.evvovel.common.model.singlevenue.SingleVenueResult;
import com.evvovel.common.net.HeaderKb;
import com.evvovel.common.net.NetKb;
import com.evvovel.common.net.ResultsErrorListener;
import com.evvovel.common.net.ResultsListener;
import com.google.gson.Gson;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton for the account calls of the signed-in user, sent with UserSingleton's token. The
 * service is built once, on the first call, from NetKb.CONFIG. Every reply reaches the listener's
 * MT callbacks; a non-2xx reply arrives with a null body and, where the listener takes one, the
 * error body parsed. State kept here (favourite ids, appointments, profile) is updated on the main
 * thread before the listener runs.
 */
public class APIClientManager {

    /**
     * Created together with both services in getInstance and not reassigned anywhere else in this
     * class.
     */
    private static APIClientManager sInstance;
    /**
     * Plain Retrofit service with the Gson converter and no headers set at build time, so each
     * user call passes language, user agent and token as arguments.
     */
    private static APIClientV3 apiClientV3;
    /**
     * The app's v3 client, for the sign-in calls, which send the app's auth and no user token.
     */
    private static com.evvovel.appandroid.net.RESTClient.APIClientV3 signInClientV3;
    /**
     * Shared by all parseError calls for reading error bodies.
     */
    private static final Gson gson = new Gson();

    /**
     * Starts with an empty list; afterwards subscribers get the latest list fetched.
     */
    private final BehaviorSubject<List<AppointmentsResult>> appointments = BehaviorSubject.createDefault(new ArrayList<>());
    /**
     * Ids of the favourite venues, as of the last favoriteVenues reply and the changes made since.
     */
    private final Set<Integer> favoriteVenueIds = new HashSet<>();

    public static APIClientManager getInstance() {
        // Both services are built in this branch only, so a later change to NetKb.CONFIG does not
        // reach them once the instance exists.
        if (sInstance == null) {
            apiClientV3 = new Retrofit.Builder()
                    .baseUrl(NetKb.CONFIG.HOST() + "/api/v3/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(APIClientV3.class);
            // Built by ServiceGenerator with the language, user agent and auth from NetKb.CONFIG,
            // so the sign-in calls below pass only the Accept-Language and their parameter.
            signInClientV3 = ServiceGenerator.createService(com.evvovel.appandroid.net.RESTClient.APIClientV3.class, NetKb.CONFIG.HOST() + "/api/v3/",
                    NetKb.CONFIG.LANGUAGE(), NetKb.CONFIG.USER_AGENT(), NetKb.CONFIG.AUTH());
            // Assigned last, after both services exist, so a non-null instance always comes with
            // built services.
            sInstance = new APIClientManager();
        }
        return sInstance;
    }

    /**
     * Whether an account has this email.
     */
    public void accountLookup(Context context, String email, ResultsErrorListener<AccountLookupResponse, ErrorResult> aListener) {
        // Goes through signInClientV3 without a user token; the body and the parsed ErrorResult
        // reach the listener unchanged and no local state is touched.
        enqueue(signInClientV3.accountLookup(HeaderKb.getAcceptLanguage(context), new AccountLookupParameter(email)), ErrorResult.class, aListener);
    }

    /**
     * Logs in with email and password, or with a Facebook token.
     */
    public void sessions(Context context, SessionsCallParameter parameter, ResultsErrorListener<SessionsCallResult, ErrorResult> aListener) {
        // The login in the reply is only passed on; this method does not store it in
        // UserSingleton.
        enqueue(signInClientV3.sessions(HeaderKb.getAcceptLanguage(context), parameter), ErrorResult.class, aListener);
    }

    /**
     * Creates the account and logs it in; a refusal lists the messages per form field.
     */
    public void registrations(Context context, RegistrationsParameter parameter, ResultsErrorListener<SessionsCallResult, com.evvovel.appandroid.net.RESTClient.model.error.registrations.ErrorRegistrationsResult> aListener) {
        // The error body is parsed as the appandroid package's ErrorRegistrationsResult, not the
        // common one used by updateProfileProfilazione, because the listener's second type fixes
        // that class.
        enqueue(signInClientV3.registrations(HeaderKb.getAcceptLanguage(context), parameter), com.evvovel.appandroid.net.RESTClient.model.error.registrations.ErrorRegistrationsResult.class, aListener);
    }

    /**
     * Has the server send a code by SMS to the phone.
     */
    public void confirmationRequest(Context context, String phone, ResultsErrorListener<Void, ErrorResult> aListener) {
        // The body type is Void, so the listener gets null whether or not the request succeeded
        // and only the parsed error tells the two apart.
        enqueue(signInClientV3.confirmationRequest(HeaderKb.getAcceptLanguage(context), new ConfirmationRequestParameter(phone)), ErrorResult.class, aListener);
    }

    /**
     * Confirms the phone with the SMS code; the answer is a login.
     */
    public void confirmations(Context context, String code, ResultsErrorListener<SessionsCallResult, ErrorResult> aListener) {
        enqueue(signInClientV3.confirmations(HeaderKb.getAcceptLanguage(context), new ConfirmationsParameter(code)), ErrorResult.class, aListener);
    }

    public void favoriteVenues(Context context, final ResultsErrorListener<List<SingleVenueResult>, ErrorResult> aListener) {
        // The token is read when the call is made; a later login or logout does not change a
        // request already queued.
        apiClientV3.favoriteVenues(HeaderKb.getAcceptLanguage(context), NetKb.CONFIG.USER_AGENT(), UserSingleton.getInstance(context).getAuthToken())
                .enqueue(new Callback<List<SingleVenueResult>>() {
                    @Override
                    public void onResponse(Call<List<SingleVenueResult>> call, final Response<List<SingleVenueResult>> response) {
                        HeaderKb.setAcceptLanguageServer(response.headers());
                        if (response.body() != null) {
                            runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    // The set is replaced, not merged, so ids dropped on the
                                    // server disappear here too. Example: a set of {3, 7} and a
                                    // reply with venues 7 and 9 leave {7, 9}.
                                    favoriteVenueIds.clear();
                                    for (SingleVenueResult venue : response.body()) {
                                        favoriteVenueIds.add(venue.getId());
                                    }
                                }
                            });
                        }
                        // Called for error replies too; then the body is null, the set is left as
                        // it was, and the parsed ErrorResult describes the refusal.
                        aListener.onSuccessMT(response.body(), parseError(response.errorBody(), ErrorResult.class));
                    }

                    @Override
                    public void onFailure(Call<List<SingleVenueResult>> call, Throwable t) {
                        aListener.onFailureMT(t);
                    }
                });
    }

    public boolean isVenueFavorite(Context context, Integer venueId) {
        // Answers from local state only, without a request; false until a favoriteVenues reply or
        // a successful setFavorite has added the id.
        return favoriteVenueIds.contains(venueId);
    }

    /**
     * On a 2xx reply the venue counts as a favourite from then on.
     */
    public void setFavorite(Context context, final Integer venueId, final ResultsListener<Void> aListener) {
        // The venue id is sent as a one-entry map under the key venue_id.
        apiClientV3.setFavorite(HeaderKb.getAcceptLanguage(context), NetKb.CONFIG.USER_AGENT(), UserSingleton.getInstance(context).getAuthToken(), Collections.singletonMap("venue_id", venueId))
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        HeaderKb.setAcceptLanguageServer(response.headers());
                        // Only a 2xx reply adds the id; an error reply leaves the set unchanged.
                        if (response.isSuccessful()) {
                            runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    favoriteVenueIds.add(venueId);
                                }
                            });
                        }
                        // The listener receives null for 2xx and error replies alike;
                        // isVenueFavorite shows which one happened once the posted change has run.
                        aListener.onSuccessMT(null);
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        aListener.onFailureMT(t);
                    }
                });
    }

    /**
     * On a 2xx reply the venue is no longer a favourite.
     */
    public void deleteFavorite(Context context, final Integer venueId, final ResultsListener<Void> aListener) {
        // Here the id goes as its own argument rather than in a map.
        apiClientV3.deleteFavorite(HeaderKb.getAcceptLanguage(context), NetKb.CONFIG.USER_AGENT(), UserSingleton.getInstance(context).getAuthToken(), venueId)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        HeaderKb.setAcceptLanguageServer(response.headers());
                        if (response.isSuccessful()) {
                            runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    // Removing an id that is not in the set does nothing.
                                    favoriteVenueIds.remove(venueId);
                                }
                            });
                        }
                        // As in setFavorite, the listener is called the same way whatever the
                        // status code was.
                        aListener.onSuccessMT(null);
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        aListener.onFailureMT(t);
                    }
                });
    }

    /**
     * Fetches the appointments; a reply with a body is also published to getAppointments().
     */
    public void appointments(Context context, final ResultsErrorListener<List<AppointmentsResult>, ErrorResult> aListener) {
        apiClientV3.appointments(HeaderKb.getAcceptLanguage(context), NetKb.CONFIG.USER_AGENT(), UserSingleton.getInstance(context).getAuthToken())
                .enqueue(new Callback<List<AppointmentsResult>>() {
                    @Override
                    public void onResponse(Call<List<AppointmentsResult>> call, final Response<List<AppointmentsResult>> response) {
                        HeaderKb.setAcceptLanguageServer(response.headers());
                        // A null body, as with an error reply, publishes nothing, so subscribers
                        // keep the last list.
                        if (response.body() != null) {
                            runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    // The list from the reply is published as it is; current
                                    // subscribers receive it and later subscribers get it first.
                                    appointments.onNext(response.body());
                                }
                            });
                        }
                        aListener.onSuccessMT(response.body(), parseError(response.errorBody(), ErrorResult.class));
                    }

                    @Override
                    public void onFailure(Call<List<AppointmentsResult>> call, Throwable t) {
                        aListener.onFailureMT(t);
                    }
                });
    }

    public BehaviorSubject<List<AppointmentsResult>> getAppointments() {
        // The subject itself is returned, so callers can subscribe to it and can also push lists
        // into it.
        return appointments;
    }

    /**
     * Rates an appointment, or changes the rating it has.
     */
    public void rateAppointment(Context context, Appointment appointment, int rating, ResultsErrorListener<Void, ErrorResult> aListener) {
        String language = HeaderKb.getAcceptLanguage(context);
        String token = UserSingleton.getInstance(context).getAuthToken();
        // The current rating picks the request: with none, a new rating is created for the
        // appointment id; with one, that appointment's rating is changed. Example: rating null and
        // value 4 creates a rating of 4; rating present and value 2 changes it to 2.
        enqueue(appointment.getRating() == null
                ? apiClientV3.appointmentRatings(language, NetKb.CONFIG.USER_AGENT(), token, new AppointmentRatingsParameter(appointment.getId(), rating))
                : apiClientV3.modifyAppointmentRatings(language, NetKb.CONFIG.USER_AGENT(), token, appointment.getId(), new AppointmentRatingsModifyParameter(rating)),
                ErrorResult.class, aListener);
    }

    /**
     * Writes the review of a booking, or changes the one it has.
     */
    public void reviewBooking(Context context, AppointmentsResult booking, String body, ResultsErrorListener<Void, ErrorResult> aListener) {
        String language = HeaderKb.getAcceptLanguage(context);
        String token = UserSingleton.getInstance(context).getAuthToken();
        // A booking without a review creates one by its booking token; a booking with a review has
        // that review's id used to replace its text with body.
        enqueue(booking.getReview() == null
                ? apiClientV3.reviews(language, NetKb.CONFIG.USER_AGENT(), token, new NewReviewsPostParameter(booking.getBookingToken(), body))
                : apiClientV3.modifyReviews(language, NetKb.CONFIG.USER_AGENT(), token, booking.getReview().getId(), new NewReviewsPutParameter(body)),
                ErrorResult.class, aListener);
    }

    /**
     * Fetches the profile; a reply with a body becomes UserSingleton's last profile.
     */
    public void profile(final Context context, final ResultsErrorListener<ProfileResult, ErrorResult> aListener) {
        apiClientV3.profile(HeaderKb.getAcceptLanguage(context), NetKb.CONFIG.USER_AGENT(), UserSingleton.getInstance(context).getAuthToken())
                .enqueue(new Callback<ProfileResult>() {
                    @Override
                    public void onResponse(Call<ProfileResult> call, Response<ProfileResult> response) {
                        HeaderKb.setAcceptLanguageServer(response.headers());
                        // Stored only when the reply has a body, and posted before the listener is
                        // called; an error reply keeps the old profile.
                        storeProfile(context, response.body());
                        aListener.onSuccessMT(response.body(), parseError(response.errorBody(), ErrorResult.class));
                    }

                    @Override
                    public void onFailure(Call<ProfileResult> call, Throwable t) {
                        aListener.onFailureMT(t);
                    }
                });
    }

    /**
     * Changes the notification consents of the profile: the service ones (email, sms, push), the
     * marketing ones and the profiling one. A null flag is left out of the request and so stays as
     * it is. The updated profile becomes UserSingleton's last profile.
     */
    public void updateProfileProfilazione(final Context context, Boolean emailNotifications, Boolean smsNotifications, Boolean pushNotifications, Boolean marketingEmailNotifications, Boolean marketingSmsNotifications, Boolean marketingPushNotifications, Boolean profilationAccepted, final ResultsErrorListener<ProfileResult, ErrorRegistrationsResult> aListener) {
        // Only flags passed as non-null enter the map. Example: emailNotifications true and all
        // others null send just should_receive_email_notifications=true; all seven null send an
        // empty map.
        Map<String, Boolean> parameter = new HashMap<>();
        putIfSet(parameter, "should_receive_email_notifications", emailNotifications);
        putIfSet(parameter, "should_receive_sms_notifications", smsNotifications);
        putIfSet(parameter, "should_receive_push_notifications", pushNotifications);
        putIfSet(parameter, "should_receive_marketing_email_notifications", marketingEmailNotifications);
        putIfSet(parameter, "should_receive_marketing_sms_notifications", marketingSmsNotifications);
        putIfSet(parameter, "should_receive_marketing_push_notifications", marketingPushNotifications);
        putIfSet(parameter, "profilation_accepted", profilationAccepted);

        apiClientV3.updateProfile(HeaderKb.getAcceptLanguage(context), NetKb.CONFIG.USER_AGENT(), UserSingleton.getInstance(context).getAuthToken(), parameter)
                .enqueue(new Callback<ProfileResult>() {
                    @Override
                    public void onResponse(Call<ProfileResult> call, Response<ProfileResult> response) {
                        HeaderKb.setAcceptLanguageServer(response.headers());
                        storeProfile(context, response.body());
                        // Error bodies here are parsed as the common ErrorRegistrationsResult,
                        // which the listener's type fixes.
                        aListener.onSuccessMT(response.body(), parseError(response.errorBody(), ErrorRegistrationsResult.class));
                    }

                    @Override
                    public void onFailure(Call<ProfileResult> call, Throwable t) {
                        aListener.onFailureMT(t);
                    }
                });
    }

    /**
     * A false value is put just like true; only null is left out.
     */
    private static void putIfSet(Map<String, Boolean> parameter, String key, Boolean value) {
        if (value != null) {
            parameter.put(key, value);
        }
    }

    private void storeProfile(final Context context, final ProfileResult profile) {
        // Null bodies are skipped, so a reply without a profile never clears the stored one.
        if (profile != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    // Writing through UserSingleton saves the profile as JSON in
                    // SharedPreferences, so it survives a restart, and getNameHome and
                    // shouldShowMarketingPopup use it from then on.
                    UserSingleton.getInstance(context).setLastProfile(profile);
                }
            });
        }
    }

    /**
     * Generic path for calls whose replies change no state here; K is the error class the listener
     * expects, passed as errorType because Gson needs the class at run time.
     */
    private static <T, K> void enqueue(Call<T> call, final Class<K> errorType, final ResultsErrorListener<T, K> aListener) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                HeaderKb.setAcceptLanguageServer(response.headers());
                // For a 2xx reply errorBody is null, so the listener gets the body and a null
                // error; for an error reply the body is null and the error is parsed.
                aListener.onSuccessMT(response.body(), parseError(response.errorBody(), errorType));
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Network failures and exceptions while making the request or reading the reply
                // come here instead of onResponse, with no status code or headers.
                aListener.onFailureMT(t);
            }
        });
    }

    /**
     * Null when there is no error body or it is not valid JSON.
     */
    private static <T> T parseError(ResponseBody errorBody, Class<T> type) {
        // A 2xx reply has no error body, so this is the usual path for successful calls.
        if (errorBody == null) {
            return null;
        }
        try {
            // Any exception while parsing, such as on an error page that is not JSON, yields null
            // rather than reaching the caller.
            return gson.fromJson(errorBody.charStream(), type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Replies can arrive off the main thread; state is changed on it, queued before the listener.
     */
    private static void runOnMain(Runnable runnable) {
        // A new Handler on the main looper each time; posting queues the runnable, so it runs
        // after the current main-thread task instead of at once, even when called from the main
        // thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
