/*
 * Base fragment that serves as the action handler for adapter list elements. Most handler methods
 * are empty here for subclasses to override, while others launch system intents, navigate back
 * home or open modal screens. The adapter field and the key lookups over "the current list" are
 * filled in by subclasses, and the base versions return null or an empty list. rebook chains three
 * network calls before opening the booking flow, and askProfilation may open a consent popup.
 */
package com.evvovel.appandroid.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.BaseStickyAdapter;
import com.evvovel.appandroid.adapter.model.AbstractAdapterDataFilterDetail;
import com.evvovel.appandroid.adapter.model.AdapterDataActionHandler;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentContainer;
import com.evvovel.appandroid.adapter.model.AdapterDataBookingTreatment;
import com.evvovel.appandroid.adapter.model.AdapterDataFilterDetailValue;
import com.evvovel.appandroid.adapter.model.AdapterDataGenericElement;
import com.evvovel.appandroid.adapter.model.AdapterDataGenericElementWithValue;
import com.evvovel.appandroid.adapter.model.AdapterDataHorizontalRecyclerView;
import com.evvovel.appandroid.data.DataCache;
import com.evvovel.appandroid.fragment.data.FragmentTitle;
import com.evvovel.appandroid.fragment.glue.Glue;
import com.evvovel.appandroid.net.RESTClient.ResultsListener;
import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallVenue;
import com.evvovel.appandroid.net.RESTClient.model.result.homeSection.HomeSectionResult;
import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.auth.kb.UserSingleton;
import com.evvovel.auth.net.model.ProfileResult;
import com.evvovel.booking.androidx.fragment.booking.data.Booking2020Args;
import com.evvovel.booking.androidx.fragment.booking.data.BottomSheetGlue;
import com.evvovel.booking.kb.tracker.data.TrackingData;
import com.evvovel.booking.kb.tracker.data.TrackingTreatmentStaffData;
import com.evvovel.booking.net.RESTClient.model.result.marketingPromotions.GetMarketingPromotionsResult;
import com.evvovel.common.model.appointments.Appointment;
import com.evvovel.common.model.appointments.AppointmentsResult;
import com.evvovel.common.model.error.ErrorResult;
import com.evvovel.common.model.singlevenue.Image;
import com.evvovel.common.model.singlevenue.SingleVenueResult;
import com.evvovel.common.model.singlevenue.treatments.VenueTreatment;
import com.evvovel.common.net.ResultsErrorListener;
import com.evvovel.search.net.RESTClient.model.treatments.TreatmentsCallResult;
import com.evvovel.search.support.SearchSupport;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class AdapterDataGenericActionFragment extends AppBaseFragment implements AdapterDataActionHandler {

	/**
	 * Assigned by a subclass when its view is built. refreshElement redraws through it, so it must
	 * be set before any refresh.
	 */
	protected BaseStickyAdapter adapter;

	/**
	 * Scans only the top level of the list and keeps every keyed element whose key equals the
	 * given one, in list order. It returns an empty list when none match. Unlike
	 * findElementWithKey, it does not look inside appointment containers.
	 */
	protected List<AdapterDataGenericElementWithValue> findElementsWithKey(List<AdapterDataGenericElement> list, String key) {
		List<AdapterDataGenericElementWithValue> filterElementList = new ArrayList<>();

		for (AdapterDataGenericElement e : list) {
			if (e instanceof AdapterDataGenericElementWithValue) {
				AdapterDataGenericElementWithValue gev = (AdapterDataGenericElementWithValue) e;
				if (gev.getKey().equals(key)) {
					filterElementList.add(gev);
				}
			}
		}

		return filterElementList;
	}

	/**
	 * Returns the first match in depth-first order. For example, [A(key x), Container[B(key y)],
	 * C(key y)] searched for y returns B, and null comes back when nothing matches at any level.
	 */
	protected AdapterDataGenericElementWithValue findElementWithKey(List<AdapterDataGenericElement> list, String key) {
		for (AdapterDataGenericElement e : list) {
			if (e instanceof AdapterDataGenericElementWithValue) {
				AdapterDataGenericElementWithValue gev = (AdapterDataGenericElementWithValue) e;
				if (gev.getKey().equals(key)) {
					return gev;
				}
			}
			// An appointment container is searched recursively; when it holds no match, the
			// elements after it are examined.
			if (e instanceof AdapterDataAppointmentContainer) {
				AdapterDataGenericElementWithValue found = findElementWithKey((List) ((AdapterDataAppointmentContainer) e).getValue(), key);
				if (found != null) {
					return found;
				}
			}
		}

		return null;
	}

	/**
	 * The base version has no list to search and always returns null.
	 */
	protected AdapterDataGenericElementWithValue findElementWithKeyForCurrentList(String key) {
		return null;
	}

	/**
	 * The empty default makes refreshElement deselect nothing in this base class.
	 */
	protected List<AdapterDataGenericElementWithValue> findElementsWithKeyForCurrentList(String key) {
		return new ArrayList<>();
	}

	/**
	 * This method always returns null here.
	 */
	protected AdapterDataGenericElementWithValue findSelectedElementWithKeyForCurrentList(String key) {
		return null;
	}

	@Override
	public void openSearchStep1() {
		SearchSupport.startWith(this);
	}

	/**
	 * Pops back to the home destination and keeps home itself on the stack (inclusive is false).
	 * It does nothing once the view is gone, because the NavController is found through the view.
	 */
	@Override
	public void goHome() {
		if (getView() != null) {
			hideSoftInputBase();
			Navigation.findNavController(getView()).popBackStack(R.id.homeFragment, false);
		}
	}

	@Override
	public void requestGps() {
		mListener.requestGps();
	}

	@Override
	protected void gpsPermissionChanged() {

	}

	/**
	 * Gives filter details of one key a single-selection behaviour. When a filter detail is
	 * refreshed, every other filter detail with the same key in the current list is set to
	 * unselected, and then the whole adapter is redrawn.
	 */
	@Override
	public void refreshElement(AdapterDataGenericElement genericElement) {
		if (genericElement instanceof AbstractAdapterDataFilterDetail) {
			AbstractAdapterDataFilterDetail currentAbstractAdapterDataFilterDetail = (AbstractAdapterDataFilterDetail) genericElement;

			for (AdapterDataGenericElementWithValue genericElementWithValue : findElementsWithKeyForCurrentList(currentAbstractAdapterDataFilterDetail.getKey())) {
				// equals tells the passed element apart, so its own selection is left as it is.
				// The cast that follows expects every filter detail's value to be an
				// AdapterDataFilterDetailValue.
				if (genericElementWithValue instanceof AbstractAdapterDataFilterDetail && !((AbstractAdapterDataFilterDetail) genericElementWithValue).equals(currentAbstractAdapterDataFilterDetail)) {
					((AdapterDataFilterDetailValue) genericElementWithValue.getValue()).setSelected(false);
				}
			}
		}

		adapter.notifyDataSetChanged();
	}

	@Override
	public void activityCallback(ActivityCallback callback) {
		// Only the GPS permission callback is acted on, and every other callback is ignored.
		if (callback == ActivityCallback.GPS_PERMISSION) {
			this.gpsPermissionChanged();
		}
	}

	@Override
	public void openVenuePage(VenuesCallVenue venuesCallVenue) {

	}

	@Override
	public void openVenuePage(final VenuesCallVenue venuesCallVenue, final int selectedIndex, View view) {

	}

	/**
	 * Stores the current filter data and listing data in DataCache's temp slots, then opens the
	 * filter screen as a modal with its title.
	 */
	public void openFilter() {
		DataCache.getInstance().setFilterDataTemp(DataCache.getInstance().getFilterData());
		DataCache.getInstance().setListingDataTemp2(DataCache.getInstance().getListingDataTemp(context));

		Bundle arg = new Bundle();
		arg.putString("title", FragmentTitle.listing_filter.name());
		modalFragment(R.id.filterFragment, arg);
	}

	@Override
	public void openUrl(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	@Override
	public void openMap(Double latitude, Double longitude) {
		if (latitude != null && longitude != null) {
			Uri.Builder builder = new Uri.Builder();
			builder.scheme("https")
					.authority("www.google.com")
					.appendPath("maps")
					.appendPath("dir")
					.appendPath("")
					.appendQueryParameter("api", "1")
					.appendQueryParameter("destination", latitude + "," + longitude);
			String url = builder.build().toString();
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		}
	}

	@Override
	public void openReviews() {

	}

	@Override
	public void openVenuePageFavorite(SingleVenueResult singleVenueResult, int position, View view) {

	}

	@Override
	public void openVenueInfo() {

	}

	@Override
	public void selectKeyword(TreatmentsCallResult treatmentsCallResult) {

	}

	@Override
	public void call(String string) {
		// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
		Intent dialIntent = new Intent(Intent.ACTION_DIAL);
		dialIntent.setData(Uri.parse("tel:" + string));

		startActivity(dialIntent);
	}

	@Override
	public void openGallery(List<Image> images, int position) {
		Bundle bundle = new Bundle();
		// putParcelableArrayList takes an ArrayList, so the images are wrapped in one first.
		bundle.putParcelableArrayList("images", new ArrayList<>(images));
		bundle.putInt("position", position);
		modalFragment(R.id.galleryFragment, bundle);
	}

	@Override
	public void toggleFavoriteVenue(Integer venueId) {

	}

	@Override
	public void selectedFilterDetailValue(Object object) {

	}

	@Override
	public void openListingWith(HomeSectionResult homeSectionResult) {

	}

	@Override
	public void openNearListing() {

	}

	@Override
	public void openedEditText() {

	}

	@Override
	public void openedEditText(AdapterDataGenericElement ade, View itemView) {

	}

	@Override
	public void adapterDataHideKeyboard() {
		hideSoftInputBase();
	}

	@Override
	public void deleteBooking(String bookingId) {

	}

	/**
	 * Keeps the treatment ids of appointments whose state is at or below Appointment.MISSED. It
	 * then fetches the venue, the venue's treatments and its marketing promotions, one after
	 * another. Any failure runs the failure callable. On full success it runs the success
	 * callable, sets up the booking state and opens the booking graph as a modal. If the fragment
	 * is detached when the treatments arrive, neither callable runs.
	 */
	public void rebook(AppointmentsResult appointmentsResult, Callable<Void> success, Callable<Void> failure) {
		// blockingGet returns at once here because the source is an in-memory array.
		List<Integer> treatmentsId = Observable.fromArray(appointmentsResult.getAppointments().toArray(new Appointment[appointmentsResult.getAppointments().size()]))
				.filter(new Predicate<Appointment>() {
					@Override
					public boolean test(Appointment appointment) throws Exception {
						return appointment.getStateAsInt() <= Appointment.MISSED;
					}
				}).map(new Function<Appointment, Integer>() {
					@Override
					public Integer apply(Appointment appointment) throws Exception {
						return appointment.getData().getTreatmentId();
					}
				}).toList().blockingGet();

		com.evvovel.appandroid.net.RESTClient.APIClientManager.getInstance(context).singleVenues(String.valueOf(appointmentsResult.getVenueId()), new ResultsListener<SingleVenueResult>() {
			@Override
			public void onSuccess(final SingleVenueResult singleVenueResult) {
				com.evvovel.appandroid.net.RESTClient.APIClientManager.getInstance(context).venueTreatments(String.valueOf(appointmentsResult.getVenueId()), new com.evvovel.appandroid.net.RESTClient.ResultsListener<List<VenueTreatment>>() {

					@Override
					public void onSuccess(final List<VenueTreatment> venueTreatments) {
						// Ends the chain quietly when the fragment is no longer attached, before
						// the promotions request.
						if (isAdded() && getActivity() != null) {
							com.evvovel.booking.net.RESTClient.APIClientManager.getInstance(context).getMarketingPromotions(appointmentsResult.getVenueId().intValue(), new com.evvovel.common.net.ResultsListener<List<GetMarketingPromotionsResult>>() {

								@Override
								public void onSuccess(List<GetMarketingPromotionsResult> getMarketingPromotionsResults) {
									List<GetMarketingPromotionsResult> bundleDiscounts = new ArrayList<>();
									List<GetMarketingPromotionsResult> prepaidCredits = new ArrayList<>();
									List<GetMarketingPromotionsResult> subscriptionBundles = new ArrayList<>();
									// Sorts promotions into three lists by their type, ignoring
									// case, so "Prepaid_Credit" lands in prepaidCredits. Null or
									// unknown types are dropped. A null or empty result leaves all
									// three lists empty and the flow continues.
									if (getMarketingPromotionsResults != null && getMarketingPromotionsResults.size() > 0) {
										for (GetMarketingPromotionsResult getMarketingPromotionsResult : getMarketingPromotionsResults) {
											if (getMarketingPromotionsResult.getMarketingPromotionType() != null && getMarketingPromotionsResult.getMarketingPromotionType().equalsIgnoreCase("bundle_discount")) {
												bundleDiscounts.add(getMarketingPromotionsResult);
											}
											if (getMarketingPromotionsResult.getMarketingPromotionType() != null && getMarketingPromotionsResult.getMarketingPromotionType().equalsIgnoreCase("prepaid_credit")) {
												prepaidCredits.add(getMarketingPromotionsResult);
											}
											if (getMarketingPromotionsResult.getMarketingPromotionType() != null && getMarketingPromotionsResult.getMarketingPromotionType().equalsIgnoreCase("subscription_bundle")) {
												subscriptionBundles.add(getMarketingPromotionsResult);
											}
										}
									}

									// success runs before the booking state is prepared. An
									// exception it throws is printed and does not stop the rest.
									try {
										success.call();
									} catch (Exception e) {
										e.printStackTrace();
									}

									// Builds one tracking entry per kept treatment id, with its
									// other two fields left null.
									List<TrackingTreatmentStaffData> treatmentsTracking = new ArrayList<TrackingTreatmentStaffData>();
									for (Integer treatmentId : treatmentsId) {
										treatmentsTracking.add(new TrackingTreatmentStaffData(null, treatmentId, null));
									}
									Glue.getInstance().setBookingTreatmentData(getContext(), appointmentsResult.getVenueId(), treatmentsTracking);

									// Clears the static bottom-sheet selection: no selected
									// treatment and a fresh LiveData for the bundle.
									BottomSheetGlue.mutableSelectedVenueTreatment = null;
									BottomSheetGlue.mutableSelectedBundle = new MutableLiveData<>();

									// The arguments combine the fetched venue, its treatments and
									// the three promotion lists. They and the last venue
									// treatments are stored before the modal opens.
									Booking2020Args booking2020Args = new Booking2020Args(singleVenueResult, venueTreatments, null, false, null, false, bundleDiscounts, prepaidCredits, subscriptionBundles);
									com.evvovel.booking.fragment.glue.Glue.getInstance().setBooking2020Args(context, booking2020Args);
									com.evvovel.booking.fragment.glue.Glue.getInstance().setLastVT(context, venueTreatments);

									modalFragment(R.id.uala_booking2020_graph);
								}

								@Override
								public void onFailure(Throwable throwable) {
									try {
										failure.call();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
						}
					}

					@Override
					public void onFailure(Throwable throwable) {
						try {
							failure.call();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}

			@Override
			public void onFailure(Throwable throwable) {
				try {
					failure.call();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void rebook(AppointmentsResult appointmentsResult) {

	}

	@Override
	public void recap(AppointmentsResult appointmentsResult) {

	}

	@Override
	public void openBooking() {

	}

	@Override
	public void openHappybox() {
		Bundle args = new Bundle();
		args.putString("title", FragmentTitle.happybox.name());
		modalFragment(R.id.happyboxFragment, args);
	}

	/**
	 * A logged-in user whose profile has not answered the profilation consent is asked for it over
	 * this screen (step 1, which has no way back but an answer), while this screen is the one shown.
	 * The profile is read afresh, so an answered consent is not asked again.
	 */
	protected void askProfilation() {
		if (!UserSingleton.getInstance(context).isLoggedIn())
			return;
		com.evvovel.auth.net.APIClientManager.getInstance().profile(context, new ResultsErrorListener<ProfileResult, ErrorResult>() {
			@Override
			public void onSuccess(ProfileResult profile, ErrorResult error) {
				// Boolean.TRUE.equals counts a null flag as not yet requested. A null profile or a
				// detached fragment ends the check without a popup.
				if (profile == null || Boolean.TRUE.equals(profile.getProfilationRequested()) || !isAdded())
					return;
				NavDestination current = NavHostFragment.findNavController(AdapterDataGenericActionFragment.this).getCurrentDestination();
				// The current destination is compared with this object's runtime class name, so a
				// subclass matches its own destination.
				if (current instanceof FragmentNavigator.Destination && ((FragmentNavigator.Destination) current).getClassName().equals(AdapterDataGenericActionFragment.this.getClass().getName())) {
					Bundle args = new Bundle();
					args.putString("title", FragmentTitle.profilation_step1.name());
					modalFragment(R.id.profilationPopupStep1Fragment, args);
				}
			}

			// A failed profile request is ignored, and no popup is shown.
			@Override
			public void onFailure(Throwable error) {
			}
		});
	}

	@Override
	public void openMoreInfo(AdapterDataBookingTreatment adapterDataBookingTreatment) {

	}

	/**
	 * An empty hook. AdapterDataGenericFragment calls it at the end of onCreateView to fill the
	 * list.
	 */
	protected void populateData() {

	}

	protected void populateDataReload() {

	}

	protected void populateDataReloadWithData(Object object) {

	}

	@Override
	public void openListingTrackingData(TrackingData trackingData) {

	}

	@Override
	public void openVenuePageTrackingData(TrackingData trackingData) {

	}

	/**
	 * Gives every element the same action, descending first into the children of horizontal
	 * recycler elements. The container itself also gets it, so [A, H[B, C]] sets the action on A,
	 * B, C and H.
	 */
	protected void addActionToList(List<AdapterDataGenericElement> adapterDataGenericElements, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> invokeTwoData) {
		for (AdapterDataGenericElement e : adapterDataGenericElements) {
			if (e instanceof AdapterDataHorizontalRecyclerView) {
				AdapterDataHorizontalRecyclerView edhr = (AdapterDataHorizontalRecyclerView) e;
				addActionToList((List) edhr.getValue(), invokeTwoData);
			}

			e.setAction(invokeTwoData);
		}
	}

}
