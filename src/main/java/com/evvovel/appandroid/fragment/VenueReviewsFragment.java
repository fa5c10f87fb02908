/*
 * Shows a venue's rating summary and a paged, filterable list of its reviews as rows of adapter
 * data. onCreate takes the venue from the arguments or from restored state. initView wires the
 * close button and the filter subscription, sets up paging, and starts the first page load unless
 * reviews were restored. Every network result comes back through a ResultsListener. Each listener
 * first checks that the fragment is still attached, then updates newReviewsWithInfo and the shared
 * mList. populateData rebuilds mList from mVenue and newReviewsWithInfo. hasMoreToLoad and
 * getNextPage derive paging from the counts the server returns.
 */
package com.evvovel.appandroid.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.livefront.bridge.Bridge;
import com.segment.analytics.Properties;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.model.AdapterDataActionHandler;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentTreatmentSeparator;
import com.evvovel.appandroid.adapter.model.AdapterDataGenericElement;
import com.evvovel.appandroid.adapter.model.AdapterDataLoadingCenter;
import com.evvovel.appandroid.adapter.model.AdapterDataPadding;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueDetailRating;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueRatingBar;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueRatingBarValue;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueRatingFilter;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueRatingReview;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueRatingReviewValue;
import com.evvovel.appandroid.adapter.utils.OnLoadMoreListener;
import com.evvovel.appandroid.adapter.utils.TwoValues;
import com.evvovel.appandroid.androidx.fragment.VenueReviewsFilterFragment;
import com.evvovel.appandroid.component.BounceCircles;
import com.evvovel.appandroid.data.DataManager;
import com.evvovel.appandroid.fragment.glue.Glue;
import com.evvovel.appandroid.kb.SysKb;
import com.evvovel.appandroid.net.RESTClient.APIClientManager;
import com.evvovel.appandroid.net.RESTClient.ResultsListener;
import com.evvovel.appandroid.net.RESTClient.model.result.NewReviewsResult;
import com.evvovel.appandroid.net.RESTClient.model.result.wrapper.NewReviewsWithInfo;
import com.evvovel.appandroid.utils.CustomTypefaceSpan;
import com.evvovel.appandroid.utils.DateUtils;
import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.appandroid.utils.SizeUtils;
import com.evvovel.appandroid.utils.StaticCache;
import com.evvovel.common.analytics.UalaAnalytics;
import com.evvovel.common.model.singlevenue.SingleVenueResult;

import icepick.State;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import it.matteocorradin.tsupportlibrary.fragment.BottomSheetDialogBaseFragment;

public class VenueReviewsFragment extends AdapterDataGenericFragment{

    public static final String ARG_VENUE = "ARG_VENUE";

    /**
     * Colour, text size and typefaces are read once in onCreate so getFilterString can style the
     * filter label without looking them up each time.
     */
    private int uala_black;
    private int sp16;
    private Typeface SFUILight;
    private Typeface SFUISemibold;

    @State
    SingleVenueResult mVenue;

    @State
    NewReviewsWithInfo newReviewsWithInfo;

    /**
     * Subscription to filter selections, made in initView and disposed in onDestroy.
     */
    private Disposable disposable;
    private View closeButton;
    private FrameLayout loadingContainer;
    private BounceCircles loadingFullscreenView;
    /**
     * Star rating used to filter reviews; 0 means no filter and is sent to the server as null.
     */
    @State
    int lastFilter = 0;


    public VenueReviewsFragment(){}

    /**
     * The venue travels as a Parcelable argument so it is present when the fragment is first
     * created.
     */
    public static VenueReviewsFragment newInstance(SingleVenueResult venueResult){
        VenueReviewsFragment fragment = new VenueReviewsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_VENUE,venueResult);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // State is restored before the arguments are read, so the arguments can overwrite mVenue
        // when they are present.
        Bridge.restoreInstanceState(this,savedInstanceState);

        // The arguments are cleared after use, so on a later recreation this branch is skipped and
        // mVenue keeps its restored value.
        if (getArguments() != null && getArguments().keySet() != null && getArguments().keySet().size() > 0){
            mVenue = getArguments().getParcelable(ARG_VENUE);
            getArguments().clear();
        }

        uala_black = StaticCache.getInstance(context).uala_black;
        sp16 = SizeUtils.spToPixels(16,context);
        SFUILight = StaticCache.getInstance(context).SFUILight;
        SFUISemibold = StaticCache.getInstance(context).SFUISemibold;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Bridge writes the @State fields into outState.
        Bridge.saveInstanceState(this,outState);

    }

    @Override
    protected void initView(final View view) {
        super.initView(view);

        closeButton = view.findViewById(R.id.fragment_venue_review_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        loadingContainer = view.findViewById(R.id.fragment_venue_reviews_loading_container);
        loadingFullscreenView = view.findViewById(R.id.fragment_venue_reviews_fullscreen_loading);

        final String errorString = context.getString(R.string.problemi_di_comunicazione);

        // Each emitted value is a star rating, or 0 for all. It becomes lastFilter and triggers a
        // fresh page-1 request, and a successful result replaces the whole list.
        disposable = Glue.reviewFilterSelectionSubject.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                lastFilter = integer;
                loadingContainer.setVisibility(View.VISIBLE);
                loadingFullscreenView.startAnimation();
                APIClientManager.getInstance(context).newReviews(mVenue.getId(), 1, integer == 0 ? null : integer, new ResultsListener<NewReviewsWithInfo>() {
                    @Override
                    public void onSuccess(NewReviewsWithInfo result) {
                        FragmentActivity fragmentActivity = getActivity();
                        // The response may arrive after the fragment is detached. In that case the
                        // views and context may no longer be usable, so the result is dropped.
                        if (!isAdded() || fragmentActivity == null){
                            return;
                        }
                        loadingContainer.setVisibility(View.INVISIBLE);
                        loadingFullscreenView.stopAnimation();
                        newReviewsWithInfo = result;
                        populateData();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        FragmentActivity fragmentActivity = getActivity();
                        if (!isAdded() || fragmentActivity == null){
                            return;
                        }
                        loadingContainer.setVisibility(View.INVISIBLE);
                        loadingFullscreenView.stopAnimation();
                        // A failed filtered load reports the communication error and closes the
                        // screen instead of keeping the old list.
                        SysKb.errorSubject.onNext(errorString);
                        goBack();
                    }
                });
            }
        });
        // The adapter first checks shouldLoadMore, then calls onLoadMore. hasMoreToLoad is checked
        // again inside onLoadMore, and setLoaded is always called so the adapter can ask again
        // later.
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public boolean shouldLoadMore() {
                return hasMoreToLoad();
            }

            @Override
            public void onLoadMore() {
                if (hasMoreToLoad()){
                    // A loading row is appended as the last item and must stay last until the
                    // response removes it.
                    mList.add(new AdapterDataLoadingCenter());
                    adapter.notifyItemInserted(mList.size() - 1);
                    // The next page is requested with the same filter as the list on screen, so
                    // the merged pages stay consistent.
                    APIClientManager.getInstance(context).newReviews(mVenue.getId(), getNextPage(), lastFilter == 0 ? null : lastFilter, new ResultsListener<NewReviewsWithInfo>() {
                        @Override
                        public void onSuccess(NewReviewsWithInfo result) {
                            FragmentActivity fragmentActivity = getActivity();
                            if (!isAdded() || fragmentActivity == null){
                                return;
                            }
                            // The merge comes first so hasMoreToLoad and getNextPage count the new
                            // page on the next scroll.
                            newReviewsWithInfo = newReviewsWithInfo.mergeWith(result);
                            mList.remove(mList.size() - 1);
                            // After the removal, mList.size() equals the index the loading row
                            // had, e.g. 12 items become 11 and row 11 is reported as removed.
                            adapter.notifyItemRemoved(mList.size());
                            if (result.getNewReviewsResults() != null){
                                for (NewReviewsResult review:result.getNewReviewsResults()){
                                    // Reviews whose creation date has fewer than ten characters
                                    // are skipped. Otherwise the first ten characters are
                                    // reformatted as dd/MM/yyyy.
                                    if (review.getCreatedAt().length() >= 10){
                                        // Treatments are joined with ", ", and an empty string is
                                        // used when there are none.
                                        mList.add(new AdapterDataVenueRatingReview(new AdapterDataVenueRatingReviewValue(review.getUserTruncatedName(), DateUtils.getStringForStringDate(review.getCreatedAt().substring(0,10), "dd/MM/yyyy"), review.getRating(), review.getTreatments() != null ? TextUtils.join(", ", review.getTreatments()) : "", review.getBody(), review.getUserProfilePictureUrl())));
                                        mList.add(new AdapterDataPadding(25));
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                            adapter.setLoaded();
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            FragmentActivity fragmentActivity = getActivity();
                            // The loading row is removed only while attached. setLoaded still
                            // runs, so paging is not left stuck in the loading state.
                            if (isAdded() && fragmentActivity != null){
                                mList.remove(mList.size() - 1);
                                adapter.notifyItemRemoved(mList.size());
                            }
                            adapter.setLoaded();
                        }
                    });

                }
                else{
                    adapter.setLoaded();
                }

            }
        });

        // The first page is loaded only when nothing was restored. With restored reviews, the
        // loader is simply hidden.
        if (newReviewsWithInfo == null){
            APIClientManager.getInstance(context).newReviews(mVenue.getId(), 1, null, new ResultsListener<NewReviewsWithInfo>() {
                @Override
                public void onSuccess(NewReviewsWithInfo result) {
                    FragmentActivity fragmentActivity = getActivity();
                    if (!isAdded() || fragmentActivity == null){
                        return;
                    }
                    loadingContainer.setVisibility(View.INVISIBLE);
                    loadingFullscreenView.stopAnimation();
                    newReviewsWithInfo = result;
                    populateData();
                }

                @Override
                public void onFailure(Throwable error) {
                    FragmentActivity fragmentActivity = getActivity();
                    if (!isAdded() || fragmentActivity == null){
                        return;
                    }
                    loadingContainer.setVisibility(View.INVISIBLE);
                    loadingFullscreenView.stopAnimation();
                    SysKb.errorSubject.onNext(errorString);
                    goBack();
                }
            });
        }
        else{
            loadingContainer.setVisibility(View.INVISIBLE);
            loadingFullscreenView.stopAnimation();
        }

        // The screen event is sent on every initView, with the venue's review count and average
        // rating.
        sendAnalytics();

    }

    private void sendAnalytics(){
        if (mVenue != null){
            Properties properties = new Properties();
            properties.put("ReviewsCount", mVenue.getReviewsCount());
            properties.put("ReviewScore",mVenue.getAverageRating());
            new UalaAnalytics(context).screen("DetailReviews_Venue",properties);

        }
    }

    /**
     * Parses the X-Total value and compares it with the number of reviews held. For example, total
     * "23" with 20 loaded gives true. A null value, a non-numeric value or a missing list is
     * caught and gives false.
     */
    public boolean hasMoreToLoad(){
        if (newReviewsWithInfo != null){
            try{
                Integer size = Integer.valueOf(newReviewsWithInfo.getXTotal());
                if (size > newReviewsWithInfo.getNewReviewsResults().size()){
                    return true;
                }
            }
            catch (Exception e){

            }
        }
        return false;
    }

    /**
     * Divides the number of loaded reviews by X-Per-Page using integer division and adds one. For
     * example, 20 loaded at 10 per page gives page 3. If the page size is missing, non-numeric or
     * "0", the exception is caught and 1 is returned.
     */
    public int getNextPage(){
        if (newReviewsWithInfo != null){
            try{
                Integer pageSize = Integer.valueOf(newReviewsWithInfo.getXPerPage());
                return (newReviewsWithInfo.getNewReviewsResults().size() / pageSize) + 1;
            }
            catch (Exception e){

            }
        }
        return 1;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_venue_reviews;
    }

    @Override
    protected void populateData() {
        // The list is rebuilt from scratch on every call, so rows appended by paging are replaced
        // by the rows from newReviewsWithInfo.
        mList.clear();
        // The header shows the total review count and the average rating, followed by padding.
        mList.add(new AdapterDataVenueDetailRating(new AdapterDataVenueDetailRating.AdapterDataVenueDetailRatingValue(mVenue.getReviewsCount(),mVenue.getAverageRating()),null));
        mList.add(new AdapterDataPadding(35));

        // One bar is added per star value from 5 down to 1. Each bar shows that star's count and
        // its share of getReviewsCount, both computed by DataManager.
        mList.add(new AdapterDataVenueRatingBar(new TwoValues<AdapterDataVenueRatingBarValue, Boolean>(new AdapterDataVenueRatingBarValue("5", DataManager.getStringForRatingCounts(mVenue.getReviewRatingCounts().get5()),DataManager.getPercentageForRatingCounts(mVenue.getReviewsCount(),mVenue.getReviewRatingCounts().get5()) ),null),null));
        mList.add(new AdapterDataPadding(24));
        mList.add(new AdapterDataVenueRatingBar(new TwoValues<AdapterDataVenueRatingBarValue, Boolean>(new AdapterDataVenueRatingBarValue("4", DataManager.getStringForRatingCounts(mVenue.getReviewRatingCounts().get4()),DataManager.getPercentageForRatingCounts(mVenue.getReviewsCount(),mVenue.getReviewRatingCounts().get4()) ),null),null));
        mList.add(new AdapterDataPadding(24));
        mList.add(new AdapterDataVenueRatingBar(new TwoValues<AdapterDataVenueRatingBarValue, Boolean>(new AdapterDataVenueRatingBarValue("3", DataManager.getStringForRatingCounts(mVenue.getReviewRatingCounts().get3()),DataManager.getPercentageForRatingCounts(mVenue.getReviewsCount(),mVenue.getReviewRatingCounts().get3()) ),null),null));
        mList.add(new AdapterDataPadding(24));
        mList.add(new AdapterDataVenueRatingBar(new TwoValues<AdapterDataVenueRatingBarValue, Boolean>(new AdapterDataVenueRatingBarValue("2", DataManager.getStringForRatingCounts(mVenue.getReviewRatingCounts().get2()),DataManager.getPercentageForRatingCounts(mVenue.getReviewsCount(),mVenue.getReviewRatingCounts().get2()) ),null),null));
        mList.add(new AdapterDataPadding(24));
        mList.add(new AdapterDataVenueRatingBar(new TwoValues<AdapterDataVenueRatingBarValue, Boolean>(new AdapterDataVenueRatingBarValue("1", DataManager.getStringForRatingCounts(mVenue.getReviewRatingCounts().get1()),DataManager.getPercentageForRatingCounts(mVenue.getReviewsCount(),mVenue.getReviewRatingCounts().get1()) ),null),null));
        mList.add(new AdapterDataPadding(35));

        // With no reviews, only the summary and the bars are shown: no separator, filter row or
        // review rows.
        if (mVenue.getReviewsCount() > 0){
            mList.add(new AdapterDataAppointmentTreatmentSeparator());
            mList.add(new AdapterDataPadding(30));
            // The filter label is the "tutti" string when no filter is set, otherwise the styled
            // "N/5" from getFilterString. Tapping the row opens the filter sheet.
            mList.add(new AdapterDataVenueRatingFilter(lastFilter == 0 ? getString(R.string.tutti) : getFilterString(lastFilter), new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                @Override
                public Void call(AdapterDataActionHandler arg1, AdapterDataGenericElement arg2) {
                    goToFilter();
                    return null;
                }
            }));
            mList.add(new AdapterDataPadding(30));

            // Uses the same date filtering and row layout as the paging path, so rebuilt rows
            // match the appended ones.
            if (newReviewsWithInfo != null){
                for (NewReviewsResult review:newReviewsWithInfo.getNewReviewsResults()){
                    if (review.getCreatedAt().length() >= 10){
                        mList.add(new AdapterDataVenueRatingReview(new AdapterDataVenueRatingReviewValue(review.getUserTruncatedName(), DateUtils.getStringForStringDate(review.getCreatedAt().substring(0,10), "dd/MM/yyyy"), review.getRating(), review.getTreatments() != null ? TextUtils.join(", ", review.getTreatments()) : "", review.getBody(), review.getUserProfilePictureUrl())));
                        mList.add(new AdapterDataPadding(25));
                    }
                }
            }

        }

        adapter.notifyDataSetChanged();

    }

    /**
     * Builds the label from the filter number. For example, 4 gives "4/5", with "4" in the
     * semibold face and "/5" in the light face. The whole label is then given the 16sp size and
     * the black colour.
     */
    private CharSequence getFilterString(int filter){
        SpannableStringBuilder buffer = new SpannableStringBuilder(String.valueOf(filter));

        buffer.setSpan(new CustomTypefaceSpan("", SFUISemibold), 0, buffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int start = buffer.length();
        buffer.append("/5");
        buffer.setSpan(new CustomTypefaceSpan("", SFUILight), start, buffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        buffer.setSpan(new AbsoluteSizeSpan(sp16), 0, buffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        buffer.setSpan(new ForegroundColorSpan(uala_black), 0, buffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return buffer;

    }

    /**
     * Opens the bottom-sheet filter picker with the venue and the current filter. The picker is
     * shown only while an activity is attached, because it needs that activity's fragment manager.
     */
    private void goToFilter(){

        if (getActivity() != null){

            VenueReviewsFilterFragment venueReviewsFilterFragment = VenueReviewsFilterFragment.newInstance(mVenue,lastFilter);
            venueReviewsFilterFragment.setListener(new BottomSheetDialogBaseFragment.BottomSheetDialogBaseFragmentListener() {
                @Override
                public void onClose() {

                }

                @Override
                public void onDismiss() {
                    getContext();
                }
            });
            venueReviewsFilterFragment.show(getActivity().getSupportFragmentManager(),"VenueReviewsFilterFragment_sheet");

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // disposable is null if initView never ran. Disposing ends the subscription, so later
        // filter selections no longer reach this fragment.
        if (disposable != null){
            disposable.dispose();
        }
    }
}
