/*
 * Shows a bouncing-dots animation while it fires a round of network calls, and moves to the home
 * screen once every call in the round has reported back. load() sets a pending counter and gives
 * each round its own subject. Every success pushes an event that is forwarded to the screen-wide
 * loadingSubject, whose observer decrements the counter and calls goHome() at zero. Every failure
 * but one calls networkFailure(), which stops the animation and shows a retry panel; the retry
 * button clears the waiting flag and starts a new round through load().
 */
package com.evvovel.appandroid.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.BounceCircles;
import com.evvovel.appandroid.net.RESTClient.APIClientManager;
import com.evvovel.appandroid.net.RESTClient.ResultsListener;
import com.evvovel.appandroid.net.RESTClient.model.result.NewAvailableZone;
import com.evvovel.appandroid.net.RESTClient.model.result.homeSection.HomeSectionResult;
import com.evvovel.auth.kb.UserSingleton;
import com.evvovel.auth.net.model.ProfileResult;
import com.evvovel.booking.net.RESTClient.model.result.AvailableAreasCallResult;
import com.evvovel.common.model.appointments.AppointmentsResult;
import com.evvovel.common.model.domainData.DomainDataResult;
import com.evvovel.common.model.error.ErrorResult;
import com.evvovel.common.model.singlevenue.SingleVenueResult;
import com.evvovel.common.net.ResultsErrorListener;
import com.evvovel.search.net.RESTClient.model.treatments.TreatmentsCallResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class LoadingFragment extends AppBaseFragment {

    private BounceCircles bounceCircles;

    private Button retryButton;
    private LinearLayout retryLayout;

    /**
     * Screen-wide subject, subscribed once in initView. Each round's subject feeds it, and its
     * observer does the counting.
     */
    private PublishSubject<Boolean> loadingSubject = PublishSubject.create();
    /**
     * Subscription of the screen-wide observer, disposed in onDestroy so later events no longer
     * reach goHome().
     */
    private Disposable loadingDisposable;
    /**
     * Forwarding subscription of the current round; load() disposes it before starting another
     * round.
     */
    private Disposable roundDisposable;

    /**
     * Calls still owed in the current round. It is -1 until load() sets it, then drops by one per
     * success.
     */
    private int totalNetworkPending = -1;

    /**
     * True while the retry panel is up, so a round with several failures shows the panel and stops
     * the animation once.
     */
    private boolean isWaiting = false;

    public LoadingFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_loading;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        bounceCircles = view.findViewById(R.id.fragment_loading_bounceCircles);
        bounceCircles.startAnimation();

        // Subscribed before the first load(), because a PublishSubject does not replay events sent
        // before a subscriber arrives.
        loadingSubject.subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                loadingDisposable = d;
            }

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                totalNetworkPending--;

                // Fires on any event that brings the counter to zero or less. For example, with 6
                // pending, the sixth success calls goHome().
                if (totalNetworkPending <= 0) {
                    goHome();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        retryButton = view.findViewById(R.id.fragment_loading_button);
        // Clears the waiting flag first so a failure in the new round can show the panel again.
        // INVISIBLE keeps the panel's space in the layout.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isWaiting = false;
                bounceCircles.startAnimation();
                retryLayout.setVisibility(View.INVISIBLE);
                load();
            }
        });

        retryLayout = view.findViewById(R.id.fragment_loading_retry);

        // The first round starts only after the views and the observer are in place.
        load();
    }

    private void load() {
        // Each round reports through its own subject, which forwards to the screen's subject only
        // until the next round starts, so late successes of an earlier round are dropped.
        if (roundDisposable != null) {
            roundDisposable.dispose();
        }
        // This local name shadows the field, so every callback below reports to this round's
        // subject, not straight to the screen's one.
        final PublishSubject<Boolean> loadingSubject = PublishSubject.create();
        final PublishSubject<Boolean> homeSubject = this.loadingSubject;
        roundDisposable = loadingSubject.subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                homeSubject.onNext(aBoolean);
            }
        });

        // Six calls run for every user, and a logged-in user adds four more for a total of 10. For
        // example, when logged out, six successes take the counter from 6 to 0 and open home.
        totalNetworkPending = 6;

        if (UserSingleton.getInstance(context).isLoggedIn()) {
            totalNetworkPending += 4;

            // Both outcomes of this call count as a success, so its failure never shows the retry
            // panel or blocks the way home.
            APIClientManager.getInstance(context).oneSignalPlayers(String.valueOf(UserSingleton.getInstance(context).getLastLogin().getUser().getId()), new ResultsListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    if (loadingSubject != null) {
                        loadingSubject.onNext(true);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    if (loadingSubject != null) {
                        loadingSubject.onNext(true);
                    }
                }
            });

            // From here on, each onFailure calls networkFailure() and sends no event, so after a
            // failure the counter cannot reach zero in this round; only a retry can get home.
            com.evvovel.auth.net.APIClientManager.getInstance().favoriteVenues(context, new ResultsErrorListener<List<SingleVenueResult>, ErrorResult>() {
                @Override
                public void onSuccess(List<SingleVenueResult> singleVenueResults, ErrorResult errorResult) {
                    if (loadingSubject != null) {
                        loadingSubject.onNext(true);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    networkFailure();
                }
            });

            com.evvovel.auth.net.APIClientManager.getInstance().appointments(context, new ResultsErrorListener<List<AppointmentsResult>, ErrorResult>() {
                @Override
                public void onSuccess(List<AppointmentsResult> appointmentsResults, ErrorResult errorResult) {
                    if (loadingSubject != null) {
                        loadingSubject.onNext(true);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    networkFailure();
                }
            });

            com.evvovel.auth.net.APIClientManager.getInstance().profile(context, new ResultsErrorListener<ProfileResult, ErrorResult>() {
                @Override
                public void onSuccess(ProfileResult profileResult, ErrorResult errorResult) {
                    if (loadingSubject != null) {
                        loadingSubject.onNext(true);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    networkFailure();
                }
            });
        }

        com.evvovel.common.net.APIClientManager.getInstance().domainData(context, new com.evvovel.common.net.ResultsListener<DomainDataResult>() {
            @Override
            public void onSuccess(DomainDataResult result) {
                if (loadingSubject != null) {
                    loadingSubject.onNext(true);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                networkFailure();
            }
        });

        APIClientManager.getInstance(context).treatmentsTips(new ResultsListener<List<TreatmentsCallResult>>() {
            @Override
            public void onSuccess(List<TreatmentsCallResult> treatmentsCallResults) {
                if (loadingSubject != null) {
                    loadingSubject.onNext(true);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                networkFailure();
            }
        });

        APIClientManager.getInstance(context).availableAreasListable(new ResultsListener<List<AvailableAreasCallResult>>() {
            @Override
            public void onSuccess(List<AvailableAreasCallResult> availableAreasCallResults) {
                if (loadingSubject != null) {
                    loadingSubject.onNext(true);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                networkFailure();
            }
        });

        APIClientManager.getInstance(context).availableAreas(null, new ResultsListener<List<AvailableAreasCallResult>>() {
            @Override
            public void onSuccess(List<AvailableAreasCallResult> availableAreasCallResults) {
                if (loadingSubject != null) {
                    loadingSubject.onNext(true);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                networkFailure();
            }
        });

        APIClientManager.getInstance(context).homeSections(new ResultsListener<List<HomeSectionResult>>() {
            @Override
            public void onSuccess(List<HomeSectionResult> homeSectionResults) {
                if (loadingSubject != null) {
                    loadingSubject.onNext(true);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                networkFailure();
            }
        });

        APIClientManager.getInstance(context).newAvailableZones(new ResultsListener<List<NewAvailableZone>>() {
            @Override
            public void onSuccess(List<NewAvailableZone> availableAreasCallResults) {
                if (loadingSubject != null) {
                    loadingSubject.onNext(true);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                networkFailure();
            }
        });
    }

    /**
     * Fades the dots over 50 ms. If the view still exists, it pops this screen off the back stack
     * (inclusive) before navigating home, so Back from home does not return here.
     */
    private void goHome() {
        bounceCircles.animate().alpha(0).setDuration(50).start();
        if (getView() != null) {
            NavController controller = Navigation.findNavController(getView());
            controller.popBackStack(R.id.loadingFragment, true);
            controller.navigate(R.id.homeFragment);
        }
    }

    /**
     * Leaves the counter as it is; the next load() resets it.
     */
    private void networkFailure() {
        context.getString(R.string.problemi_di_comunicazione);
        if (!isWaiting) {
            isWaiting = true;
            retryLayout.setVisibility(View.VISIBLE);
            bounceCircles.stopAnimation();
        }
    }

    /**
     * Disposing the screen-wide observer means later successes no longer count down or navigate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDisposable != null) {
            loadingDisposable.dispose();
        }
    }
}
