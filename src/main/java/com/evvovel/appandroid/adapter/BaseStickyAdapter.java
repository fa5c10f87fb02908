package com.evvovel.appandroid.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.cardform.utils.CardType;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.model.AdapterDataActionHandler;
import com.evvovel.appandroid.adapter.model.AdapterDataElementType;
import com.evvovel.appandroid.adapter.model.AdapterDataGenericElement;
import com.evvovel.appandroid.adapter.model.AdapterGenericActionCallElement;
import com.evvovel.appandroid.adapter.utils.AdapterDataActionCallSubject;
import com.evvovel.appandroid.adapter.utils.AdapterDataActionCallTransition;
import com.evvovel.appandroid.adapter.utils.HeaderItemDecoration;
import com.evvovel.appandroid.adapter.utils.OnLoadMoreListener;
import com.evvovel.appandroid.adapter.utils.PreCachingLayoutManager;
import com.evvovel.appandroid.utils.SizeUtils;
import com.evvovel.appandroid.utils.StaticCache;
import com.evvovel.common.kb.FontKb;
import io.reactivex.subjects.PublishSubject;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import org.apache.commons.lang3.time.FastDateFormat;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.view.LayoutInflater;
import android.view.ViewGroup;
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
import com.evvovel.appandroid.adapter.utils.AdapterDataSwitchListener;
import com.evvovel.appandroid.adapter.utils.AdapterDataTextWatcher;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.evvovel.appandroid.adapter.holder.AbstractViewHolderEdit;
import com.evvovel.appandroid.adapter.holder.AbstractViewHolderVenueCard;
import com.evvovel.appandroid.adapter.holder.AbstractViewTreatment;
import com.evvovel.appandroid.adapter.model.AbstractAdapterDataFilter;
import com.evvovel.appandroid.adapter.model.AbstractAdapterDataTreatment;
import com.evvovel.appandroid.adapter.model.AbstractAdapterDataVenueCard;
import com.evvovel.appandroid.adapter.model.AdapterDataAccountLogoutButton;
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
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentReviewTitleModify;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentShadowContainer;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentTitle;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentTitlePrice;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentTreatment;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentVenueRating;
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
import com.evvovel.appandroid.adapter.model.AdapterDataBookingRememberCreditCard;
import com.evvovel.appandroid.adapter.model.AdapterDataBookingSearch;
import com.evvovel.appandroid.adapter.model.AdapterDataBookingTreatment;
import com.evvovel.appandroid.adapter.model.AdapterDataButtonYellow;
import com.evvovel.appandroid.adapter.model.AdapterDataButtonYellow2;
import com.evvovel.appandroid.adapter.model.AdapterDataCreditCardExpireCvvEdit;
import com.evvovel.appandroid.adapter.model.AdapterDataCreditCardTextEdit;
import com.evvovel.appandroid.adapter.model.AdapterDataFilterDetailBrand;
import com.evvovel.appandroid.adapter.model.AdapterDataFilterDetailFranchise;
import com.evvovel.appandroid.adapter.model.AdapterDataFilterDetailOrder;
import com.evvovel.appandroid.adapter.model.AdapterDataFilterDetailZone;
import com.evvovel.appandroid.adapter.model.AdapterDataFilterOnline;
import com.evvovel.appandroid.adapter.model.AdapterDataFilterPromotions;
import com.evvovel.appandroid.adapter.model.AdapterDataGenericEdit;
import com.evvovel.appandroid.adapter.model.AdapterDataGiftcardActivate;
import com.evvovel.appandroid.adapter.model.AdapterDataGiftcardBuy;
import com.evvovel.appandroid.adapter.model.AdapterDataGreenKeyword;
import com.evvovel.appandroid.adapter.model.AdapterDataHappyBox;
import com.evvovel.appandroid.adapter.model.AdapterDataHappyBoxInfo;
import com.evvovel.appandroid.adapter.model.AdapterDataHappyBoxItem;
import com.evvovel.appandroid.adapter.model.AdapterDataHappyBoxPoints;
import com.evvovel.appandroid.adapter.model.AdapterDataHistorySearch;
import com.evvovel.appandroid.adapter.model.AdapterDataHistorySearchVenue;
import com.evvovel.appandroid.adapter.model.AdapterDataHistoryVenue;
import com.evvovel.appandroid.adapter.model.AdapterDataHomeAppointmentCard;
import com.evvovel.appandroid.adapter.model.AdapterDataHomeService;
import com.evvovel.appandroid.adapter.model.AdapterDataHomeText;
import com.evvovel.appandroid.adapter.model.AdapterDataHorizontalRecyclerView;
import com.evvovel.appandroid.adapter.model.AdapterDataLanguage;
import com.evvovel.appandroid.adapter.model.AdapterDataListingOverlayDate;
import com.evvovel.appandroid.adapter.model.AdapterDataListingOverlayDot;
import com.evvovel.appandroid.adapter.model.AdapterDataListingOverlayLocation;
import com.evvovel.appandroid.adapter.model.AdapterDataListingOverlayTime;
import com.evvovel.appandroid.adapter.model.AdapterDataLoading;
import com.evvovel.appandroid.adapter.model.AdapterDataLoadingCenter;
import com.evvovel.appandroid.adapter.model.AdapterDataNearVenueMap;
import com.evvovel.appandroid.adapter.model.AdapterDataPadding;
import com.evvovel.appandroid.adapter.model.AdapterDataPasswordTextEdit;
import com.evvovel.appandroid.adapter.model.AdapterDataPaymentMethod;
import com.evvovel.appandroid.adapter.model.AdapterDataPhoneEdit;
import com.evvovel.appandroid.adapter.model.AdapterDataProduct;
import com.evvovel.appandroid.adapter.model.AdapterDataSearchAppointmentCard;
import com.evvovel.appandroid.adapter.model.AdapterDataSearchHeader;
import com.evvovel.appandroid.adapter.model.AdapterDataSearchItemAlgolia;
import com.evvovel.appandroid.adapter.model.AdapterDataSearchItemLocation;
import com.evvovel.appandroid.adapter.model.AdapterDataSearchItemLocationHorizontal;
import com.evvovel.appandroid.adapter.model.AdapterDataSearchItemTreatment;
import com.evvovel.appandroid.adapter.model.AdapterDataSearchKeyword;
import com.evvovel.appandroid.adapter.model.AdapterDataSearchVenue;
import com.evvovel.appandroid.adapter.model.AdapterDataSignupNewTos;
import com.evvovel.appandroid.adapter.model.AdapterDataSignupNewTos2;
import com.evvovel.appandroid.adapter.model.AdapterDataSignupNewTosSmallMultiple;
import com.evvovel.appandroid.adapter.model.AdapterDataSignupTos;
import com.evvovel.appandroid.adapter.model.AdapterDataSmallTitle;
import com.evvovel.appandroid.adapter.model.AdapterDataStaggeredRecyclerView;
import com.evvovel.appandroid.adapter.model.AdapterDataTWMigrationBanner;
import com.evvovel.appandroid.adapter.model.AdapterDataTextEdit;
import com.evvovel.appandroid.adapter.model.AdapterDataTreatmentDescription;
import com.evvovel.appandroid.adapter.model.AdapterDataTreatmentPromotion;
import com.evvovel.appandroid.adapter.model.AdapterDataTreatmentTitle;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueCard;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueCardShadow;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueDetailDay;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueDetailHorizontalRecyclerView;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueDetailImages;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueDetailLittleTitle;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueDetailMap;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueDetailRating;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueDetailShadowContainer;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueFavorite;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueInfoText;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueInfoTitle;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueListing;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueRatingBar;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueRatingBarValue;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueRatingFilter;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueRatingReview;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueReviewsFilterCancel;
import com.evvovel.appandroid.adapter.model.AdapterDataWelcome;
import com.evvovel.appandroid.adapter.model.AdapterDataYellowKeyword;
import com.evvovel.appandroid.adapter.model.AdapterProfilationSelection;
import com.evvovel.appandroid.adapter.utils.ThreeValues;
import com.evvovel.appandroid.adapter.utils.TwoValues;
import com.evvovel.appandroid.component.SearchKeywordComponent;
import com.evvovel.appandroid.component.data.SearchKeywordValue;
import com.evvovel.appandroid.data.DataCache;
import com.evvovel.appandroid.data.utils.Range;
import com.evvovel.appandroid.fragment.glue.Glue;
import com.evvovel.appandroid.kb.SysKb;
import com.evvovel.appandroid.net.RESTClient.model.result.TreatmentsCombosBestPrice;
import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallImage;
import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallVenue;
import com.evvovel.appandroid.net.RESTClient.model.result.onlineCheckouts.AvailableCreditCard;
import com.evvovel.appandroid.utils.CustomTypefaceSpan;
import com.evvovel.appandroid.utils.CustomerCountViewSpan;
import com.evvovel.appandroid.utils.DateUtils;
import com.evvovel.appandroid.utils.ExpandCollapseViewAnimation;
import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.auth.net.APIClientManager;
import com.evvovel.booking.component.booking.spinner.NiceSpinner;
import com.evvovel.common.component.CustomerCountView;
import com.evvovel.common.kb.GpsKb;
import com.evvovel.common.model.appointments.Appointment;
import com.evvovel.common.model.singlevenue.Image;
import com.evvovel.common.model.singlevenue.TimeTable;
import com.evvovel.common.model.singlevenue.treatments.Promotion;
import com.evvovel.common.model.singlevenue.treatments.StaffMember;
import com.evvovel.common.utils.DataManager;
import com.evvovel.search.net.RESTClient.model.treatments.TreatmentsCallResult;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import maps.wrapper.ExtendedMap;
import org.apache.commons.lang3.text.WordUtils;
import org.joda.time.DateTime;
import android.os.Build;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import com.evvovel.appandroid.adapter.model.AdapterDataFilterDetailValue;
import com.evvovel.appandroid.adapter.model.AdapterDataTextEditType;
import com.evvovel.appandroid.adapter.utils.DoNothingTransformation;
import com.evvovel.appandroid.utils.NumberUtils;
import com.evvovel.booking.net.RESTClient.model.AlgoliaPlace;
import com.evvovel.booking.net.RESTClient.model.result.AvailableAreasCallResult;

/**
 * Adapter whose rows come from a list of generic elements. It acts as the sticky header source for
 * HeaderItemDecoration, and it asks for more data as the user scrolls near the end.
 *
 * Adapter with sticky headers. Builds the view holder for a given view type by
 * inflating the matching row layout.
 *
 * Esegue l'adattamento di una lista di elementi che rappresentano
 * un {@link AdapterDataElementType} e setta le viste correttamente.
 *
 * Adapter that also supplies sticky headers through HeaderItemDecoration, and reports user actions
 * through the subjects below instead of listener interfaces.
 */
public class BaseStickyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HeaderItemDecoration.StickyHeaderInterface {

    /**
     * Rappresenta la lista degli elementi dell'adapter
     */
    private List<AdapterDataGenericElement> mValues; //Oggetto che conterrà i dati da vedere nella recycler view
    private OnLoadMoreListener onLoadMoreListener; //Listener per capire se bisogna caricare ancora elements
    /**
     * Rappresenta la lista padre alla quale appartiene l'adapter
     */
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;

    /**
     * Rappresenta il pipe che si occupa di emettere tutti i click effettuati su uno degli elementi
     *
     * PublishSubject only delivers clicks emitted after subscribing, so subscribers must attach
     * before the user can interact.
     */
    private final PublishSubject<AdapterDataGenericElement> onClickSubject = PublishSubject.create();
    /**
     * Emits taps that open a venue. Each carries the element, its index and the image slider view,
     * paired with the element's transition action.
     */
    private final PublishSubject<AdapterDataActionCallSubject<Void, AdapterDataActionHandler, AdapterDataActionCallTransition>> onClickSubjectTransition = PublishSubject.create();
    /**
     * Rappresenta il pipe che si occupa di emettere tutti i click secondari effettuati su uno degli elementi
     */
    private final PublishSubject<AdapterDataGenericElement> onClickSecondarySubject = PublishSubject.create();
    private final PublishSubject<AdapterDataActionCallSubject<Void, AdapterDataActionHandler, AdapterDataGenericElement>> onClickActionSubject = PublishSubject.create();
    /**
     * Rappresenta il pipe che si occupa di emettere tutti i click effettuati su uno degli elementi con una funzione associata
     */
    private final PublishSubject<AdapterGenericActionCallElement> onClickSubjectAction = PublishSubject.create();
    private int visibleThreshold = 5; //numero di elementi che secondo il codice dopo la quale capisco che bisogna ricaricare
    private int lastVisibleItem, totalItemCount; //Oggetti dell'adapter per capire in che punto siamo con lo scroll
    /**
     * Indica se la lista sta caricando elementi
     */
    private boolean isLoading; //Stato dell'adapter
    /**
     * Rappresenta il context
     */
    private Context mContext; //Contesto dell'adapter

    /**
     * Hashmap contenente le immagini associate a ciascun tipo di carta di credito
     */
    private HashMap<CardType,Integer> cardsDrawables = null;
    /**
     * Text size watcher currently attached to each booking search field.
     */
    private final HashMap<EditText, TextWatcher> searchSizeWatchers = new HashMap<>();
    /**
     * Colour ints passed to ForegroundColorSpan and setTextColor.
     */
    private int uala_black,uala_grey,uala_red,uala_green,uala_ice;
    /**
     * Typefaces passed to CustomTypefaceSpan and setTypeface.
     */
    private Typeface SFUILight,SFUIBold, SFUIRegular, SFUISemibold, SFUIMedium;

    /**
     * Sizes in pixels. The sp fields go to AbsoluteSizeSpan, whose int constructor takes pixels.
     * The dp fields set view heights and animation targets.
     *
     * AbsoluteSizeSpan(int) takes pixels, so these must hold the sp sizes already converted to
     * pixels.
     */
    private int sp11;
    private int sp13;
    private int sp14;
    private int sp15;
    private int sp21;
    private int sp16;
    private int dp55;
    private int dp5;
    private int dp15;
    private int dp30;
    private int dp50;
    private int sp18;

    /**
     * Formattatore della data
     */
    private FastDateFormat df = FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
    /**
     * Formattatore della data
     */
    private FastDateFormat df2 = FastDateFormat.getInstance("dd/MM/yyyy");
    /**
     * Joda "e" prints the day of the week as a number, 1 for Monday through 7 for Sunday.
     *
     * Joda pattern for the ISO day-of-week number, 1 = Monday to 7 = Sunday. Used to turn
     * promotion day numbers into short weekday names.
     */
    private DateTimeFormatter eFormatter = DateTimeFormat.forPattern("e");
    /**
     * Always one decimal, so 4 prints as "4.0". The "#" format below drops decimals and rounds, so
     * 4.6 prints as "5".
     *
     * Formattatore delle distanze
     *
     * Used by setDistance: one decimal for short distances, no decimals ("#") for long ones.
     */
    private DecimalFormat decimalFormat1 = new DecimalFormat("0.0");
    /**
     * Formattatore delle distanze
     */
    private DecimalFormat decimalFormat2 = new DecimalFormat("#");
    /**
     * Built from the default locale at construction, for example ",00" where the decimal separator
     * is a comma and ".00" where it is a dot.
     *
     * The default locale's decimal separator at construction followed by "00", for example ",00"
     * or ".00". It is removed from absolute discount amounts so whole amounts show without
     * decimals.
     */
    private String currencyReplacement = new DecimalFormat().getDecimalFormatSymbols().getDecimalSeparator()+"00";

    public BaseStickyAdapter(RecyclerView recyclerView, List<AdapterDataGenericElement> values, Context context, LinearLayoutManager layoutManager) {

        // Colours, fonts and pixel sizes are read once from this context.
        mContext = context;
        uala_black = StaticCache.getInstance(mContext).uala_black;
        uala_grey = StaticCache.getInstance(mContext).uala_grey;
        uala_red = StaticCache.getInstance(mContext).uala_red;
        uala_green = StaticCache.getInstance(mContext).uala_green;
        uala_ice = StaticCache.getInstance(mContext).uala_ice;
        SFUILight = StaticCache.getInstance(mContext).SFUILight;
        SFUIBold = StaticCache.getInstance(mContext).SFUIBold;
        SFUIRegular = StaticCache.getInstance(mContext).SFUIRegular;
        SFUISemibold = StaticCache.getInstance(mContext).SFUISemibold;
        SFUIMedium = StaticCache.getInstance(mContext).SFUIMedium;

        dp55 = SizeUtils.dipToPixelsInt(mContext, 55);
        sp18 = SizeUtils.spToPixels(18, mContext);
        sp11 = SizeUtils.spToPixels(11, mContext);
        dp5 = SizeUtils.dipToPixelsInt(mContext, 5);
        dp15 = SizeUtils.dipToPixelsInt(mContext, 15);
        sp16 = SizeUtils.spToPixels(16, mContext);
        sp21 = SizeUtils.spToPixels(21, mContext);
        sp15 = SizeUtils.spToPixels(15, mContext);
        dp30 = SizeUtils.dipToPixelsInt(mContext, 30);
        dp50 = SizeUtils.dipToPixelsInt(mContext, 50);
        sp13 = SizeUtils.spToPixels(13, mContext);
        sp14 = SizeUtils.spToPixels(14, mContext);

        createCardsHash();

        mValues = values;
        mRecyclerView = recyclerView;
        mLayoutManager = layoutManager;
        // The scroll listener is only added when both the RecyclerView and the layout manager are
        // given. The two-argument constructor passes null for both, so it never loads more.
        if((mRecyclerView!=null && mLayoutManager!=null)) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = mLayoutManager.getItemCount();
                    lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                    // Load more once the last visible row is within visibleThreshold of the end.
                    // For example, with 40 items and row 35 visible, 40 <= 35 + 5, so loading
                    // starts.
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached
                        if (onLoadMoreListener != null && onLoadMoreListener.shouldLoadMore()) {
                            // Set before calling onLoadMore so later scroll events do not ask
                            // again. Only setLoaded clears it, so the listener must call setLoaded
                            // when the page arrives, or no further loads happen.
                            isLoading = true;
                            onLoadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }
    }

    private void createCardsHash(){
        cardsDrawables = new HashMap<>();
        cardsDrawables.put(CardType.AMEX,R.drawable.amex);
        cardsDrawables.put(CardType.DINERS_CLUB,R.drawable.diners_club);
        cardsDrawables.put(CardType.DISCOVER,R.drawable.discover);
        cardsDrawables.put(CardType.JCB,R.drawable.online_checkout_jcb);
        cardsDrawables.put(CardType.MAESTRO,R.drawable.online_checkout_maestro);
        cardsDrawables.put(CardType.MASTERCARD,R.drawable.mastercard);
        cardsDrawables.put(CardType.UNIONPAY,R.drawable.online_checkout_unionpay);
        cardsDrawables.put(CardType.VISA,R.drawable.visa);
        // 0 means no image. Unknown cards map to 0 rather than having no entry.
        cardsDrawables.put(CardType.UNKNOWN,0);
    }

    public BaseStickyAdapter(List<AdapterDataGenericElement> values, Context context)
    {
        this(null,values,context,null);
    }

    public void setLoaded()
    {
        isLoading = false;
    }

    /**
     * Only replaces mContext. The colours, fonts and sizes keep the values read in the
     * constructor.
     */
    public void setContext(Context context) {
        mContext=context;
    }

    //Set the current values for this adapter
    public void setNewValues(List<AdapterDataGenericElement> genericElements){
        mValues = genericElements;
    }

    //Get the current values for this adapter
    public List<AdapterDataGenericElement> getValues() { return mValues; }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the enum ordinal, so reordering AdapterDataElementType changes every
        // view type id.
        return mValues.get(position).getType().ordinal();
    }

    //Sticky header methods
    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        int headerPosition = RecyclerView.NO_POSITION;
        // With a PreCachingLayoutManager, the passed position is ignored and the search starts
        // from the first visible row.
        if (mLayoutManager !=null && mLayoutManager instanceof PreCachingLayoutManager)
            itemPosition = ((PreCachingLayoutManager)mLayoutManager).findFirstVisibleItemPosition();
        // Walks back to the nearest header row. If no row is visible (NO_POSITION, -1), or no
        // header is found above, the loop ends and NO_POSITION is returned.
        do {
            if (this.isHeader(itemPosition)) {
                headerPosition = itemPosition;
                break;
            }
            itemPosition -= 1;
        } while (itemPosition >= 0);
        return headerPosition;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        // The four filter-detail headers get their own layouts. HEADER, and any other type, uses
        // the shadow header layout.
        if (mValues.get(headerPosition).getType()== AdapterDataElementType.FILTER_DETAIL_HEADER_ORDER)
            return R.layout.row_filter_detail_order;
        else if (mValues.get(headerPosition).getType()== AdapterDataElementType.FILTER_DETAIL_HEADER_ZONE)
            return R.layout.row_filter_detail_zone;
        else if (mValues.get(headerPosition).getType()== AdapterDataElementType.FILTER_DETAIL_HEADER_FRANCHISE)
            return R.layout.row_filter_detail_franchise;
        else if (mValues.get(headerPosition).getType()== AdapterDataElementType.FILTER_DETAIL_HEADER_BRAND)
            return R.layout.row_filter_detail_brand;
        else
            return R.layout.row_search_shadow_header;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {

        try {
            // Only layouts that contain row_search_prompt get the font. Other header layouts are
            // left unchanged.
            TextView sticky_header_view = header.findViewById(R.id.row_search_prompt);
            if (sticky_header_view != null)
                sticky_header_view.setTypeface(FontKb.getInstance().RegularFont());
        }
        catch(Exception e){}
    }

    @Override
    public boolean isHeader(int itemPosition) {
        // Any position outside the list, including NO_POSITION, counts as "not a header" rather
        // than throwing.
        itemPosition = (itemPosition!=RecyclerView.NO_POSITION && itemPosition>=0 && mValues.size()>itemPosition) ? itemPosition : RecyclerView.NO_POSITION;
        if(itemPosition!=RecyclerView.NO_POSITION) {
            if (mValues.get(itemPosition).getType() == AdapterDataElementType.HEADER)
                return true;
            else if (mValues.get(itemPosition).getType()== AdapterDataElementType.FILTER_DETAIL_HEADER_ORDER)
                return true;
            else if (mValues.get(itemPosition).getType()== AdapterDataElementType.FILTER_DETAIL_HEADER_ZONE)
                return true;
            else if (mValues.get(itemPosition).getType()== AdapterDataElementType.FILTER_DETAIL_HEADER_FRANCHISE)
                return true;
            else if (mValues.get(itemPosition).getType()== AdapterDataElementType.FILTER_DETAIL_HEADER_BRAND)
                return true;
        }
        return false;
    }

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

    /**
     * Binds a row by comparing its view type with AdapterDataElementType ordinals. The checks are
     * separate ifs, so all run, but each type matches a single block. Each block casts the holder
     * and the element. The holder created for a type and the element at that index must match, or
     * the cast throws ClassCastException. Listeners capture the bound index and read mValues again
     * when they fire.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // position must be a valid index into mValues.
        AdapterDataGenericElement currentElement = mValues.get(position);

        if (holder.getItemViewType() == AdapterDataElementType.STAGGERED_RECYCLER_VIEW.ordinal()) {
            final ViewHolderStaggeredRecyclerView mHolder = (ViewHolderStaggeredRecyclerView)holder;
            final AdapterDataStaggeredRecyclerView currentElement2 = (AdapterDataStaggeredRecyclerView)currentElement;

            // Each bind builds a new nested adapter over the element's child list, with new
            // subscriptions to it. Clicks on nested rows are handled here with the container's
            // handler and are not passed up through this adapter's subjects.
            final BaseStickyAdapter adapter = new BaseStickyAdapter(currentElement2.getValue(), mContext);
            // All nested lists share SysKb.pool, so their holders are reused across rows instead
            // of each nested list inflating its own.
            mHolder.list.setRecycledViewPool(SysKb.pool);
            mHolder.list.setAdapter(adapter);

            Display display = ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            // Column count is how many 175 dp columns fit across the screen width, never fewer
            // than 2. A 1080 px screen at density 3 fits 1080 / 525 = 2 columns, and a 1440 px
            // screen at density 2 fits 1440 / 350 = 4. The division is integer, so Math.floor and
            // Math.abs do not change the result.
            final int columns = Math.max((int)Math.floor(Math.abs(size.x / SizeUtils.dipToPixelsInt(mContext, 175))), 2);

            mHolder.list.setLayoutManager(new StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL));

            // A recycled holder keeps the decoration added on its previous bind. Removing all of
            // them first leaves exactly one, so spacing does not grow with each bind.
            while(mHolder.list.getItemDecorationCount() > 0) {
                mHolder.list.removeItemDecorationAt(0);
            }

            mHolder.list.addItemDecoration(new RecyclerView.ItemDecoration(){
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int left = outRect.left;
                    int right = outRect.right;
                    int top = outRect.top;
                    int bottom = outRect.bottom;

                    int position = parent.getChildPosition(view);

                    int pad1 = SizeUtils.dipToPixelsInt(mContext, 17.5f);
                    int pad2 = SizeUtils.dipToPixelsInt(mContext, 7.0f);

                    // Both branches give the same offsets. Every item gets half of 7 dp on each
                    // side, so neighbouring columns end up 7 dp apart. At density 3, 7 dp is 21 px
                    // and each side gets 10 px after integer division.
                    if (position % columns == 0) {
                        left = pad2 / 2;
                        right = pad2 / 2;
                    }else {
                        left = pad2 / 2;
                        right = pad2 / 2;

                    }

                    // Added to whatever bottom offset outRect already holds, giving 7 dp of space
                    // under each item.
                    bottom = bottom + pad2;

                    outRect.set(left, top, right, bottom);
                }
            });

            // ctx is the handler of the container element. Every nested element's action runs with
            // it, whatever row the nested element came from.
            final AdapterDataActionHandler ctx = currentElement2.getHandler();

            adapter.getPositionClicks().subscribe(new Consumer<AdapterDataGenericElement>() {
                @Override
                public void accept(AdapterDataGenericElement element) throws Exception {
                    // Only nested elements that carry an action respond; clicks on the others are
                    // dropped here.
                    if (element.hasAction()) {
                        element.getAction().call(ctx, element);
                    }
                }
            });

            adapter.getOnClickSubjectAction().subscribe(new Consumer<AdapterGenericActionCallElement>() {
                @Override
                public void accept(AdapterGenericActionCallElement element) throws Exception {
                    // Action elements with a null action are ignored.
                    if (element.getAction() != null) {
                        element.getAction().call(ctx, element.getElement());
                    }
                }
            });

            // The row's own click reads mValues at click time by the bound index. It reports
            // whatever element sits at that index when the row is tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.HORIZONTAL_RECYCLER_VIEW.ordinal() ||
                holder.getItemViewType() == AdapterDataElementType.HORIZONTAL_RECYCLER_VIEW_PADDING.ordinal() ||
                holder.getItemViewType() == AdapterDataElementType.VENUE_DETAIL_HORIZONTAL_RECYCLER_VIEW.ordinal()) {
            // Shared by three view types. Each must be created with a
            // ViewHolderHorizontalRecyclerView and carry an AdapterDataHorizontalRecyclerView, or
            // these casts throw ClassCastException.
            final ViewHolderHorizontalRecyclerView mHolder = (ViewHolderHorizontalRecyclerView)holder;
            final AdapterDataHorizontalRecyclerView currentElement2 = (AdapterDataHorizontalRecyclerView)currentElement;

            final BaseStickyAdapter adapter = new BaseStickyAdapter(currentElement2.getValue(), mContext);
            mHolder.list.setRecycledViewPool(SysKb.pool);

            // HeaderItemDecoration takes the nested adapter as its StickyHeaderInterface, so
            // headers come from the nested list's own elements.
            removeHeaderDecorations(mHolder.list);
            mHolder.list.addItemDecoration(new HeaderItemDecoration(mHolder.list, adapter));
            mHolder.list.setAdapter(adapter);

            // Declares that the nested list's own size does not depend on its adapter content, so
            // adapter updates skip relayout of the list view itself.
            mHolder.list.setHasFixedSize(true);

            if (currentElement2.shouldSnap()) {
                // Clearing the fling listener is required before attaching a snap helper.
                // SnapHelper.attachToRecyclerView throws IllegalStateException when the list
                // already has an OnFlingListener. A recycled holder still carries the one attached
                // on its previous bind.
                mHolder.list.setOnFlingListener(null);

                // Snap che salta gli elementi di padding
                new LinearSnapHelper() {
                    // Returned when no item width can be measured. With a value of 1, each pixel
                    // of fling counts as one item. Any fling of half a pixel or more then becomes
                    // a jump, which findTargetSnapPosition clamps to the first or last position.
                    private static final float INVALID_DISTANCE = 1f;
                    private OrientationHelper verticalHelper;
                    private OrientationHelper horizontalHelper;

                    // Turns a fling into a number of items to move: the fling distance on the
                    // dominant axis divided by the average item span. With items 300 px apart, a
                    // 1000 px fling gives 3, and a 140 px fling is under half an item and gives 0.
                    // Math.floor rounds negative results away from zero, so a -1000 px fling gives
                    // -4.
                    private int estimateNextPositionDiffForFling(RecyclerView.LayoutManager layoutManager, OrientationHelper helper,
                                                                 int velocityX, int velocityY) {
                        int[] distances = calculateScrollDistance(velocityX, velocityY);
                        float distancePerChild = computeDistancePerChild(layoutManager, helper);
                        if (distancePerChild <= 0) {
                            return 0;
                        }
                        int distance =
                                Math.abs(distances[0]) > Math.abs(distances[1]) ? distances[0] : distances[1];
                        if (Math.abs(distance) < distancePerChild / 2) {
                            return 0;
                        }
                        return (int) Math.floor(distance / distancePerChild);
                    }

                    // Average span per adapter position of the children currently laid out,
                    // decorations included. Children at positions 3 to 6 covering 1200 px give
                    // 1200 / 4 = 300. Children reporting NO_POSITION are skipped because they have
                    // no place in the adapter order.
                    private float computeDistancePerChild(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
                        View minPosView = null;
                        View maxPosView = null;
                        int minPos = Integer.MAX_VALUE;
                        int maxPos = Integer.MIN_VALUE;
                        int childCount = layoutManager.getChildCount();
                        if (childCount == 0) {
                            return INVALID_DISTANCE;
                        }

                        for (int i = 0; i < childCount; i++) {
                            View child = layoutManager.getChildAt(i);
                            int pos = layoutManager.getPosition(child);
                            if (pos == RecyclerView.NO_POSITION) {
                                continue;
                            }
                            if (pos < minPos) {
                                minPos = pos;
                                minPosView = child;
                            }
                            if (pos > maxPos) {
                                maxPos = pos;
                                maxPosView = child;
                            }
                        }
                        if (minPosView == null || maxPosView == null) {
                            return INVALID_DISTANCE;
                        }
                        // Start and end are taken with min and max because in a reversed layout
                        // the lowest position can sit at the far edge.
                        int start = Math.min(helper.getDecoratedStart(minPosView),
                                helper.getDecoratedStart(maxPosView));
                        int end = Math.max(helper.getDecoratedEnd(minPosView),
                                helper.getDecoratedEnd(maxPosView));
                        int distance = end - start;
                        if (distance == 0) {
                            return INVALID_DISTANCE;
                        }
                        return 1f * distance / ((maxPos - minPos) + 1);
                    }


                    // Created on first use and kept for the life of this snap helper. It is bound
                    // to the layout manager passed the first time.
                    @NonNull
                    private OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
                        if (verticalHelper == null) {
                            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
                        }
                        return verticalHelper;
                    }

                    // Created on first use and kept for the life of this snap helper. It is bound
                    // to the layout manager passed the first time.
                    @NonNull
                    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
                        if (horizontalHelper == null) {
                            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
                        }
                        return horizontalHelper;
                    }

                    // Delegates to LinearSnapHelper, which returns the child whose centre is
                    // closest to the centre of the list.
                    @Nullable
                    @Override
                    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
                        return super.findSnapView(layoutManager);
                    }

                    // Follows the library's LinearSnapHelper target search with one addition. A
                    // target that is an AdapterDataPadding element, and not the last position, is
                    // replaced by its neighbour in the direction of velocityX. A fling therefore
                    // does not come to rest on a spacer.
                    @Override
                    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                        // Without a ScrollVectorProvider the direction towards the end of the list
                        // is unknown. Returning NO_POSITION leaves the fling to the normal
                        // scroller.
                        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
                            return RecyclerView.NO_POSITION;
                        }

                        final int itemCount = layoutManager.getItemCount();
                        if (itemCount == 0) {
                            return RecyclerView.NO_POSITION;
                        }

                        final View currentView = findSnapView(layoutManager);
                        if (currentView == null) {
                            return RecyclerView.NO_POSITION;
                        }

                        final int currentPosition = layoutManager.getPosition(currentView);
                        if (currentPosition == RecyclerView.NO_POSITION) {
                            return RecyclerView.NO_POSITION;
                        }

                        RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider =
                                (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
                        // deltaJumps sign comes from the velocity which may not match the order of children in
                        // the LayoutManager. To overcome this, we ask for a vector from the LayoutManager to
                        // get the target position.
                        PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
                        if (vectorForEnd == null) {
                            // cannot get a vector for the given position.
                            return RecyclerView.NO_POSITION;
                        }
                        int vDeltaJump, hDeltaJump;
                        if (layoutManager.canScrollHorizontally()) {
                            hDeltaJump = estimateNextPositionDiffForFling(layoutManager,
                                    getHorizontalHelper(layoutManager), velocityX, 0);
                            // A negative x towards the last item means positions grow leftwards,
                            // as in a reversed or right-to-left layout. The jump sign is flipped
                            // so that it counts in adapter order.
                            if (vectorForEnd.x < 0) {
                                hDeltaJump = -hDeltaJump;
                            }
                        } else {
                            hDeltaJump = 0;
                        }
                        if (layoutManager.canScrollVertically()) {
                            vDeltaJump = estimateNextPositionDiffForFling(layoutManager,
                                    getVerticalHelper(layoutManager), 0, velocityY);
                            if (vectorForEnd.y < 0) {
                                vDeltaJump = -vDeltaJump;
                            }
                        } else {
                            vDeltaJump = 0;
                        }

                        // When the layout can scroll on both axes, the vertical estimate is the
                        // one used.
                        int deltaJump = layoutManager.canScrollVertically() ? vDeltaJump : hDeltaJump;
                        // A zero jump keeps the centred item, unless that item is padding; then
                        // its neighbour in the direction of velocityX is chosen. At position 0, a
                        // zero or negative velocityX yields -1, which is the value of
                        // RecyclerView.NO_POSITION.
                        if (deltaJump == 0) {
                            // Padding is detected on the element list the nested adapter was built
                            // from, so positions here must match that list one to one.
                            if (currentElement2.getValue().get(currentPosition) instanceof AdapterDataPadding && currentPosition != itemCount - 1) {
                                if (velocityX > 0) {
                                    return currentPosition + 1;
                                } else {
                                    return currentPosition - 1;
                                }
                            }else {
                                return currentPosition;
                            }
                        }

                        // Clamped into the item range. Example: current 5 with a jump of 4 in a
                        // list of 7 gives 9, which becomes 6.
                        int targetPos = currentPosition + deltaJump;
                        if (targetPos < 0) {
                            targetPos = 0;
                        }
                        if (targetPos >= itemCount) {
                            targetPos = itemCount - 1;
                        }

                        // The padding check runs after clamping. The last position is exempt, so a
                        // trailing spacer can still be the final resting point.
                        if (currentElement2.getValue().get(targetPos) instanceof AdapterDataPadding && targetPos != itemCount - 1) {
                            if (velocityX > 0) {
                                return targetPos + 1;
                            } else {
                                return targetPos - 1;
                            }
                        }

                        return targetPos;
                    }
                }.attachToRecyclerView(mHolder.list);
            }else {
                // Without snapping, the fling listener is cleared so that a holder recycled from a
                // snapping row stops snapping.
                mHolder.list.setOnFlingListener(null);
            }

            // Only the venue-detail variant has a title. Both holder and element are checked
            // because they are decided separately.
            if (currentElement instanceof AdapterDataVenueDetailHorizontalRecyclerView) {
                if (holder instanceof ViewHolderVenueDetailHorizontalRecyclerView) {
                    ((ViewHolderVenueDetailHorizontalRecyclerView)holder).title.setText(((AdapterDataVenueDetailHorizontalRecyclerView)currentElement).getTitle());
                }
            }

            // Nested clicks and action elements are run with the container element's handler.
            final AdapterDataActionHandler ctx = currentElement2.getHandler();

            adapter.getPositionClicks().subscribe(new Consumer<AdapterDataGenericElement>() {
                @Override
                public void accept(AdapterDataGenericElement element) throws Exception {
                    if (element.hasAction()) {
                        element.getAction().call(ctx, element);
                    }
                }
            });

            adapter.getOnClickSubjectAction().subscribe(new Consumer<AdapterGenericActionCallElement>() {
                @Override
                public void accept(AdapterGenericActionCallElement element) throws Exception {
                    if (element.getAction() != null) {
                        element.getAction().call(ctx, element.getElement());
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.APPOINTMENT_SHADOW_CONTAINER.ordinal()) {
            final ViewHolderAppointmentShadowContainer mHolder = (ViewHolderAppointmentShadowContainer)holder;
            final AdapterDataAppointmentShadowContainer currentElement2 = (AdapterDataAppointmentShadowContainer)currentElement;

            // A new nested adapter is created on every bind; the subscriptions below belong to
            // that adapter only.
            final BaseStickyAdapter adapter = new BaseStickyAdapter(currentElement2.getValue(), mContext);

            mHolder.list.addItemDecoration(new HeaderItemDecoration(mHolder.list, adapter));
            mHolder.list.setAdapter(adapter);

            if (currentElement2.shouldSnap()) {
                // Cleared before attaching: attachToRecyclerView throws when a fling listener from
                // an earlier bind of this recycled holder is still set.
                mHolder.list.setOnFlingListener(null);

                new LinearSnapHelper() {
                    // Moves exactly one item per fling whatever its speed. A negative velocity
                    // steps back; any other value, zero included, steps forward. When both axes
                    // can scroll, the vertical velocity decides because it is checked last.
                    @Override
                    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                        View centerView = findSnapView(layoutManager);
                        if (centerView == null) {
                            return RecyclerView.NO_POSITION;
                        }

                        int position = layoutManager.getPosition(centerView);
                        // Stays -1 only when the layout manager scrolls on neither axis; the clamp
                        // below then turns it into 0.
                        int targetPosition = -1;
                        if (layoutManager.canScrollHorizontally()) {
                            if (velocityX < 0) {
                                targetPosition = position - 1;
                            } else {
                                targetPosition = position + 1;
                            }
                        }

                        if (layoutManager.canScrollVertically()) {
                            if (velocityY < 0) {
                                targetPosition = position - 1;
                            } else {
                                targetPosition = position + 1;
                            }
                        }

                        final int firstItem = 0;
                        final int lastItem = layoutManager.getItemCount() - 1;
                        // Clamped into 0 to itemCount - 1. A forward fling on the last of 5 items
                        // stays on 4, and a backward fling on the first stays on 0.
                        targetPosition = Math.min(lastItem, Math.max(targetPosition, firstItem));

                        // A padding target is skipped forward by one even after a backward fling,
                        // unless it is the last item, which is returned as it is.
                        if (currentElement2.getValue().get(targetPosition) instanceof AdapterDataPadding && targetPosition != lastItem) {
                            return targetPosition + 1;
                        }

                        return targetPosition;
                    }
                }.attachToRecyclerView(mHolder.list);
            }else {
                // Without snapping, the fling listener is cleared so the recycled holder stops
                // snapping.
                mHolder.list.setOnFlingListener(null);
            }

            // Nested actions run with the container element's handler.
            final AdapterDataActionHandler ctx = currentElement2.getHandler();

            adapter.getPositionClicks().subscribe(new Consumer<AdapterDataGenericElement>() {
                @Override
                public void accept(AdapterDataGenericElement element) throws Exception {
                    if (element.hasAction()) {
                        element.getAction().call(ctx, element);
                    }
                }
            });

            adapter.getOnClickSubjectAction().subscribe(new Consumer<AdapterGenericActionCallElement>() {
                @Override
                public void accept(AdapterGenericActionCallElement element) throws Exception {
                    if (element.getAction() != null) {
                        element.getAction().call(ctx, element.getElement());
                    }
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.APPOINTMENT_CONTAINER.ordinal()) {
            final ViewHolderAppointmentContainer mHolder = (ViewHolderAppointmentContainer)holder;
            final AdapterDataAppointmentContainer currentElement2 = (AdapterDataAppointmentContainer)currentElement;

            // A new nested adapter is created on every bind; the subscriptions below belong to it.
            final BaseStickyAdapter adapter = new BaseStickyAdapter(currentElement2.getValue(), mContext);

            mHolder.list.addItemDecoration(new HeaderItemDecoration(mHolder.list, adapter));
            mHolder.list.setAdapter(adapter);

            if (currentElement2.shouldSnap()) {
                // Cleared before attaching because attachToRecyclerView refuses a list that
                // already has a fling listener.
                mHolder.list.setOnFlingListener(null);

                new LinearSnapHelper() {
                    // Same stepping rule as the shadow container above: one item per fling,
                    // vertical velocity wins, and zero velocity counts as forward.
                    @Override
                    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                        View centerView = findSnapView(layoutManager);
                        if (centerView == null) {
                            return RecyclerView.NO_POSITION;
                        }

                        int position = layoutManager.getPosition(centerView);
                        // Stays -1 only when neither axis scrolls; the clamp turns it into 0.
                        int targetPosition = -1;
                        if (layoutManager.canScrollHorizontally()) {
                            if (velocityX < 0) {
                                targetPosition = position - 1;
                            } else {
                                targetPosition = position + 1;
                            }
                        }

                        if (layoutManager.canScrollVertically()) {
                            if (velocityY < 0) {
                                targetPosition = position - 1;
                            } else {
                                targetPosition = position + 1;
                            }
                        }

                        final int firstItem = 0;
                        final int lastItem = layoutManager.getItemCount() - 1;
                        // Clamped into 0 to itemCount - 1, so the first and last items hold their
                        // place on an outward fling.
                        targetPosition = Math.min(lastItem, Math.max(targetPosition, firstItem));

                        // Padding is skipped forward by one whatever the fling direction, except
                        // at the last position.
                        if (currentElement2.getValue().get(targetPosition) instanceof AdapterDataPadding && targetPosition != lastItem) {
                            return targetPosition + 1;
                        }

                        return targetPosition;
                    }
                }.attachToRecyclerView(mHolder.list);
            }else {
                // Without snapping, the fling listener is cleared so the recycled holder stops
                // snapping.
                mHolder.list.setOnFlingListener(null);
            }

            final AdapterDataActionHandler ctx = currentElement2.getHandler();

            adapter.getPositionClicks().subscribe(new Consumer<AdapterDataGenericElement>() {
                @Override
                public void accept(AdapterDataGenericElement element) throws Exception {
                    if (element.hasAction()) {
                        element.getAction().call(ctx, element);
                    }
                }
            });

            // Only this container forwards secondary clicks of nested rows. Each is run as the
            // element's secondary action with the container's handler.
            adapter.getSecondaryPositionClicks().subscribe(new Consumer<AdapterDataGenericElement>() {
                @Override
                public void accept(AdapterDataGenericElement element) throws Exception {
                    if (element.hasSecondaryAction()) {
                        element.getSecondaryAction().call(ctx, element);
                    }
                }
            });

            adapter.getOnClickSubjectAction().subscribe(new Consumer<AdapterGenericActionCallElement>() {
                @Override
                public void accept(AdapterGenericActionCallElement element) throws Exception {
                    if (element.getAction() != null) {
                        element.getAction().call(ctx, element.getElement());
                    }
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.HEADER.ordinal()) {
            final ViewHolderSearchHeader mHolder = (ViewHolderSearchHeader)holder;
            AdapterDataSearchHeader currentElement2 = (AdapterDataSearchHeader)currentElement;

            mHolder.prompt.setTypeface(FontKb.getInstance().RegularFont());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.WELCOME.ordinal()) {
            final ViewHolderWelcome mHolder = (ViewHolderWelcome)holder;
            AdapterDataWelcome currentElement2 = (AdapterDataWelcome)currentElement;

            mHolder.text.setText(currentElement2.getValue());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.HOME_TEXT.ordinal()) {
            final ViewHolderHomeText mHolder = (ViewHolderHomeText)holder;
            AdapterDataHomeText currentElement2 = (AdapterDataHomeText)currentElement;

            mHolder.text.setText(currentElement2.getValue());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.MAP_NEEDS_GPS.ordinal()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.HOME_SERVICE.ordinal() ||
                holder.getItemViewType() == AdapterDataElementType.HOME_SERVICE_STAGGERED.ordinal()) {
            final ViewHolderHomeService mHolder = (ViewHolderHomeService)holder;
            AdapterDataHomeService currentElement2 = (AdapterDataHomeService)currentElement;

            // Clears the previous image of a recycled holder so the old picture does not show
            // while the new one loads.
            mHolder.imageView.setImageResource(0);

            int mBorderColor = uala_ice;

            // 8 dp rounded corners with a 1 dp border in uala_ice.
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(SizeUtils.dipToPixels(mContext, 8));
            roundingParams.setBorder(mBorderColor, SizeUtils.dipToPixels(mContext, 1));

            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(mHolder.imageView.getResources())
                    .setRoundingParams(roundingParams)
                    .build();

            // The staggered variant derives its height from its width. The listener enforces this
            // whenever an intermediate or final image arrives.
            if (holder.getItemViewType() == AdapterDataElementType.HOME_SERVICE_STAGGERED.ordinal()) {
                ControllerListener controllerListener = new BaseControllerListener() {
                    @Override
                    public void onIntermediateImageSet(String id, Object imageInfo) {
                        if (imageInfo != null && imageInfo instanceof ImageInfo) {
                            ImageInfo imageInfo2 = (ImageInfo) imageInfo;

                            mHolder.imageView.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                            mHolder.imageView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;

                            // Fresco's aspect ratio is width divided by height, so a 300 px wide
                            // image becomes about 219 px tall.
                            mHolder.imageView.setAspectRatio(1.37f);
                        }
                    }

                    @Override
                    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                        if (imageInfo != null && imageInfo instanceof ImageInfo) {
                            ImageInfo imageInfo2 = (ImageInfo) imageInfo;

                            mHolder.imageView.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                            mHolder.imageView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;

                            mHolder.imageView.setAspectRatio(1.37f);
                        }
                    }
                };

                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(currentElement2.getValue().getImageUrl())
                        .setControllerListener(controllerListener)
                        .build();

                mHolder.imageView.setController(controller);
            }else {
                mHolder.imageView.setImageURI(currentElement2.getValue().getImageUrl());
            }

            // Setting the hierarchy after the controller keeps the request. The view hands the new
            // hierarchy to the controller already attached.
            mHolder.imageView.setHierarchy(hierarchy);

            mHolder.text.setText(currentElement2.getValue().getTitle());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.PADDING.ordinal()) {
            final ViewHolderPadding mHolder = (ViewHolderPadding)holder;
            AdapterDataPadding currentElement2 = (AdapterDataPadding)currentElement;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Horizontal padding sets the width and leaves the height WRAP_CONTENT; vertical
            // padding sets the height and leaves the width MATCH_PARENT. Scaled values are dp, so
            // 16 at density 2 gives 32 px. Unscaled values are pixels truncated to an int.
            if (currentElement2.isHorizontal()) {
                params.width = currentElement2.isScaled() ? (int)SizeUtils.dipToPixels(mContext, currentElement2.getValue()) : currentElement2.getValue().intValue();
            }else {
                params.height = currentElement2.isScaled() ? (int)SizeUtils.dipToPixels(mContext, currentElement2.getValue()) : currentElement2.getValue().intValue();
            }

            mHolder.container.setLayoutParams(params);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.BUTTON_YELLOW_2.ordinal()) {
            final ViewHolderButton mHolder = (ViewHolderButton)holder;
            AdapterDataButtonYellow2 currentElement2 = (AdapterDataButtonYellow2)currentElement;

            mHolder.button.setText(currentElement2.getValue());

            mHolder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.BUTTON_YELLOW.ordinal()) {
            final ViewHolderButtonYellow mHolder = (ViewHolderButtonYellow)holder;
            AdapterDataButtonYellow currentElement2 = (AdapterDataButtonYellow)currentElement;

            // INVISIBLE rather than GONE keeps the button's space, so the row keeps its size while
            // the loading indicator shows in its place.
            if (currentElement2.isLoading()) {
                mHolder.button.setVisibility(INVISIBLE);
                mHolder.loading.setVisibility(VISIBLE);
                mHolder.loading.startAnimation();
            }else {
                mHolder.button.setVisibility(VISIBLE);
                mHolder.loading.setVisibility(INVISIBLE);
            }

            mHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });

        }

        if (holder.getItemViewType() == AdapterDataElementType.VENUE_CARD.ordinal()) {
            final ViewHolderVenueCard mHolder = (ViewHolderVenueCard)holder;
            AdapterDataVenueCard currentElement2 = (AdapterDataVenueCard)currentElement;

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.MAP.ordinal()) {
            final ViewHolderHomeMap mHolder = (ViewHolderHomeMap)holder;
            AdapterDataNearVenueMap currentElement2 = (AdapterDataNearVenueMap)currentElement;

            // A recycled holder keeps its map and only refreshes it. The element's value is read
            // only when the holder creates its map.
            if (mHolder.map != null) {
                mHolder.updateMap();
            }else {
                mHolder.initializeMapView(currentElement2.getValue());
            }

            // Taps on the interceptor view and on the row emit the same click.
            mHolder.interceptor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.SEARCH_KEYWORD.ordinal()) {
            final ViewHolderSearchKeyword mHolder = (ViewHolderSearchKeyword)holder;
            AdapterDataSearchKeyword currentElement2 = (AdapterDataSearchKeyword)currentElement;

            // A recycled holder still has the keyword component from its previous bind.
            if (mHolder.linear.getChildCount() > 0) {
                mHolder.linear.removeAllViews();
            }

            // Always true after the removal above.
            if (mHolder.linear.getChildCount() == 0) {
                final List<TreatmentsCallResult> tracks = currentElement2.getValue();
                final List<SearchKeywordValue> testList = new ArrayList<>();

                for (TreatmentsCallResult track: tracks) {
                    testList.add(new SearchKeywordValue(track.getName(), track));
                }

                // Posted so the container is measured by the time it runs; SearchKeywordComponent
                // is built with its real width.
                mHolder.linear.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared again inside the runnable. Two binds before it runs would
                        // otherwise queue two components into the same container.
                        if (mHolder.linear.getChildCount() > 0) {
                            mHolder.linear.removeAllViews();
                        }

                        SearchKeywordComponent sp = new SearchKeywordComponent(mContext, testList, mHolder.linear.getWidth(), SearchKeywordComponent.KeywordSize.big);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        mHolder.linear.setOrientation(LinearLayout.VERTICAL);
                        sp.setLayoutParams(params);
                        mHolder.linear.addView(sp);

                        mHolder.linear.invalidate();
                    }
                });
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.HISTORY_SEARCH.ordinal()) {
            final ViewHolderHistorySearch mHolder = (ViewHolderHistorySearch)holder;
            AdapterDataHistorySearch currentElement2 = (AdapterDataHistorySearch)currentElement;

            mHolder.location.setText(currentElement2.getValue().getAreaString());

            // The date row is hidden when there is no date. "dd MMMM" gives day and full month
            // name.
            if (currentElement2.getValue().getWhen() == null) {
                mHolder.dateContainer.setVisibility(View.GONE);
            }else {
                mHolder.date.setText(DateUtils.getStringForDateAndPattern(currentElement2.getValue().getWhen(), "dd MMMM"));
                mHolder.dateContainer.setVisibility(View.VISIBLE);
            }

            // The time range shows only when both ends exist.
            if (currentElement2.getValue().getFromTime() == null || currentElement2.getValue().getToTime() == null) {
                mHolder.timeContainer.setVisibility(View.GONE);
            }else {
                mHolder.timeContainer.setVisibility(View.VISIBLE);

                mHolder.fromTime.setText(currentElement2.getValue().getFromTime());
                mHolder.toTime.setText(currentElement2.getValue().getToTime());
            }

            final List<SearchKeywordValue> testList = new ArrayList<>();
            // Keywords here carry an empty string as payload, unlike the search keyword row, which
            // carries the TreatmentsCallResult.
            for (int i = 0; i < currentElement2.getValue().getTreatments().size(); i++) {
                testList.add(new SearchKeywordValue(currentElement2.getValue().getTreatments().get(i).getTreatment(), ""));
            }

            // Posted for the same reason as above: the component needs the measured container
            // width.
            mHolder.keyword_container.post(new Runnable() {
                @Override
                public void run() {
                    mHolder.keyword_container.removeAllViews();

                    SearchKeywordComponent sp = new SearchKeywordComponent(mContext, testList, mHolder.keyword_container.getWidth(), 2, SearchKeywordComponent.KeywordSize.small);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    mHolder.keyword_container.setOrientation(LinearLayout.VERTICAL);
                    sp.setLayoutParams(params);
                    mHolder.keyword_container.addView(sp);

                    mHolder.keyword_container.invalidate();
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.HISTORY_VENUE.ordinal()) {
            final ViewHolderHistoryVenue mHolder = (ViewHolderHistoryVenue)holder;
            AdapterDataHistoryVenue currentElement2 = (AdapterDataHistoryVenue)currentElement;

            mHolder.name.setText(currentElement2.getValue().getVenueName());
            mHolder.rating.setValue(currentElement2.getValue().getRating());
            mHolder.review.setText(mContext.getString(R.string.reviews_text, currentElement2.getValue().getReviewsCount()));

            // Only the top corners are rounded, 8 dp. Fresco takes radii in the order top-left,
            // top-right, bottom-right, bottom-left.
            GenericDraweeHierarchy placeholderImage = new GenericDraweeHierarchyBuilder(mHolder.image.getResources()).setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setPlaceholderImage(R.drawable.img_placeholder_listing)
                    .setRoundingParams(RoundingParams.fromCornersRadii(SizeUtils.dipToPixels(mContext, 8), SizeUtils.dipToPixels(mContext, 8), 0f, 0f))
                    .build();
            mHolder.image.setHierarchy(placeholderImage);

            mHolder.image.setImageURI(currentElement2.getValue().getImage());

            mHolder.zona.setText(currentElement2.getValue().getAddressForVenueNoShadow(mContext));

            // The zone label shows only when a zone id exists.
            if (currentElement2.getValue().getZoneId() != null) {
                mHolder.location.setText(currentElement2.getValue().getFormattedZone());
                mHolder.location.setVisibility(View.VISIBLE);
            }else {
                mHolder.location.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.HISTORY_SEARCH_VENUE.ordinal()) {
            final ViewHolderHistorySearchVenue mHolder = (ViewHolderHistorySearchVenue)holder;
            AdapterDataHistorySearchVenue currentElement2 = (AdapterDataHistorySearchVenue)currentElement;

            mHolder.name.setText(currentElement2.getValue().getVenueName());

            GenericDraweeHierarchy placeholderImage = new GenericDraweeHierarchyBuilder(mHolder.image.getResources()).setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setPlaceholderImage(new ColorDrawable(0xffedecea))
                    .setRoundingParams(RoundingParams.fromCornersRadii(SizeUtils.dipToPixels(mContext, 8), SizeUtils.dipToPixels(mContext, 8), 0f, 0f))
                    .build();
            mHolder.image.setHierarchy(placeholderImage);

            mHolder.image.setImageURI(currentElement2.getValue().getImage());

            // Only the prefix depends on getWhen; the date text below is set from getWhen in both
            // cases.
            if (currentElement2.getValue().getWhen() == null) {
                mHolder.datePrefix.setVisibility(View.GONE);
            }else {
                mHolder.datePrefix.setVisibility(View.VISIBLE);
            }

            mHolder.date.setText(DateUtils.getStringForDateAndPattern(currentElement2.getValue().getWhen(), "dd MMMM"));


            if (currentElement2.getValue().getFromTime() == null || currentElement2.getValue().getToTime() == null) {
                mHolder.timeContainer.setVisibility(View.GONE);
            }else {
                mHolder.timeContainer.setVisibility(View.VISIBLE);

                mHolder.fromTime.setText(currentElement2.getValue().getFromTime());
                mHolder.toTime.setText(currentElement2.getValue().getToTime());
            }

            final List<SearchKeywordValue> testList = new ArrayList<>();
            for (int i = 0; i < currentElement2.getValue().getTreatments().size(); i++) {
                testList.add(new SearchKeywordValue(currentElement2.getValue().getTreatments().get(i).getTreatment(), ""));
            }

            mHolder.keyword_container.post(new Runnable() {
                @Override
                public void run() {
                    mHolder.keyword_container.removeAllViews();

                    SearchKeywordComponent sp = new SearchKeywordComponent(mContext, testList, mHolder.keyword_container.getWidth(), 2, SearchKeywordComponent.KeywordSize.small);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    mHolder.keyword_container.setOrientation(LinearLayout.VERTICAL);
                    sp.setLayoutParams(params);
                    mHolder.keyword_container.addView(sp);

                    mHolder.keyword_container.invalidate();
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.YELLOW_KEYWORD.ordinal()) {
            final ViewHolderYellowKeyword mHolder = (ViewHolderYellowKeyword)holder;
            AdapterDataYellowKeyword currentElement2 = (AdapterDataYellowKeyword)currentElement;

            mHolder.text.setText(currentElement2.getValue());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.GREEN_KEYWORD.ordinal()) {
            final ViewHolderGreenKeyword mHolder = (ViewHolderGreenKeyword)holder;
            AdapterDataGreenKeyword currentElement2 = (AdapterDataGreenKeyword)currentElement;

            mHolder.text.setText(currentElement2.getValue().getName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.SMALL_TITLE.ordinal()) {
            final ViewHolderSmallTitle mHolder = (ViewHolderSmallTitle)holder;
            AdapterDataSmallTitle currentElement2 = (AdapterDataSmallTitle)currentElement;

            mHolder.text.setText(currentElement2.getValue());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.SEARCH_ITEM_TREATMENT.ordinal()) {
            final ViewHolderSearchItemText mHolder = (ViewHolderSearchItemText)holder;
            AdapterDataSearchItemTreatment currentElement2 = (AdapterDataSearchItemTreatment)currentElement;

            mHolder.text.setText(currentElement2.getValue().getName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.SEARCH_ITEM_LOCATION.ordinal()) {
            final ViewHolderSearchItemText mHolder = (ViewHolderSearchItemText)holder;
            AdapterDataSearchItemLocation currentElement2 = (AdapterDataSearchItemLocation)currentElement;

            List<Range> ranges = currentElement2.getRange();

            // Text is the name, a space, then the city label. Light typeface covers all of it. The
            // sp18 size and black cover the name, the sp16 size runs from the space to the end,
            // and grey starts after the space. With a 6-letter name: name spans 0–6, sp16 6–end,
            // grey 7–end.
            SpannableStringBuilder finalRes = new SpannableStringBuilder(currentElement2.getValue().getFormattedName() + " " + mContext.getString(R.string.citta));
            finalRes.setSpan(new CustomTypefaceSpan("", SFUILight), 0, finalRes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            finalRes.setSpan(new AbsoluteSizeSpan(sp18), 0, currentElement2.getValue().getFormattedName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            finalRes.setSpan(new AbsoluteSizeSpan(sp16), currentElement2.getValue().getFormattedName().length(), finalRes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            finalRes.setSpan(new ForegroundColorSpan(uala_black), 0, currentElement2.getValue().getFormattedName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            finalRes.setSpan(new ForegroundColorSpan(uala_grey), currentElement2.getValue().getFormattedName().length() + 1, finalRes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Ranges are offsets into this built string and must lie within its length, or setSpan
            // throws IndexOutOfBoundsException. Each one gets the medium typeface, set after the
            // light one.
            if (ranges != null) {
                for (Range range: ranges) {
                    finalRes.setSpan(new CustomTypefaceSpan("", SFUIMedium), range.getStart(), range.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            mHolder.text.setText(finalRes);

            mHolder.image.setImageResource(R.drawable.city_search_icon);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.SEARCH_ITEM_LOCATION_HORIZONTAL.ordinal()) {
            final ViewHolderSearchItemText mHolder = (ViewHolderSearchItemText)holder;
            AdapterDataSearchItemLocation currentElement2 = (AdapterDataSearchItemLocationHorizontal)currentElement;

            List<Range> ranges = currentElement2.getRange();

            // Same layout as the location row with a line break instead of the space, so the city
            // label sits on a second line.
            SpannableStringBuilder finalRes = new SpannableStringBuilder(currentElement2.getValue().getFormattedName() + "\n" + mContext.getString(R.string.citta));
            finalRes.setSpan(new CustomTypefaceSpan("", SFUILight), 0, finalRes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            finalRes.setSpan(new AbsoluteSizeSpan(sp18), 0, currentElement2.getValue().getFormattedName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            finalRes.setSpan(new AbsoluteSizeSpan(sp16), currentElement2.getValue().getFormattedName().length(), finalRes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            finalRes.setSpan(new ForegroundColorSpan(uala_black), 0, currentElement2.getValue().getFormattedName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            finalRes.setSpan(new ForegroundColorSpan(uala_grey), currentElement2.getValue().getFormattedName().length() + 1, finalRes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (ranges != null) {
                for (Range range: ranges) {
                    finalRes.setSpan(new CustomTypefaceSpan("", SFUIMedium), range.getStart(), range.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            mHolder.text.setText(finalRes);

            mHolder.image.setImageResource(R.drawable.city_search_icon);

            mHolder.image.setImageResource(R.drawable.city_search_icon);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.SEARCH_ITEM_LOCATION_ALGOLIA.ordinal()) {
            final ViewHolderSearchItemText mHolder = (ViewHolderSearchItemText)holder;
            AdapterDataSearchItemAlgolia currentElement2 = (AdapterDataSearchItemAlgolia)currentElement;

            List<Range> ranges = currentElement2.getRange();

            SpannableStringBuilder finalRes = new SpannableStringBuilder(currentElement2.getValue().getDisplayName(mContext));
            finalRes.setSpan(new CustomTypefaceSpan("", SFUILight), 0, finalRes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Offsets come from getName() but the text is getDisplayName(mContext). The display
            // name must begin with the name plus one separator character for the split to land
            // right. It must also be at least as long as the name.
            finalRes.setSpan(new AbsoluteSizeSpan(sp18), 0, currentElement2.getValue().getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            finalRes.setSpan(new AbsoluteSizeSpan(sp16), currentElement2.getValue().getName().length() + 1, finalRes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            finalRes.setSpan(new ForegroundColorSpan(uala_black), 0, currentElement2.getValue().getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            finalRes.setSpan(new ForegroundColorSpan(uala_grey), currentElement2.getValue().getName().length() + 1, finalRes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (ranges != null) {
                for (Range range: ranges) {
                    finalRes.setSpan(new CustomTypefaceSpan("", SFUIMedium), range.getStart(), range.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            mHolder.text.setText(finalRes);

            // City results get the city icon; all other places get the pin icon.
            if (currentElement2.getValue().is_city()) {
                mHolder.image.setImageResource(R.drawable.city_search_icon);
            }else {
                mHolder.image.setImageResource(R.drawable.pin_search_icon);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.SEARCH_VENUE.ordinal()) {
            final ViewHolderSearchVenue mHolder = (ViewHolderSearchVenue)holder;
            AdapterDataSearchVenue currentElement2 = (AdapterDataSearchVenue)currentElement;

            mHolder.title.setText(currentElement2.getValue().getName());
            mHolder.address.setText(currentElement2.getValue().getAddressForVenueSearch(mContext));

            GenericDraweeHierarchy placeholderImage = new GenericDraweeHierarchyBuilder(mHolder.image.getResources()).setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setPlaceholderImage(new ColorDrawable(0xffedecea))
                    .setRoundingParams(RoundingParams.fromCornersRadius(8.0f))
                    .build();
            mHolder.image.setHierarchy(placeholderImage);

            mHolder.image.setImageURI(currentElement2.getValue().getThumbImageUrl());

            setDistance(mHolder.distanceContainer, mHolder.distance, currentElement2.getValue().getLatitude(), currentElement2.getValue().getLongitude());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.VENUE_CARD_NO_SHADOW.ordinal() ||
                holder.getItemViewType() == AdapterDataElementType.VENUE_CARD_SHADOW.ordinal() ||
                holder.getItemViewType() == AdapterDataElementType.VENUE_CARD_SHADOW_TOP.ordinal()) {

            // Three view types share the abstract holder and element; the casts need both to be
            // those types.
            final AbstractViewHolderVenueCard mHolder = (AbstractViewHolderVenueCard)holder;
            final AbstractAdapterDataVenueCard currentElement2 = (AbstractAdapterDataVenueCard)currentElement;

            boolean shadow = false;
            if (currentElement2 instanceof AdapterDataVenueCardShadow) {
                shadow = true;
            }

            // SHADOW_TOP shows the featured label only when the element asks for it. Its element
            // must be an AdapterDataVenueCardShadow for this cast.
            if (currentElement2.getType() == AdapterDataElementType.VENUE_CARD_SHADOW_TOP) {
                boolean showLabel = ((AdapterDataVenueCardShadow)currentElement2).isShowFeatured();

                if (showLabel) {
                    int featuredLevel = 0;
                    int featuredLevel2 = 0;
                    boolean featured = false;

                    if (currentElement2.getValue() != null && currentElement2.getValue().getFeaturedLevelArea() != null) {
                        featuredLevel = currentElement2.getValue().getFeaturedLevelArea();
                    }

                    if (currentElement2.getValue() != null && currentElement2.getValue().getFeaturedLevelZone() != null) {
                        featuredLevel2 = currentElement2.getValue().getFeaturedLevelZone();
                    }

                    if (currentElement2.getValue() != null && currentElement2.getValue().getFeatured() != null) {
                        featured = currentElement2.getValue().getFeatured();
                    }

                    // A venue counts as featured when area level, zone level or featuredLevel is
                    // above 0, or the featured flag is set. Null fields count as 0 or false.
                    // INVISIBLE keeps the label's space.
                    if (featuredLevel > 0 || featuredLevel2 > 0 || featured ||
                            (currentElement2.getValue().getFeaturedLevel() != null && currentElement2.getValue().getFeaturedLevel() > 0)) {
                        mHolder.featured.setVisibility(View.VISIBLE);
                    } else {
                        mHolder.featured.setVisibility(View.INVISIBLE);
                    }
                }else {
                    mHolder.featured.setVisibility(View.INVISIBLE);
                }
            }else {
                int featuredLevel = 0;
                int featuredLevel2 = 0;
                boolean featured = false;

                if (currentElement2.getValue() != null && currentElement2.getValue().getFeaturedLevelArea() != null) {
                    featuredLevel = currentElement2.getValue().getFeaturedLevelArea();
                }

                if (currentElement2.getValue() != null && currentElement2.getValue().getFeaturedLevelZone() != null) {
                    featuredLevel2 = currentElement2.getValue().getFeaturedLevelZone();
                }

                if (currentElement2.getValue() != null && currentElement2.getValue().getFeatured() != null) {
                    featured = currentElement2.getValue().getFeatured();
                }

                if (featuredLevel > 0 || featuredLevel2 > 0 || featured ||
                        (currentElement2.getValue().getFeaturedLevel() != null && currentElement2.getValue().getFeaturedLevel() > 0)) {
                    mHolder.featured.setVisibility(View.VISIBLE);
                }else {
                    mHolder.featured.setVisibility(View.INVISIBLE);
                }
            }

            mHolder.title.setText(currentElement2.getValue().getName());

            mHolder.zona_address.setText(currentElement2.getValue().getAddressForVenueNoShadow(mContext));

            if (currentElement2.getValue().getZoneId() != null) {
                mHolder.zona_detail.setText(currentElement2.getValue().getFormattedZone());
                mHolder.zona_detail.setVisibility(View.VISIBLE);
            }else {
                mHolder.zona_detail.setVisibility(View.GONE);
            }

            mHolder.review.setText(currentElement2.getValue().getReviewCountString(mContext));

            mHolder.rating.setValue(currentElement2.getValue().getRatingValue());

            // Left corners rounded 5 dp: top-left and bottom-left in Fresco's order.
            GenericDraweeHierarchy placeholderImage = new GenericDraweeHierarchyBuilder(mHolder.image.getResources()).setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setPlaceholderImage(R.drawable.img_placeholder_listing)
                    .setRoundingParams(RoundingParams.fromCornersRadii(SizeUtils.dipToPixels(mContext, 5), 0f, 0f, SizeUtils.dipToPixels(mContext, 5)))
                    .build();
            mHolder.image.setHierarchy(placeholderImage);
            mHolder.image.setImageURI(currentElement2.getValue().getListingImageUrl());

            boolean hasLocation = false;

            // Distance needs location permission and a last known location; without either the
            // label is hidden.
            if (GpsKb.hasGpsPermission(mContext)) {
                LatLng center = GpsKb.lastLocation;

                if (center != null &&
                        currentElement2 != null &&
                        currentElement2.getValue() != null &&
                        currentElement2.getValue().getLatitude() != null &&
                        currentElement2.getValue().getLongitude() != null) {
                    // Distanza in chilometri
                    double distance = SphericalUtil.computeDistanceBetween(center, new LatLng(currentElement2.getValue().getLatitude(), currentElement2.getValue().getLongitude())) / 1000.0;

                    // computeDistanceBetween returns metres, converted to km above. Under 100 km
                    // one decimal is shown, otherwise none: 2345 m gives "2.3" and 150400 m gives
                    // "150", with the decimal separator of the default locale.
                    DecimalFormat format = distance < 100 ? decimalFormat1 : decimalFormat2;

                    if (currentElement2.getValue().getLatitude() != null && currentElement2.getValue().getLongitude() != null) {
                        mHolder.distance.setText(format.format(distance) + mContext.getString(R.string.km));
                        hasLocation = true;
                    }
                }
            }

            mHolder.distance.setVisibility(hasLocation ? View.VISIBLE : View.GONE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.LOADING.ordinal()) {
            final ViewHolderLoading mHolder = (ViewHolderLoading)holder;
            AdapterDataLoading currentElement2 = (AdapterDataLoading)currentElement;

            mHolder.bounceCircles.startAnimation();

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.LOADING_CENTER.ordinal()) {
            final ViewHolderLoadingCenter mHolder = (ViewHolderLoadingCenter)holder;
            AdapterDataLoadingCenter currentElement2 = (AdapterDataLoadingCenter)currentElement;

            mHolder.bounceCircles.startAnimation();

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.LISTING_OVERLAY_DATE.ordinal()) {
            final ViewHolderListingOverlayDate mHolder = (ViewHolderListingOverlayDate)holder;
            AdapterDataListingOverlayDate currentElement2 = (AdapterDataListingOverlayDate)currentElement;

            if (currentElement2.getValue() != null) {
                // "EEEE dd MMMM" formats in the default locale. WordUtils.capitalize then
                // upper-cases the first letter of each space-separated word, so weekday and month
                // start in capitals. A null date shows the prompt text instead.
                FastDateFormat formatter = FastDateFormat.getInstance("EEEE dd MMMM");
                mHolder.text.setText(WordUtils.capitalize(formatter.format(currentElement2.getValue())));
            }else {
                mHolder.text.setText(mContext.getString(R.string.search_when_text));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.LISTING_OVERLAY_TIME.ordinal()) {
            final ViewHolderListingOverlayTime mHolder = (ViewHolderListingOverlayTime)holder;
            AdapterDataListingOverlayTime currentElement2 = (AdapterDataListingOverlayTime)currentElement;

            // Reads "from" label, start time, "to" label, end time, separated by single spaces.
            mHolder.text.setText(mContext.getString(R.string.dalle_under) + " " + currentElement2.getValue().getFrom() + " " + mContext.getString(R.string.alle_under) + " " + currentElement2.getValue().getTo());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.LISTING_OVERLAY_LOCATION.ordinal()) {
            final ViewHolderListingOverlayLocation mHolder = (ViewHolderListingOverlayLocation)holder;
            AdapterDataListingOverlayLocation currentElement2 = (AdapterDataListingOverlayLocation)currentElement;

            mHolder.text.setText(currentElement2.getValue());

            // The icon is GONE rather than INVISIBLE, so the text moves into its place.
            if (currentElement2.hasIcon() == true) {
                mHolder.icon.setVisibility(VISIBLE);
            }else {
                mHolder.icon.setVisibility(GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.LISTING_OVERLAY_DOT.ordinal()) {
            AdapterDataListingOverlayDot currentElement2 = (AdapterDataListingOverlayDot)currentElement;

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.HERE_LOCATION.ordinal()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.VENUE_LISTING.ordinal()) {
            final ViewHolderVenueListing mHolder = (ViewHolderVenueListing)holder;
            final AdapterDataVenueListing currentElement2 = (AdapterDataVenueListing)currentElement;

            mHolder.title.setText(currentElement2.getValue().getName());

            mHolder.zona_address.setText(currentElement2.getValue().getAddressForVenueNoShadow(mContext));

            if (currentElement2.getValue().getZoneId() != null) {
                mHolder.zona_detail.setText(currentElement2.getValue().getFormattedZone());
                mHolder.zona_detail.setVisibility(View.VISIBLE);
            }else {
                mHolder.zona_detail.setVisibility(View.GONE);
            }

            // The favourite toggle uses the secondary subject, so receivers can tell it apart from
            // opening the venue.
            mHolder.favoriteContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSecondarySubject.onNext(mValues.get(position));
                }
            });

            // Favourite state is read from APIClientManager on every bind; after it changes, the
            // row must be rebound to show the new state.
            if (APIClientManager.getInstance().isVenueFavorite(mContext, currentElement2.getValue().getId())) {
                mHolder.favoriteFill.setVisibility(View.VISIBLE);
                mHolder.favoriteEmpty.setVisibility(View.INVISIBLE);
            }else {
                mHolder.favoriteFill.setVisibility(View.INVISIBLE);
                mHolder.favoriteEmpty.setVisibility(View.VISIBLE);
            }

            mHolder.review.setText(currentElement2.getValue().getReviewCountString(mContext));

            mHolder.rating.setValue(currentElement2.getValue().getRatingValue());

            Double fromPrice = currentElement2.getValue().getFromPrice();

            if (fromPrice != null) {
                String from = mContext.getString(R.string.booking_fragment_what_staff_details_from);

                SpannableStringBuilder stringa = new SpannableStringBuilder("");
                stringa.append(from);
                // These spans are inclusive at both ends, so appending the amount stretches them
                // over it. The amount's own size and colour spans are set afterwards on its range
                // alone.
                stringa.setSpan(new AbsoluteSizeSpan(sp16), 0, stringa.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                stringa.setSpan(new ForegroundColorSpan(uala_grey), 0, stringa.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                String currency = com.evvovel.appandroid.utils.NumberUtils.getCurrency(fromPrice, currentElement2.getValue().getCurrencyIsoCode());
                stringa.append(currency);
                stringa.setSpan(new AbsoluteSizeSpan(sp21), stringa.length() - currency.length(), stringa.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                stringa.setSpan(new ForegroundColorSpan(uala_black), stringa.length() - currency.length(), stringa.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                mHolder.fromPrice.setText(stringa);

                mHolder.fromPrice.setVisibility(View.VISIBLE);
            }else {
                mHolder.fromPrice.setVisibility(View.GONE);
            }

            setDistance(mHolder.distanceContainer, mHolder.distance, currentElement2.getValue().getLatitude(), currentElement2.getValue().getLongitude(), currentElement2.getAlgoliaPlace(), currentElement2.getArea());

            // Slider images: the listing image first when present, then each image's original url.
            List<String> urls = new ArrayList<>();

            if (currentElement2.getValue().getListingImageUrl() != null) {
                urls.add(currentElement2.getValue().getListingImageUrl());
            }

            // This row requires the element's value to be a VenuesCallVenue.
            List<VenuesCallImage> venuesCallImages = ((VenuesCallVenue)currentElement2.getValue()).getImages();

            for (VenuesCallImage venuesCallImage: venuesCallImages) {
                urls.add(venuesCallImage.getOriginal());
            }

            mHolder.imageSlider.setImages(mContext, urls);
            mHolder.imageSlider.setGestureDetector(new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener(){
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // The listing data depends on the filters: a non-default filter uses the
                    // temporary listing. The first combo's treatment ids are recorded only when
                    // that listing has treatment ids and the venue has at least one combo.
                    if ((!DataCache.getInstance().getFilterData().isDefault() ? DataCache.getInstance().getListingDataTemp(mContext) : DataCache.getInstance().getListingData(mContext)).getTreatmentsId().size() > 0
                            && ((VenuesCallVenue)currentElement2.getValue()).getTreatmentsCombosBestPrices().size() > 0) {
                        Glue.getInstance().setListingTreatmentIdsTouched(((VenuesCallVenue)currentElement2.getValue()).getTreatmentsCombosBestPrices().get(0).getTreatmentsIds(), false);
                    }

                    // Carries the element, its index and the slider view, so the receiver can run
                    // a shared-element transition from the slider.
                    onClickSubjectTransition.onNext(new AdapterDataActionCallSubject<>(new AdapterDataActionCallTransition(mValues.get(position), position, mHolder.imageSlider), ((AdapterDataVenueListing)mValues.get(position)).getTransitionAction()));

                    return super.onSingleTapUp(e);
                }
            }));
            // Transition names must be unique among visible rows; the adapter index makes them so.
            ViewCompat.setTransitionName(mHolder.imageSlider, "transition" + position);

            if (currentElement2 != null) {
                int featuredLevel = 0;
                int featuredLevel2 = 0;
                boolean featured = false;

                if (currentElement2.getValue() != null && currentElement2.getValue().getFeaturedLevelArea() != null) {
                    featuredLevel = currentElement2.getValue().getFeaturedLevelArea();
                }

                if (currentElement2.getValue() != null && currentElement2.getValue().getFeaturedLevelZone() != null) {
                    featuredLevel2 = currentElement2.getValue().getFeaturedLevelZone();
                }

                if (currentElement2.getValue() != null && currentElement2.getValue().getFeatured() != null) {
                    featured = currentElement2.getValue().getFeatured();
                }

                // Same featured rule as the venue cards, but here an unfeatured label is GONE.
                if (featuredLevel > 0 || featuredLevel2 > 0 || featured ||
                        (currentElement2.getValue().getFeaturedLevel() != null && currentElement2.getValue().getFeaturedLevel() > 0)) {
                    mHolder.featured.setVisibility(View.VISIBLE);
                }else {
                    mHolder.featured.setVisibility(View.GONE);
                }
            }

            if (currentElement2.getValue().getOpenNow()) {
                mHolder.closed.setVisibility(View.GONE);
            }else {
                mHolder.closed.setVisibility(View.VISIBLE);
            }

            String from2 = mContext.getString(R.string.booking_fragment_what_staff_details_from);

            // c counts the combos seen. The first three fill slots 1 to 3; later ones are iterated
            // but not shown.
            int c = 0;
            for (final TreatmentsCombosBestPrice treatmentComboBestPrice: ((VenuesCallVenue)currentElement2.getValue()).getTreatmentsCombosBestPrices()) {
                // Original price after the "from" label: regular, sp11 size, struck through, with
                // the amount in black.
                final SpannableStringBuilder stringa = new SpannableStringBuilder(from2);
                stringa.setSpan(new ForegroundColorSpan(uala_grey), 0, stringa.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringa.append(com.evvovel.appandroid.utils.NumberUtils.getCurrency(treatmentComboBestPrice.getOriginalPrice(), currentElement2.getValue().getCurrencyIsoCode()));
                stringa.setSpan(new CustomTypefaceSpan("", SFUIRegular), 0, stringa.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringa.setSpan(new AbsoluteSizeSpan(sp11), 0, stringa.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringa.setSpan(new ForegroundColorSpan(uala_black), from2.length(), stringa.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringa.setSpan(new StrikethroughSpan(), 0, stringa.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Best price after the "from" label: light, sp14 size, with the amount in black.
                SpannableStringBuilder stringa2 = new SpannableStringBuilder(from2);
                stringa2.setSpan(new CustomTypefaceSpan("", SFUILight), 0, stringa2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringa2.setSpan(new ForegroundColorSpan(uala_grey), 0, stringa2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringa2.append(com.evvovel.appandroid.utils.NumberUtils.getCurrency(treatmentComboBestPrice.getBestPrice(), currentElement2.getValue().getCurrencyIsoCode()));
                stringa2.setSpan(new CustomTypefaceSpan("", SFUILight), 0, stringa2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringa2.setSpan(new AbsoluteSizeSpan(sp14), 0, stringa2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringa2.setSpan(new ForegroundColorSpan(uala_black), from2.length(), stringa2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Truncated to a whole percent: 0.155 gives "- 15%". Anything under 0.01 gives 0
                // and counts as no discount below.
                String percentage = "- " + BigDecimal.valueOf(treatmentComboBestPrice.getDiscountPercentAmount()).movePointRight(2).intValue() + "%";
                SpannableStringBuilder stringa3 = new SpannableStringBuilder();
                stringa3.append(percentage);
                stringa3.setSpan(new CustomTypefaceSpan("", SFUIBold), 0, stringa3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringa3.setSpan(new AbsoluteSizeSpan(sp11), 0, stringa3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringa3.setSpan(new ForegroundColorSpan(uala_red), 0, stringa3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // With a discount, all three views show. Without one, the view named Price is GONE
                // and the percentage is INVISIBLE, keeping its space.
                if (c == 0) {
                    if ((int)(treatmentComboBestPrice.getDiscountPercentAmount() * 100) > 0) {
                        mHolder.bestPrices1StrikethroughPrice.setVisibility(VISIBLE);
                        mHolder.bestPrices1Price.setVisibility(VISIBLE);
                        mHolder.bestPrices1DiscountPercentage.setVisibility(VISIBLE);
                    }else {
                        mHolder.bestPrices1StrikethroughPrice.setVisibility(VISIBLE);
                        mHolder.bestPrices1Price.setVisibility(GONE);
                        mHolder.bestPrices1DiscountPercentage.setVisibility(INVISIBLE);
                    }

                    // The view named StrikethroughPrice receives the best price text, and the view
                    // named Price receives the struck original price.
                    mHolder.bestPrices1StrikethroughPrice.setText(stringa2);
                    mHolder.bestPrices1Price.setText(stringa);
                    mHolder.bestPrices1DiscountPercentage.setText(stringa3);

                    // For combos needing more than one customer, the name gets two trailing
                    // spaces. The last space is covered by a span drawing a CustomerCountView with
                    // the minimum count.
                    if (treatmentComboBestPrice.getMinCustomersCount() != null && treatmentComboBestPrice.getMinCustomersCount() > 1) {
                        final SpannableString string = new SpannableString(treatmentComboBestPrice.getName() + "  ");
                        CustomerCountView customerCountView = new CustomerCountView(mContext);
                        customerCountView.setText(String.valueOf(treatmentComboBestPrice.getMinCustomersCount()));
                        string.setSpan(new CustomerCountViewSpan(customerCountView, -2), string.length() - 1, string.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        mHolder.bestPrices1Text.setText(string);
                    }else {
                        mHolder.bestPrices1Text.setText(treatmentComboBestPrice.getName());
                    }
                }

                if (c == 1) {
                    if ((int)(treatmentComboBestPrice.getDiscountPercentAmount() * 100) > 0) {
                        mHolder.bestPrices2StrikethroughPrice.setVisibility(VISIBLE);
                        mHolder.bestPrices2Price.setVisibility(VISIBLE);
                        mHolder.bestPrices2DiscountPercentage.setVisibility(VISIBLE);
                    }else {
                        mHolder.bestPrices2StrikethroughPrice.setVisibility(VISIBLE);
                        mHolder.bestPrices2Price.setVisibility(GONE);
                        mHolder.bestPrices2DiscountPercentage.setVisibility(INVISIBLE);
                    }

                    mHolder.bestPrices2StrikethroughPrice.setText(stringa2);
                    mHolder.bestPrices2Price.setText(stringa);
                    mHolder.bestPrices2DiscountPercentage.setText(stringa3);

                    if (treatmentComboBestPrice.getMinCustomersCount() != null && treatmentComboBestPrice.getMinCustomersCount() > 1) {
                        final SpannableString string = new SpannableString(treatmentComboBestPrice.getName() + "  ");
                        CustomerCountView customerCountView = new CustomerCountView(mContext);
                        customerCountView.setText(String.valueOf(treatmentComboBestPrice.getMinCustomersCount()));
                        string.setSpan(new CustomerCountViewSpan(customerCountView, -2), string.length() - 1, string.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        mHolder.bestPrices2Text.setText(string);
                    }else {
                        mHolder.bestPrices2Text.setText(treatmentComboBestPrice.getName());
                    }
                }

                if (c == 2) {
                    if ((int)(treatmentComboBestPrice.getDiscountPercentAmount() * 100) > 0) {
                        mHolder.bestPrices3StrikethroughPrice.setVisibility(VISIBLE);
                        mHolder.bestPrices3Price.setVisibility(VISIBLE);
                        mHolder.bestPrices3DiscountPercentage.setVisibility(VISIBLE);
                    }else {
                        mHolder.bestPrices3StrikethroughPrice.setVisibility(VISIBLE);
                        mHolder.bestPrices3Price.setVisibility(GONE);
                        mHolder.bestPrices3DiscountPercentage.setVisibility(INVISIBLE);
                    }

                    mHolder.bestPrices3StrikethroughPrice.setText(stringa2);
                    mHolder.bestPrices3Price.setText(stringa);
                    mHolder.bestPrices3DiscountPercentage.setText(stringa3);

                    if (treatmentComboBestPrice.getMinCustomersCount() != null && treatmentComboBestPrice.getMinCustomersCount() > 1) {
                        final SpannableString string = new SpannableString(treatmentComboBestPrice.getName() + "  ");
                        CustomerCountView customerCountView = new CustomerCountView(mContext);
                        customerCountView.setText(String.valueOf(treatmentComboBestPrice.getMinCustomersCount()));
                        string.setSpan(new CustomerCountViewSpan(customerCountView, -2), string.length() - 1, string.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        mHolder.bestPrices3Text.setText(string);
                    }else {
                        mHolder.bestPrices3Text.setText(treatmentComboBestPrice.getName());
                    }
                }
                c++;
            }

            // Slot visibility follows how many combos were seen, from none to three.
            if (c == 0) {
                mHolder.bestPrices1Container.setVisibility(GONE);
                mHolder.bestPrices2Container.setVisibility(GONE);
                mHolder.bestPrices3Container.setVisibility(GONE);
            }

            if (c == 1) {
                mHolder.bestPrices1Container.setVisibility(VISIBLE);
                mHolder.bestPrices2Container.setVisibility(GONE);
                mHolder.bestPrices3Container.setVisibility(GONE);
            }

            if (c == 2) {
                mHolder.bestPrices1Container.setVisibility(VISIBLE);
                mHolder.bestPrices2Container.setVisibility(VISIBLE);
                mHolder.bestPrices3Container.setVisibility(GONE);
            }

            if (c == 3) {
                mHolder.bestPrices1Container.setVisibility(VISIBLE);
                mHolder.bestPrices2Container.setVisibility(VISIBLE);
                mHolder.bestPrices3Container.setVisibility(VISIBLE);
            }

            // Each slot records its own combo's treatment ids before opening the venue; the size
            // check guards the index.
            mHolder.bestPrices1Container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (((VenuesCallVenue)currentElement2.getValue()).getTreatmentsCombosBestPrices().size() > 0) {
                        Glue.getInstance().setListingTreatmentIdsTouched(((VenuesCallVenue)currentElement2.getValue()).getTreatmentsCombosBestPrices().get(0).getTreatmentsIds());
                    }

                    onClickSubjectTransition.onNext(new AdapterDataActionCallSubject<>(new AdapterDataActionCallTransition(mValues.get(position), position, mHolder.imageSlider), ((AdapterDataVenueListing)mValues.get(position)).getTransitionAction()));
                }
            });

            mHolder.bestPrices2Container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (((VenuesCallVenue)currentElement2.getValue()).getTreatmentsCombosBestPrices().size() > 1) {
                        Glue.getInstance().setListingTreatmentIdsTouched(((VenuesCallVenue)currentElement2.getValue()).getTreatmentsCombosBestPrices().get(1).getTreatmentsIds());
                    }

                    onClickSubjectTransition.onNext(new AdapterDataActionCallSubject<>(new AdapterDataActionCallTransition(mValues.get(position), position, mHolder.imageSlider), ((AdapterDataVenueListing)mValues.get(position)).getTransitionAction()));
                }
            });

            mHolder.bestPrices3Container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (((VenuesCallVenue)currentElement2.getValue()).getTreatmentsCombosBestPrices().size() > 2) {
                        Glue.getInstance().setListingTreatmentIdsTouched(((VenuesCallVenue)currentElement2.getValue()).getTreatmentsCombosBestPrices().get(2).getTreatmentsIds());
                    }

                    onClickSubjectTransition.onNext(new AdapterDataActionCallSubject<>(new AdapterDataActionCallTransition(mValues.get(position), position, mHolder.imageSlider), ((AdapterDataVenueListing)mValues.get(position)).getTransitionAction()));
                }
            });

            // Same behaviour as a single tap on the image slider.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((!DataCache.getInstance().getFilterData().isDefault() ? DataCache.getInstance().getListingDataTemp(mContext) : DataCache.getInstance().getListingData(mContext)).getTreatmentsId().size() > 0
                            && ((VenuesCallVenue)currentElement2.getValue()).getTreatmentsCombosBestPrices().size() > 0) {
                        Glue.getInstance().setListingTreatmentIdsTouched(((VenuesCallVenue)currentElement2.getValue()).getTreatmentsCombosBestPrices().get(0).getTreatmentsIds(), false);
                    }

                    onClickSubjectTransition.onNext(new AdapterDataActionCallSubject<>(new AdapterDataActionCallTransition(mValues.get(position), position, mHolder.imageSlider), ((AdapterDataVenueListing)mValues.get(position)).getTransitionAction()));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.VENUE_FAVORITE.ordinal()) {
            final ViewHolderVenueFavorite mHolder = (ViewHolderVenueFavorite)holder;
            AdapterDataVenueFavorite currentElement2 = (AdapterDataVenueFavorite)currentElement;

            mHolder.title.setText(currentElement2.getValue().getName());

            mHolder.zona_address.setText(currentElement2.getValue().getAddressForVenueNoShadow(mContext));

            if (currentElement2.getValue().getZoneId() != null) {
                mHolder.zona_detail.setText(currentElement2.getValue().getFormattedZone());
                mHolder.zona_detail.setVisibility(View.VISIBLE);
            }else {
                mHolder.zona_detail.setVisibility(View.GONE);
            }

            mHolder.favoriteContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSecondarySubject.onNext(mValues.get(position));
                }
            });

            if (APIClientManager.getInstance().isVenueFavorite(mContext, currentElement2.getValue().getId())) {
                mHolder.favoriteFill.setVisibility(View.VISIBLE);
                mHolder.favoriteEmpty.setVisibility(View.INVISIBLE);
            }else {
                mHolder.favoriteFill.setVisibility(View.INVISIBLE);
                mHolder.favoriteEmpty.setVisibility(View.VISIBLE);
            }

            mHolder.review.setText(currentElement2.getValue().getReviewCountString(mContext));

            mHolder.rating.setValue(currentElement2.getValue().getRatingValue());

            // This row never shows a from price.
            mHolder.fromPrice.setVisibility(View.GONE);

            setDistance(mHolder.distanceContainer, mHolder.distance, currentElement2.getValue().getLatitude(), currentElement2.getValue().getLongitude());

            List<String> urls = new ArrayList<>();
            urls.add(currentElement2.getValue().getListingImageUrl());

            mHolder.imageSlider.setImages(mContext, urls);

            mHolder.imageSlider.setGestureDetector(new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener(){
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Favourite rows open with the element's own transition action, with the
                    // slider as the shared view.
                    onClickSubjectTransition.onNext(new AdapterDataActionCallSubject<>(new AdapterDataActionCallTransition(mValues.get(position), position, mHolder.imageSlider), ((AdapterDataVenueFavorite)mValues.get(position)).getTransitionAction()));

                    return super.onSingleTapUp(e);
                }
            }));
            ViewCompat.setTransitionName(mHolder.imageSlider, "transition" + position);

            if (currentElement2 != null) {
                int featuredLevel = 0;
                int featuredLevel2 = 0;
                boolean featured = false;

                if (currentElement2.getValue() != null && currentElement2.getValue().getFeaturedLevelArea() != null) {
                    featuredLevel = currentElement2.getValue().getFeaturedLevelArea();
                }

                if (currentElement2.getValue() != null && currentElement2.getValue().getFeaturedLevelZone() != null) {
                    featuredLevel2 = currentElement2.getValue().getFeaturedLevelZone();
                }

                if (currentElement2.getValue() != null && currentElement2.getValue().getFeatured() != null) {
                    featured = currentElement2.getValue().getFeatured();
                }

                if (featuredLevel > 0 || featuredLevel2 > 0 || featured ||
                        (currentElement2.getValue().getFeaturedLevel() != null && currentElement2.getValue().getFeaturedLevel() > 0)) {
                    mHolder.featured.setVisibility(View.VISIBLE);
                }else {
                    mHolder.featured.setVisibility(View.INVISIBLE);
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubjectTransition.onNext(new AdapterDataActionCallSubject<>(new AdapterDataActionCallTransition(mValues.get(position), position, mHolder.imageSlider), ((AdapterDataVenueFavorite)mValues.get(position)).getTransitionAction()));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.FILTER_BRAND.ordinal() ||
                holder.getItemViewType() == AdapterDataElementType.FILTER_ZONE.ordinal() ||
                holder.getItemViewType() == AdapterDataElementType.FILTER_FRANCHISE.ordinal() ||
                holder.getItemViewType() == AdapterDataElementType.FILTER_ORDER.ordinal()) {
            final ViewHolderFilter mHolder = (ViewHolderFilter)holder;
            AbstractAdapterDataFilter currentElement2 = (AbstractAdapterDataFilter)currentElement;

            mHolder.text.setText(currentElement2.getValue());

            mHolder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.FILTER_ONLINE.ordinal()) {
            final ViewHolderFilterSwitch mHolder = (ViewHolderFilterSwitch)holder;
            AdapterDataFilterOnline currentElement2 = (AdapterDataFilterOnline)currentElement;

            // The delegate is cleared before setChecked, so restoring a recycled switch's state
            // does not fire the previous row's delegate. The new delegate is set only after the
            // listener points at this element.
            mHolder.adapterDataSwitchListener.setDelegate(null);

            mHolder.textView.setText(R.string.pagabile_online);

            mHolder.aSwitch.setChecked(currentElement2.getValue());
            mHolder.adapterDataSwitchListener.updateElement(currentElement2);
            mHolder.adapterDataSwitchListener.setDelegate(new AdapterDataSwitchListener.AdapterDataSwitchListenerDelegate() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.FILTER_PROMOTIONS.ordinal()) {
            final ViewHolderFilterSwitch mHolder = (ViewHolderFilterSwitch)holder;
            AdapterDataFilterPromotions currentElement2 = (AdapterDataFilterPromotions)currentElement;

            mHolder.textView.setText(R.string.promozioni);

            // The delegate is cleared before setChecked for the same reason as the online filter.
            mHolder.adapterDataSwitchListener.setDelegate(null);

            mHolder.aSwitch.setChecked(currentElement2.getValue());
            mHolder.adapterDataSwitchListener.updateElement(currentElement2);
            mHolder.adapterDataSwitchListener.setDelegate(new AdapterDataSwitchListener.AdapterDataSwitchListenerDelegate() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.FILTER_DETAIL_ORDER.ordinal()) {
            final ViewHolderFilterDetailSelection mHolder = (ViewHolderFilterDetailSelection)holder;
            AdapterDataFilterDetailOrder currentElement2 = (AdapterDataFilterDetailOrder)currentElement;

            setFilterDetailText(mHolder, currentElement2.getValue().getValue().getOrderText(), currentElement2.getValue());
            setFilterDetailIcon(mHolder, currentElement2.getValue());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.FILTER_DETAIL_ZONE.ordinal()) {
            final ViewHolderFilterDetailSelection mHolder = (ViewHolderFilterDetailSelection)holder;
            AdapterDataFilterDetailZone currentElement2 = (AdapterDataFilterDetailZone)currentElement;

            setFilterDetailText(mHolder, currentElement2.getValue().getValue().getFormattedName(), currentElement2.getValue());
            setFilterDetailIcon(mHolder, currentElement2.getValue());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.FILTER_DETAIL_FRANCHISE.ordinal()) {
            final ViewHolderFilterDetailSelection mHolder = (ViewHolderFilterDetailSelection)holder;
            AdapterDataFilterDetailFranchise currentElement2 = (AdapterDataFilterDetailFranchise)currentElement;

            setFilterDetailText(mHolder, currentElement2.getValue().getValue().getName(), currentElement2.getValue());
            setFilterDetailIcon(mHolder, currentElement2.getValue());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.FILTER_DETAIL_BRAND.ordinal()) {
            final ViewHolderFilterDetailSelection mHolder = (ViewHolderFilterDetailSelection)holder;
            AdapterDataFilterDetailBrand currentElement2 = (AdapterDataFilterDetailBrand)currentElement;

            setFilterDetailText(mHolder, currentElement2.getValue().getValue().getName(), currentElement2.getValue());
            setFilterDetailIcon(mHolder, currentElement2.getValue());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.BOOKING_SEARCH.ordinal()) {
            final ViewHolderBookingSearch mHolder = (ViewHolderBookingSearch)holder;
            AdapterDataBookingSearch currentElement2 = (AdapterDataBookingSearch)currentElement;

            setTextInputAndTransformation(currentElement2.getEditType(), mHolder.editText);
            mHolder.adapterDataTextWatcher.updateElement(currentElement2);

            mHolder.editText.setImeOptions(EditorInfo.IME_ACTION_DONE);

            mHolder.editText.setHint(currentElement2.getHint());
            mHolder.editText.setText(currentElement2.getValue());
            mHolder.editText.setTypeface(SFUILight);

            // Empty text uses size 11 while the hint shows, typed text uses 16; setTextSize takes
            // sp.
            if (currentElement2.getValue().length() == 0) {
                mHolder.editText.setTextSize(11);
            } else {
                mHolder.editText.setTextSize(16);
            }

            TextWatcher previousSizeWatcher = searchSizeWatchers.get(mHolder.editText);
            if (previousSizeWatcher != null) {
                mHolder.editText.removeTextChangedListener(previousSizeWatcher);
            }

            TextWatcher sizeWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Applies the same sizing rule while typing.
                    if (charSequence.length() == 0) {
                        mHolder.editText.setTextSize(11);
                    } else {
                        mHolder.editText.setTextSize(16);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
            mHolder.editText.addTextChangedListener(sizeWatcher);
            searchSizeWatchers.put(mHolder.editText, sizeWatcher);

            mHolder.editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Only ACTION_UP emits a click. Returning false lets the EditText still take
                    // focus and place the cursor.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        onClickSubject.onNext(mValues.get(position));
                    }

                    return false;
                }
            });

            mHolder.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Close: the field animates and the close button fades out over 250 ms, the
                    // text and focus are cleared, the list scrolls to the top, and the handler is
                    // asked to hide the keyboard.
                    ExpandCollapseViewAnimation mAnimation = new ExpandCollapseViewAnimation(mHolder.editText, dp30, false);
                    mAnimation.setDuration(250);
                    mAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mHolder.editText.startAnimation(mAnimation);

                    mHolder.close.animate().alpha(0).setDuration(250).start();

                    mHolder.editText.setText("");
                    mHolder.editText.clearFocus();

                    // Scrolled now and again after the next layout pass, so the top is reached
                    // even if the layout changes in between.
                    mRecyclerView.scrollToPosition(0);
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.scrollToPosition(0);
                        }
                    });

                    // The keyboard is hidden through onClickSubjectAction because only its
                    // receiver holds the AdapterDataActionHandler.
                    onClickSubjectAction.onNext(new AdapterGenericActionCallElement(mValues.get(position), new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                        @Override
                        public Void call(AdapterDataActionHandler arg0, AdapterDataGenericElement arg1) {
                            arg0.adapterDataHideKeyboard();
                            return null;
                        }
                    }));
                }
            });

            mHolder.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // On focus the list scrolls to the top the same way. The field then animates
                    // towards dp50 while the close button fades in.
                    if (hasFocus == true) {
                        if (mRecyclerView != null) {
                            mRecyclerView.scrollToPosition(0);
                            mRecyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mRecyclerView.scrollToPosition(0);
                                }
                            });
                        }

                        if (mHolder != null && mHolder.close != null && mHolder.editText != null) {
                            final ExpandCollapseViewAnimation mAnimation = new ExpandCollapseViewAnimation(mHolder.editText, dp50, true);
                            mAnimation.setDuration(250);
                            mAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            mHolder.close.animate().alpha(1).setDuration(250).start();
                            mHolder.editText.startAnimation(mAnimation);
                        }
                    }
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.TEXT_EDIT.ordinal() ||
                holder.getItemViewType() == AdapterDataElementType.PASSWORD_TEXT_EDIT.ordinal() ||
                holder.getItemViewType() == AdapterDataElementType.PHONE_EDIT.ordinal() ||
                holder.getItemViewType() == AdapterDataElementType.CREDIT_CARD_EDIT.ordinal() ||
                holder.getItemViewType() == AdapterDataElementType.CREDIT_CARD_EXPIRE_CVV_EDIT.ordinal()) {
            // Five edit view types share AbstractViewHolderEdit and AdapterDataGenericEdit.
            final AbstractViewHolderEdit mHolder = (AbstractViewHolderEdit) holder;
            final AdapterDataGenericEdit currentElement2 = (AdapterDataGenericEdit) currentElement;

            setTextInputAndTransformation(currentElement2.getEditType(), mHolder.editText);
            mHolder.adapterDataTextWatcher.updateElement(currentElement2);

            // Reads the element at this index each time it is called. It colours the separator
            // green when valid, and otherwise red or light grey according to getErrorIsRed. For
            // card numbers it also updates the brand icon. It returns the validity.
            mHolder.adapterDataTextWatcher.setCheck(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    boolean correct = (boolean) ((AdapterDataGenericEdit) mValues.get(position)).getIsCorrect().call();

                    if (correct == true) {
                        mHolder.separator.setBackgroundResource(R.color.uala_green);
                    }else {
                        mHolder.separator.setBackgroundResource(((AdapterDataGenericEdit) mValues.get(position)).getErrorIsRed() == true? R.color.uala_red : R.color.uala_light_grey);
                    }

                    if (mValues.get(position) instanceof AdapterDataCreditCardTextEdit) {
                        ViewHolderCreditCardEdit mHolderCreditCard = (ViewHolderCreditCardEdit)mHolder;

                        // Brand detection needs at least four characters; CardType.forCardNumber
                        // matches on that prefix, so "4111" gives VISA. The icon comes from
                        // cardsDrawables, which must hold an entry for every type this can return,
                        // since the value is unboxed into setImageResource.
                        if (((AdapterDataCreditCardTextEdit)mValues.get(position)).getValue().length() >= 4) {
                            CardType cardType = CardType.forCardNumber(((AdapterDataCreditCardTextEdit)mValues.get(position)).getValue().substring(0, 4));
                            mHolderCreditCard.creditCard.setImageResource(cardsDrawables.get(cardType));
                        }else {
                            mHolderCreditCard.creditCard.setImageResource(0);
                        }
                    }

                    return correct;
                }
            });

            // DONE closes the keyboard on the last field; NEXT moves focus to the following one.
            if (currentElement2.isImeDone()) {
                mHolder.editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }else {
                mHolder.editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }

            mHolder.editText.setHint(currentElement2.getHint());

            mHolder.editText.setText(currentElement2.getValue());
            mHolder.editText.setTypeface(SFUILight);

            mHolder.title.setText(currentElement2.getTitle());

            mHolder.editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View view, final MotionEvent motionEvent) {
                    // On ACTION_UP the handler is told this field was opened and given the touched
                    // view. Returning false keeps normal EditText touch handling.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        onClickSubjectAction.onNext(new AdapterGenericActionCallElement(mValues.get(position), new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                            @Override
                            public Void call(AdapterDataActionHandler arg0, AdapterDataGenericElement arg1) {
                                arg0.openedEditText(mValues.get(position), view);
                                return null;
                            }
                        }));
                    }

                    return false;
                }
            });

            if (currentElement2.getChangeListener() != null) {
                mHolder.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                        // Every IME action such as DONE or NEXT has bits inside IME_MASK_ACTION.
                        // Enter from a hardware keyboard arrives as 0 and is ignored. Returning
                        // false lets the default action still run.
                        if ((i & EditorInfo.IME_MASK_ACTION) != 0) {
                            currentElement2.getChangeListener().onChange(currentElement2.getValue());
                        }

                        return false;
                    }
                });
            }

            mHolder.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Posted so the scroll runs after the focus change has been handled, bringing
                    // this row into view.
                    if (hasFocus == true && mRecyclerView != null) {
                        mRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                mRecyclerView.smoothScrollToPosition(position);
                            }
                        });
                    }
                }
            });

            if (mHolder instanceof ViewHolderPasswordTextEdit && currentElement2 instanceof AdapterDataPasswordTextEdit) {
                String buttonText = mContext.getString(R.string.password_dimenticata);

                SpannableString content = new SpannableString(buttonText);
                // Underlines the whole label; flags 0 take the default span behaviour.
                content.setSpan(new UnderlineSpan(), 0, buttonText.length(), 0);

                final ViewHolderPasswordTextEdit mHolder2 = (ViewHolderPasswordTextEdit)mHolder;

                mHolder2.buttonText.setText(content);
                mHolder2.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickSecondarySubject.onNext(mValues.get(position));
                    }
                });
            }

            if (mHolder instanceof ViewHolderCreditCardExpireCvvEdit && currentElement2 instanceof AdapterDataCreditCardExpireCvvEdit) {
                final ViewHolderCreditCardExpireCvvEdit mHolder2 = (ViewHolderCreditCardExpireCvvEdit)mHolder;
                final AdapterDataCreditCardExpireCvvEdit currentElement3 = (AdapterDataCreditCardExpireCvvEdit)currentElement2;

                mHolder2.cvvTitle.setText(currentElement3.getTitleCvv());
                mHolder2.cvvText.setText(currentElement3.getCvv());
                mHolder2.cvvText.setHint(currentElement3.getHintCvv());

                // The CVV watcher is bound to the same element. Its check colours separator2 from
                // getIsCorrectCvv with the same colour rule.
                mHolder2.adapterDataTextWatcherCvv.updateElement(currentElement2);
                mHolder2.adapterDataTextWatcherCvv.setCheck(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        boolean isCorrect = (boolean)((AdapterDataCreditCardExpireCvvEdit) mValues.get(position)).getIsCorrectCvv().call();

                        if (isCorrect) {
                            mHolder2.separator2.setBackgroundResource(R.color.uala_green);
                        }else {
                            mHolder2.separator2.setBackgroundResource(((AdapterDataGenericEdit) mValues.get(position)).getErrorIsRed() == true? R.color.uala_red : R.color.uala_light_grey);
                        }

                        return isCorrect;
                    }
                });

                // The CVV field takes the main field's edit type and always ends with DONE.
                setTextInputAndTransformation(currentElement2.getEditType(), mHolder2.cvvText);
                mHolder2.cvvText.setImeOptions(EditorInfo.IME_ACTION_DONE);

                mHolder2.cvvText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(final View view, final MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            onClickSubjectAction.onNext(new AdapterGenericActionCallElement(mValues.get(position), new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                                @Override
                                public Void call(AdapterDataActionHandler arg0, AdapterDataGenericElement arg1) {
                                    arg0.openedEditText(mValues.get(position), view);
                                    return null;
                                }
                            }));
                        }

                        return false;
                    }
                });

                mHolder2.cvvText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus == true) {
                            mRecyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mRecyclerView.smoothScrollToPosition(position);
                                }
                            });
                        }
                    }
                });
            }

            if (mHolder instanceof ViewHolderPhoneEdit && currentElement2 instanceof AdapterDataPhoneEdit) {
                String buttonText = mContext.getString(R.string.perche);

                SpannableString content = new SpannableString(buttonText);
                content.setSpan(new UnderlineSpan(), 0, buttonText.length(), 0);

                final ViewHolderPhoneEdit mHolder2 = (ViewHolderPhoneEdit)mHolder;

                mHolder2.titleButtonText.setText(content);
                mHolder2.titleButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickSecondarySubject.onNext(mValues.get(position));
                    }
                });

                mHolder2.prefixText.setText(((AdapterDataPhoneEdit)currentElement2).getPrefix());
                mHolder2.adapterDataTextWatcherPrefix.updateElement(currentElement2);
                // The prefix check uses the element's overall getIsCorrect and writes the shared
                // separator, so prefix and number show a single validity.
                mHolder2.adapterDataTextWatcherPrefix.setCheck(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        boolean correct = (boolean) ((AdapterDataPhoneEdit) mValues.get(position)).getIsCorrect().call();

                        if (correct == true) {
                            mHolder2.separator.setBackgroundResource(R.color.uala_green);
                        }else {
                            mHolder2.separator.setBackgroundResource(((AdapterDataGenericEdit) mValues.get(position)).getErrorIsRed() == true? R.color.uala_red : R.color.uala_light_grey);
                        }

                        return correct;
                    }
                });

                setTextInputAndTransformation(currentElement2.getEditType(), mHolder2.prefixText);
                // The prefix always moves on with NEXT.
                mHolder2.prefixText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                mHolder2.prefixText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(final View view, final MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            onClickSubjectAction.onNext(new AdapterGenericActionCallElement(mValues.get(position), new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                                @Override
                                public Void call(AdapterDataActionHandler arg0, AdapterDataGenericElement arg1) {
                                    arg0.openedEditText(mValues.get(position), view);
                                    return null;
                                }
                            }));
                        }
                        return false;
                    }
                });

                mHolder2.prefixText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus == true && mRecyclerView != null) {
                            mRecyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mRecyclerView.smoothScrollToPosition(position);
                                }
                            });
                        }
                    }
                });

                if (currentElement2.getChangeListener() != null) {
                    mHolder2.prefixText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                            if ((i & EditorInfo.IME_MASK_ACTION) != 0) {
                                currentElement2.getChangeListener().onChange(currentElement2.getValue());
                            }

                            return false;
                        }
                    });
                }
            }

            // Non-editable text fields cannot take focus.
            if (currentElement2 instanceof AdapterDataTextEdit) {
                if (((AdapterDataTextEdit) currentElement2).isEditable()) {
                    mHolder.editText.setFocusable(true);
                } else {
                    mHolder.editText.setFocusable(false);
                }
            }

            // Sets the separator colour at bind time. A check that throws falls back to neutral
            // light grey.
            try {
                if ((boolean) currentElement2.getIsCorrect().call()) {
                    mHolder.separator.setBackgroundResource(R.color.uala_green);
                } else {
                    mHolder.separator.setBackgroundResource(currentElement2.getErrorIsRed() == true ? R.color.uala_red : R.color.uala_light_grey);
                }
            } catch (Exception e) {
                mHolder.separator.setBackgroundResource(R.color.uala_light_grey);
                e.printStackTrace();
            }
        }

        if (holder.getItemViewType() == AdapterDataElementType.SIGNUP_TOS.ordinal()) {
            final ViewHolderSignupTos mHolder = (ViewHolderSignupTos)holder;
            AdapterDataSignupTos currentElement2 = (AdapterDataSignupTos)currentElement;

            String baseTitle = mContext.getString(R.string.accetto_le);
            String termini = mContext.getString(R.string.condizioni_del_servizio);

            // Text is the base label followed by the terms label. Only the terms part is
            // clickable, emitting the primary click, and coloured green.
            Spannable spannable = new SpannableString(baseTitle + termini);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onClickSubject.onNext(mValues.get(position));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Removes the underline ClickableSpan draws by default.
                    ds.setUnderlineText(false);
                }
            };

            spannable.setSpan(clickableSpan, baseTitle.length(), baseTitle.length() + termini.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannable.setSpan(new ForegroundColorSpan(uala_grey), 0, baseTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(uala_green), baseTitle.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mHolder.text.setText(spannable);
            // LinkMovementMethod is needed for ClickableSpan to receive taps.
            mHolder.text.setMovementMethod(LinkMovementMethod.getInstance());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdapterDataSignupTos adapterData = (AdapterDataSignupTos)mValues.get(position);
                    // A row tap flips the value. The check icon follows getIsCorrect rather than
                    // the raw value, and a check that throws shows as unselected.
                    adapterData.setValue((!adapterData.getValue()));

                    boolean isCorrect = false;

                    try {
                        isCorrect = (boolean)adapterData.getIsCorrect().call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ViewHolderSignupTos mHolder = (ViewHolderSignupTos)holder;

                    if (isCorrect) {
                        mHolder.check.setImageResource(R.drawable.filter_selected);
                    } else {
                        mHolder.check.setImageResource(R.drawable.filter_not_selected);
                    }
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.SIGNUP_NEW_TOS.ordinal()) {
            final ViewHolderSignupNewTos mHolder = (ViewHolderSignupNewTos)holder;
            AdapterDataSignupNewTos currentElement2 = (AdapterDataSignupNewTos)currentElement;

            String baseTitle = mContext.getString(R.string.signup_tos_1_1);
            String termini = mContext.getString(R.string.signup_tos_1_2);

            String baseTitle2 = mContext.getString(R.string.signup_tos_1_3);
            String termini2 = mContext.getString(R.string.signup_tos_1_4);

            String baseTitle3 = mContext.getString(R.string.signup_tos_1_5);
            String termini3 = mContext.getString(R.string.signup_tos_1_6);
            String termini4 = mContext.getString(R.string.signup_tos_1_7);

            // Seven strings are concatenated in order: base, terms, base2, terms2, base3, terms3,
            // terms4. Every span offset below is a running sum of their lengths. With lengths 10,
            // 5, 4, 7, 3, 6, 2, the terms link is 10–15, the privacy link 19–26 and the semibold
            // part 29–35.
            Spannable spannable = new SpannableString(baseTitle + termini + baseTitle2 + termini2 + baseTitle3 + termini3 + termini4);

            ClickableSpan clickableSpanTerms = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onClickSubject.onNext(mValues.get(position));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onClickSecondarySubject.onNext(mValues.get(position));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            ClickableSpan clickableSpanCovid = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    AdapterDataSignupNewTos adapterData = (AdapterDataSignupNewTos)mValues.get(position);
                    adapterData.setValue((!adapterData.getValue()));

                    boolean isCorrect = false;

                    try {
                        isCorrect = (boolean)adapterData.getIsCorrect().call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ViewHolderSignupNewTos mHolder = (ViewHolderSignupNewTos)holder;

                    if (isCorrect) {
                        mHolder.check.setImageResource(R.drawable.check);
                    } else {
                        mHolder.check.setImageResource(R.drawable.check_empty);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            ClickableSpan clickableSpanAge = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    AdapterDataSignupNewTos adapterData = (AdapterDataSignupNewTos)mValues.get(position);
                    adapterData.setValue((!adapterData.getValue()));

                    boolean isCorrect = false;

                    try {
                        isCorrect = (boolean)adapterData.getIsCorrect().call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ViewHolderSignupNewTos mHolder = (ViewHolderSignupNewTos)holder;

                    if (isCorrect) {
                        mHolder.check.setImageResource(R.drawable.check);
                    } else {
                        mHolder.check.setImageResource(R.drawable.check_empty);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            ClickableSpan clickableSpanMarketing = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    AdapterDataSignupNewTos adapterData = (AdapterDataSignupNewTos)mValues.get(position);
                    adapterData.setValue((!adapterData.getValue()));

                    boolean isCorrect = false;

                    try {
                        isCorrect = (boolean)adapterData.getIsCorrect().call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ViewHolderSignupNewTos mHolder = (ViewHolderSignupNewTos)holder;

                    if (isCorrect) {
                        mHolder.check.setImageResource(R.drawable.check);
                    } else {
                        mHolder.check.setImageResource(R.drawable.check_empty);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            // The terms link emits the primary click; the privacy link emits the secondary click.
            spannable.setSpan(clickableSpanTerms, baseTitle.length(), baseTitle.length() + termini.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(clickableSpanPrivacy, baseTitle.length() + termini.length() + baseTitle2.length(), baseTitle.length() + termini.length() + baseTitle2.length() + termini2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The three remaining ranges each flip the same single value as a row tap, so any text
            // outside the two links acts as the checkbox.
            spannable.setSpan(clickableSpanCovid, 0, baseTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(clickableSpanAge, baseTitle.length() + termini.length(), baseTitle.length() + termini.length() + baseTitle2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(clickableSpanMarketing, baseTitle.length() + termini.length() + baseTitle2.length() + termini2.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Only the two links are underlined.
            spannable.setSpan(new UnderlineSpan(), baseTitle.length(), baseTitle.length() + termini.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new UnderlineSpan(), baseTitle.length() + termini.length() + baseTitle2.length(), baseTitle.length() + termini.length() + baseTitle2.length() + termini2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // terms3 is semibold; everything before and after it is regular.
            spannable.setSpan(new CustomTypefaceSpan("", SFUISemibold), baseTitle.length() + termini.length() + baseTitle2.length() + termini2.length() + baseTitle3.length(), baseTitle.length() + termini.length() + baseTitle2.length() + termini2.length() + baseTitle3.length() + termini3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new CustomTypefaceSpan("", SFUIRegular), 0, baseTitle.length() + termini.length() + baseTitle2.length() + termini2.length() + baseTitle3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new CustomTypefaceSpan("", SFUIRegular), baseTitle.length() + termini.length() + baseTitle2.length() + termini2.length() + baseTitle3.length() + termini3.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Black over the whole text, links included.
            spannable.setSpan(new ForegroundColorSpan(uala_black), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mHolder.text.setText(spannable);
            // LinkMovementMethod is needed for the ClickableSpans to receive taps.
            mHolder.text.setMovementMethod(LinkMovementMethod.getInstance());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdapterDataSignupNewTos adapterData = (AdapterDataSignupNewTos)mValues.get(position);
                    adapterData.setValue((!adapterData.getValue()));

                    boolean isCorrect = false;

                    try {
                        isCorrect = (boolean)adapterData.getIsCorrect().call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ViewHolderSignupNewTos mHolder = (ViewHolderSignupNewTos)holder;

                    if (isCorrect) {
                        mHolder.check.setImageResource(R.drawable.check);
                    } else {
                        mHolder.check.setImageResource(R.drawable.check_empty);
                    }
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.SIGNUP_NEW_TOS_2.ordinal() ||
                holder.getItemViewType() == AdapterDataElementType.SIGNUP_NEW_TOS_2_SMALL.ordinal()) {
            final ViewHolderSignupNewTos mHolder = (ViewHolderSignupNewTos)holder;
            AdapterDataSignupNewTos2 currentElement2 = (AdapterDataSignupNewTos2)currentElement;

            mHolder.text.setText(currentElement2.getValue().getV1());

            if (currentElement2.getValue().getV2()) {
                mHolder.check.setImageResource(R.drawable.check);
            } else {
                mHolder.check.setImageResource(R.drawable.check_empty);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdapterDataSignupNewTos2 adapterData = (AdapterDataSignupNewTos2)mValues.get(position);
                    // Replaces the pair with the same text and the flag flipped.
                    adapterData.setValue(new TwoValues<String, Boolean>(adapterData.getValue().getV1(), !adapterData.getValue().getV2()));

                    boolean isCorrect = false;

                    try {
                        isCorrect = (boolean)adapterData.getIsCorrect().call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ViewHolderSignupNewTos mHolder = (ViewHolderSignupNewTos)holder;

                    if (isCorrect) {
                        mHolder.check.setImageResource(R.drawable.check);
                    } else {
                        mHolder.check.setImageResource(R.drawable.check_empty);
                    }
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.APPOINTMENT_DATE.ordinal() ||
                holder.getItemViewType() == AdapterDataElementType.APPOINTMENT_DATE_SMALL.ordinal()) {
            final ViewHolderAppointmentDate mHolder = (ViewHolderAppointmentDate)holder;
            AdapterDataAppointmentDate currentElement2 = (AdapterDataAppointmentDate)currentElement;

            // "EEEE dd MMM" gives full weekday and short month, each word capitalised.
            mHolder.date.setText(WordUtils.capitalize(DateUtils.getStringForStringDate(currentElement2.getValue().getAppointmentResult().getDate(), "EEEE dd MMM")));
            mHolder.timeStart.setText(currentElement2.getValue().getTimeStart());
            mHolder.timeEnd.setText(currentElement2.getValue().getTimeEnd());

            if (holder.getItemViewType() == AdapterDataElementType.APPOINTMENT_DATE_SMALL.ordinal()) {
                ViewHolderAppointmentDateSmall mHolder2 = (ViewHolderAppointmentDateSmall)mHolder;

                // Only the small variant has the paid marker.
                mHolder2.paid.setVisibility(currentElement2.getValue().isPaid() ? View.VISIBLE : View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.APPOINTMENT_TITLE.ordinal()) {
            final ViewHolderAppointmentTitle mHolder = (ViewHolderAppointmentTitle)holder;
            AdapterDataAppointmentTitle currentElement2 = (AdapterDataAppointmentTitle)currentElement;

            mHolder.title.setText(currentElement2.getValue());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.APPOINTMENT_TITLE_PRICE.ordinal()) {
            final ViewHolderAppointmentTitlePrice mHolder = (ViewHolderAppointmentTitlePrice)holder;
            AdapterDataAppointmentTitlePrice currentElement2 = (AdapterDataAppointmentTitlePrice)currentElement;

            mHolder.title.setText(currentElement2.getValue().getV1());
            mHolder.price.setText(currentElement2.getValue().getV2());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.APPOINTMENT_VENUE_RATING.ordinal()) {
            final ViewHolderAppointmentVenueRating mHolder = (ViewHolderAppointmentVenueRating)holder;
            AdapterDataAppointmentVenueRating currentElement2 = (AdapterDataAppointmentVenueRating)currentElement;

            mHolder.review.setText(currentElement2.getValue().getReviewCountString(mContext));
            mHolder.rating.setValue(currentElement2.getValue().getRatingValue());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.APPOINTMENT_TREATMENT.ordinal()) {
            final ViewHolderAppointmentTreatment mHolder = (ViewHolderAppointmentTreatment)holder;
            AdapterDataAppointmentTreatment currentElement2 = (AdapterDataAppointmentTreatment)currentElement;

            // Treatment name at sp18 size. Then "with" plus the staff first and last names follow
            // at sp13 size from the end of the name. A null name part becomes empty, and a space
            // always separates the two.
            SpannableStringBuilder finalRes = new SpannableStringBuilder(currentElement2.getValue().getData().getStaffMemberTreatment().getName());
            finalRes.setSpan(new AbsoluteSizeSpan(sp18), 0, finalRes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            finalRes.append(mContext.getString(R.string.booking_fragment_confirm_withstaff)).append(currentElement2.getValue().getData().getStaffMember().getFirstName() != null? currentElement2.getValue().getData().getStaffMember().getFirstName() : "").append(" ").append(currentElement2.getValue().getData().getStaffMember().getLastName() != null? currentElement2.getValue().getData().getStaffMember().getLastName() : "");
            finalRes.setSpan(new AbsoluteSizeSpan(sp13), currentElement2.getValue().getData().getStaffMemberTreatment().getName().length(), finalRes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mHolder.title.setText(finalRes);
            // A custom price, when present, takes precedence over the treatment price.
            mHolder.price.setText(com.evvovel.appandroid.utils.NumberUtils.getCurrency(currentElement2.getValue().getData().getCustomPrice() != null ? currentElement2.getValue().getData().getCustomPrice() : currentElement2.getValue().getData().getStaffMemberTreatment().getPrice(), currentElement2.getValue().getCurrencyIsoCode()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.APPOINTMENT_FOOTER_REBOOK.ordinal()) {
            final ViewHolderAppointmentFooterRebook mHolder = (ViewHolderAppointmentFooterRebook)holder;
            final AdapterDataAppointmentFooterRebook currentElement2 = (AdapterDataAppointmentFooterRebook)currentElement;

            // Recap emits the primary click, share the secondary click, and rebook the element's
            // rebook action.
            mHolder.recap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });

            mHolder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSecondarySubject.onNext(mValues.get(position));
                }
            });

            mHolder.rebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubjectAction.onNext(new AdapterGenericActionCallElement(mValues.get(position), ((AdapterDataAppointmentFooterRebook)mValues.get(position)).getRebookAction()));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.APPOINTMENT_FOOTER_NOACTION_PAST.ordinal()) {
            final ViewHolderAppointmentFooterNoActionPast mHolder = (ViewHolderAppointmentFooterNoActionPast)holder;
            AdapterDataAppointmentFooterNoActionPast currentElement2 = (AdapterDataAppointmentFooterNoActionPast)currentElement;

            mHolder.recap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });

            mHolder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSecondarySubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.APPOINTMENT_FOOTER_NOACTION.ordinal()) {
            final ViewHolderAppointmentFooterNoAction mHolder = (ViewHolderAppointmentFooterNoAction)holder;
            AdapterDataAppointmentFooterNoAction currentElement2 = (AdapterDataAppointmentFooterNoAction)currentElement;

            mHolder.call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.APPOINTMENT_FOOTER_CANCEL.ordinal()) {
            final ViewHolderAppointmentFooterCancel mHolder = (ViewHolderAppointmentFooterCancel)holder;
            AdapterDataAppointmentFooterCancel currentElement2 = (AdapterDataAppointmentFooterCancel)currentElement;

            mHolder.recap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });

            mHolder.call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Call runs the element's secondary action; cancel runs its cancel action.
                    onClickSubjectAction.onNext(new AdapterGenericActionCallElement(mValues.get(position), ((AdapterDataAppointmentFooterCancel)mValues.get(position)).getSecondaryAction()));
                }
            });

            mHolder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubjectAction.onNext(new AdapterGenericActionCallElement(mValues.get(position), ((AdapterDataAppointmentFooterCancel)mValues.get(position)).getCancelAction()));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.APPOINTMENT_PRICE.ordinal()) {
            final ViewHolderAppointmentPrice mHolder = (ViewHolderAppointmentPrice)holder;
            AdapterDataAppointmentPrice currentElement2 = (AdapterDataAppointmentPrice)currentElement;

            mHolder.price.setText(currentElement2.getValue().getV1());
            mHolder.paid.setVisibility(currentElement2.getValue().getV2()? VISIBLE : GONE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.APPOINTMENT_MAP.ordinal()) {
            final ViewHolderAppointmentMap mHolder = (ViewHolderAppointmentMap)holder;
            AdapterDataAppointmentMap currentElement2 = (AdapterDataAppointmentMap)currentElement;

            // The map is initialised on every bind with the element's coordinates. The black
            // address line is always hidden.
            mHolder.initializeMapView(currentElement2.getValue().getLatitude(), currentElement2.getValue().getLongitude());

            ExtendedMap map = mHolder.map;

            mHolder.address_grey.setText(currentElement2.getValue().getFormattedAddress());
            mHolder.address_black.setVisibility(View.GONE);

            mHolder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.VENUE_DETAIL_MAP.ordinal()) {
            final ViewHolderVenueDetailMap mHolder = (ViewHolderVenueDetailMap)holder;
            AdapterDataVenueDetailMap currentElement2 = (AdapterDataVenueDetailMap)currentElement;

            // The map is initialised on every bind with the element's coordinates. The black
            // address line is always hidden.
            mHolder.initializeMapView(currentElement2.getValue().getLatitude(), currentElement2.getValue().getLongitude());

            ExtendedMap map = mHolder.map;

            mHolder.address_grey.setText(currentElement2.getValue().getFormattedAddress());
            mHolder.address_black.setVisibility(View.GONE);

            mHolder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.APPOINTMENT_REVIEW_RESULT.ordinal()) {
            final ViewHolderAppointmentReviewRatingResult mHolder = (ViewHolderAppointmentReviewRatingResult)holder;
            AdapterDataAppointmentReviewRatingResult currentElement2 = (AdapterDataAppointmentReviewRatingResult) currentElement;

            mHolder.text.setText(getStaffTreatment(currentElement2.getValue()));
            mHolder.rating.setValue(currentElement2.getValue().getRating());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.APPOINTMENT_REVIEW_NO_RESULT.ordinal()) {
            final ViewHolderAppointmentReviewRatingNoResult mHolder = (ViewHolderAppointmentReviewRatingNoResult)holder;
            AdapterDataAppointmentReviewRatingNoResult currentElement2 = (AdapterDataAppointmentReviewRatingNoResult) currentElement;

            mHolder.text.setText(getStaffTreatment(currentElement2.getValue()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.APPOINTMENT_REVIEW_BODY.ordinal()) {
            final ViewHolderAppointmentReviewRatingResultBody mHolder = (ViewHolderAppointmentReviewRatingResultBody)holder;
            AdapterDataAppointmentReviewRatingResultBody currentElement2 = (AdapterDataAppointmentReviewRatingResultBody)currentElement;

            mHolder.body.setText(currentElement2.getValue().getBody());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.ACCOUNT_LOGOUT_BUTTON.ordinal()) {
            final ViewHolderAccountLogoutButton mHolder = (ViewHolderAccountLogoutButton)holder;
            AdapterDataAccountLogoutButton currentElement2 = (AdapterDataAccountLogoutButton)currentElement;

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.APPOINTMENT_REVIEW_RATING.ordinal()) {
            final ViewHolderAppointmentReviewRating mHolder = (ViewHolderAppointmentReviewRating)holder;
            AdapterDataAppointmentReviewRating currentElement2 = (AdapterDataAppointmentReviewRating)currentElement;

            mHolder.rating.setAppointments(currentElement2.getValue());
            mHolder.rating.setDelegate(currentElement2.getDelegate());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.APPOINTMENT_REVIEW.ordinal()) {
            final ViewHolderAppointmentReview mHolder = (ViewHolderAppointmentReview)holder;
            AdapterDataAppointmentReview currentElement2 = (AdapterDataAppointmentReview)currentElement;

            mHolder.review.setAppointmentsResult(currentElement2.getValue());
            mHolder.review.setDelegate(currentElement2.getDelegate());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.VENUE_DETAIL_SHADOW_CONTAINER.ordinal() ||
                holder.getItemViewType() == AdapterDataElementType.VENUE_DETAIL_SHADOW_CONTAINER_FIRST.ordinal() ||
                holder.getItemViewType() == AdapterDataElementType.VENUE_DETAIL_SHADOW_OVERLAY_CONTAINER.ordinal() ||
                holder.getItemViewType() == AdapterDataElementType.VENUE_DETAIL_SHADOW_OVERLAY_CONTAINER_FIRST.ordinal()) {
            final ViewHolderVenueDetailShadowContainer mHolder = (ViewHolderVenueDetailShadowContainer)holder;
            final AdapterDataVenueDetailShadowContainer currentElement2 = (AdapterDataVenueDetailShadowContainer)currentElement;

            // A new nested adapter over the element's children is created on every bind.
            final BaseStickyAdapter adapter = new BaseStickyAdapter(currentElement2.getValue(), mContext);

            removeHeaderDecorations(mHolder.list);
            mHolder.list.addItemDecoration(new HeaderItemDecoration(mHolder.list, adapter));
            mHolder.list.setAdapter(adapter);

            if (currentElement2.shouldSnap()) {
                // Cleared before attaching because attachToRecyclerView throws when a fling
                // listener is already set on the recycled list.
                mHolder.list.setOnFlingListener(null);

                new LinearSnapHelper() {
                    // Same stepping rule as the appointment containers: one item per fling,
                    // vertical velocity wins, and zero velocity counts as forward.
                    @Override
                    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                        View centerView = findSnapView(layoutManager);
                        if (centerView == null) {
                            return RecyclerView.NO_POSITION;
                        }

                        int position = layoutManager.getPosition(centerView);
                        // Stays -1 only when neither axis scrolls; the clamp turns it into 0.
                        int targetPosition = -1;
                        if (layoutManager.canScrollHorizontally()) {
                            if (velocityX < 0) {
                                targetPosition = position - 1;
                            } else {
                                targetPosition = position + 1;
                            }
                        }

                        if (layoutManager.canScrollVertically()) {
                            if (velocityY < 0) {
                                targetPosition = position - 1;
                            } else {
                                targetPosition = position + 1;
                            }
                        }

                        final int firstItem = 0;
                        final int lastItem = layoutManager.getItemCount() - 1;
                        // Clamped into 0 to itemCount - 1.
                        targetPosition = Math.min(lastItem, Math.max(targetPosition, firstItem));

                        // A padding target is skipped forward by one regardless of direction,
                        // except when it is the last item.
                        if (currentElement2.getValue().get(targetPosition) instanceof AdapterDataPadding && targetPosition != lastItem) {
                            return targetPosition + 1;
                        }

                        return targetPosition;
                    }
                }.attachToRecyclerView(mHolder.list);
            }else {
                // Without snapping, the fling listener is cleared so the recycled holder stops
                // snapping.
                mHolder.list.setOnFlingListener(null);
            }

            // INVISIBLE keeps the accordion's space, so rows with and without it line up.
            if (currentElement2.hasAccordion()) {
                mHolder.accordion.setVisibility(View.VISIBLE);
            }else {
                mHolder.accordion.setVisibility(View.INVISIBLE);
            }

            // The closing gradient appears only on the container marked as last.
            if (currentElement2.isLast()) {
                mHolder.endGradient.setVisibility(View.VISIBLE);
            }else {
                mHolder.endGradient.setVisibility(View.GONE);
            }

            // Nested actions run with the container element's handler.
            final AdapterDataActionHandler ctx = currentElement2.getHandler();

            adapter.getPositionClicks().subscribe(new Consumer<AdapterDataGenericElement>() {
                @Override
                public void accept(AdapterDataGenericElement element) throws Exception {
                    if (element.hasAction()) {
                        element.getAction().call(ctx, element);
                    }
                }
            });

            adapter.getOnClickSubjectAction().subscribe(new Consumer<AdapterGenericActionCallElement>() {
                @Override
                public void accept(AdapterGenericActionCallElement element) throws Exception {
                    if (element.getAction() != null) {
                        element.getAction().call(ctx, element.getElement());
                    }
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.VENUE_DETAIL_LITTLE_TITLE.ordinal()) {
            final ViewHolderVenueDetailLittleTitle mHolder = (ViewHolderVenueDetailLittleTitle)holder;
            AdapterDataVenueDetailLittleTitle currentElement2 = (AdapterDataVenueDetailLittleTitle)currentElement;

            mHolder.title.setText(currentElement2.getValue());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.BOOKING_CATEGORY.ordinal() ||
                holder.getItemViewType() == AdapterDataElementType.VENUE_DETAIL_BOOKING_CATEGORY.ordinal()) {
            final ViewHolderBookingCategory mHolder = (ViewHolderBookingCategory)holder;
            AdapterDataBookingCategory currentElement2 = (AdapterDataBookingCategory)currentElement;

            mHolder.title.setText(currentElement2.getValue());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.BOOKING_RECAP_PRICE.ordinal()) {
            final ViewHolderBookingRecapPrice mHolder = (ViewHolderBookingRecapPrice)holder;
            AdapterDataBookingRecapPrice currentElement2 = (AdapterDataBookingRecapPrice)currentElement;

            mHolder.title.setText(currentElement2.getValue().getV1());
            mHolder.text.setText(currentElement2.getValue().getV2());

            if (currentElement2.isPaid()) {
                mHolder.paid.setVisibility(View.VISIBLE);
            }else {
                mHolder.paid.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.BOOKING_RECAP_PRICE_LITTLE.ordinal()) {
            final ViewHolderBookingRecapPriceLittle mHolder = (ViewHolderBookingRecapPriceLittle)holder;
            AdapterDataBookingRecapPriceLittle currentElement2 = (AdapterDataBookingRecapPriceLittle)currentElement;

            mHolder.title.setText(currentElement2.getValue().getV1());

            // The colour is set before the text, so it applies to the new value.
            if (currentElement2.isRed() == true) {
                mHolder.text.setTextColor(uala_red);
            }else {
                mHolder.text.setTextColor(uala_black);
            }

            mHolder.text.setText(currentElement2.getValue().getV2());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.VENUE_INFO_TITLE.ordinal()) {
            final ViewHolderVenueInfoTitle mHolder = (ViewHolderVenueInfoTitle)holder;
            AdapterDataVenueInfoTitle currentElement2 = (AdapterDataVenueInfoTitle)currentElement;

            mHolder.title.setText(currentElement2.getValue());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.BOOKING_TREATMENT.ordinal() ||
                holder.getItemViewType() == AdapterDataElementType.VENUE_DETAIL_TREATMENT.ordinal() ||
                holder.getItemViewType() == AdapterDataElementType.VENUE_DETAIL_TREATMENT_PADDING.ordinal() ||
                holder.getItemViewType() == AdapterDataElementType.VENUE_DETAIL_TREATMENT_SELECTED.ordinal() ||
                holder.getItemViewType() == AdapterDataElementType.VENUE_DETAIL_TREATMENT_PADDING_SELECTED.ordinal()) {
            final AbstractViewTreatment mHolder = (AbstractViewTreatment)holder;
            AbstractAdapterDataTreatment currentElement2 = (AbstractAdapterDataTreatment)currentElement;

            // Title is the treatment name (light, sp18 size, black) followed by a space and the
            // duration (light, sp13 size, grey). The name spans are exclusive at both ends, so the
            // appended text does not inherit them. The later spans start where the name ends, so
            // the space is styled with the duration.
            SpannableStringBuilder text_big = new SpannableStringBuilder(currentElement2.getValue().getVenueTreatment().getName());
            text_big.setSpan(new CustomTypefaceSpan("", SFUILight), 0, text_big.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text_big.setSpan(new AbsoluteSizeSpan(sp18), 0, text_big.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text_big.setSpan(new ForegroundColorSpan(uala_black), 0, text_big.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            text_big.append(" ").append(DateUtils.getTreatmentDurationString(currentElement2.getValue().getVenueTreatment().getDuration()));

            text_big.setSpan(new CustomTypefaceSpan("", SFUILight), currentElement2.getValue().getVenueTreatment().getName().length(), text_big.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text_big.setSpan(new AbsoluteSizeSpan(sp13), currentElement2.getValue().getVenueTreatment().getName().length(), text_big.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text_big.setSpan(new ForegroundColorSpan(uala_grey), currentElement2.getValue().getVenueTreatment().getName().length(), text_big.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mHolder.title.setText(text_big);

            String from = mContext.getString(R.string.booking_fragment_what_staff_details_from);

            SpannableStringBuilder stringa = new SpannableStringBuilder(from);
            stringa.setSpan(new CustomTypefaceSpan("", SFUILight), 0, stringa.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringa.setSpan(new ForegroundColorSpan(uala_grey), 0, stringa.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A custom price, when present, takes precedence over the list price.
            stringa.append(com.evvovel.appandroid.utils.NumberUtils.getCurrency(currentElement2.getValue().getVenueTreatment().getCustomPrice() != null? currentElement2.getValue().getVenueTreatment().getCustomPrice() : currentElement2.getValue().getVenueTreatment().getPrice(), currentElement2.getValue().getCurrencyIsoCode()));
            stringa.setSpan(new CustomTypefaceSpan("", SFUILight), 0, stringa.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringa.setSpan(new AbsoluteSizeSpan(sp14), 0, stringa.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringa.setSpan(new ForegroundColorSpan(uala_black), from.length(), stringa.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            boolean promozione = false;

            // Only the first promotion is considered. promozione is true when that promotion has a
            // non-empty description.
            if (currentElement2.getValue().getVenueTreatment().getPromotions() != null) {
                if (currentElement2.getValue().getVenueTreatment().getPromotions().size() > 0) {
                    Promotion promotion = currentElement2.getValue().getVenueTreatment().getPromotions().get(0);

                    promozione = (promotion.getDescription() != null && promotion.getDescription().length() > 0);

                    // Promotion days are numbered 0 = Sunday to 6 = Saturday, the same numbering
                    // compared with TimeTable.getDay and getCurrentDay.
                    List<Integer> daysPromo = new ArrayList<>();

                    if (promotion.getSunday()) {
                        daysPromo.add(0);
                    }

                    if (promotion.getMonday()) {
                        daysPromo.add(1);
                    }

                    if (promotion.getTuesday()) {
                        daysPromo.add(2);
                    }

                    if (promotion.getWednesday()) {
                        daysPromo.add(3);
                    }

                    if (promotion.getThursday()) {
                        daysPromo.add(4);
                    }

                    if (promotion.getFriday()) {
                        daysPromo.add(5);
                    }

                    if (promotion.getSaturday()) {
                        daysPromo.add(6);
                    }

                    // Days on which the venue has a timetable entry.
                    List<Integer> daysFull = new ArrayList<>();

                    for (TimeTable timeTable: currentElement2.getTimeTable()) {
                        daysFull.add(timeTable.getDay());
                    }

                    // Il prezzo scontato si mostra se la promozione copre tutta la settimana o il giorno corrente
                    boolean fullWeek = false;

                    List<String> days = new ArrayList<>();

                    // When the promotion covers every timetable day, the discounted price always
                    // shows and no day list is added. An empty timetable also counts as covered,
                    // since containsAll of an empty list is true.
                    if(daysPromo.containsAll(daysFull)) {
                        fullWeek = true;
                    }else {
                        boolean today = false;
                        boolean singleDay = false;

                        // Otherwise the discount applies only if today is a promotion day. If
                        // today is the only promotion day, the label names just today. With more
                        // days, or when today is not among them, every promotion day is listed and
                        // today's entry is marked. Example: a promotion on Monday and Tuesday at a
                        // venue open Monday to Saturday. On Tuesday it shows both days, with
                        // Tuesday marked, and the discounted price. On Wednesday it shows both
                        // days unmarked with the list price.
                        if(daysPromo.contains(currentElement2.getCurrentDay()) == true) {
                            singleDay = true;
                            today = true;

                            if (daysPromo.size() == 1) {
                                // The "e" pattern parses ISO day numbers, 1 = Monday to 7 =
                                // Sunday, so Sunday's 0 is turned into 7 before parsing.
                                // getAsShortText then gives the short weekday name in the default
                                // locale.
                                Integer myday = currentElement2.getCurrentDay() == 0? 7 : currentElement2.getCurrentDay();

                                days.add(WordUtils.capitalize(eFormatter.parseDateTime("" + myday).dayOfWeek().getAsShortText()));
                                singleDay = true;
                            }else {
                                singleDay = false;
                            }
                        }

                        if (singleDay == false) {
                            for (Integer day : daysPromo) {
                                // Same Sunday remapping on both sides, so today's marker compares
                                // ISO numbers with ISO numbers.
                                Integer myday = currentElement2.getCurrentDay() == 0? 7 : currentElement2.getCurrentDay();
                                day = day == 0? 7 : day;

                                days.add(WordUtils.capitalize(eFormatter.parseDateTime("" + day).dayOfWeek().getAsShortText()) + (day.equals(myday) ? " (" + mContext.getString(R.string.oggi_promo) + ")" : ""));
                            }
                        }

                        fullWeek = today;
                    }

                    // For "percent" (compared case-insensitively) the label is "- " plus the
                    // truncated percentage: 0.25 gives "- 25%" and 0.155 gives "- 15%". Otherwise
                    // the amount is cents / 100 formatted as currency. Every occurrence of
                    // currencyReplacement is removed, so 500 cents loses its zero decimals while
                    // 550 keeps its decimals.
                    String percentage = promotion.getDiscountType().toLowerCase().equals("percent")? "- " + BigDecimal.valueOf(promotion.getDiscountPercentAmount()).movePointRight(2).intValue() + "%" : "- " + com.evvovel.appandroid.utils.NumberUtils.getCurrency((double)promotion.getDiscountAbsoluteAmountCents() / (double)100, currentElement2.getValue().getCurrencyIsoCode()).replace(currencyReplacement, "");

                    StringBuilder stringBuilder = new StringBuilder();

                    for (String day: days) {
                        stringBuilder.append(" ");
                        stringBuilder.append(day);
                    }

                    SpannableStringBuilder stringa3 = new SpannableStringBuilder();
                    stringa3.append(percentage);
                    // Each day is appended after a space and the whole list is upper-cased, giving
                    // for example "- 25% MON TUE".
                    stringa3.append(stringBuilder.toString().toUpperCase());
                    stringa3.setSpan(new CustomTypefaceSpan("", SFUIBold), 0, stringa3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringa3.setSpan(new AbsoluteSizeSpan(sp11), 0, stringa3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringa3.setSpan(new ForegroundColorSpan(uala_red), 0, stringa3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    mHolder.percentage.setText(stringa3);
                    mHolder.percentage.setVisibility(VISIBLE);

                    // With the discount active, the list price is shown struck through at sp11
                    // size and the discounted price at sp14. For percent: price minus price times
                    // the fraction, so 40 at 0.25 gives 30. For absolute: price minus cents / 100,
                    // so 40 with 500 cents gives 35.
                    if (fullWeek == true) {
                        SpannableStringBuilder stringa4 = new SpannableStringBuilder(from);
                        stringa4.setSpan(new ForegroundColorSpan(uala_grey), 0, stringa4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringa4.append(com.evvovel.appandroid.utils.NumberUtils.getCurrency(currentElement2.getValue().getVenueTreatment().getCustomPrice() != null ? currentElement2.getValue().getVenueTreatment().getCustomPrice() : currentElement2.getValue().getVenueTreatment().getPrice(), currentElement2.getValue().getCurrencyIsoCode()));
                        stringa4.setSpan(new CustomTypefaceSpan("", SFUIRegular), 0, stringa4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringa4.setSpan(new AbsoluteSizeSpan(sp11), 0, stringa4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringa4.setSpan(new ForegroundColorSpan(uala_black), from.length(), stringa4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringa4.setSpan(new StrikethroughSpan(), 0, stringa4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        SpannableStringBuilder stringa5 = new SpannableStringBuilder(from);
                        stringa5.setSpan(new CustomTypefaceSpan("", SFUILight), 0, stringa5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringa5.setSpan(new ForegroundColorSpan(uala_grey), 0, stringa5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        if (promotion.getDiscountType().toLowerCase().equals("percent")) {
                            stringa5.append(com.evvovel.appandroid.utils.NumberUtils.getCurrency((currentElement2.getValue().getVenueTreatment().getCustomPrice() != null ? currentElement2.getValue().getVenueTreatment().getCustomPrice() : currentElement2.getValue().getVenueTreatment().getPrice()) - ((currentElement2.getValue().getVenueTreatment().getCustomPrice() != null ? currentElement2.getValue().getVenueTreatment().getCustomPrice() : currentElement2.getValue().getVenueTreatment().getPrice()) * promotion.getDiscountPercentAmount()), currentElement2.getValue().getCurrencyIsoCode()));
                        }else {
                            stringa5.append(com.evvovel.appandroid.utils.NumberUtils.getCurrency(((currentElement2.getValue().getVenueTreatment().getCustomPrice() != null ? currentElement2.getValue().getVenueTreatment().getCustomPrice() : currentElement2.getValue().getVenueTreatment().getPrice()) - (((double)promotion.getDiscountAbsoluteAmountCents() / (double)100))), currentElement2.getValue().getCurrencyIsoCode()));
                        }

                        stringa5.setSpan(new CustomTypefaceSpan("", SFUILight), 0, stringa5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringa5.setSpan(new AbsoluteSizeSpan(sp14), 0, stringa5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringa5.setSpan(new ForegroundColorSpan(uala_black), from.length(), stringa5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        mHolder.strikethroughPrice.setText(stringa4);
                        mHolder.price.setText(stringa5);
                        mHolder.strikethroughPrice.setVisibility(VISIBLE);
                    } else {
                        // On a non-promotion day the list price shows with no strike, while the
                        // percentage label set above stays visible.
                        mHolder.price.setText(stringa);
                        mHolder.strikethroughPrice.setVisibility(INVISIBLE);
                    }
                }else {
                    mHolder.price.setText(stringa);
                    mHolder.percentage.setVisibility(INVISIBLE);
                    mHolder.strikethroughPrice.setVisibility(INVISIBLE);
                }
            }else {
                mHolder.price.setText(stringa);
                mHolder.percentage.setVisibility(INVISIBLE);
                mHolder.strikethroughPrice.setVisibility(INVISIBLE);
            }

            boolean moreinfo = false;

            if (currentElement2.getValue().getVenueTreatment().getDescription() != null &&
                    currentElement2.getValue().getVenueTreatment().getDescription().length() > 0) {
                moreinfo = true;
            }

            // The more-info control appears when either the treatment or its first promotion has a
            // description.
            moreinfo = moreinfo | promozione;

            if (moreinfo) {
                mHolder.moreInfo.setVisibility(VISIBLE);
            }else {
                mHolder.moreInfo.setVisibility(GONE);
            }

            if (mHolder instanceof ViewHolderVenueDetailTreatment) {
                // The customer-count badge appears only for treatments requiring more than one
                // customer.
                if (currentElement2.getValue().getVenueTreatment().getMinCustomersCount() != null &&
                        currentElement2.getValue().getVenueTreatment().getMinCustomersCount() > 1) {
                    ViewHolderVenueDetailTreatment mHolder2 = (ViewHolderVenueDetailTreatment)mHolder;

                    mHolder2.customerCountView.setText(String.valueOf(currentElement2.getValue().getVenueTreatment().getMinCustomersCount()));
                    mHolder2.customerCountViewContainer.setVisibility(VISIBLE);
                }else {
                    ViewHolderVenueDetailTreatment mHolder2 = (ViewHolderVenueDetailTreatment)mHolder;

                    mHolder2.customerCountViewContainer.setVisibility(GONE);
                }
            }

            if (mHolder instanceof ViewHolderBookingTreatment && currentElement2 instanceof AdapterDataBookingTreatment) {
                final ViewHolderBookingTreatment mHolder2 = (ViewHolderBookingTreatment) mHolder;
                final AdapterDataBookingTreatment currentElement3 = (AdapterDataBookingTreatment)currentElement2;

                mHolder2.popular.setVisibility(currentElement3.getValue().getVenueTreatment().getFavorite() == true? View.VISIBLE : View.GONE);

                // The spinner is rebuilt on every bind. Index 0 is the "anyone" entry with a null
                // staff member, and index i maps to staff member i - 1.
                mHolder2.select.removeAllViews();

                NiceSpinner sp = new NiceSpinner(mContext);
                List<NiceSpinner.NiceSpinnerElement> elem = new ArrayList<>();
                elem.add(new NiceSpinner.NiceSpinnerElement(null, getStaffMember(mContext.getString(R.string.booking_fragment_what_anyone), false), getStaffMember(mContext.getString(R.string.booking_fragment_what_anyone), true)));

                for (StaffMember el: currentElement3.getValue().getVenueTreatment().getStaffMembers()) {
                    elem.add(new NiceSpinner.NiceSpinnerElement(el, getStaffMember(el, false, currentElement3.getValue().getCurrencyIsoCode()), getStaffMember(el, true, currentElement3.getValue().getCurrencyIsoCode())));
                }
                sp.attachDataSource(elem);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                params.leftMargin = SizeUtils.dipToPixelsInt(mContext, 25);
                params.rightMargin = SizeUtils.dipToPixelsInt(mContext, 25);

                sp.setLayoutParams(params);

                sp.setHandler(new NiceSpinner.NiceSpinnerHandler() {
                    @Override
                    public void selectedElement(int index) {
                        if (index == 0) {
                            // Choosing "anyone" clears the staff id. The change listener receives
                            // the booking value and this row's index.
                            currentElement3.getBookingTreatmentValue().setStaffMemberId(null);
                        } else {
                            currentElement3.getBookingTreatmentValue().setStaffMemberId(currentElement3.getValue().getVenueTreatment().getStaffMembers().get(index - 1).getId());
                        }

                        if (currentElement3.getChangeListener() != null) {
                            currentElement3.getChangeListener().onChange(currentElement3.getBookingTreatmentValue(), position);
                        }
                    }
                });

                int index = 0;

                // The counter is incremented before the comparison, so the member at list index k
                // selects spinner index k + 1. If no member matches, the loop ends on the last
                // member's index. With no stored staff id the selection stays at 0, "anyone".
                if (currentElement3.getBookingTreatmentValue().getStaffMemberId() != null) {
                    for (StaffMember staffMember : currentElement3.getValue().getVenueTreatment().getStaffMembers()) {
                        index++;
                        if (staffMember.getId().equals(currentElement3.getBookingTreatmentValue().getStaffMemberId())) {
                            break;
                        }
                    }
                }

                sp.setSelectedIndex(index);
                mHolder2.select.addView(sp);

                // Selected: the selected visuals are opaque and the spinner area is dp55 tall.
                // Unselected: the spinner area has height 0 and leftSelection is slid left by its
                // own width.
                if (currentElement3.getBookingTreatmentValue().isSelected()) {
                    mHolder2.treatmentSelected.setAlpha(1f);
                    mHolder2.treatmentNotSelected.setAlpha(0f);

                    // Repeated after layout because leftSelection has no width before it is
                    // measured, and the unselected offset depends on it.
                    mHolder2.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            mHolder2.treatmentSelected.setAlpha(1f);
                            mHolder2.treatmentNotSelected.setAlpha(0f);

                            if (mHolder2.leftSelection.getX() != 0) {
                                mHolder2.leftSelection.setX(0);
                            }
                        }
                    });

                    ViewGroup.LayoutParams params3 = mHolder2.select.getLayoutParams();
                    params3.height = dp55;
                    mHolder2.select.setLayoutParams(params3);
                }else {
                    mHolder2.treatmentSelected.setAlpha(0f);
                    mHolder2.treatmentNotSelected.setAlpha(1f);

                    mHolder2.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            mHolder2.treatmentSelected.setAlpha(0f);
                            mHolder2.treatmentNotSelected.setAlpha(1f);

                            mHolder2.leftSelection.setX(-mHolder2.leftSelection.getWidth());
                            mHolder2.leftSelection.invalidate();
                        }
                    });

                    ViewGroup.LayoutParams params2 = mHolder2.select.getLayoutParams();
                    params2.height = 0;
                    mHolder2.select.setLayoutParams(params2);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean changed = false;

                        // canRemove is asked with the treatment id. When it returns false a
                        // selected treatment stays selected. An unselected treatment can always be
                        // selected.
                        boolean canRemove = (boolean)currentElement3.getCanRemove().call(currentElement3.getValue().getVenueTreatment().getId());

                        if (currentElement3.getBookingTreatmentValue().isSelected()) {
                            if (!canRemove) {

                            }else {
                                currentElement3.getBookingTreatmentValue().setSelected(!currentElement3.getBookingTreatmentValue().isSelected());

                                changed = true;
                            }
                        }else {
                            currentElement3.getBookingTreatmentValue().setSelected(!currentElement3.getBookingTreatmentValue().isSelected());

                            changed = true;
                        }

                        // Views animate over 300 ms and the change listener is told only when the
                        // selection changed. The plain click below is emitted on every tap.
                        if (changed == true) {
                            if (currentElement3.getBookingTreatmentValue().isSelected()) {
                                mHolder2.treatmentSelected.animate().alpha(1f).setDuration(300).start();
                                mHolder2.treatmentNotSelected.animate().alpha(0f).setDuration(300).start();
                                mHolder2.leftSelection.animate().x(0).setDuration(300).start();

                                ExpandCollapseViewAnimation mAnimation = new ExpandCollapseViewAnimation(mHolder2.select, dp55, true);
                                mAnimation.setDuration(300);

                                mHolder2.select.requestLayout();

                                mHolder2.select.startAnimation(mAnimation);
                            }else {
                                mHolder2.treatmentSelected.animate().alpha(0f).setDuration(300).start();
                                mHolder2.treatmentNotSelected.animate().alpha(1f).setDuration(300).start();
                                mHolder2.leftSelection.animate().x(-mHolder2.leftSelection.getWidth()).setDuration(300).start();

                                ExpandCollapseViewAnimation mAnimation = new ExpandCollapseViewAnimation(mHolder2.select, 0, false);
                                mAnimation.setDuration(300);

                                mHolder2.select.requestLayout();

                                mHolder2.select.startAnimation(mAnimation);
                            }

                            if (currentElement3.getChangeListener() != null) {
                                currentElement3.getChangeListener().onChange(currentElement3.getBookingTreatmentValue(), position);
                            }
                        }

                        onClickSubject.onNext(mValues.get(position));
                    }
                });

                if (moreinfo) {
                    mHolder.moreInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onClickSubjectAction.onNext(new AdapterGenericActionCallElement(mValues.get(position), new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                                @Override
                                public Void call(AdapterDataActionHandler arg0, AdapterDataGenericElement arg1) {
                                    // The index may be out of range by the time the handler runs,
                                    // so it is checked before reading the element.
                                    if (mValues.size() > position) {
                                        arg0.openMoreInfo((AdapterDataBookingTreatment)mValues.get(position));
                                    }

                                    return null;
                                }
                            }));
                        }
                    });
                }else {
                    // Cleared so a recycled holder does not keep a more-info listener from a row
                    // that had one.
                    mHolder.moreInfo.setOnClickListener(null);
                }
            }else {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickSubject.onNext(mValues.get(position));
                    }
                });
            }
        }

        if (holder.getItemViewType() == AdapterDataElementType.VENUE_DETAIL_RATING.ordinal()) {
            final ViewHolderVenueDetailRating mHolder = (ViewHolderVenueDetailRating)holder;
            AdapterDataVenueDetailRating currentElement2 = (AdapterDataVenueDetailRating)currentElement;

            mHolder.review.setText(mContext.getString(R.string.reviews_text, currentElement2.getValue().getReviewsCount()));
            // Stars use the rounded average and the text uses one decimal: 4.26 shows 4 stars and
            // "4.3".
            mHolder.ratingComponent.setValue((int)Math.round(currentElement2.getValue().getAverageRating()));

            DecimalFormat format = this.decimalFormat1;

            mHolder.rating.setText(format.format(currentElement2.getValue().getAverageRating()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.TREATMENT_TITLE.ordinal()) {
            final ViewHolderTreatmentTitle mHolder = (ViewHolderTreatmentTitle)holder;
            AdapterDataTreatmentTitle currentElement2 = (AdapterDataTreatmentTitle)currentElement;

            mHolder.text.setText(currentElement2.getValue());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.TREATMENT_DESCRIPTION.ordinal()) {
            final ViewHolderTreatmentDescription mHolder = (ViewHolderTreatmentDescription)holder;
            AdapterDataTreatmentDescription currentElement2 = (AdapterDataTreatmentDescription)currentElement;

            mHolder.text.setText(currentElement2.getValue());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.TREATMENT_PROMOTION.ordinal()) {
            final ViewHolderTreatmentPromotion mHolder = (ViewHolderTreatmentPromotion)holder;
            AdapterDataTreatmentPromotion currentElement2 = (AdapterDataTreatmentPromotion)currentElement;

            mHolder.text.setText(currentElement2.getValue().getV1());
            mHolder.days.setText(currentElement2.getValue().getV2());

            if (currentElement2.getValue().getV1() != null && currentElement2.getValue().getV1().length() > 0) {
                mHolder.text.setVisibility(View.VISIBLE);
            }else {
                mHolder.text.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.VENUE_DETAIL_IMAGES.ordinal()) {
            final ViewHolderVenueDetailImages mHolder = (ViewHolderVenueDetailImages)holder;
            final AdapterDataVenueDetailImages currentElement2 = (AdapterDataVenueDetailImages)currentElement;

            // Clears the three slots of a recycled holder. Only the first three images are shown.
            mHolder.one.setImageResource(0);
            mHolder.two.setImageResource(0);
            mHolder.three.setImageResource(0);

            int c = 0;

            for (final Image image: currentElement2.getValue()) {
                if (c < 3) {
                    SimpleDraweeView view = c == 0 ?
                        mHolder.one :
                        c == 1 ? mHolder.two : mHolder.three;

                    final int finalI = c;

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onClickSubjectAction.onNext(new AdapterGenericActionCallElement(mValues.get(position), new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                                @Override
                                public Void call(AdapterDataActionHandler arg0, AdapterDataGenericElement arg1) {
                                    // Opens the gallery with the full image list of the element
                                    // found at this index when tapped, starting at the tapped
                                    // slot.
                                    arg0.openGallery(((AdapterDataVenueDetailImages)arg1).getValue(), finalI);
                                    return null;
                                }
                            }));
                        }
                    });

                    GenericDraweeHierarchy placeholderImage = new GenericDraweeHierarchyBuilder(view.getResources()).setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                            .build();
                    view.setHierarchy(placeholderImage);

                    view.setImageURI(image.getThumb());
                    c++;
                }else {
                    break;
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.VENUE_DETAIL_DAY.ordinal() ||
                holder.getItemViewType() == AdapterDataElementType.VENUE_DETAIL_DAY_PADDING.ordinal()) {
            final ViewHolderVenueDetailDay mHolder = (ViewHolderVenueDetailDay)holder;
            AdapterDataVenueDetailDay currentElement2 = (AdapterDataVenueDetailDay)currentElement;

            DateTime dt = DateTime.now();
            // Joda numbers days 1 = Monday to 7 = Sunday. Sunday is remapped to 0 to match
            // TimeTable day numbers.
            int time = DateTime.now().dayOfWeek().get();
            time = time == 7? 0 : time;

            // Picks the date of the row's day within the current Sunday-to-Saturday week. On a
            // Wednesday (3), day 1 is two days back, day 0 three days back to the preceding
            // Sunday, and day 6 three days ahead.
            dt = currentElement2.getValue().getDay() < time ? DateTime.now().minusDays(time - currentElement2.getValue().getDay()) : dt;
            dt = currentElement2.getValue().getDay() == time ? DateTime.now() : dt;
            dt = currentElement2.getValue().getDay() > time ? DateTime.now().plusDays(currentElement2.getValue().getDay() - time) : dt;

            DateTimeFormatter fmt = DateTimeFormat.forPattern("EEEE");

            int finalTime = time;

            // "EEEE" gives the full weekday name, capitalised. Today's row gets the "today"
            // suffix.
            String day = WordUtils.capitalize(fmt.print(dt)) + (currentElement2.getValue().getDay() == finalTime ? mContext.getString(R.string.element_venuedetails_timetable_today) : "");

            mHolder.day.setText(day);

            String time2 = "";
            boolean closed = false;

            if (currentElement2.getValue().getStartTime() != null) {
                // With both break times set, the text is "start - startBreak, endBreak - end". A
                // null start time means closed.
                time2 = (currentElement2.getValue().getStartBreak() != null && currentElement2.getValue().getEndBreak() != null) ?
                        currentElement2.getValue().getStartTime() + " - " + currentElement2.getValue().getStartBreak() + ", " + currentElement2.getValue().getEndBreak() + " - " + currentElement2.getValue().getEndTime() :
                        currentElement2.getValue().getStartTime() + " - " + currentElement2.getValue().getEndTime();
            }else {
                time2 = mContext.getString(R.string.element_venuedetails_timetable_closed);
                closed = true;
            }

            mHolder.time.setText(time2);

            // Today's row uses the medium typeface.
            if (currentElement2.getValue().getDay() == finalTime) {
                mHolder.day.setTypeface(SFUIMedium);
                mHolder.time.setTypeface(SFUIMedium);
            }else {
                mHolder.day.setTypeface(SFUILight);
                mHolder.time.setTypeface(SFUILight);
            }

            // Closed days show their text in grey.
            if (closed == true) {
                mHolder.time.setTextColor(uala_grey);
            }else {
                mHolder.time.setTextColor(uala_black);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.LANGUAGE.ordinal()) {
            final ViewHolderLanguage mHolder = (ViewHolderLanguage)holder;
            AdapterDataLanguage currentElement2 = (AdapterDataLanguage)currentElement;

            mHolder.text.setText(currentElement2.getValue());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.PAYMENT_METHOD.ordinal() ||
                holder.getItemViewType() == AdapterDataElementType.PAYMENT_METHOD_INFO_PAGE.ordinal()) {
            final ViewHolderPaymentMethod mHolder = (ViewHolderPaymentMethod)holder;
            AdapterDataPaymentMethod currentElement2 = (AdapterDataPaymentMethod)currentElement;

            // true shows the cash option, false the credit card option.
            mHolder.cashImage.setVisibility(currentElement2.getValue() ? View.VISIBLE : View.GONE);
            mHolder.cashText.setVisibility(currentElement2.getValue() ? View.VISIBLE : View.GONE);

            mHolder.creditCardImage.setVisibility(currentElement2.getValue() ? View.GONE : View.VISIBLE);
            mHolder.creditCardText.setVisibility(currentElement2.getValue() ? View.GONE : View.VISIBLE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.PRODUCT.ordinal()) {
            final ViewHolderProduct mHolder = (ViewHolderProduct)holder;
            AdapterDataProduct currentElement2 = (AdapterDataProduct)currentElement;

            mHolder.title.setText(currentElement2.getValue());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.VENUE_INFO_TEXT.ordinal()) {
            final ViewHolderVenueInfoText mHolder = (ViewHolderVenueInfoText)holder;
            AdapterDataVenueInfoText currentElement2 = (AdapterDataVenueInfoText)currentElement;

            mHolder.title.setText(currentElement2.getValue());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.BOOKING_RECAP_LITTLE_TITLE.ordinal()) {
            final ViewHolderBookingRecapLittleTitle mHolder = (ViewHolderBookingRecapLittleTitle)holder;
            AdapterDataBookingRecapLittleTitle currentElement2 = (AdapterDataBookingRecapLittleTitle)currentElement;

            mHolder.title.setText(currentElement2.getValue());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.BOOKING_RECAP_DATE.ordinal()) {
            final ViewHolderBookingRecapDate mHolder = (ViewHolderBookingRecapDate)holder;
            AdapterDataBookingRecapDate currentElement2 = (AdapterDataBookingRecapDate)currentElement;

            mHolder.title.setText(currentElement2.getValue());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.BOOKING_RECAP_PROMO_CODE_TEXT_EDIT.ordinal()) {
            final ViewHolderBookingRecapPromoCodeTextEdit mHolder = (ViewHolderBookingRecapPromoCodeTextEdit) holder;
            AdapterDataBookingRecapPromoCodeTextEdit currentElement2 = (AdapterDataBookingRecapPromoCodeTextEdit)currentElement;

            setTextInputAndTransformation(currentElement2.getEditType(), mHolder.editText);
            mHolder.adapterDataTextWatcher.updateElement(currentElement2);

            if (currentElement2.isImeDone()) {
                mHolder.editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }else {
                mHolder.editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }

            mHolder.editText.setHintTextColor(uala_grey);
            mHolder.editText.setTextColor(uala_black);

            // Valid: green text, green dashed background and the ok icon. Invalid: black text, the
            // "wrong" icon hidden, the apply button shown only when text is present, and a red or
            // light grey dashed background.
            mHolder.adapterDataTextWatcher.setCheck(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    AdapterDataBookingRecapPromoCodeTextEdit currentElement2 = (AdapterDataBookingRecapPromoCodeTextEdit) mValues.get(position);
                    boolean correct = (boolean) currentElement2.getIsCorrect().call();

                    if (correct == true) {
                        mHolder.editText.setTextColor(uala_green);
                        mHolder.container.setBackgroundResource(R.drawable.dashed_green_background);

                        mHolder.promoCodeOk.setVisibility(View.VISIBLE);
                        mHolder.wrong.setVisibility(View.GONE);
                        mHolder.apply.setVisibility(View.GONE);
                    }else {
                        mHolder.editText.setTextColor(uala_black);

                        mHolder.promoCodeOk.setVisibility(View.GONE);

                        if (currentElement2.getValue().length() > 0) {
                            mHolder.apply.setVisibility(VISIBLE);
                        }else {
                            mHolder.apply.setVisibility(GONE);
                        }

                        mHolder.wrong.setVisibility(View.GONE);
                        mHolder.container.setBackgroundResource(currentElement2.getErrorIsRed() == true? R.drawable.dashed_red_background : R.drawable.dashed_light_grey_background);
                    }

                    return correct;
                }
            });

            mHolder.editText.setHint(currentElement2.getHint());

            mHolder.editText.setText(currentElement2.getValue());
            mHolder.editText.setTypeface(SFUILight);

            mHolder.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus == true) {
                        mRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                mRecyclerView.smoothScrollToPosition(position);
                            }
                        });
                    }
                }
            });

            mHolder.apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });

            // Bind-time state differs from the check above. An invalid code with getErrorIsRed
            // shows red text and the "wrong" icon, and apply stays hidden. Once typing runs the
            // check, the icon is replaced by the apply button. A check that throws shows the
            // neutral grey state.
            try {
                if ((boolean) currentElement2.getIsCorrect().call()) {
                    mHolder.editText.setTextColor(uala_green);
                    mHolder.container.setBackgroundResource(R.drawable.dashed_green_background);

                    mHolder.promoCodeOk.setVisibility(View.VISIBLE);
                    mHolder.wrong.setVisibility(View.GONE);
                    mHolder.apply.setVisibility(View.GONE);
                } else {
                    mHolder.promoCodeOk.setVisibility(View.GONE);

                    if (currentElement2.getErrorIsRed()) {
                        mHolder.editText.setTextColor(uala_red);
                        mHolder.wrong.setVisibility(VISIBLE);
                    }else {
                        mHolder.editText.setTextColor(uala_black);
                        mHolder.wrong.setVisibility(GONE);
                    }

                    mHolder.apply.setVisibility(View.GONE);
                    mHolder.container.setBackgroundResource(currentElement2.getErrorIsRed() == true? R.drawable.dashed_red_background : R.drawable.dashed_light_grey_background);
                }
            } catch (Exception e) {
                mHolder.editText.setTextColor(uala_black);
                mHolder.promoCodeOk.setVisibility(View.GONE);
                mHolder.wrong.setVisibility(View.GONE);
                mHolder.apply.setVisibility(View.GONE);
                mHolder.container.setBackgroundResource(R.drawable.dashed_light_grey_background);
                e.printStackTrace();
            }
        }

        if (holder.getItemViewType() == AdapterDataElementType.BOOKING_RECAP_TREATMENT.ordinal() ||
                holder.getItemViewType() == AdapterDataElementType.APPOINTMENT_RECAP_TREATMENT.ordinal()) {
            final ViewHolderBookingRecapTreatment mHolder = (ViewHolderBookingRecapTreatment)holder;

            String currency;
            double price;
            String name;
            String staffMemberTreatment;

            // Staff text: first and last name, joined by a space only when both are non-empty. A
            // first name alone gives just the first name.
            if (currentElement instanceof AdapterDataAppointmentRecapTreatment) {
                AdapterDataAppointmentRecapTreatment currentElement2 = (AdapterDataAppointmentRecapTreatment)currentElement;

                currency = currentElement2.getValue().getVenue().getCurrencyIsoCode();
                price = currentElement2.getValue().getData().getStaffMemberTreatment().getPrice();
                name = currentElement2.getValue().getData().getStaffMemberTreatment().getName();

                staffMemberTreatment = "";

                if (currentElement2.getValue().getData().getStaffMember().getFirstName() != null && currentElement2.getValue().getData().getStaffMember().getFirstName().length() > 0) {
                    staffMemberTreatment = staffMemberTreatment + currentElement2.getValue().getData().getStaffMember().getFirstName();
                }

                if (currentElement2.getValue().getData().getStaffMember().getLastName() != null && currentElement2.getValue().getData().getStaffMember().getLastName().length() > 0) {
                    if (staffMemberTreatment.length() > 0) {
                        staffMemberTreatment = staffMemberTreatment + " ";
                    }

                    staffMemberTreatment = staffMemberTreatment + currentElement2.getValue().getData().getStaffMember().getLastName();
                }
            }else {
                AdapterDataBookingRecapTreatment currentElement2 = (AdapterDataBookingRecapTreatment)currentElement;

                currency = currentElement2.getValue().getCurrencyIsoCode();
                price = currentElement2.getValue().getAppointmentBooking().getTreatment().getPrice();
                name = currentElement2.getValue().getAppointmentBooking().getTreatment().getName();
                // The booking recap supplies the staff text as it is.
                staffMemberTreatment = currentElement2.getValue().getAppointmentBooking().getTreatment().getStaffMember();
            }

            mHolder.price.setText(com.evvovel.appandroid.utils.NumberUtils.getCurrency(price, currency));

            SpannableStringBuilder string = new SpannableStringBuilder(name);
            string.setSpan(new CustomTypefaceSpan("", SFUISemibold), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new AbsoluteSizeSpan(sp18), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new ForegroundColorSpan(uala_black), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // c marks the end of the name. The "with" label and staff text after it are light,
            // sp13 size and grey.
            int c = string.length();
            string.append(mContext.getString(R.string.booking_fragment_confirm_withstaff)).append(staffMemberTreatment);
            string.setSpan(new CustomTypefaceSpan("", SFUILight), c, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new AbsoluteSizeSpan(sp13), c, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new ForegroundColorSpan(uala_grey), c, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mHolder.text.setText(string);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.APPOINTMENT_RECAP_VENUE_TITLE.ordinal()) {
            final ViewHolderAppointmentRecapVenueTitle mHolder = (ViewHolderAppointmentRecapVenueTitle)holder;
            AdapterDataAppointmentRecapVenueTitle currentElement2 = (AdapterDataAppointmentRecapVenueTitle)currentElement;

            mHolder.title.setText(currentElement2.getValue());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.BOOKING_PAYMENT_SELECTION.ordinal()) {
            final ViewHolderBookingPaymentSelection mHolder = (ViewHolderBookingPaymentSelection)holder;
            final AdapterDataBookingPaymentSelection currentElement2 = (AdapterDataBookingPaymentSelection)currentElement;

            // getPaytpv chooses the card option's label.
            if (currentElement2.getValue().getPaytpv()) {
                mHolder.payCard.setText(R.string.paga_ora_con_carta_paytpv);
            }else {
                mHolder.payCard.setText(R.string.carta_o_paypal);
            }

            // V1 true shows the card option, otherwise the pay-at-venue option.
            if (currentElement2.getValue().getV1()) {
                mHolder.payVenue.setVisibility(GONE);
                mHolder.payVenueImage.setVisibility(GONE);

                mHolder.payCard.setVisibility(VISIBLE);
                mHolder.payCardImage.setVisibility(VISIBLE);
            }else {
                mHolder.payVenue.setVisibility(VISIBLE);
                mHolder.payVenueImage.setVisibility(VISIBLE);

                mHolder.payCard.setVisibility(GONE);
                mHolder.payCardImage.setVisibility(GONE);
            }

            if (currentElement2.getValue().getV2()) {
                mHolder.icoSelected.setVisibility(VISIBLE);
                mHolder.icoNotSelected.setVisibility(GONE);
            }else {
                mHolder.icoSelected.setVisibility(GONE);
                mHolder.icoNotSelected.setVisibility(VISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdapterDataBookingPaymentSelectionData elem = currentElement2.getValue();

                    // A tap only selects; tapping an already selected option does nothing. The
                    // listener is told before the icons change.
                    if (elem.getV2() == false) {
                        currentElement2.setValue(new AdapterDataBookingPaymentSelectionData(elem.getV1(), !elem.getV2(), elem.getPaytpv()));

                        if (currentElement2.getChangeListener() != null) {
                            currentElement2.getChangeListener().onChange(currentElement2.getValue().getV2(), position);
                        }

                        if (currentElement2.getValue().getV2()) {
                            mHolder.icoSelected.setVisibility(VISIBLE);
                            mHolder.icoNotSelected.setVisibility(GONE);
                        }else {
                            mHolder.icoSelected.setVisibility(GONE);
                            mHolder.icoNotSelected.setVisibility(VISIBLE);
                        }
                    }
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.APPOINTMENT_BADGE.ordinal()) {
            final ViewHolderAccountAppointmentBadge mHolder = (ViewHolderAccountAppointmentBadge)holder;
            AdapterDataAppointmentBadge currentElement2 = (AdapterDataAppointmentBadge)currentElement;

            // 0 shows "today", 1 "tomorrow". Larger values show the "tra" label, the number, then
            // the days label.
            if (currentElement2.getValue() == 0) {
                mHolder.badge.setText(mContext.getString(R.string.oggi));
            }else if (currentElement2.getValue() == 1) {
                mHolder.badge.setText(R.string.DOMANI);
            }else {
                mHolder.badge.setText(mContext.getString(R.string.tra) + String.valueOf(currentElement2.getValue()) + mContext.getString(R.string.giorni));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.HOME_APPOINTMENT_CARD_MAP.ordinal()) {
            final ViewHolderHomeAppointmentCardMap mHolder = (ViewHolderHomeAppointmentCardMap)holder;
            AdapterDataHomeAppointmentCard currentElement2 = (AdapterDataHomeAppointmentCard)currentElement;

            // The map is initialised only when this holder has none yet; a recycled holder keeps
            // its existing map.
            if (mHolder.map == null) {
                mHolder.initializeMapView(currentElement2.getValue().getVenue().getLatitude(), currentElement2.getValue().getVenue().getLongitude());
            }

            int time = DataManager.daysTillAppointmentResult(currentElement2.getValue());
            Appointment currentAppointment = com.evvovel.appandroid.data.DataManager.getFirstValidAppointment(currentElement2.getValue().getAppointments());

            // Counts as today when the time text is "today", compared case-insensitively, or the
            // day count is 0. Details come from the first valid appointment, and null leaves the
            // text blank.
            if (currentElement2.getValue().getTime().toLowerCase().equals("today") || time == 0) {
                mHolder.badge.setText(mContext.getString(R.string.oggi));

                String timeString;

                if (currentAppointment != null) {
                    mHolder.venue.setText(currentAppointment.getVenue().getName());

                    timeString = currentAppointment.getFormattedStartTime();
                }else {
                    mHolder.venue.setText("");

                    timeString = "";
                }

                String todayString = mContext.getString(R.string.booking_fragment_confirm_confirm_ok_subtitle_will_attend);

                SpannableStringBuilder builder = new SpannableStringBuilder(todayString);
                builder.setSpan(new ForegroundColorSpan(uala_black), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                int c = builder.length();
                builder.append(mContext.getString(R.string.booking_fragment_confirm_confirm_ok_subtitle_at_hour));
                builder.setSpan(new ForegroundColorSpan(uala_grey), c, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                c = builder.length();
                builder.append(timeString);
                builder.setSpan(new ForegroundColorSpan(uala_black), c, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(sp16), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new CustomTypefaceSpan("", SFUISemibold), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                mHolder.time.setText(builder);
            }else {
                // One day shows "tomorrow". Otherwise the text is "TRA ", the number, then the
                // days label.
                if (time == 1) {
                    mHolder.badge.setText(mContext.getString(R.string.DOMANI));
                }else {
                    String string = time == 1 ? mContext.getString(R.string.giorno) : mContext.getString(R.string.giorni);
                    mHolder.badge.setText("TRA " + time + string);
                }

                if (currentAppointment != null) {
                    String date = mContext.getString(R.string.booking_fragment_what_staff_details_from);

                    SpannableStringBuilder builder = new SpannableStringBuilder(date);
                    builder.setSpan(new ForegroundColorSpan(uala_grey), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int x = builder.length();
                    builder.append(currentAppointment.getVenue().getName());
                    builder.setSpan(new ForegroundColorSpan(uala_black), x, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new AbsoluteSizeSpan(sp16), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new CustomTypefaceSpan("", SFUISemibold), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    mHolder.time.setText(builder);

                    // "EEEE d MMM", a comma and the start time, each word capitalised.
                    String dateDescription = WordUtils.capitalize(DateUtils.getStringForStringDate(currentAppointment.getTimeDatepart(), "EEEE d MMM") + ", " + currentAppointment.getFormattedStartTime());

                    mHolder.venue.setText(dateDescription);
                }else {
                    mHolder.venue.setText("");
                    mHolder.time.setText("");
                }
            }

            mHolder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.HOME_APPOINTMENT_CARD_IMAGE.ordinal()) {
            final ViewHolderHomeAppointmentCardImage mHolder = (ViewHolderHomeAppointmentCardImage)holder;
            AdapterDataHomeAppointmentCard currentElement2 = (AdapterDataHomeAppointmentCard)currentElement;

            // Only the right corners are rounded: top-right and bottom-right in Fresco's order.
            RoundingParams roundingParams = RoundingParams.fromCornersRadii(0, SizeUtils.dipToPixels(mContext, 8), SizeUtils.dipToPixels(mContext, 8), 0);
            GenericDraweeHierarchy placeholderImage = new GenericDraweeHierarchyBuilder(mHolder.image.getResources()).setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setRoundingParams(roundingParams)
                    .build();

            mHolder.image.setHierarchy(placeholderImage);
            mHolder.image.setImageURI(currentElement2.getValue().getVenue().getListingImageUrl());

            Appointment currentAppointment = com.evvovel.appandroid.data.DataManager.getFirstValidAppointment(currentElement2.getValue().getAppointments());

            if (currentAppointment != null) {
                String date = mContext.getString(R.string.booking_fragment_what_staff_details_from);

                SpannableStringBuilder builder = new SpannableStringBuilder(date);
                builder.setSpan(new ForegroundColorSpan(uala_grey), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                int x = builder.length();
                builder.append(currentAppointment.getVenue().getName());
                builder.setSpan(new ForegroundColorSpan(uala_black), x, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(sp16), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new CustomTypefaceSpan("", SFUISemibold), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                mHolder.venue.setText(builder);

                String dateDescription = WordUtils.capitalize(DateUtils.getStringForStringDate(currentAppointment.getTimeDatepart(), "EEEE d MMM") + ", " + currentAppointment.getFormattedStartTime());

                mHolder.time.setText(dateDescription);
            }else {
                mHolder.venue.setText("");
                mHolder.time.setText("");
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.VENUE_RATING_REVIEW.ordinal()) {
            final ViewHolderVenueRatingReview mHolder = (ViewHolderVenueRatingReview)holder;
            AdapterDataVenueRatingReview currentElement2 = (AdapterDataVenueRatingReview)currentElement;

            // A non-blank picture url is shown cropped to a circle; setRoundAsCircle takes over
            // from the corner radius. Otherwise the account placeholder is shown.
            if (currentElement2.getValue().getProfilePicture() != null && !currentElement2.getValue().getProfilePicture().trim().equals("")) {
                RoundingParams roundingParams = RoundingParams.fromCornersRadius(5.0f);
                roundingParams.setRoundAsCircle(true);

                GenericDraweeHierarchy placeholderImage = new GenericDraweeHierarchyBuilder(mHolder.avatar.getResources()).setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                        .setRoundingParams(roundingParams)
                        .build();

                mHolder.avatar.setHierarchy(placeholderImage);
                mHolder.avatar.setImageURI(currentElement2.getValue().getProfilePicture());
            } else {
                mHolder.avatar.setImageResource(R.drawable.account_placeholder);
            }

            mHolder.name.setText(currentElement2.getValue().getName());
            mHolder.date.setText(currentElement2.getValue().getDate());
            mHolder.treatment.setText(currentElement2.getValue().getTreatment());
            mHolder.review.setText(currentElement2.getValue().getReview());

            // The rating is hidden when null.
            if (currentElement2.getValue().getRating() != null) {
                mHolder.rating.setValue(currentElement2.getValue().getRating());
                mHolder.rating.setVisibility(View.VISIBLE);
            }else {
                mHolder.rating.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.VENUE_RATING_FILTER.ordinal()) {
            final ViewHolderVenueRatingFilter mHolder = (ViewHolderVenueRatingFilter)holder;
            AdapterDataVenueRatingFilter currentElement2 = (AdapterDataVenueRatingFilter)currentElement;

            mHolder.text.setText(currentElement2.getValue());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.VENUE_RATING_BAR.ordinal()) {
            final ViewHolderVenueRatingBar mHolder = (ViewHolderVenueRatingBar)holder;
            final AdapterDataVenueRatingBar currentElement2 = (AdapterDataVenueRatingBar)currentElement;

            // Shows the number, then "/5" in a lighter typeface.
            SpannableStringBuilder builder = new SpannableStringBuilder(currentElement2.getValue().getV1().getNumber());
            builder.setSpan(new CustomTypefaceSpan("", SFUISemibold), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int x = builder.length();
            builder.append("/5");
            builder.setSpan(new CustomTypefaceSpan("", SFUILight), x, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.setSpan(new AbsoluteSizeSpan(sp16), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(uala_black), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mHolder.number.setText(builder);
            mHolder.value.setText(currentElement2.getValue().getV1().getValue());
            // The percentage is truncated to an int, so 62.9 shows as 62.
            mHolder.progress.setProgress(currentElement2.getValue().getV1().getPercentage().intValue());

            // Selection shows only when the flag is non-null. A tap only selects and never
            // deselects.
            if (currentElement2.getValue().getV2() != null) {
                mHolder.selectionContainer.setVisibility(VISIBLE);

                if (currentElement2.getValue().getV2()) {
                    mHolder.selected.setVisibility(View.VISIBLE);
                    mHolder.notSelected.setVisibility(View.GONE);
                } else {
                    mHolder.selected.setVisibility(View.GONE);
                    mHolder.notSelected.setVisibility(View.VISIBLE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TwoValues<AdapterDataVenueRatingBarValue, Boolean> currentElement3 = currentElement2.getValue();

                        if (currentElement3.getV2() == false) {
                            currentElement2.setValue(new TwoValues<>(currentElement3.getV1(),  !currentElement3.getV2()));

                            if (currentElement2.getChangeListener() != null) {
                                currentElement2.getChangeListener().onChange(currentElement2.getValue().getV2(), position);
                            }

                            if (currentElement2.getValue().getV2()) {
                                mHolder.selected.setVisibility(View.VISIBLE);

                                mHolder.notSelected.setVisibility(View.GONE);
                            } else {
                                mHolder.selected.setVisibility(View.GONE);

                                mHolder.notSelected.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }else {
                mHolder.selectionContainer.setVisibility(GONE);
            }
        }

        if (holder.getItemViewType() == AdapterDataElementType.VENUE_RATING_REVIEW_FILTER_CANCEL.ordinal()) {
            final ViewHolderVenueReviewsFilterCancel mHolder = (ViewHolderVenueReviewsFilterCancel)holder;
            AdapterDataVenueReviewsFilterCancel currentElement2 = (AdapterDataVenueReviewsFilterCancel)currentElement;

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.BOOKING_CREDIT_CARD_ADD.ordinal()) {
            final ViewHolderBookingAddCreditCard mHolder = (ViewHolderBookingAddCreditCard)holder;
            final AdapterDataBookingCreditCardAdd currentElement2 = (AdapterDataBookingCreditCardAdd)currentElement;

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.BOOKING_CREDIT_CARD.ordinal()) {
            final ViewHolderBookingCreditCard mHolder = (ViewHolderBookingCreditCard)holder;
            final AdapterDataBookingCreditCard currentElement2 = (AdapterDataBookingCreditCard)currentElement;

            // The brand comes from the first four characters of the card number; fewer than four
            // clear the icon.
            if (currentElement2.getValue().getV1().getCardNumber().length() >= 4) {
                CardType cardType = CardType.forCardNumber(currentElement2.getValue().getV1().getCardNumber().substring(0, 4));
                mHolder.icon.setImageResource(cardsDrawables.get(cardType));
            }else {
                mHolder.icon.setImageResource(0);
            }

            mHolder.number.setText(currentElement2.getValue().getV1().getCardNumber());

            if (currentElement2.getValue().getV2()) {
                mHolder.selected.setVisibility(View.VISIBLE);
                mHolder.notSelected.setVisibility(View.GONE);
            } else {
                mHolder.selected.setVisibility(View.GONE);
                mHolder.notSelected.setVisibility(View.VISIBLE);
            }

            mHolder.number.setTypeface(SFUILight);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TwoValues<AvailableCreditCard, Boolean> elem = currentElement2.getValue();

                    // A tap only selects; an already selected card ignores it.
                    if (elem.getV2() == false) {
                        currentElement2.setValue(new TwoValues<>(elem.getV1(),  true));

                        if (currentElement2.getChangeListener() != null) {
                            currentElement2.getChangeListener().onChange(currentElement2.getValue().getV2(), position);
                        }

                        if (currentElement2.getValue().getV2()) {
                            mHolder.selected.setVisibility(View.VISIBLE);
                            mHolder.notSelected.setVisibility(View.GONE);
                        } else {
                            mHolder.selected.setVisibility(View.GONE);
                            mHolder.notSelected.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.BOOKING_CREDIT_CARD_REMEMBER.ordinal()) {
            final ViewHolderBookingRememberCreditCard mHolder = (ViewHolderBookingRememberCreditCard)holder;
            final AdapterDataBookingRememberCreditCard currentElement2 = (AdapterDataBookingRememberCreditCard)currentElement;

            if (currentElement2.getValue()) {
                mHolder.selected.setVisibility(View.VISIBLE);
                mHolder.notSelected.setVisibility(View.GONE);
            } else {
                mHolder.selected.setVisibility(View.GONE);
                mHolder.notSelected.setVisibility(View.VISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles freely and tells no listener.
                    currentElement2.setValue(!currentElement2.getValue());

                    if (currentElement2.getValue()) {
                        mHolder.selected.setVisibility(View.VISIBLE);
                        mHolder.notSelected.setVisibility(View.GONE);
                    } else {
                        mHolder.selected.setVisibility(View.GONE);
                        mHolder.notSelected.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.HAPPY_BOX_INFO.ordinal()) {
            final ViewHolderHappyBoxInfo mHolder = (ViewHolderHappyBoxInfo)holder;
            AdapterDataHappyBoxInfo currentElement2 = (AdapterDataHappyBoxInfo)currentElement;

            String title = mContext.getString(R.string.happybox_description_1) + currentElement2.getValue().getPointsForPrize() + mContext.getString(R.string.happybox_description_2);

            mHolder.info.setText(title);
            mHolder.text.setPaintFlags(mHolder.text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.HAPPY_BOX_ITEM.ordinal()) {
            final ViewHolderHappyBoxItem mHolder = (ViewHolderHappyBoxItem)holder;
            AdapterDataHappyBoxItem currentElement2 = (AdapterDataHappyBoxItem)currentElement;

            mHolder.title.setText(currentElement2.getValue().getDescription());
            mHolder.detail.setText(currentElement2.getValue().getVenueName());

            // Points added show "+" on the normal background. Points spent show "-" in white on
            // the red background.
            if (currentElement2.getValue().getRecharge()) {
                mHolder.background.setBackgroundResource(R.drawable.happy_box_item_background);
                mHolder.points.setTextColor(Color.parseColor("#27282D"));
                mHolder.points.setText("+" + currentElement2.getValue().getPoints());
            }else {
                mHolder.background.setBackgroundResource(R.drawable.happy_box_item_background_red);
                mHolder.points.setTextColor(Color.parseColor("#FFFFFF"));
                mHolder.points.setText("-" + currentElement2.getValue().getPoints());
            }

            // df parses the transaction timestamp and df2 prints it as day/month/year. An
            // unparseable value leaves the date blank.
            try {
                java.util.Date date = df.parse(currentElement2.getValue().getPointsTransactionDate());
                mHolder.data.setText(df2.format(date));
            } catch (ParseException e) {
                mHolder.data.setText("");
                e.printStackTrace();
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.HAPPY_BOX_POINTS.ordinal()) {
            final ViewHolderHappyBoxPoints mHolder = (ViewHolderHappyBoxPoints)holder;
            AdapterDataHappyBoxPoints currentElement2 = (AdapterDataHappyBoxPoints)currentElement;

            mHolder.points.setText(String.valueOf(currentElement2.getValue().getConfirmedPoints()));
            mHolder.totalPoints.setText(String.valueOf(currentElement2.getValue().getPointsForPrize()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.HAPPY_BOX_TITLE.ordinal()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.HAPPY_BOX.ordinal()) {
            final ViewHolderHappyBox mHolder = (ViewHolderHappyBox)holder;
            AdapterDataHappyBox currentElement2 = (AdapterDataHappyBox)currentElement;

            // When points remain, the message is built from five parts. The points figure shows
            // getPointsToPrizeConfirmed, while the condition uses getPointsToPrize. Each span is
            // placed right after its part is appended, from length minus the part's length.
            if (currentElement2.getValue().getPointsToPrize() > 0) {
                SpannableStringBuilder finalTitle = new SpannableStringBuilder("");

                String title1 = mContext.getString(R.string.mancano_solo);
                finalTitle.append(title1);
                finalTitle.setSpan(new CustomTypefaceSpan("", SFUIRegular), finalTitle.length() - title1.length(), finalTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                String title2 = currentElement2.getValue().getPointsToPrizeConfirmed() + mContext.getString(R.string.punti_space);
                finalTitle.append(title2);
                finalTitle.setSpan(new CustomTypefaceSpan("", SFUISemibold), finalTitle.length() - title2.length(), finalTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                String title3 = mContext.getString(R.string.al_tuo);
                finalTitle.append(title3);
                finalTitle.setSpan(new CustomTypefaceSpan("", SFUIRegular), finalTitle.length() - title3.length(), finalTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                String title4 = mContext.getString(R.string.regalo);
                finalTitle.append(title4);
                finalTitle.setSpan(new UnderlineSpan(), finalTitle.length() - title4.length(), finalTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                finalTitle.setSpan(new CustomTypefaceSpan("", SFUIRegular), finalTitle.length() - title4.length(), finalTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                String title5 = "!";
                finalTitle.append(title5);
                finalTitle.setSpan(new CustomTypefaceSpan("", SFUIRegular), finalTitle.length() - 1, finalTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                mHolder.leftPointsText.setText(finalTitle);

            }else {
                mHolder.leftPointsText.setText(R.string.raggiunto_punti);
            }

            mHolder.points.setText(String.valueOf(currentElement2.getValue().getConfirmedPoints()));
            mHolder.totalPoints.setText(String.valueOf(currentElement2.getValue().getPointsForPrize()));

            // The url comes from resources and is opened through the handler.
            final String url = mContext.getString(R.string.happybox_url);

            mHolder.leftPointsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubjectAction.onNext(new AdapterGenericActionCallElement(mValues.get(position), new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                        @Override
                        public Void call(AdapterDataActionHandler arg0, AdapterDataGenericElement arg1) {
                            arg0.openUrl(url);
                            return null;
                        }
                    }));
                }
            });

            mHolder.storico.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubjectAction.onNext(new AdapterGenericActionCallElement(mValues.get(position), new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                        @Override
                        public Void call(AdapterDataActionHandler arg0, AdapterDataGenericElement arg1) {
                            arg0.openHappybox();
                            return null;
                        }
                    }));
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.SEARCH_APPOINTMENT_CARD_IMAGE.ordinal()) {
            final ViewHolderSearchAppointmentCardImage mHolder = (ViewHolderSearchAppointmentCardImage)holder;
            final AdapterDataSearchAppointmentCard currentElement2 = (AdapterDataSearchAppointmentCard)currentElement;

            Appointment response2 = com.evvovel.appandroid.data.DataManager.getFirstValidAppointment(currentElement2.getValue().getAppointments());

            GenericDraweeHierarchy placeholderImage = new GenericDraweeHierarchyBuilder(mHolder.image.getResources()).setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setRoundingParams(RoundingParams.fromCornersRadii(0, SizeUtils.dipToPixels(mContext, 8), SizeUtils.dipToPixels(mContext, 8), 0))
                    .build();

            mHolder.image.setHierarchy(placeholderImage);
            mHolder.image.setImageURI(currentElement2.getValue().getVenue().getListingImageUrl());

            String booking_fragment_what_staff_details_from = mContext.getString(R.string.booking_fragment_what_staff_details_from);

            SpannableStringBuilder builder = new SpannableStringBuilder(booking_fragment_what_staff_details_from);
            builder.setSpan(new ForegroundColorSpan(uala_grey), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int x = builder.length();
            builder.append(response2 != null ? response2.getVenue().getName() : "");
            builder.setSpan(new ForegroundColorSpan(uala_black), x, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(sp16), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new CustomTypefaceSpan("", SFUISemibold), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mHolder.venue.setText(builder);

            // Keeps appointments whose state int is at most Appointment.MISSED, one keyword per
            // treatment name. blockingGet returns at once because the source is an in-memory
            // array.
            final List<SearchKeywordValue> testList = Observable.fromArray(currentElement2.getValue().getAppointments().toArray(new Appointment[currentElement2.getValue().getAppointments().size()]))
                    .filter(new Predicate<Appointment>() {
                        @Override
                        public boolean test(Appointment appointment) throws Exception {
                            return appointment.getStateAsInt() <= Appointment.MISSED;
                        }
                    })
                    .map(new Function<Appointment, SearchKeywordValue>() {
                        @Override
                        public SearchKeywordValue apply(Appointment appointment) throws Exception {
                            return new SearchKeywordValue(appointment.getData().getStaffMemberTreatment().getName(), "");
                        }
                    }).toList().blockingGet();

            // Posted so the container is measured before the component is built with its width.
            mHolder.keyword_container.post(new Runnable() {
                @Override
                public void run() {
                    mHolder.keyword_container.removeAllViews();

                    SearchKeywordComponent sp = new SearchKeywordComponent(mContext, testList, mHolder.keyword_container.getWidth(), 1, SearchKeywordComponent.KeywordSize.mid);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    mHolder.keyword_container.setOrientation(LinearLayout.VERTICAL);
                    sp.setLayoutParams(params);
                    mHolder.keyword_container.addView(sp);

                    mHolder.keyword_container.invalidate();
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.ACCOUNT_SETTINGS.ordinal()) {
            final ViewHolderAccountSettings mHolder = (ViewHolderAccountSettings)holder;
            final AdapterDataAccountSettings currentElement2 = (AdapterDataAccountSettings)currentElement;

            if (currentElement2.getValue()) {
                mHolder.open.setVisibility(VISIBLE);
                mHolder.close.setVisibility(GONE);
            }else {
                mHolder.open.setVisibility(GONE);
                mHolder.close.setVisibility(VISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the value; the listener is told before the icons change.
                    currentElement2.setValue(!currentElement2.getValue());

                    if (currentElement2.getChangeListener() != null) {
                        currentElement2.getChangeListener().onChange(currentElement2.getValue(), position);
                    }

                    if (currentElement2.getValue()) {
                        mHolder.open.setVisibility(VISIBLE);
                        mHolder.close.setVisibility(GONE);
                    }else {
                        mHolder.open.setVisibility(GONE);
                        mHolder.close.setVisibility(VISIBLE);
                    }
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.ACCOUNT_SETTINGS_TITLE.ordinal()) {
            final ViewHolderAccountSettingsTitle mHolder = (ViewHolderAccountSettingsTitle)holder;
            AdapterDataAccountSettingsTitle currentElement2 = (AdapterDataAccountSettingsTitle)currentElement;

            mHolder.text.setText(currentElement2.getValue());
        }

        if (holder.getItemViewType() == AdapterDataElementType.ACCOUNT_DELETE.ordinal()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.ACCOUNT_PASSWORD.ordinal()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.ACCOUNT_SERVICE_COMMUNICATIONS.ordinal()) {
            final ViewHolderAccountServiceCommunications mHolder = (ViewHolderAccountServiceCommunications)holder;
            AdapterDataAccountServiceCommunications currentElement2 = (AdapterDataAccountServiceCommunications)currentElement;

            // V1 is SMS, V2 email, V3 push.
            if (currentElement2.getValue().getV1()) {
                mHolder.smsCheck.setImageResource(R.drawable.check);
            }else {
                mHolder.smsCheck.setImageResource(R.drawable.check_empty);
            }

            if (currentElement2.getValue().getV2()) {
                mHolder.emailCheck.setImageResource(R.drawable.check);
            }else {
                mHolder.emailCheck.setImageResource(R.drawable.check_empty);
            }

            if (currentElement2.getValue().getV3()) {
                mHolder.pushCheck.setImageResource(R.drawable.check);
            }else {
                mHolder.pushCheck.setImageResource(R.drawable.check_empty);
            }

            mHolder.sms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdapterDataAccountServiceCommunications currentElement2 = (AdapterDataAccountServiceCommunications)mValues.get(position);
                    // Each toggle replaces the whole triple with one flag flipped.
                    currentElement2.setValue(new ThreeValues<Boolean, Boolean, Boolean>(!currentElement2.getValue().getV1(), currentElement2.getValue().getV2(), currentElement2.getValue().getV3()));

                    if (currentElement2.getSmsChangeListener() != null) {
                        currentElement2.getSmsChangeListener().onChange(currentElement2.getValue().getV1(), position);
                    }

                    if (currentElement2.getValue().getV1()) {
                        mHolder.smsCheck.setImageResource(R.drawable.check);
                    }else {
                        mHolder.smsCheck.setImageResource(R.drawable.check_empty);
                    }
                }
            });

            mHolder.email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdapterDataAccountServiceCommunications currentElement2 = (AdapterDataAccountServiceCommunications)mValues.get(position);
                    currentElement2.setValue(new ThreeValues<Boolean, Boolean, Boolean>(currentElement2.getValue().getV1(), !currentElement2.getValue().getV2(), currentElement2.getValue().getV3()));

                    if (currentElement2.getEmailChangeListener() != null) {
                        currentElement2.getEmailChangeListener().onChange(currentElement2.getValue().getV2(), position);
                    }

                    if (currentElement2.getValue().getV2()) {
                        mHolder.emailCheck.setImageResource(R.drawable.check);
                    }else {
                        mHolder.emailCheck.setImageResource(R.drawable.check_empty);
                    }
                }
            });

            mHolder.push.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdapterDataAccountServiceCommunications currentElement2 = (AdapterDataAccountServiceCommunications)mValues.get(position);
                    currentElement2.setValue(new ThreeValues<Boolean, Boolean, Boolean>(currentElement2.getValue().getV1(), currentElement2.getValue().getV2(), !currentElement2.getValue().getV3()));

                    if (currentElement2.getPushChangeListener() != null) {
                        currentElement2.getPushChangeListener().onChange(currentElement2.getValue().getV3(), position);
                    }

                    if (currentElement2.getValue().getV3()) {
                        mHolder.pushCheck.setImageResource(R.drawable.check);
                    }else {
                        mHolder.pushCheck.setImageResource(R.drawable.check_empty);
                    }
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.SIGNUP_NEW_TOS_SMALL_MULTIPLE.ordinal()) {
            final ViewHolderSignupNewTosSmallMultiple mHolder = (ViewHolderSignupNewTosSmallMultiple)holder;
            AdapterDataSignupNewTosSmallMultiple currentElement2 = (AdapterDataSignupNewTosSmallMultiple)currentElement;

            // Value is the text, the main check, and the SMS, email and push flags. The box of
            // sub-checks shows only while the main check is on.
            mHolder.text.setText(currentElement2.getValue().getV1());

            if (currentElement2.getValue().getV2()) {
                mHolder.box.setVisibility(VISIBLE);
                mHolder.check.setImageResource(R.drawable.check);
            } else {
                mHolder.box.setVisibility(GONE);
                mHolder.check.setImageResource(R.drawable.check_empty);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdapterDataSignupNewTosSmallMultiple adapterData = (AdapterDataSignupNewTosSmallMultiple)mValues.get(position);
                    // Toggling the main check, in either direction, resets all three sub-flags to
                    // true.
                    adapterData.setValue(new ThreeValues<String, Boolean, ThreeValues<Boolean, Boolean, Boolean>>(adapterData.getValue().getV1(), !adapterData.getValue().getV2(), new ThreeValues<Boolean, Boolean, Boolean>(true, true, true)));

                    if (adapterData.getChangeListener() != null) {
                        adapterData.getChangeListener().onChange(adapterData.getValue().getV2(), position);
                    }

                    if (adapterData.getValue().getV2()) {
                        mHolder.box.setVisibility(VISIBLE);
                        mHolder.check.setImageResource(R.drawable.check);

                        if (adapterData.getValue().getV3().getV1()) {
                            mHolder.smsCheck.setImageResource(R.drawable.check);
                        }else {
                            mHolder.smsCheck.setImageResource(R.drawable.check_empty);
                        }

                        if (adapterData.getValue().getV3().getV2()) {
                            mHolder.emailCheck.setImageResource(R.drawable.check);
                        }else {
                            mHolder.emailCheck.setImageResource(R.drawable.check_empty);
                        }

                        if (adapterData.getValue().getV3().getV3()) {
                            mHolder.pushCheck.setImageResource(R.drawable.check);
                        }else {
                            mHolder.pushCheck.setImageResource(R.drawable.check_empty);
                        }
                    } else {
                        mHolder.box.setVisibility(GONE);
                        mHolder.check.setImageResource(R.drawable.check_empty);
                    }
                }
            });

            if (currentElement2.getValue().getV3().getV1()) {
                mHolder.smsCheck.setImageResource(R.drawable.check);
            }else {
                mHolder.smsCheck.setImageResource(R.drawable.check_empty);
            }

            if (currentElement2.getValue().getV3().getV2()) {
                mHolder.emailCheck.setImageResource(R.drawable.check);
            }else {
                mHolder.emailCheck.setImageResource(R.drawable.check_empty);
            }

            if (currentElement2.getValue().getV3().getV3()) {
                mHolder.pushCheck.setImageResource(R.drawable.check);
            }else {
                mHolder.pushCheck.setImageResource(R.drawable.check_empty);
            }

            mHolder.sms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdapterDataSignupNewTosSmallMultiple adapterData = (AdapterDataSignupNewTosSmallMultiple)mValues.get(position);
                    // Replaces the whole value with only the SMS flag flipped.
                    adapterData.setValue(new ThreeValues<String, Boolean, ThreeValues<Boolean, Boolean, Boolean>>(adapterData.getValue().getV1(), adapterData.getValue().getV2(), new ThreeValues<Boolean, Boolean, Boolean>(!adapterData.getValue().getV3().getV1(), adapterData.getValue().getV3().getV2(), adapterData.getValue().getV3().getV3())));

                    if (adapterData.getSmsChangeListener() != null) {
                        adapterData.getSmsChangeListener().onChange(adapterData.getValue().getV3().getV1(), position);
                    }

                    if (adapterData.getValue().getV3().getV1()) {
                        mHolder.smsCheck.setImageResource(R.drawable.check);
                    }else {
                        mHolder.smsCheck.setImageResource(R.drawable.check_empty);
                    }
                }
            });

            mHolder.email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdapterDataSignupNewTosSmallMultiple adapterData = (AdapterDataSignupNewTosSmallMultiple)mValues.get(position);
                    // Replaces the whole value with only the email flag flipped.
                    adapterData.setValue(new ThreeValues<String, Boolean, ThreeValues<Boolean, Boolean, Boolean>>(adapterData.getValue().getV1(), adapterData.getValue().getV2(), new ThreeValues<Boolean, Boolean, Boolean>(adapterData.getValue().getV3().getV1(), !adapterData.getValue().getV3().getV2(), adapterData.getValue().getV3().getV3())));

                    if (adapterData.getEmailChangeListener() != null) {
                        adapterData.getEmailChangeListener().onChange(adapterData.getValue().getV3().getV2(), position);
                    }

                    if (adapterData.getValue().getV3().getV2()) {
                        mHolder.emailCheck.setImageResource(R.drawable.check);
                    }else {
                        mHolder.emailCheck.setImageResource(R.drawable.check_empty);
                    }
                }
            });

            mHolder.push.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdapterDataSignupNewTosSmallMultiple adapterData = (AdapterDataSignupNewTosSmallMultiple)mValues.get(position);
                    // Replaces the whole value with only the push flag flipped.
                    adapterData.setValue(new ThreeValues<String, Boolean, ThreeValues<Boolean, Boolean, Boolean>>(adapterData.getValue().getV1(), adapterData.getValue().getV2(), new ThreeValues<Boolean, Boolean, Boolean>(adapterData.getValue().getV3().getV1(), adapterData.getValue().getV3().getV2(), !adapterData.getValue().getV3().getV3())));

                    if (adapterData.getPushChangeListener() != null) {
                        adapterData.getPushChangeListener().onChange(adapterData.getValue().getV3().getV3(), position);
                    }

                    if (adapterData.getValue().getV3().getV3()) {
                        mHolder.pushCheck.setImageResource(R.drawable.check);
                    }else {
                        mHolder.pushCheck.setImageResource(R.drawable.check_empty);
                    }
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.PROFILATION_SELECT.ordinal()) {
            final ViewHolderProfilationSelection mHolder = (ViewHolderProfilationSelection)holder;
            AdapterProfilationSelection currentElement2 = (AdapterProfilationSelection)currentElement;

            mHolder.text.setText(currentElement2.getValue().getV1());

            if (currentElement2.getValue().getV2()) {
                mHolder.check.setImageResource(R.drawable.check);
            } else {
                mHolder.check.setImageResource(R.drawable.check_empty);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdapterProfilationSelection adapterData = (AdapterProfilationSelection)mValues.get(position);
                    // Replaces the pair with the same text and the flag flipped.
                    adapterData.setValue(new TwoValues<String, Boolean>(adapterData.getValue().getV1(), !adapterData.getValue().getV2()));

                    if (adapterData.getChangeListener() != null) {
                        adapterData.getChangeListener().onChange(adapterData.getValue().getV2(), position);
                    }

                    if (adapterData.getValue().getV2()) {
                        mHolder.check.setImageResource(R.drawable.check);
                    } else {
                        mHolder.check.setImageResource(R.drawable.check_empty);
                    }
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.APPOINTMENT_REVIEW_TITLE_MODIFY.ordinal()) {
            final ViewHolderAppointmentReviewTitleModify mHolder = (ViewHolderAppointmentReviewTitleModify)holder;
            AdapterDataAppointmentReviewTitleModify currentElement2 = (AdapterDataAppointmentReviewTitleModify)currentElement;

            mHolder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickSubject.onNext(mValues.get(position));
                }
            });
        }

        if (holder.getItemViewType() == AdapterDataElementType.HOME_GIFT_CARD_BUY.ordinal()) {
            final ViewHolderHomeGiftCardBuy mHolder = (ViewHolderHomeGiftCardBuy)holder;
            AdapterDataGiftcardBuy currentElement2 = (AdapterDataGiftcardBuy)currentElement;

            mHolder.text.setTypeface(FontKb.getInstance().SemiboldFont());

            // The element supplies the click listener itself.
            holder.itemView.setOnClickListener(currentElement2.getValue());
        }

        if (holder.getItemViewType() == AdapterDataElementType.HOME_GIFT_CARD_ACTIVATE.ordinal()) {
            final ViewHolderHomeGiftCardActivate mHolder = (ViewHolderHomeGiftCardActivate)holder;
            AdapterDataGiftcardActivate currentElement2 = (AdapterDataGiftcardActivate)currentElement;

            mHolder.text.setTypeface(FontKb.getInstance().SemiboldFont());

            holder.itemView.setOnClickListener(currentElement2.getValue());
        }

        if (holder.getItemViewType() == AdapterDataElementType.TW_MIGRATION_BANNER.ordinal()) {
            final ViewHolderTWMigration mHolder = (ViewHolderTWMigration)holder;
            final AdapterDataTWMigrationBanner currentElement2 = (AdapterDataTWMigrationBanner)currentElement;

            String date = "";

            try {
                // This local df hides the field of the same name. A "yyyy/MM/dd" value is
                // rewritten as day/month/year. On a parse failure an empty string goes into the
                // message.
                FastDateFormat df = FastDateFormat.getInstance("yyyy/MM/dd");
                java.util.Date d = df.parse(currentElement2.getValue().getV1());
                date = df2.format(d);
            } catch (ParseException e) { }

            mHolder.text.setText(mContext.getString(R.string.migration_banner_title, date));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentElement2.getValue().getV2().onClick(view);
                }
            });
        }
    }

    private CharSequence getStaffMember(StaffMember itemData, boolean isSelected, String currencySymbol) {
        boolean hasCustomData = false;
        SpannableStringBuilder descrizione = new SpannableStringBuilder(itemData.getFirstName());
        // A null or empty last name adds nothing; otherwise only its initial and a dot are shown.
        if (itemData.getLastName() != null && !itemData.getLastName().equals("") && itemData.getLastName().length() > 0) {
            descrizione.append(" ").append(itemData.getLastName().substring(0, 1)).append(".");
        }
        // Everything from here on is the optional tail. For example, "Anna" with last name
        // "Bianchi", a custom duration and a custom price gives "Anna B. (<duration> - <price>)",
        // and this index is 7.
        int indexBeginGrey = descrizione.length();
        // The name size is set before the tail is appended; SPAN_EXCLUSIVE_EXCLUSIVE does not
        // stretch over text added at the end, so the tail does not inherit it.
        descrizione.setSpan(new AbsoluteSizeSpan(sp18), 0, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (itemData.getCustomDuration() != null) {
            hasCustomData = true;
            descrizione.append(" (");
            descrizione.append(DateUtils.getTreatmentDurationString(itemData.getCustomDuration()));
        }

        if (itemData.getCustomPrice() != null) {
            // The first custom value opens the parenthesis and later ones are joined with " - ",
            // so the closing ")" below appears only when something was opened.
            if (hasCustomData) {
                descrizione.append(" - ");
            } else {
                hasCustomData = true;
                descrizione.append(" (");
            }
            descrizione.append(NumberUtils.getCurrency(itemData.getCustomPrice(), currencySymbol));
        }

        if (hasCustomData) {
            descrizione.append(")");
        }

        if (isSelected) {
            descrizione.setSpan(new ForegroundColorSpan(uala_green), 0, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descrizione.setSpan(new CustomTypefaceSpan("", SFUISemibold), 0, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Black covers only the name; the tail is greyed further down. When selected, the
            // whole text is green and stays green.
            descrizione.setSpan(new ForegroundColorSpan(uala_black), 0, indexBeginGrey, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descrizione.setSpan(new CustomTypefaceSpan("", SFUILight), 0, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The smaller size and the grey only cover the parenthesised tail; with no custom duration
        // or price the tail is empty and the whole text stays at the name size.
        if (indexBeginGrey != descrizione.length()) {
            descrizione.setSpan(new AbsoluteSizeSpan(sp14), indexBeginGrey, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!isSelected) {
                descrizione.setSpan(new ForegroundColorSpan(uala_grey), indexBeginGrey, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return descrizione;
    }

    private CharSequence getStaffMember(String itemData, boolean isSelected) {
        SpannableStringBuilder descrizione = new SpannableStringBuilder(itemData);
        descrizione.setSpan(new AbsoluteSizeSpan(sp18), 0, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isSelected) {
            descrizione.setSpan(new ForegroundColorSpan(uala_green), 0, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descrizione.setSpan(new CustomTypefaceSpan("", SFUISemibold), 0, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            descrizione.setSpan(new ForegroundColorSpan(uala_black), 0, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descrizione.setSpan(new CustomTypefaceSpan("", SFUILight), 0, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return descrizione;
    }

    private SpannableStringBuilder getStaffTreatment(Appointment itemData) {
        SpannableStringBuilder descrizione = new SpannableStringBuilder(itemData.getData().getStaffMemberTreatment().getName());
        descrizione.setSpan(new CustomTypefaceSpan("", SFUISemibold), 0, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descrizione.setSpan(new AbsoluteSizeSpan(sp16), 0, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descrizione.setSpan(new ForegroundColorSpan(uala_black), 0, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        descrizione.append(mContext.getString(R.string.booking_fragment_confirm_withstaff));
        descrizione.append(itemData.getData().getStaffMember().getFirstName());

        // These spans start at the end of the treatment name, so they style only the appended
        // staff text. The name's own spans were set before appending and do not grow to cover it.
        descrizione.setSpan(new CustomTypefaceSpan("", SFUIRegular), itemData.getData().getStaffMemberTreatment().getName().length(), descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descrizione.setSpan(new AbsoluteSizeSpan(sp15), itemData.getData().getStaffMemberTreatment().getName().length(), descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descrizione.setSpan(new ForegroundColorSpan(uala_grey), itemData.getData().getStaffMemberTreatment().getName().length(), descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return descrizione;
    }


    private void setTextInputAndTransformation(AdapterDataTextEditType textEditType, EditText etSingle) {
        switch (textEditType) {
            case TEXT:
                etSingle.setInputType(InputType.TYPE_CLASS_TEXT);
                etSingle.setTransformationMethod(new DoNothingTransformation());
                break;
            case TEXT_MULTI_LINE:
                etSingle.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
                etSingle.setTransformationMethod(new DoNothingTransformation());
                break;
            case PASSWORD:
                // Switching to a password input type also switches the field to a monospace
                // typeface, so the current typeface is saved and put back afterwards.
                Typeface typeface = etSingle.getTypeface();
                etSingle.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etSingle.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etSingle.setTypeface(typeface);
                break;
            case PHONE:
                etSingle.setInputType(InputType.TYPE_CLASS_PHONE);
                etSingle.setTransformationMethod(new DoNothingTransformation());
                break;
            case NUMBER:
                etSingle.setInputType(InputType.TYPE_CLASS_NUMBER);
                etSingle.setTransformationMethod(new DoNothingTransformation());
                break;
            case EMAIL:
                etSingle.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
                etSingle.setTransformationMethod(new DoNothingTransformation());
                break;
            case CREDIT_CARD:
                // Card numbers use the phone keypad, which gives digits plus separator keys.
                etSingle.setInputType(InputType.TYPE_CLASS_PHONE);
                etSingle.setTransformationMethod(new DoNothingTransformation());
                break;
        }
    }

    private void setFilterDetailText(ViewHolderFilterDetailSelection holderFilterSelection, String text, AdapterDataFilterDetailValue filterDetailSelectable) {
        // Both views always carry the same text; selection only decides which one is visible.
        holderFilterSelection.textSelected.setText(text);
        holderFilterSelection.textNotSelected.setText(text);
        if (filterDetailSelectable.getSelected()) {
            holderFilterSelection.textSelected.setVisibility(View.VISIBLE);
            holderFilterSelection.textNotSelected.setVisibility(View.GONE);
        } else {
            holderFilterSelection.textSelected.setVisibility(View.GONE);
            holderFilterSelection.textNotSelected.setVisibility(View.VISIBLE);
        }
    }

    private void setFilterDetailText(ViewHolderFilterDetailSelection holderFilterSelection, int text, AdapterDataFilterDetailValue filterDetailSelectable) {
        holderFilterSelection.textSelected.setText(text);
        holderFilterSelection.textNotSelected.setText(text);
        if (filterDetailSelectable.getSelected()) {
            holderFilterSelection.textSelected.setVisibility(View.VISIBLE);
            holderFilterSelection.textNotSelected.setVisibility(View.GONE);
        } else {
            holderFilterSelection.textSelected.setVisibility(View.GONE);
            holderFilterSelection.textNotSelected.setVisibility(View.VISIBLE);
        }
    }

    private void setFilterDetailIcon(ViewHolderFilterDetailSelection holderFilterSelection, AdapterDataFilterDetailValue filterDetailSelectable) {
        holderFilterSelection.icon.setImageResource(filterDetailSelectable.getSelected() ? R.drawable.filter_selected : R.drawable.filter_not_selected);
    }

    private void setDistance(View content, TextView tvDistance, Double lat, Double lng) {
        if (lat != null && lng != null) {
            boolean visible = false;
            // Without location permission or a last known fix, there is nothing to measure from
            // and the distance row is hidden.
            if (GpsKb.hasGpsPermission(mContext) && GpsKb.lastLocation != null) {
                double latDistance = SphericalUtil.computeDistanceBetween(
                        GpsKb.lastLocation, new LatLng(lat, lng)) / 1000;
                // The distance is in metres, divided here to kilometres. Below 100 km it shows one
                // decimal, above that whole numbers, for example 12340 m gives "12.3" and 150400 m
                // gives "150".
                tvDistance.setText(((latDistance < 100) ? decimalFormat1 : decimalFormat2).format(latDistance));
                visible = true;
            }
            content.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            content.setVisibility(View.GONE);
        }
    }


    private void setDistance(LinearLayout content, TextView tvDistance, Double lat, Double lng, AlgoliaPlace city, AvailableAreasCallResult intent) {
        try {
            if (lat != null && lng != null) {
                // With no area and no city, the user's own position is the reference; otherwise
                // the chosen area or city is used and no location permission is needed.
                if (intent == null && city == null) {
                    boolean visible = false;
                    if (GpsKb.hasGpsPermission(mContext) && GpsKb.lastLocation != null) {
                        double latDistance = SphericalUtil.computeDistanceBetween(
                                GpsKb.lastLocation, new LatLng(lat, lng)) / 1000;
                        tvDistance.setText(((latDistance < 100) ? decimalFormat1 : decimalFormat2).format(latDistance));
                        visible = true;
                    }
                    content.setVisibility(visible ? View.VISIBLE : View.GONE);
                } else {
                    if (intent != null) {
                        double latDistance = SphericalUtil.computeDistanceBetween(
                                new LatLng(intent.getCoords().getLatitude(), intent.getCoords().getLongitude()),
                                new LatLng(lat, lng)) / 1000;
                        tvDistance.setText(((latDistance < 100) ? decimalFormat1 : decimalFormat2).format(latDistance));
                        content.setVisibility(View.VISIBLE);
                    }
                    // When both an area and a city are given, the city is computed last, so its
                    // distance is the one left in the view.
                    if (city != null) {
                        double latDistance = SphericalUtil.computeDistanceBetween(
                                new LatLng(city.getLat(), city.getLng()),
                                new LatLng(lat, lng)) / 1000;
                        tvDistance.setText(((latDistance < 100) ? decimalFormat1 : decimalFormat2).format(latDistance));
                        content.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                content.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            content.setVisibility(View.GONE);
        }
    }

    private void removeHeaderDecorations(RecyclerView list) {
        for (int i = list.getItemDecorationCount() - 1; i >= 0; i--) {
            if (list.getItemDecorationAt(i) instanceof HeaderItemDecoration) {
                list.removeItemDecorationAt(i);
            }
        }
    }

    private void setTextAlignment(TextView textView, int alignment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // textAlignment is available from API 17; let it follow the gravity set below.
            textView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);

        }
        // Gravity is applied on every API level; on older ones it is the only alignment in effect.
        textView.setGravity(alignment);
    }

    /**
     * Exposed as Observable so callers only subscribe; the adapter stays the only emitter.
     */
    public Observable<AdapterDataGenericElement> getPositionClicks() {
        return onClickSubject;
    }

    public Observable<AdapterDataGenericElement> getSecondaryPositionClicks() {
        return onClickSecondarySubject;
    }

    public Observable<AdapterGenericActionCallElement> getOnClickSubjectAction() {
        return onClickSubjectAction;
    }

    public Observable<AdapterDataActionCallSubject<Void, AdapterDataActionHandler, AdapterDataActionCallTransition>> getOnClickSubjectTransition() {
        return onClickSubjectTransition;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

}
