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

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import org.apache.commons.lang3.time.FastDateFormat;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Adapter whose rows come from a list of generic elements. It acts as the sticky header source for
 * HeaderItemDecoration, and it asks for more data as the user scrolls near the end.
 */
public class BaseStickyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HeaderItemDecoration.StickyHeaderInterface {

    private List<AdapterDataGenericElement> mValues; //Oggetto che conterrà i dati da vedere nella recycler view
    private OnLoadMoreListener onLoadMoreListener; //Listener per capire se bisogna caricare ancora elements
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;

    private final PublishSubject<AdapterDataGenericElement> onClickSubject = PublishSubject.create();
    private final PublishSubject<AdapterDataActionCallSubject<Void, AdapterDataActionHandler, AdapterDataActionCallTransition>> onClickSubjectTransition = PublishSubject.create();
    private final PublishSubject<AdapterDataGenericElement> onClickSecondarySubject = PublishSubject.create();
    private final PublishSubject<AdapterDataActionCallSubject<Void, AdapterDataActionHandler, AdapterDataGenericElement>> onClickActionSubject = PublishSubject.create();
    private final PublishSubject<AdapterGenericActionCallElement> onClickSubjectAction = PublishSubject.create();
    private int visibleThreshold = 5; //numero di elementi che secondo il codice dopo la quale capisco che bisogna ricaricare
    private int lastVisibleItem, totalItemCount; //Oggetti dell'adapter per capire in che punto siamo con lo scroll
    private boolean isLoading; //Stato dell'adapter
    private Context mContext; //Contesto dell'adapter

    private HashMap<CardType,Integer> cardsDrawables = null;
    private int uala_black,uala_grey,uala_red,uala_green,uala_ice;
    private Typeface SFUILight,SFUIBold, SFUIRegular, SFUISemibold, SFUIMedium;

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

    private FastDateFormat df = FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
    private FastDateFormat df2 = FastDateFormat.getInstance("dd/MM/yyyy");
    /**
     * Joda "e" prints the day of the week as a number, 1 for Monday through 7 for Sunday.
     */
    private DateTimeFormatter eFormatter = DateTimeFormat.forPattern("e");
    /**
     * Always one decimal, so 4 prints as "4.0". The "#" format below drops decimals and rounds, so
     * 4.6 prints as "5".
     */
    private DecimalFormat decimalFormat1 = new DecimalFormat("0.0");
    private DecimalFormat decimalFormat2 = new DecimalFormat("#");
    /**
     * Built from the default locale at construction, for example ",00" where the decimal separator
     * is a comma and ".00" where it is a dot.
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
            TextView sticky_header_view = (TextView) header.findViewById(R.id.row_search_prompt);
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
}
