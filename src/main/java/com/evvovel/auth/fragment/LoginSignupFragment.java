/*
 * Builds the sign-in screen as a list of rows, rebuilt whole by getList from the current step and
 * the form state held in LiveData fields, and moves between steps only through go. Each server
 * call checks isAdded in its answer, then fills the errors map or changes step, and rebuilds the
 * list. Password login, SMS confirmation and Facebook token login all share the answer handling of
 * sessionListener. A Facebook login runs through the SDK's CallbackManager, which needs
 * onActivityResult, and reaches facebookResult by way of SysKb.facebookLoginSubject. The SMS
 * resend countdown is kept by a self-reposting Runnable on the recyclerView.
 */
package com.evvovel.auth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.data.ActiveValue;
import com.evvovel.appandroid.androidx.adapter.data.ConsentValue;
import com.evvovel.appandroid.androidx.adapter.data.EditTextValue;
import com.evvovel.appandroid.androidx.adapter.data.LoginFacebookValue;
import com.evvovel.appandroid.androidx.adapter.data.PhoneValue;
import com.evvovel.appandroid.androidx.adapter.data.PhoneVerifyCodeValue;
import com.evvovel.appandroid.androidx.adapter.data.PrivacyValue;
import com.evvovel.appandroid.androidx.adapter.data.SmsCodeValue;
import com.evvovel.appandroid.androidx.adapter.data.TextActiveValue;
import com.evvovel.appandroid.androidx.adapter.data.TextWrongValue;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataButtonYellowFull;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataEditText;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataLoginEmail;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataLoginFacebook;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataLoginSignupEmailRecoveryPopup;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataLoginSignupEmailWrong;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataLoginSignupPrivacy;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataLoginSignupSmallCentered;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataLoginSignupTitle;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataPadding;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataPhoneEdit;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataPhoneVerifyCode;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataSignupConsent;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataSignupGreyUnderlinedText;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataSmsCode;
import com.evvovel.appandroid.androidx.fragment.support.AppMListFragment;
import com.evvovel.appandroid.fragment.AppBaseFragment;
import com.evvovel.appandroid.kb.SysKb;
import com.evvovel.appandroid.net.RESTClient.ResultsListener;
import com.evvovel.appandroid.net.RESTClient.model.error.registrations.ErrorRegistrationsResult;
import com.evvovel.appandroid.net.RESTClient.model.error.registrations.Errors;
import com.evvovel.appandroid.net.RESTClient.model.parameter.RegistrationsParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.SessionsCallParameter;
import com.evvovel.appandroid.net.RESTClient.model.result.AccountLookupResponse;
import com.evvovel.appandroid.net.RESTClient.model.result.SessionsCallResult;
import com.evvovel.auth.kb.UserSingleton;
import com.evvovel.auth.net.APIClientManager;
import com.evvovel.common.model.error.ErrorResult;
import com.evvovel.common.net.ResultsErrorListener;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import io.reactivex.disposables.Disposable;

import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The auth graph's sign-in screen, one step at a time: the choice between Facebook and email;
 * the email, looked up on the server; then its password (with recovery) for an existing account,
 * or the sign-up form for a new one; and, when the sign-up gives a phone, the SMS code that
 * confirms it. A login is kept by UserSingleton and reported to the activity's successLogin.
 */
public class LoginSignupFragment extends AppMListFragment {
    /**
     * Starting value of countdown after each code request; tick lowers it once a second, so 30
     * reaches 0 after thirty ticks.
     */
    private static final long RESEND_SECONDS = 30;

    /**
     * Chooses which rows getList builds; only go writes it, and it starts at START.
     */
    private enum Step {START, EMAIL, PASSWORD, SIGNUP, CODE}

    private Step step = Step.START;
    /**
     * The form values are handed to the rows, so typing writes here; because these LiveData
     * outlive each rebuild, an email typed at EMAIL is still shown at PASSWORD and SIGNUP.
     */
    private final MutableLiveData<String> email = new MutableLiveData<>("");
    private final MutableLiveData<String> password = new MutableLiveData<>("");
    private final MutableLiveData<String> firstName = new MutableLiveData<>("");
    private final MutableLiveData<String> lastName = new MutableLiveData<>("");
    private final MutableLiveData<String> phone = new MutableLiveData<>("");
    /**
     * Joined to phone with no separator in register, so "+39" and "3331234567" give
     * "+393331234567".
     */
    private final MutableLiveData<String> phonePrefix = new MutableLiveData<>("+39");
    /**
     * Reset to null after each code request and each failed confirmation, so earlier digits are
     * gone and the observer, which skips null, waits for five new ones.
     */
    private final MutableLiveData<String> code = new MutableLiveData<>("");
    /**
     * Number the last code was sent to; set only when a request succeeds, and used by the resend
     * action.
     */
    private final MutableLiveData<String> codePhone = new MutableLiveData<>();
    /**
     * Has no value until requestCode sets it, which it does before posting tick.
     */
    private final MutableLiveData<Long> countdown = new MutableLiveData<>();
    /**
     * True from the Facebook tap until Facebook cancels or fails or the server answers;
     * sessionListener also sets it false after email and SMS logins.
     */
    private final MutableLiveData<Boolean> facebookLoading = new MutableLiveData<>(false);
    /**
     * Set true when recover succeeds; the recovery popup row is bound to it.
     */
    private final MutableLiveData<Boolean> recoverySent = new MutableLiveData<>(false);
    /**
     * Toggled by the consent rows; terms must be true for register to send, while marketing and
     * profilation go into the registration request.
     */
    private final MutableLiveData<Boolean> terms = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> marketing = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> profilation = new MutableLiveData<>(false);
    /**
     * The server's messages per form field ("email", "first_name", ...), shown under the field.
     */
    private final Map<String, String> errors = new HashMap<>();
    /**
     * Created anew on each facebookLogin; onActivityResult forwards to it only once it exists.
     */
    private CallbackManager callbackManager;
    /**
     * Subscription made in onCreate and disposed in onDestroy, so results stop reaching the
     * fragment once it is destroyed.
     */
    private Disposable facebookDisposable;

    /**
     * Each run lowers countdown by one and reposts itself a second later while the value stays
     * above zero and the list exists, so one chain started at 30 stops after thirty runs.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            countdown.setValue(countdown.getValue() - 1);
            if (countdown.getValue() > 0 && recyclerView != null) {
                recyclerView.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The five digits of the SMS code confirm the phone at once.
        code.observe(this, value -> {
            // Only exactly five characters send the code; null from the resets and shorter input
            // are ignored.
            if (value != null && value.length() == 5) {
                confirm(value);
            }
        });
        // Facebook results come through this subject rather than straight from the SDK callback;
        // facebookResult still checks isAdded.
        facebookDisposable = SysKb.facebookLoginSubject.subscribe(this::facebookResult);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        facebookDisposable.dispose();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_login_signup;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The first list is built here, once the view exists; later rebuilds come from go and the
        // server answers.
        updateList();
    }

    /**
     * Reads step and errors at call time, so callers fill errors before calling updateList; every
     * step is framed by 20 of padding above and below.
     */
    @Override
    protected List<AdapterDataGenericElement> getList() {
        List<AdapterDataGenericElement> list = new ArrayList<>();
        list.add(new AdapterDataPadding(20));
        switch (step) {
            case START:
                list.add(new AdapterDataLoginSignupTitle(getString(R.string.accedi_o_registrati)));
                // facebookLoading is shared with the button so it can show the login in progress.
                list.add(new AdapterDataLoginFacebook(new LoginFacebookValue(v -> facebookLogin(), facebookLoading, new MutableLiveData<>(true))));
                list.add(new AdapterDataLoginSignupSmallCentered(getString(R.string.oppure)));
                list.add(new AdapterDataLoginEmail(v -> go(Step.EMAIL)));
                list.add(new AdapterDataLoginSignupPrivacy(new PrivacyValue(v -> openUrl(getString(R.string.tos_url)),
                        v -> openUrl(getString(R.string.privacy_url)), new MutableLiveData<>(true))));
                break;
            case EMAIL:
                list.add(new AdapterDataLoginSignupTitle(getString(R.string.accedi_o_registrati)));
                // Same email LiveData as in PASSWORD and SIGNUP, so the address carries forward.
                addField(list, "email", R.string.email_titolo, R.string.email_hint, email, EditTextValue.EditTextType.EMAIL);
                // Pressing starts lookup; the step changes only when the server answers.
                list.add(new AdapterDataButtonYellowFull(v -> lookup()));
                break;
            case PASSWORD:
                list.add(new AdapterDataLoginSignupTitle(getString(R.string.bentornato)));
                addField(list, "email", R.string.email_titolo, R.string.email_hint, email, EditTextValue.EditTextType.EMAIL);
                addField(list, "password", R.string.password_titolo, R.string.password_hint, password, EditTextValue.EditTextType.PASSWORD);
                // The forgot-password link sends a recovery for the email typed above; the popup
                // row below follows recoverySent.
                list.add(new AdapterDataSignupGreyUnderlinedText(new TextActiveValue(getString(R.string.password_dimenticata), new MutableLiveData<>(true), v -> recover())));
                list.add(new AdapterDataLoginSignupEmailRecoveryPopup(new ActiveValue(recoverySent)));
                list.add(new AdapterDataButtonYellowFull(v -> login()));
                break;
            case SIGNUP:
                list.add(new AdapterDataLoginSignupTitle(getString(R.string.crea_account)));
                addField(list, "email", R.string.email_titolo, R.string.email_hint, email, EditTextValue.EditTextType.EMAIL);
                addField(list, "first_name", R.string.nome, R.string.nome_hint, firstName, EditTextValue.EditTextType.TEXT);
                addField(list, "last_name", R.string.cognome, R.string.cognome_hint, lastName, EditTextValue.EditTextType.TEXT);
                // Phone has its own row with the prefix, so it does not go through addField; its
                // status is KO when errors holds "phone", with the message added just below.
                list.add(new AdapterDataPhoneEdit(new PhoneValue(phone, phonePrefix,
                        new MutableLiveData<>(errors.containsKey("phone") ? PhoneValue.Status.KO : PhoneValue.Status.NONE), new MutableLiveData<>(true), null)));
                addError(list, "phone");
                addField(list, "password", R.string.password_titolo, R.string.password_hint, password, EditTextValue.EditTextType.PASSWORD);
                addConsent(list, R.string.consenso_termini, terms);
                addConsent(list, R.string.consenso_marketing, marketing);
                addConsent(list, R.string.consenso_profilazione, profilation);
                list.add(new AdapterDataButtonYellowFull(v -> register()));
                break;
            case CODE:
                // Resend uses codePhone, the number the last code was sent to, not the phone
                // field.
                list.add(new AdapterDataPhoneVerifyCode(new PhoneVerifyCodeValue(codePhone, v -> requestCode(codePhone.getValue()), countdown, new MutableLiveData<>(true))));
                list.add(new AdapterDataSmsCode(new SmsCodeValue(code, new MutableLiveData<>(true), new MutableLiveData<>(true))));
                break;
        }
        list.add(new AdapterDataPadding(20));
        return list;
    }

    /**
     * Marks the field KO and adds the message row below it when errors holds key; the keys must
     * match the ones lookup and putErrors write: "email", "first_name", "last_name", "phone",
     * "password".
     */
    private void addField(List<AdapterDataGenericElement> list, String key, int title, int hint, MutableLiveData<String> value, EditTextValue.EditTextType type) {
        list.add(new AdapterDataEditText(new EditTextValue(getString(title), getString(hint), value,
                new MutableLiveData<>(errors.containsKey(key) ? EditTextValue.Status.KO : EditTextValue.Status.NONE), type)));
        addError(list, key);
    }

    /**
     * Adds nothing when the key has no message.
     */
    private void addError(List<AdapterDataGenericElement> list, String key) {
        if (errors.containsKey(key)) {
            list.add(new AdapterDataLoginSignupEmailWrong(new TextWrongValue(errors.get(key), new MutableLiveData<>(true))));
        }
    }

    /**
     * Each tap flips the value; null counts as false, so a first tap on an unset flag gives true.
     */
    private void addConsent(List<AdapterDataGenericElement> list, int title, final MutableLiveData<Boolean> value) {
        list.add(new AdapterDataSignupConsent(new ConsentValue(getString(title), value, new MutableLiveData<>(true),
                v -> value.setValue(!Boolean.TRUE.equals(value.getValue())))));
    }

    /**
     * Errors are not cleared here; lookup and register clear them when their answers arrive.
     */
    private void go(Step next) {
        step = next;
        updateList();
    }

    private static String text(MutableLiveData<String> value) {
        return value.getValue() == null ? "" : value.getValue().trim();
    }

    /**
     * A result moves to PASSWORD or SIGNUP; no result puts the server's message under the email
     * field and stays at EMAIL; a failure shows the generic message.
     */
    private void lookup() {
        APIClientManager.getInstance().accountLookup(getContext(), text(email), new ResultsErrorListener<AccountLookupResponse, ErrorResult>() {
            @Override
            public void onSuccess(AccountLookupResponse result, ErrorResult error) {
                // The answer may arrive after the fragment has left; it is then dropped without
                // touching views.
                if (!isAdded()) {
                    return;
                }
                errors.clear();
                if (result != null) {
                    // getExists false or null both count as a new account and lead to SIGNUP.
                    go(Boolean.TRUE.equals(result.getExists()) ? Step.PASSWORD : Step.SIGNUP);
                } else {
                    // message falls back to the generic communication text when the server gave
                    // none.
                    errors.put("email", message(error));
                    updateList();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (!isAdded()) {
                    return;
                }
                communicationProblem();
            }
        });
    }

    private void login() {
        // Trimmed email and password; the answer goes through the shared sessionListener.
        APIClientManager.getInstance().sessions(getContext(), new SessionsCallParameter(text(email), text(password)), sessionListener());
    }

    private void recover() {
        // Uses the RESTClient package's APIClientManager, whose getInstance takes a context, not
        // the auth one used elsewhere; success only sets recoverySent.
        com.evvovel.appandroid.net.RESTClient.APIClientManager.getInstance(getContext()).password(text(email), new ResultsListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                if (!isAdded()) {
                    return;
                }
                recoverySent.setValue(true);
            }

            @Override
            public void onFailure(Throwable error) {
                if (!isAdded()) {
                    return;
                }
                communicationProblem();
            }
        });
    }

    private void register() {
        // Without the terms consent an error is shown and no request is sent.
        if (!Boolean.TRUE.equals(terms.getValue())) {
            SysKb.errorSubject.onNext(getString(R.string.accetta_termini));
            return;
        }
        // An empty phone becomes null, so the account is made without one and the returned session
        // logs in at once; otherwise prefix and number are joined.
        final String phoneNumber = text(phone).isEmpty() ? null : text(phonePrefix) + text(phone);
        // Unset marketing or profilation flags are sent as false.
        RegistrationsParameter parameter = new RegistrationsParameter(text(email), text(firstName), text(lastName), phoneNumber, text(password),
                Boolean.TRUE.equals(marketing.getValue()), Boolean.TRUE.equals(profilation.getValue()));
        APIClientManager.getInstance().registrations(getContext(), parameter, new ResultsErrorListener<SessionsCallResult, ErrorRegistrationsResult>() {
            @Override
            public void onSuccess(SessionsCallResult result, ErrorRegistrationsResult error) {
                if (!isAdded()) {
                    return;
                }
                // Old messages are cleared even when only the generic message follows.
                errors.clear();
                // A null result with field errors rebuilds the form with each message and scrolls
                // to the top so the first marked field shows; with no Errors object only the
                // generic message appears.
                if (result == null) {
                    Errors fields = error == null ? null : error.getErrors();
                    if (fields == null) {
                        communicationProblem();
                        return;
                    }
                    // Each key is the one SIGNUP's rows look up.
                    putErrors("email", fields.getEmail());
                    putErrors("first_name", fields.getFirstName());
                    putErrors("last_name", fields.getLastName());
                    putErrors("phone", fields.getPhone());
                    putErrors("password", fields.getPassword());
                    updateList();
                    recyclerView.scrollToPosition(0);
                } else if (phoneNumber == null) {
                    loggedIn(result);
                } else {
                    // The phone given is confirmed by SMS; the confirmation gives the login.
                    requestCode(phoneNumber);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (!isAdded()) {
                    return;
                }
                communicationProblem();
            }
        });
    }

    /**
     * Several messages are joined with ", ", so ["too short", "too common"] shows "too short, too
     * common"; a null or empty list leaves the key absent and the field unmarked.
     */
    private void putErrors(String key, List<String> messages) {
        if (messages != null && !messages.isEmpty()) {
            errors.put(key, android.text.TextUtils.join(", ", messages));
        }
    }

    /**
     * Called after registration with a phone and by the resend action; an error object in
     * onSuccess shows its message and leaves the step as it is.
     */
    private void requestCode(final String phoneNumber) {
        APIClientManager.getInstance().confirmationRequest(getContext(), phoneNumber, new ResultsErrorListener<Void, ErrorResult>() {
            @Override
            public void onSuccess(Void result, ErrorResult error) {
                if (!isAdded()) {
                    return;
                }
                if (error != null) {
                    SysKb.errorSubject.onNext(message(error));
                    return;
                }
                codePhone.setValue(phoneNumber);
                code.setValue(null);
                countdown.setValue(RESEND_SECONDS);
                // Removing any pending tick first keeps a resend from running two chains that
                // would lower the count twice a second.
                recyclerView.removeCallbacks(tick);
                recyclerView.postDelayed(tick, 1000);
                // Rebuilding at CODE shows codePhone and the fresh countdown.
                go(Step.CODE);
            }

            @Override
            public void onFailure(Throwable error) {
                if (!isAdded()) {
                    return;
                }
                communicationProblem();
            }
        });
    }

    private void confirm(String value) {
        // The answer goes through sessionListener, which clears the code on failure while at CODE.
        APIClientManager.getInstance().confirmations(getContext(), value, sessionListener());
    }

    /**
     * A login answer: kept, or the server's message shown (a wrong code is cleared for a new try).
     */
    private ResultsErrorListener<SessionsCallResult, ErrorResult> sessionListener() {
        // A new listener per call, shared by login, confirm and facebookResult, so all three end
        // in loggedIn or an error message.
        return new ResultsErrorListener<SessionsCallResult, ErrorResult>() {
            @Override
            public void onSuccess(SessionsCallResult result, ErrorResult error) {
                if (!isAdded()) {
                    return;
                }
                // Reset on every answer, whichever login made it.
                facebookLoading.setValue(false);
                if (result != null) {
                    loggedIn(result);
                } else {
                    // Only at CODE is the input cleared, so the next five digits send again;
                    // password fields are kept.
                    if (step == Step.CODE) {
                        code.setValue(null);
                    }
                    SysKb.errorSubject.onNext(message(error));
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (!isAdded()) {
                    return;
                }
                facebookLoading.setValue(false);
                communicationProblem();
            }
        };
    }

    private void loggedIn(SessionsCallResult result) {
        if (getActivity() == null) {
            return;
        }
        // The session is stored before the host is told; the host activity must implement
        // AppBaseFragment.OnFragmentListener or this cast throws.
        UserSingleton.getInstance(getContext()).setLastLogin(result);
        ((AppBaseFragment.OnFragmentListener) getActivity()).successLogin();
    }

    /**
     * Every outcome, including an SDK exception, is pushed into SysKb.facebookLoginSubject, so
     * facebookResult handles them all in one place.
     */
    private void facebookLogin() {
        facebookLoading.setValue(true);
        try {
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    SysKb.facebookLoginSubject.onNext(new SysKb.FacebookLoginResult(SysKb.FacebookLoginStatus.ok, loginResult));
                }

                @Override
                public void onCancel() {
                    SysKb.facebookLoginSubject.onNext(new SysKb.FacebookLoginResult(SysKb.FacebookLoginStatus.cancel));
                }

                @Override
                public void onError(FacebookException error) {
                    SysKb.facebookLoginSubject.onNext(new SysKb.FacebookLoginResult(SysKb.FacebookLoginStatus.error, null, error));
                }
            });
            // Passing the fragment makes the SDK's result come back through this fragment's
            // onActivityResult.
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
        } catch (FacebookException e) {
            SysKb.facebookLoginSubject.onNext(new SysKb.FacebookLoginResult(SysKb.FacebookLoginStatus.error, null, e));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            // Without this forwarding the registered Facebook callback would never run.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Facebook's answer: its token logs in on the server.
     */
    private void facebookResult(SysKb.FacebookLoginResult result) {
        if (!isAdded()) {
            return;
        }
        // An ok status exchanges the Facebook token for a server session; facebookLoading stays
        // true until sessionListener answers.
        if (result.getStatus() == SysKb.FacebookLoginStatus.ok) {
            APIClientManager.getInstance().sessions(getContext(), new SessionsCallParameter(result.getLoginResult().getAccessToken().getToken()), sessionListener());
            return;
        }
        // Cancel only stops the progress; error also shows that Facebook is unavailable.
        facebookLoading.setValue(false);
        if (result.getStatus() == SysKb.FacebookLoginStatus.error) {
            SysKb.errorSubject.onNext(getString(R.string.facebook_non_disponibile));
        }
    }

    private String message(ErrorResult error) {
        // The server's own text when present, otherwise the generic communication message.
        return error != null && error.getError() != null ? error.getError() : getString(R.string.problemi_di_comunicazione);
    }

    private void communicationProblem() {
        // Errors go to SysKb.errorSubject rather than to a view of this fragment.
        SysKb.errorSubject.onNext(getString(R.string.problemi_di_comunicazione));
    }
}
