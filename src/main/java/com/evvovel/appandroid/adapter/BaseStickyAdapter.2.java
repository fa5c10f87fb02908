package com.evvovel.appandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.holder.ViewHolderAccountAppointmentBadge;
import com.evvovel.appandroid.adapter.holder.ViewHolderAccountLogoutButton;
import com.evvovel.appandroid.adapter.holder.ViewHolderAccountServiceCommunications;
import com.evvovel.appandroid.adapter.holder.ViewHolderAccountSettings;
import com.evvovel.appandroid.adapter.holder.ViewHolderAccountSettingsTitle;
import com.evvovel.appandroid.adapter.holder.ViewHolderAppointmentContainer;
import com.evvovel.appandroid.adapter.holder.ViewHolderAppointmentDate;
import com.evvovel.appandroid.adapter.holder.ViewHolderAppointmentDateSmall;
import com.evvovel.appandroid.adapter.holder.ViewHolderAppointmentFooterCancel;
import com.evvovel.appandroid.adapter.holder.ViewHolderAppointmentFooterNoAction;
import com.evvovel.appandroid.adapter.holder.ViewHolderAppointmentFooterNoActionPast;
import com.evvovel.appandroid.adapter.holder.ViewHolderAppointmentFooterRebook;
import com.evvovel.appandroid.adapter.holder.ViewHolderAppointmentMap;
import com.evvovel.appandroid.adapter.holder.ViewHolderAppointmentPrice;
import com.evvovel.appandroid.adapter.holder.ViewHolderAppointmentRecapVenueTitle;
import com.evvovel.appandroid.adapter.holder.ViewHolderAppointmentReview;
import com.evvovel.appandroid.adapter.holder.ViewHolderAppointmentReviewRating;
import com.evvovel.appandroid.adapter.holder.ViewHolderAppointmentReviewRatingNoResult;
import com.evvovel.appandroid.adapter.holder.ViewHolderAppointmentReviewRatingResult;
import com.evvovel.appandroid.adapter.holder.ViewHolderAppointmentReviewRatingResultBody;
import com.evvovel.appandroid.adapter.holder.ViewHolderAppointmentReviewTitleModify;
import com.evvovel.appandroid.adapter.holder.ViewHolderAppointmentShadowContainer;
import com.evvovel.appandroid.adapter.holder.ViewHolderAppointmentTitle;
import com.evvovel.appandroid.adapter.holder.ViewHolderAppointmentTitlePrice;
import com.evvovel.appandroid.adapter.holder.ViewHolderAppointmentTreatment;
import com.evvovel.appandroid.adapter.holder.ViewHolderAppointmentVenueRating;
import com.evvovel.appandroid.adapter.holder.ViewHolderBookingAddCreditCard;
import com.evvovel.appandroid.adapter.holder.ViewHolderBookingCategory;
import com.evvovel.appandroid.adapter.holder.ViewHolderBookingCreditCard;
import com.evvovel.appandroid.adapter.holder.ViewHolderBookingPaymentSelection;
import com.evvovel.appandroid.adapter.holder.ViewHolderBookingRecapDate;
import com.evvovel.appandroid.adapter.holder.ViewHolderBookingRecapLittleTitle;
import com.evvovel.appandroid.adapter.holder.ViewHolderBookingRecapPrice;
import com.evvovel.appandroid.adapter.holder.ViewHolderBookingRecapPriceLittle;
import com.evvovel.appandroid.adapter.holder.ViewHolderBookingRecapPromoCodeTextEdit;
import com.evvovel.appandroid.adapter.holder.ViewHolderBookingRecapTreatment;
import com.evvovel.appandroid.adapter.holder.ViewHolderBookingRememberCreditCard;
import com.evvovel.appandroid.adapter.holder.ViewHolderBookingSearch;
import com.evvovel.appandroid.adapter.holder.ViewHolderBookingTreatment;
import com.evvovel.appandroid.adapter.holder.ViewHolderButton;
import com.evvovel.appandroid.adapter.holder.ViewHolderButtonYellow;
import com.evvovel.appandroid.adapter.holder.ViewHolderCreditCardEdit;
import com.evvovel.appandroid.adapter.holder.ViewHolderCreditCardExpireCvvEdit;
import com.evvovel.appandroid.adapter.holder.ViewHolderFilter;
import com.evvovel.appandroid.adapter.holder.ViewHolderFilterDetailSelection;
import com.evvovel.appandroid.adapter.holder.ViewHolderFilterSwitch;
import com.evvovel.appandroid.adapter.holder.ViewHolderGreenKeyword;
import com.evvovel.appandroid.adapter.holder.ViewHolderHappyBox;
import com.evvovel.appandroid.adapter.holder.ViewHolderHappyBoxInfo;
import com.evvovel.appandroid.adapter.holder.ViewHolderHappyBoxItem;
import com.evvovel.appandroid.adapter.holder.ViewHolderHappyBoxPoints;
import com.evvovel.appandroid.adapter.holder.ViewHolderHistorySearch;
import com.evvovel.appandroid.adapter.holder.ViewHolderHistorySearchVenue;
import com.evvovel.appandroid.adapter.holder.ViewHolderHistoryVenue;
import com.evvovel.appandroid.adapter.holder.ViewHolderHomeAppointmentCardImage;
import com.evvovel.appandroid.adapter.holder.ViewHolderHomeAppointmentCardMap;
import com.evvovel.appandroid.adapter.holder.ViewHolderHomeGiftCardActivate;
import com.evvovel.appandroid.adapter.holder.ViewHolderHomeGiftCardBuy;
import com.evvovel.appandroid.adapter.holder.ViewHolderHomeMap;
import com.evvovel.appandroid.adapter.holder.ViewHolderHomeService;
import com.evvovel.appandroid.adapter.holder.ViewHolderHomeText;
import com.evvovel.appandroid.adapter.holder.ViewHolderHorizontalRecyclerView;
import com.evvovel.appandroid.adapter.holder.ViewHolderLanguage;
import com.evvovel.appandroid.adapter.holder.ViewHolderListingOverlayDate;
import com.evvovel.appandroid.adapter.holder.ViewHolderListingOverlayLocation;
import com.evvovel.appandroid.adapter.holder.ViewHolderListingOverlayTime;
import com.evvovel.appandroid.adapter.holder.ViewHolderLoading;
import com.evvovel.appandroid.adapter.holder.ViewHolderLoadingCenter;
import com.evvovel.appandroid.adapter.holder.ViewHolderPadding;
import com.evvovel.appandroid.adapter.holder.ViewHolderPasswordTextEdit;
import com.evvovel.appandroid.adapter.holder.ViewHolderPaymentMethod;
import com.evvovel.appandroid.adapter.holder.ViewHolderPhoneEdit;
import com.evvovel.appandroid.adapter.holder.ViewHolderProduct;
import com.evvovel.appandroid.adapter.holder.ViewHolderProfilationSelection;
import com.evvovel.appandroid.adapter.holder.ViewHolderSearchAppointmentCardImage;
import com.evvovel.appandroid.adapter.holder.ViewHolderSearchHeader;
import com.evvovel.appandroid.adapter.holder.ViewHolderSearchItemText;
import com.evvovel.appandroid.adapter.holder.ViewHolderSearchKeyword;
import com.evvovel.appandroid.adapter.holder.ViewHolderSearchVenue;
import com.evvovel.appandroid.adapter.holder.ViewHolderSignupNewTos;
import com.evvovel.appandroid.adapter.holder.ViewHolderSignupNewTosSmallMultiple;
import com.evvovel.appandroid.adapter.holder.ViewHolderSignupTos;
import com.evvovel.appandroid.adapter.holder.ViewHolderSmallTitle;
import com.evvovel.appandroid.adapter.holder.ViewHolderStaggeredRecyclerView;
import com.evvovel.appandroid.adapter.holder.ViewHolderTWMigration;
import com.evvovel.appandroid.adapter.holder.ViewHolderTextEdit;
import com.evvovel.appandroid.adapter.holder.ViewHolderTreatmentDescription;
import com.evvovel.appandroid.adapter.holder.ViewHolderTreatmentPromotion;
import com.evvovel.appandroid.adapter.holder.ViewHolderTreatmentTitle;
import com.evvovel.appandroid.adapter.holder.ViewHolderVenueCard;
import com.evvovel.appandroid.adapter.holder.ViewHolderVenueCardNoShadow;
import com.evvovel.appandroid.adapter.holder.ViewHolderVenueCardShadow;
import com.evvovel.appandroid.adapter.holder.ViewHolderVenueDetailDay;
import com.evvovel.appandroid.adapter.holder.ViewHolderVenueDetailHorizontalRecyclerView;
import com.evvovel.appandroid.adapter.holder.ViewHolderVenueDetailImages;
import com.evvovel.appandroid.adapter.holder.ViewHolderVenueDetailLittleTitle;
import com.evvovel.appandroid.adapter.holder.ViewHolderVenueDetailMap;
import com.evvovel.appandroid.adapter.holder.ViewHolderVenueDetailRating;
import com.evvovel.appandroid.adapter.holder.ViewHolderVenueDetailShadowContainer;
import com.evvovel.appandroid.adapter.holder.ViewHolderVenueDetailTreatment;
import com.evvovel.appandroid.adapter.holder.ViewHolderVenueFavorite;
import com.evvovel.appandroid.adapter.holder.ViewHolderVenueInfoText;
import com.evvovel.appandroid.adapter.holder.ViewHolderVenueInfoTitle;
import com.evvovel.appandroid.adapter.holder.ViewHolderVenueListing;
import com.evvovel.appandroid.adapter.holder.ViewHolderVenueRatingBar;
import com.evvovel.appandroid.adapter.holder.ViewHolderVenueRatingFilter;
import com.evvovel.appandroid.adapter.holder.ViewHolderVenueRatingReview;
import com.evvovel.appandroid.adapter.holder.ViewHolderVenueReviewsFilterCancel;
import com.evvovel.appandroid.adapter.holder.ViewHolderVoid;
import com.evvovel.appandroid.adapter.holder.ViewHolderWelcome;
import com.evvovel.appandroid.adapter.holder.ViewHolderYellowKeyword;
import com.evvovel.appandroid.adapter.model.AdapterDataElementType;
import com.evvovel.appandroid.adapter.utils.AdapterDataSwitchListener;
import com.evvovel.appandroid.adapter.utils.AdapterDataTextWatcher;
import com.evvovel.appandroid.adapter.utils.HeaderItemDecoration;

/**
 * Adapter with sticky headers. Builds the view holder for a given view type by
 * inflating the matching row layout.
 */
public class BaseStickyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HeaderItemDecoration.StickyHeaderInterface {
	/**
	 * Creates the holder for one view type. View types are compared with AdapterDataElementType
	 * ordinals, so the value reported for an item must be exactly the ordinal of its element type.
	 * Any other int falls through every branch. Each branch only inflates a row layout and wraps
	 * it in a holder; no item data is bound here. A new element type needs its own branch below,
	 * or rows of that type get no holder.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

		// Stays null when no branch matches, and is then returned as it is. RecyclerView reads the
		// item view from the holder it gets back, so a null here ends in an exception inside
		// RecyclerView rather than a blank row.
		RecyclerView.ViewHolder holder = null;

		// Rows are inflated from the parent's context, so they use the list's own theme and
		// resources. The map holders below receive this same context.
		final Context context = parent.getContext();

		// Each branch assigns this just before building its holder, and only that branch reads it.
		View row;

		// Branches are tested from top to bottom and the first match wins. Every enum constant has
		// its own ordinal, so at most one branch can match. The order only changes how many
		// comparisons a type near the end of the chain costs.
		if (viewType == AdapterDataElementType.HEADER.ordinal()) {

			// Every inflate call passes attachToRoot as false. The parent supplies layout params
			// for the row's root view, but RecyclerView adds the view to the list itself.
			// Attaching it here too would give the view a parent before RecyclerView adds it, and
			// RecyclerView rejects that.
			row = LayoutInflater.from(context).inflate(R.layout.row_search_header, parent, false);
			holder = new ViewHolderSearchHeader(row);

		}else if (viewType == AdapterDataElementType.PADDING.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_padding, parent, false);
			holder = new ViewHolderPadding(row);

		}else if (viewType == AdapterDataElementType.UALA_LOGO.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_uala_logo, parent, false);
			// Many unrelated layouts share ViewHolderVoid: logo, separators, dots, titles, filter
			// detail headers, account and popup rows. Code that needs to tell these rows apart
			// must use the view type, because the holder class is the same for all of them.
			holder = new ViewHolderVoid(row);

		}else if (viewType == AdapterDataElementType.WELCOME.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_welcome, parent, false);
			holder = new ViewHolderWelcome(row);

		}else if (viewType == AdapterDataElementType.HOME_TEXT.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_home_text, parent, false);
			holder = new ViewHolderHomeText(row);

		}else if (viewType == AdapterDataElementType.HOME_SERVICE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_home_service, parent, false);
			holder = new ViewHolderHomeService(row);

		}else if (viewType == AdapterDataElementType.HOME_SERVICE_STAGGERED.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_home_service_staggered, parent, false);
			// Uses the same holder class as HOME_SERVICE with a different layout.
			// row_home_service_staggered must therefore contain every view that
			// ViewHolderHomeService looks up. Separate view types also keep the two layouts in
			// separate recycling pools, so a staggered row is never given a plain row's view.
			holder = new ViewHolderHomeService(row);

		}else if (viewType == AdapterDataElementType.STAGGERED_RECYCLER_VIEW.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_staggered_recyclerview, parent, false);
			holder = new ViewHolderStaggeredRecyclerView(row);

		}else if (viewType == AdapterDataElementType.HORIZONTAL_RECYCLER_VIEW.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_horizontal_recyclerview, parent, false);
			holder = new ViewHolderHorizontalRecyclerView(row);

		}else if (viewType == AdapterDataElementType.HORIZONTAL_RECYCLER_VIEW_PADDING.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_horizontal_recyclerview_padding, parent, false);
			// The padding variant reuses ViewHolderHorizontalRecyclerView, so its layout must
			// expose the same views as row_horizontal_recyclerview.
			holder = new ViewHolderHorizontalRecyclerView(row);

		}else if (viewType == AdapterDataElementType.VENUE_DETAIL_HORIZONTAL_RECYCLER_VIEW.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_detail_horizontal_recyclerview, parent, false);
			// The venue detail horizontal list has its own holder class. It does not share
			// ViewHolderHorizontalRecyclerView with the two types above.
			holder = new ViewHolderVenueDetailHorizontalRecyclerView(row);

		}else if (viewType == AdapterDataElementType.TREATMENT_TITLE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_treatment_title, parent, false);
			holder = new ViewHolderTreatmentTitle(row);

		}else if (viewType == AdapterDataElementType.TREATMENT_PROMOTION.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_treatment_promotion, parent, false);
			holder = new ViewHolderTreatmentPromotion(row);

		}else if (viewType == AdapterDataElementType.TREATMENT_DESCRIPTION.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_treatment_description, parent, false);
			holder = new ViewHolderTreatmentDescription(row);

		}else if (viewType == AdapterDataElementType.BUTTON_YELLOW_2.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_button_yellow_2, parent, false);
			// BUTTON_YELLOW_2 is built with ViewHolderButton, while BUTTON_YELLOW below is built
			// with ViewHolderButtonYellow. The two types are not interchangeable even though their
			// names are close.
			holder = new ViewHolderButton(row);

		}else if (viewType == AdapterDataElementType.FAVORITE_TITLE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_favorite_title, parent, false);
			holder = new ViewHolderVoid(row);

		}else if (viewType == AdapterDataElementType.BUTTON_YELLOW.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_button_yellow, parent, false);
			holder = new ViewHolderButtonYellow(row);

		}else if (viewType == AdapterDataElementType.MAP.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_home_map_venue, parent, false);
			// The map holders are the only ones that take the context in their constructor. This
			// applies to MAP, APPOINTMENT_MAP, VENUE_DETAIL_MAP and HOME_APPOINTMENT_CARD_MAP.
			holder = new ViewHolderHomeMap(row, context);

		}else if (viewType == AdapterDataElementType.VENUE_CARD.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_card, parent, false);
			holder = new ViewHolderVenueCard(row);

		}else if (viewType == AdapterDataElementType.SEARCH_KEYWORD.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_search_keyword, parent, false);
			holder = new ViewHolderSearchKeyword(row);

		}else if (viewType == AdapterDataElementType.HISTORY_SEARCH.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_history_search, parent, false);
			holder = new ViewHolderHistorySearch(row);

		}else if (viewType == AdapterDataElementType.HISTORY_VENUE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_history_venue, parent, false);
			holder = new ViewHolderHistoryVenue(row);

		}else if (viewType == AdapterDataElementType.BOOKING_RECAP_PRICE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_booking_recap_price, parent, false);
			holder = new ViewHolderBookingRecapPrice(row);

		}else if (viewType == AdapterDataElementType.BOOKING_RECAP_PRICE_LITTLE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_booking_recap_price_little, parent, false);
			holder = new ViewHolderBookingRecapPriceLittle(row);

		}else if (viewType == AdapterDataElementType.HISTORY_SEARCH_VENUE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_history_search_venue, parent, false);
			holder = new ViewHolderHistorySearchVenue(row);

		}else if (viewType == AdapterDataElementType.YELLOW_KEYWORD.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_yellow_keyword, parent, false);
			holder = new ViewHolderYellowKeyword(row);

		}else if (viewType == AdapterDataElementType.GREEN_KEYWORD.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_green_keyword, parent, false);
			holder = new ViewHolderGreenKeyword(row);

		}else if (viewType == AdapterDataElementType.SMALL_TITLE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_small_title, parent, false);
			holder = new ViewHolderSmallTitle(row);

		}else if (viewType == AdapterDataElementType.SEARCH_ITEM_TREATMENT.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_search_item, parent, false);
			// SEARCH_ITEM_TREATMENT, SEARCH_ITEM_LOCATION and SEARCH_ITEM_LOCATION_ALGOLIA build
			// identical rows from row_search_item with ViewHolderSearchItemText. They differ only
			// in view type, which keeps them apart for binding and recycling.
			holder = new ViewHolderSearchItemText(row);

		}else if (viewType == AdapterDataElementType.SEARCH_ITEM_LOCATION.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_search_item, parent, false);
			holder = new ViewHolderSearchItemText(row);

		}else if (viewType == AdapterDataElementType.SEARCH_ITEM_LOCATION_HORIZONTAL.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_search_item_horizontal, parent, false);
			// The horizontal location item keeps the same holder class but uses its own layout.
			// That layout has to provide the views ViewHolderSearchItemText expects.
			holder = new ViewHolderSearchItemText(row);

		}else if (viewType == AdapterDataElementType.SEARCH_ITEM_LOCATION_ALGOLIA.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_search_item, parent, false);
			holder = new ViewHolderSearchItemText(row);

		}else if (viewType == AdapterDataElementType.SEARCH_VENUE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_search_venue, parent, false);
			holder = new ViewHolderSearchVenue(row);

		}else if (viewType == AdapterDataElementType.VENUE_CARD_NO_SHADOW.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_card_no_shadow, parent, false);
			holder = new ViewHolderVenueCardNoShadow(row);

		}else if (viewType == AdapterDataElementType.VENUE_CARD_SHADOW.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_card_shadow, parent, false);
			holder = new ViewHolderVenueCardShadow(row);

		}else if (viewType == AdapterDataElementType.VENUE_CARD_SHADOW_TOP.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_card_shadow_top, parent, false);
			// VENUE_CARD_SHADOW_TOP shares ViewHolderVenueCardShadow with VENUE_CARD_SHADOW. Both
			// layouts must expose the same views for that holder.
			holder = new ViewHolderVenueCardShadow(row);

		}else if (viewType == AdapterDataElementType.LOADING.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_loading, parent, false);
			holder = new ViewHolderLoading(row);

		}else if (viewType == AdapterDataElementType.LOADING_CENTER.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_loading_center, parent, false);
			holder = new ViewHolderLoadingCenter(row);

		}else if (viewType == AdapterDataElementType.HERE_LOCATION.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_here_location, parent, false);
			holder = new ViewHolderVoid(row);

		}else if (viewType == AdapterDataElementType.VENUE_LISTING.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_listing, parent, false);
			holder = new ViewHolderVenueListing(row);

		}else if (viewType == AdapterDataElementType.VENUE_FAVORITE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_favorite, parent, false);
			holder = new ViewHolderVenueFavorite(row);

		}else if (viewType == AdapterDataElementType.LISTING_OVERLAY_SEPARATOR.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_listing_overlay_separator, parent, false);
			holder = new ViewHolderVoid(row);

		}else if (viewType == AdapterDataElementType.BOOKING_SEPARATOR.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_booking_separator, parent, false);
			holder = new ViewHolderVoid(row);

		}else if (viewType == AdapterDataElementType.FILTER_SEPARATOR.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_filter_separator, parent, false);
			holder = new ViewHolderVoid(row);

		}else if (viewType == AdapterDataElementType.APPOINTMENT_TREATMENT_SEPARATOR.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_appointment_treatment_separator, parent, false);
			holder = new ViewHolderVoid(row);

		}else if (viewType == AdapterDataElementType.APPOINTMENT_SEPARATOR.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_appointment_separator, parent, false);
			holder = new ViewHolderVoid(row);

		}else if (viewType == AdapterDataElementType.VENUE_DETAIL_TREATMENT_SEPARATOR.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_detail_treatment_separator, parent, false);
			holder = new ViewHolderVoid(row);

		}else if (viewType == AdapterDataElementType.LISTING_OVERLAY_DATE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_listing_overlay_date, parent, false);
			holder = new ViewHolderListingOverlayDate(row);

		}else if (viewType == AdapterDataElementType.LISTING_OVERLAY_TIME.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_listing_overlay_time, parent, false);
			holder = new ViewHolderListingOverlayTime(row);

		}else if (viewType == AdapterDataElementType.LISTING_OVERLAY_DOT.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_listing_overlay_dot, parent, false);
			holder = new ViewHolderVoid(row);

		}else if (viewType == AdapterDataElementType.LISTING_OVERLAY_LOCATION.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_listing_overlay_location, parent, false);
			holder = new ViewHolderListingOverlayLocation(row);

		}else if (viewType == AdapterDataElementType.FILTER_FRANCHISE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_filter_franchise, parent, false);
			// The four list-level filter types FRANCHISE, ORDER, BRAND and ZONE share
			// ViewHolderFilter, each with its own layout. The view type is the only thing that
			// tells them apart.
			holder = new ViewHolderFilter(row);

		}else if (viewType == AdapterDataElementType.FILTER_ORDER.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_filter_order, parent, false);
			holder = new ViewHolderFilter(row);

		}else if (viewType == AdapterDataElementType.FILTER_BRAND.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_filter_brand, parent, false);
			holder = new ViewHolderFilter(row);

		}else if (viewType == AdapterDataElementType.FILTER_ZONE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_filter_zone, parent, false);
			holder = new ViewHolderFilter(row);

		}else if (viewType == AdapterDataElementType.FILTER_ONLINE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_filter_switch, parent, false);
			// Each switch row gets its own new AdapterDataSwitchListener, so no two holders share
			// a listener. The listener lives as long as the holder, across every position the
			// holder is recycled into.
			holder = new ViewHolderFilterSwitch(row, new AdapterDataSwitchListener());

		}else if (viewType == AdapterDataElementType.FILTER_PROMOTIONS.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_filter_switch, parent, false);
			// FILTER_PROMOTIONS is built exactly like FILTER_ONLINE, with the same layout, holder
			// and kind of listener. Only the view type differs.
			holder = new ViewHolderFilterSwitch(row, new AdapterDataSwitchListener());

		}else if (viewType == AdapterDataElementType.FILTER_DETAIL_ORDER.ordinal() ||
				viewType == AdapterDataElementType.FILTER_DETAIL_BRAND.ordinal() ||
				viewType == AdapterDataElementType.FILTER_DETAIL_FRANCHISE.ordinal() ||
				viewType == AdapterDataElementType.FILTER_DETAIL_ZONE.ordinal()) {

			// One layout and one holder serve all four filter detail selection types. Unlike the
			// other branches, adding a fifth detail type here means extending this condition.
			row = LayoutInflater.from(context).inflate(R.layout.row_filter_detail_selection, parent, false);
			holder = new ViewHolderFilterDetailSelection(row);

		}else if (viewType == AdapterDataElementType.FILTER_DETAIL_HEADER_ORDER.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_filter_detail_order, parent, false);
			// Each filter detail header has its own layout but no holder logic of its own.
			holder = new ViewHolderVoid(row);

		}else if (viewType == AdapterDataElementType.FILTER_DETAIL_HEADER_BRAND.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_filter_detail_brand, parent, false);
			holder = new ViewHolderVoid(row);

		}else if (viewType == AdapterDataElementType.FILTER_DETAIL_HEADER_FRANCHISE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_filter_detail_franchise, parent, false);
			holder = new ViewHolderVoid(row);

		}else if (viewType == AdapterDataElementType.FILTER_DETAIL_HEADER_ZONE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_filter_detail_zone, parent, false);
			holder = new ViewHolderVoid(row);

		}else if (viewType == AdapterDataElementType.TEXT_EDIT.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_text_edit, parent, false);
			// Every text edit holder is given a fresh AdapterDataTextWatcher when it is created,
			// so a watcher belongs to exactly one holder. Holders are recycled, so the same
			// watcher stays attached while the holder is bound to different items over time.
			holder = new ViewHolderTextEdit(row, new AdapterDataTextWatcher());

		}else if (viewType == AdapterDataElementType.PASSWORD_TEXT_EDIT.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_password_text_edit, parent, false);
			// Password, promo code, booking search and credit card rows follow the same rule: one
			// new watcher per holder, never shared.
			holder = new ViewHolderPasswordTextEdit(row, new AdapterDataTextWatcher());

		}else if (viewType == AdapterDataElementType.BOOKING_RECAP_PROMO_CODE_TEXT_EDIT.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_booking_recap_promo_code, parent, false);
			holder = new ViewHolderBookingRecapPromoCodeTextEdit(row, new AdapterDataTextWatcher());

		}else if (viewType == AdapterDataElementType.BOOKING_SEARCH.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_booking_search, parent, false);
			holder = new ViewHolderBookingSearch(row, new AdapterDataTextWatcher());

		}else if (viewType == AdapterDataElementType.CREDIT_CARD_EDIT.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_text_edit_credit_card, parent, false);
			holder = new ViewHolderCreditCardEdit(row, new AdapterDataTextWatcher());

		}else if (viewType == AdapterDataElementType.PHONE_EDIT.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_phone_edit, parent, false);
			// The phone row takes two separate watchers, and only the second one is constructed
			// with true. Swapping the two arguments changes which of the holder's watchers gets
			// that variant.
			holder = new ViewHolderPhoneEdit(row, new AdapterDataTextWatcher(), new AdapterDataTextWatcher(true));

		}else if (viewType == AdapterDataElementType.CREDIT_CARD_EXPIRE_CVV_EDIT.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_text_edit_credit_card_expire_cvv, parent, false);
			// Same two-watcher pattern as the phone row. Argument order again decides which
			// watcher is the one built with true.
			holder = new ViewHolderCreditCardExpireCvvEdit(row, new AdapterDataTextWatcher(), new AdapterDataTextWatcher(true));

		}else if (viewType == AdapterDataElementType.SIGNUP_TOS.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_signup_tos, parent, false);
			holder = new ViewHolderSignupTos(row);

		}else if (viewType == AdapterDataElementType.SIGNUP_NEW_TOS.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_signup_new_tos, parent, false);
			holder = new ViewHolderSignupNewTos(row);

		}else if (viewType == AdapterDataElementType.SIGNUP_NEW_TOS_2.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_signup_new_tos, parent, false);
			// SIGNUP_NEW_TOS_2 is built exactly like SIGNUP_NEW_TOS, with the same layout and
			// holder. Only the view type separates them.
			holder = new ViewHolderSignupNewTos(row);

		}else if (viewType == AdapterDataElementType.SIGNUP_NEW_TOS_2_SMALL.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_signup_new_tos_small, parent, false);
			// The small variant keeps ViewHolderSignupNewTos, so row_signup_new_tos_small must
			// contain the views that holder looks up.
			holder = new ViewHolderSignupNewTos(row);

		}else if (viewType == AdapterDataElementType.APPOINTMENT_BADGE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_appointment_badge, parent, false);
			holder = new ViewHolderAccountAppointmentBadge(row);

		}else if (viewType == AdapterDataElementType.APPOINTMENT_SHADOW_CONTAINER.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_appointment_shadow_container, parent, false);
			holder = new ViewHolderAppointmentShadowContainer(row);

		}else if (viewType == AdapterDataElementType.APPOINTMENT_CONTAINER.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_appointment_container, parent, false);
			holder = new ViewHolderAppointmentContainer(row);

		}else if (viewType == AdapterDataElementType.APPOINTMENT_DATE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_appointment_date, parent, false);
			holder = new ViewHolderAppointmentDate(row);

		}else if (viewType == AdapterDataElementType.APPOINTMENT_DATE_SMALL.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_appointment_date_small, parent, false);
			holder = new ViewHolderAppointmentDateSmall(row);

		}else if (viewType == AdapterDataElementType.APPOINTMENT_TITLE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_appointment_title, parent, false);
			holder = new ViewHolderAppointmentTitle(row);

		}else if (viewType == AdapterDataElementType.APPOINTMENT_TITLE_PRICE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_appointment_title_price, parent, false);
			holder = new ViewHolderAppointmentTitlePrice(row);

		}else if (viewType == AdapterDataElementType.APPOINTMENT_VENUE_RATING.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_appointment_venue_rating, parent, false);
			holder = new ViewHolderAppointmentVenueRating(row);

		}else if (viewType == AdapterDataElementType.APPOINTMENT_TREATMENT.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_appointment_treatment, parent, false);
			holder = new ViewHolderAppointmentTreatment(row);

		}else if (viewType == AdapterDataElementType.APPOINTMENT_FOOTER_REBOOK.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_appointment_footer_rebook, parent, false);
			holder = new ViewHolderAppointmentFooterRebook(row);

		}else if (viewType == AdapterDataElementType.APPOINTMENT_FOOTER_NOACTION_PAST.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_appointment_footer_noaction_past, parent, false);
			holder = new ViewHolderAppointmentFooterNoActionPast(row);

		}else if (viewType == AdapterDataElementType.APPOINTMENT_FOOTER_NOACTION.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_appointment_footer_noaction, parent, false);
			holder = new ViewHolderAppointmentFooterNoAction(row);

		}else if (viewType == AdapterDataElementType.APPOINTMENT_FOOTER_CANCEL.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_appointment_footer_cancel, parent, false);
			holder = new ViewHolderAppointmentFooterCancel(row);

		}else if (viewType == AdapterDataElementType.APPOINTMENT_PRICE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_appointment_price, parent, false);
			holder = new ViewHolderAppointmentPrice(row);

		}else if (viewType == AdapterDataElementType.APPOINTMENT_MAP.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_appointment_map, parent, false);
			// The appointment map holder takes the context, like the home map holder above.
			holder = new ViewHolderAppointmentMap(row, context);

		}else if (viewType == AdapterDataElementType.VENUE_DETAIL_MAP.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_detail_map, parent, false);
			// The venue detail map holder also takes the context.
			holder = new ViewHolderVenueDetailMap(row, context);

		}else if (viewType == AdapterDataElementType.APPOINTMENT_REVIEW_TITLE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_appointment_review_title, parent, false);
			// The plain review title uses ViewHolderVoid, while the modify variant below has its
			// own holder class.
			holder = new ViewHolderVoid(row);

		}else if (viewType == AdapterDataElementType.APPOINTMENT_REVIEW_TITLE_MODIFY.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_appointment_review_title_modify, parent, false);
			holder = new ViewHolderAppointmentReviewTitleModify(row);

		}else if (viewType == AdapterDataElementType.APPOINTMENT_REVIEW_RESULT.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_appointment_review_rating_result, parent, false);
			holder = new ViewHolderAppointmentReviewRatingResult(row);

		}else if (viewType == AdapterDataElementType.APPOINTMENT_REVIEW_BODY.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_appointment_review_rating_result_body, parent, false);
			holder = new ViewHolderAppointmentReviewRatingResultBody(row);

		}else if (viewType == AdapterDataElementType.APPOINTMENT_REVIEW_NO_RESULT.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_appointment_review_rating_no_result, parent, false);
			holder = new ViewHolderAppointmentReviewRatingNoResult(row);

		}else if (viewType == AdapterDataElementType.ACCOUNT_LOGOUT_BUTTON.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_logout_button, parent, false);
			holder = new ViewHolderAccountLogoutButton(row);

		}else if (viewType == AdapterDataElementType.APPOINTMENT_REVIEW_RATING.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_appointment_review_rating, parent, false);
			holder = new ViewHolderAppointmentReviewRating(row);

		}else if (viewType == AdapterDataElementType.APPOINTMENT_REVIEW.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_appointment_review, parent, false);
			holder = new ViewHolderAppointmentReview(row);

		}else if (viewType == AdapterDataElementType.VENUE_DETAIL_SHADOW_CONTAINER.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_detail_shadow_container, parent, false);
			holder = new ViewHolderVenueDetailShadowContainer(row);

		}else if (viewType == AdapterDataElementType.VENUE_DETAIL_SHADOW_CONTAINER_FIRST.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_detail_shadow_container_first, parent, false);
			// Four venue detail shadow container types share ViewHolderVenueDetailShadowContainer:
			// plain, first, overlay and overlay first. Each has its own layout, and every one of
			// those layouts must provide the views that holder reads.
			holder = new ViewHolderVenueDetailShadowContainer(row);

		}else if (viewType == AdapterDataElementType.VENUE_DETAIL_SHADOW_OVERLAY_CONTAINER.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_detail_shadow_overlay_container, parent, false);
			holder = new ViewHolderVenueDetailShadowContainer(row);

		}else if (viewType == AdapterDataElementType.VENUE_DETAIL_SHADOW_OVERLAY_CONTAINER_FIRST.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_detail_shadow_overlay_container_first, parent, false);
			holder = new ViewHolderVenueDetailShadowContainer(row);

		}else if (viewType == AdapterDataElementType.VENUE_DETAIL_LITTLE_TITLE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_detail_little_title, parent, false);
			holder = new ViewHolderVenueDetailLittleTitle(row);

		}else if (viewType == AdapterDataElementType.APPOINTMENT_RECAP_VENUE_TITLE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_appointment_recap_venue_title, parent, false);
			holder = new ViewHolderAppointmentRecapVenueTitle(row);

		}else if (viewType == AdapterDataElementType.BOOKING_CATEGORY.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_booking_category, parent, false);
			holder = new ViewHolderBookingCategory(row);

		}else if (viewType == AdapterDataElementType.VENUE_DETAIL_BOOKING_CATEGORY.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_detail_booking_category, parent, false);
			// The venue detail booking category reuses ViewHolderBookingCategory with a different
			// layout from BOOKING_CATEGORY.
			holder = new ViewHolderBookingCategory(row);

		}else if (viewType == AdapterDataElementType.VENUE_INFO_TITLE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_info_title, parent, false);
			holder = new ViewHolderVenueInfoTitle(row);

		}else if (viewType == AdapterDataElementType.VENUE_DETAIL_TREATMENT.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_detail_treatment, parent, false);
			holder = new ViewHolderVenueDetailTreatment(row);

		}else if (viewType == AdapterDataElementType.VENUE_DETAIL_TREATMENT_SELECTED.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_detail_treatment_selected, parent, false);
			// The selected treatment variant uses the same holder class as the plain one.
			// Selection shows only through the layout and view type, so changing selection means
			// changing the item's view type so RecyclerView builds a row from the other layout.
			holder = new ViewHolderVenueDetailTreatment(row);

		}else if (viewType == AdapterDataElementType.VENUE_DETAIL_TREATMENT_PADDING.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_detail_treatment_padding, parent, false);
			// The padding variants of the venue detail treatment also reuse
			// ViewHolderVenueDetailTreatment, so all four treatment layouts must stay compatible
			// with that holder.
			holder = new ViewHolderVenueDetailTreatment(row);

		}else if (viewType == AdapterDataElementType.VENUE_DETAIL_TREATMENT_PADDING_SELECTED.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_detail_treatment_padding_selected, parent, false);
			holder = new ViewHolderVenueDetailTreatment(row);

		}else if (viewType == AdapterDataElementType.BOOKING_TREATMENT.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_booking_treatment, parent, false);
			holder = new ViewHolderBookingTreatment(row);

		}else if (viewType == AdapterDataElementType.VENUE_DETAIL_RATING.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_detail_rating_row, parent, false);
			holder = new ViewHolderVenueDetailRating(row);

		}else if (viewType == AdapterDataElementType.VENUE_DETAIL_IMAGES.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_detail_images, parent, false);
			holder = new ViewHolderVenueDetailImages(row);

		}else if (viewType == AdapterDataElementType.VENUE_DETAIL_DAY.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_detail_day, parent, false);
			holder = new ViewHolderVenueDetailDay(row);

		}else if (viewType == AdapterDataElementType.VENUE_DETAIL_DAY_PADDING.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_detail_day_padding, parent, false);
			// The day padding variant shares ViewHolderVenueDetailDay with VENUE_DETAIL_DAY.
			holder = new ViewHolderVenueDetailDay(row);

		}else if (viewType == AdapterDataElementType.LANGUAGE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_language, parent, false);
			holder = new ViewHolderLanguage(row);

		}else if (viewType == AdapterDataElementType.PAYMENT_METHOD.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_payment_method, parent, false);
			holder = new ViewHolderPaymentMethod(row);

		}else if (viewType == AdapterDataElementType.PAYMENT_METHOD_INFO_PAGE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_payment_method_info_page, parent, false);
			// The info page payment method uses ViewHolderPaymentMethod with its own layout, so
			// that layout must expose the same views as row_payment_method.
			holder = new ViewHolderPaymentMethod(row);

		}else if (viewType == AdapterDataElementType.PRODUCT.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_product_text, parent, false);
			holder = new ViewHolderProduct(row);

		}else if (viewType == AdapterDataElementType.VENUE_INFO_TEXT.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_info_text, parent, false);
			holder = new ViewHolderVenueInfoText(row);

		}else if (viewType == AdapterDataElementType.DOT.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_dot, parent, false);
			holder = new ViewHolderVoid(row);

		}else if (viewType == AdapterDataElementType.BOOKING_RECAP_DATE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_booking_recap_date, parent, false);
			holder = new ViewHolderBookingRecapDate(row);

		}else if (viewType == AdapterDataElementType.BOOKING_RECAP_LITTLE_TITLE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_booking_recap_little_title, parent, false);
			holder = new ViewHolderBookingRecapLittleTitle(row);

		}else if (viewType == AdapterDataElementType.BOOKING_RECAP_TREATMENT.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_booking_recap_treatment, parent, false);
			holder = new ViewHolderBookingRecapTreatment(row);

		}else if (viewType == AdapterDataElementType.APPOINTMENT_RECAP_TREATMENT.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_booking_recap_treatment, parent, false);
			// APPOINTMENT_RECAP_TREATMENT reuses the booking recap treatment layout and holder.
			// Changing row_booking_recap_treatment therefore affects both the booking recap and
			// the appointment recap.
			holder = new ViewHolderBookingRecapTreatment(row);

		}else if (viewType == AdapterDataElementType.BOOKING_PAYMENT_SELECTION.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_booking_payment_selection, parent, false);
			holder = new ViewHolderBookingPaymentSelection(row);

		}else if (viewType == AdapterDataElementType.HOME_APPOINTMENT_CARD_MAP.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_home_appointment_card_map, parent, false);
			// The home appointment map card takes the context, like the other map holders. The
			// image card below does not.
			holder = new ViewHolderHomeAppointmentCardMap(row, context);

		}else if (viewType == AdapterDataElementType.HOME_APPOINTMENT_CARD_IMAGE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_home_appointment_card_image, parent, false);
			holder = new ViewHolderHomeAppointmentCardImage(row);

		}else if (viewType == AdapterDataElementType.VENUE_RATING_BAR.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_rating_bar, parent, false);
			holder = new ViewHolderVenueRatingBar(row);

		}else if (viewType == AdapterDataElementType.VENUE_RATING_FILTER.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_rating_filter, parent, false);
			holder = new ViewHolderVenueRatingFilter(row);

		}else if (viewType == AdapterDataElementType.VENUE_RATING_REVIEW.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_rating_review, parent, false);
			holder = new ViewHolderVenueRatingReview(row);

		}else if (viewType == AdapterDataElementType.VENUE_RATING_REVIEW_FILTER_CANCEL.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_venue_reviews_filter_cancel, parent, false);
			holder = new ViewHolderVenueReviewsFilterCancel(row);

		}else if (viewType == AdapterDataElementType.BOOKING_CREDIT_CARD.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_booking_credit_card, parent, false);
			holder = new ViewHolderBookingCreditCard(row);

		}else if (viewType == AdapterDataElementType.BOOKING_CREDIT_CARD_ADD.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_booking_add_credit_card, parent, false);
			holder = new ViewHolderBookingAddCreditCard(row);

		}else if (viewType == AdapterDataElementType.BOOKING_CREDIT_CARD_REMEMBER.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_booking_remember_credit_card, parent, false);
			holder = new ViewHolderBookingRememberCreditCard(row);

		}else if (viewType == AdapterDataElementType.HAPPY_BOX_INFO.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_happy_box_info, parent, false);
			holder = new ViewHolderHappyBoxInfo(row);

		}else if (viewType == AdapterDataElementType.HAPPY_BOX_ITEM.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_happy_box_item, parent, false);
			holder = new ViewHolderHappyBoxItem(row);

		}else if (viewType == AdapterDataElementType.HAPPY_BOX_POINTS.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_happy_box_points, parent, false);
			holder = new ViewHolderHappyBoxPoints(row);

		}else if (viewType == AdapterDataElementType.HAPPY_BOX_TITLE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_happy_box_title, parent, false);
			holder = new ViewHolderVoid(row);

		}else if (viewType == AdapterDataElementType.HAPPY_BOX.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_happy_box, parent, false);
			holder = new ViewHolderHappyBox(row);

		}else if (viewType == AdapterDataElementType.LOGIN_SIGNUP_PHONE_COMPLETE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_login_signup_phone_complete, parent, false);
			// The login and signup informational rows, the GPS prompt, and the account delete,
			// password and confirm title rows all use ViewHolderVoid. Only their layouts
			// distinguish them.
			holder = new ViewHolderVoid(row);

		}else if (viewType == AdapterDataElementType.LOGIN_SIGNUP_PASSWORD_RECOVERY.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_login_signup_password_recovery, parent, false);
			holder = new ViewHolderVoid(row);

		}else if (viewType == AdapterDataElementType.SEARCH_APPOINTMENT_CARD_IMAGE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_search_appointment_card_image, parent, false);
			holder = new ViewHolderSearchAppointmentCardImage(row);

		}else if (viewType == AdapterDataElementType.MAP_NEEDS_GPS.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_home_map_needs_gps, parent, false);
			holder = new ViewHolderVoid(row);

		}else if (viewType == AdapterDataElementType.ACCOUNT_SETTINGS.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_settings, parent, false);
			holder = new ViewHolderAccountSettings(row);

		}else if (viewType == AdapterDataElementType.ACCOUNT_SETTINGS_TITLE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_settings_title, parent, false);
			holder = new ViewHolderAccountSettingsTitle(row);

		}else if (viewType == AdapterDataElementType.ACCOUNT_DELETE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_delete, parent, false);
			holder = new ViewHolderVoid(row);

		}else if (viewType == AdapterDataElementType.ACCOUNT_PASSWORD.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_password, parent, false);
			holder = new ViewHolderVoid(row);

		}else if (viewType == AdapterDataElementType.ACCOUNT_FACEBOOK_CONFIRM_TITLE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_facebook_confirm_title, parent, false);
			holder = new ViewHolderVoid(row);

		}else if (viewType == AdapterDataElementType.ACCOUNT_SERVICE_COMMUNICATIONS.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_account_service_communications, parent, false);
			holder = new ViewHolderAccountServiceCommunications(row);

		}else if (viewType == AdapterDataElementType.SIGNUP_NEW_TOS_SMALL_MULTIPLE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_signup_new_tos_small_multiple, parent, false);
			holder = new ViewHolderSignupNewTosSmallMultiple(row);

		}else if (viewType == AdapterDataElementType.PROFILATION_POPUP_STEP1.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_profilation_popup_step1, parent, false);
			// The three profilation popup steps are separate view types with separate layouts, all
			// wrapped in ViewHolderVoid.
			holder = new ViewHolderVoid(row);

		}else if (viewType == AdapterDataElementType.PROFILATION_POPUP_STEP2.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_profilation_popup_step2, parent, false);
			holder = new ViewHolderVoid(row);

		}else if (viewType == AdapterDataElementType.PROFILATION_POPUP_STEP3.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_profilation_popup_step3, parent, false);
			holder = new ViewHolderVoid(row);

		}else if (viewType == AdapterDataElementType.PROFILATION_SELECT.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_profilation_selection, parent, false);
			holder = new ViewHolderProfilationSelection(row);

		}else if (viewType == AdapterDataElementType.HOME_GIFT_CARD_ACTIVATE.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_home_gift_card_activate, parent, false);
			holder = new ViewHolderHomeGiftCardActivate(row);

		}else if (viewType == AdapterDataElementType.HOME_GIFT_CARD_BUY.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_home_gift_card_buy, parent, false);
			holder = new ViewHolderHomeGiftCardBuy(row);

		}else if (viewType == AdapterDataElementType.TW_MIGRATION_BANNER.ordinal()) {

			row = LayoutInflater.from(context).inflate(R.layout.row_tw_migration_banner, parent, false);
			holder = new ViewHolderTWMigration(row);

		}

		// Null is returned here for any view type that matched no branch above.
		return holder;

	}

}
