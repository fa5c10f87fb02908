/*
 * A four-slot toolbar view. It inflates its own layout, reads a starting slot and a badge flag
 * from XML attributes, and repaints each slot's icon, icon tint and label colour so the chosen
 * slot shows its selected drawable in green and the others stay grey. currentPosition holds the
 * chosen slot. setToolbar changes it without telling anyone, while taps and setPosition go through
 * selectedToolbarPosition, which repaints and then reports the old and new slot to the delegate.
 * The child view fields are bound only in initControl, so updateComponent must not run before it.
 */
package com.evvovel.appandroid.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import com.evvovel.appandroid.R;
import com.evvovel.common.kb.FontKb;
import com.evvovel.common.kb.StaticCache;

public class UalaToolbarComponent extends LinearLayout {
    /**
     * Slot containers, bound by id in initControl and null until then; toolbar_1 to toolbar_4 map
     * to search, love, notification and account in that order.
     */
    private RelativeLayout toolbar_1, toolbar_2, toolbar_3, toolbar_4, toolbar_3_badge;
    private ImageView toolbar_1_image, toolbar_2_image, toolbar_3_image, toolbar_4_image, toolbar_3_badge_image;
    private TextView toolbar_1_text, toolbar_2_text, toolbar_3_text, toolbar_4_text;

    /**
     * Selected slot. It is assigned before each repaint so getCurrentPosition matches what is
     * shown, and it is read as the old slot when a selection is reported.
     */
    private ToolbarPosition currentPosition;

    /**
     * Optional listener. While it is null, selections only repaint.
     */
    private UalaToolbarComponentDelegate mDelegate;

    public void setDelegate(UalaToolbarComponentDelegate mDelegate) {
        this.mDelegate = mDelegate;
    }

    /**
     * Declared in the same order as the slots, so each ordinal equals the integer fromRaw(int)
     * accepts, e.g. 2 gives notification.
     */
    public enum ToolbarPosition {
        search,
        love,
        notification,
        account;

        /**
         * Any value other than 1, 2 or 3, including 0 and negatives, falls back to search.
         */
        public static ToolbarPosition fromRaw(int raw) {
            switch (raw) {
                case 1: return love;
                case 2: return notification;
                case 3: return account;
                default: return search;
            }
        }

        /**
         * Matching is exact and case-sensitive, so "Love" or any unknown text gives search. A null
         * argument throws NullPointerException, because a String switch calls hashCode.
         */
        public static ToolbarPosition fromRaw(String raw) {
            switch (raw) {
                case "love": return love;
                case "notification": return notification;
                case "account": return account;
                default: return search;
            }
        }
    }

    /**
     * Attributes are read before initControl but applied after it, because updateComponent needs
     * the bound child views.
     */
    public UalaToolbarComponent(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Resolves the UalaToolbarComponent styleable against the theme, with no default style
        // attribute or resource.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.UalaToolbarComponent, 0, 0);
        // Styleable index 1 holds the initial position, index 0 the badge flag
        ToolbarPosition initPosition = ToolbarPosition.fromRaw(a.getInt(1, 0));
        boolean initHasBadge = a.getBoolean(0, false);

        initControl(context);

        // Assigned directly rather than through selectedToolbarPosition, so no delegate callback
        // fires during construction.
        currentPosition = initPosition;
        updateComponent(initPosition, initHasBadge);

        // Both attribute values were already copied into locals, so the TypedArray can go back to
        // the pool here.
        a.recycle();
    }

    /**
     * Inflates component_uala_toolbar with this view as its parent, binds each child by id, gives
     * the four labels the medium font and wires the tap handlers. If an id is missing from the
     * layout, its field stays null and the later setTypeface or setOnClickListener call throws.
     */
    private void initControl(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.component_uala_toolbar, this);

        toolbar_1 = findViewById(R.id.toolbar_1);
        toolbar_2 = findViewById(R.id.toolbar_2);
        toolbar_3 = findViewById(R.id.toolbar_3);
        toolbar_3_badge = findViewById(R.id.toolbar_3_badge);
        toolbar_4 = findViewById(R.id.toolbar_4);

        toolbar_1_image = findViewById(R.id.toolbar_1_image);
        toolbar_2_image = findViewById(R.id.toolbar_2_image);
        toolbar_3_image = findViewById(R.id.toolbar_3_image);
        toolbar_3_badge_image = findViewById(R.id.toolbar_3_badge_image);
        toolbar_4_image = findViewById(R.id.toolbar_4_image);

        toolbar_1_text = findViewById(R.id.toolbar_1_text);
        toolbar_2_text = findViewById(R.id.toolbar_2_text);
        toolbar_3_text = findViewById(R.id.toolbar_3_text);
        toolbar_4_text = findViewById(R.id.toolbar_4_text);

        toolbar_1_text.setTypeface(FontKb.getInstance().MediumFont());
        toolbar_2_text.setTypeface(FontKb.getInstance().MediumFont());
        toolbar_3_text.setTypeface(FontKb.getInstance().MediumFont());
        toolbar_4_text.setTypeface(FontKb.getInstance().MediumFont());

        // Taps on slots 1, 2 and 4 go through selectedToolbarPosition, so each one repaints
        // without a badge and notifies the delegate.
        toolbar_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedToolbarPosition(ToolbarPosition.search);
            }
        });

        toolbar_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedToolbarPosition(ToolbarPosition.love);
            }
        });

        toolbar_3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        toolbar_3_badge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        toolbar_4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedToolbarPosition(ToolbarPosition.account);
            }
        });
    }

    /**
     * Each branch sets the chosen slot's drawable to its _selected variant and the other slots to
     * the plain drawables. It tints the chosen icon and label uala_green and the rest uala_grey,
     * and it fetches the colours from StaticCache on every call. The withBadge flag only decides
     * which notification drawable is set.
     */
    private void updateComponent(ToolbarPosition position, boolean withBadge) {
        switch (position) {
            case search:
                toolbar_1_image.setImageResource(R.drawable.search_selected);
                toolbar_2_image.setImageResource(R.drawable.love);
                if (withBadge) {
                    toolbar_3_image.setImageResource(R.drawable.notification_badge);
                } else {
                    toolbar_3_image.setImageResource(R.drawable.notification);
                }
                toolbar_3.setVisibility(GONE);
                toolbar_3_badge.setVisibility(GONE);
                toolbar_4_image.setImageResource(R.drawable.account);
                // A single-colour ColorStateList gives the icon the same tint in every view state.
                ImageViewCompat.setImageTintList(toolbar_1_image, ColorStateList.valueOf(StaticCache.getInstance(getContext()).uala_green));
                ImageViewCompat.setImageTintList(toolbar_2_image, ColorStateList.valueOf(StaticCache.getInstance(getContext()).uala_grey));
                ImageViewCompat.setImageTintList(toolbar_3_image, ColorStateList.valueOf(StaticCache.getInstance(getContext()).uala_grey));
                ImageViewCompat.setImageTintList(toolbar_3_badge_image, ColorStateList.valueOf(StaticCache.getInstance(getContext()).uala_grey));
                ImageViewCompat.setImageTintList(toolbar_4_image, ColorStateList.valueOf(StaticCache.getInstance(getContext()).uala_grey));
                toolbar_1_text.setTextColor(StaticCache.getInstance(getContext()).uala_green);
                toolbar_2_text.setTextColor(StaticCache.getInstance(getContext()).uala_grey);
                toolbar_3_text.setTextColor(StaticCache.getInstance(getContext()).uala_grey);
                toolbar_4_text.setTextColor(StaticCache.getInstance(getContext()).uala_grey);
                break;
            case love:
                toolbar_1_image.setImageResource(R.drawable.search);
                toolbar_2_image.setImageResource(R.drawable.love_selected);
                if (withBadge) {
                    toolbar_3_badge_image.setImageResource(R.drawable.notification_badge);
                } else {
                    toolbar_3_image.setImageResource(R.drawable.notification);
                }
                toolbar_3.setVisibility(GONE);
                toolbar_3_badge.setVisibility(GONE);
                toolbar_4_image.setImageResource(R.drawable.account);
                ImageViewCompat.setImageTintList(toolbar_1_image, ColorStateList.valueOf(StaticCache.getInstance(getContext()).uala_grey));
                ImageViewCompat.setImageTintList(toolbar_2_image, ColorStateList.valueOf(StaticCache.getInstance(getContext()).uala_green));
                ImageViewCompat.setImageTintList(toolbar_3_image, ColorStateList.valueOf(StaticCache.getInstance(getContext()).uala_grey));
                ImageViewCompat.setImageTintList(toolbar_3_badge_image, ColorStateList.valueOf(StaticCache.getInstance(getContext()).uala_grey));
                ImageViewCompat.setImageTintList(toolbar_4_image, ColorStateList.valueOf(StaticCache.getInstance(getContext()).uala_grey));
                toolbar_1_text.setTextColor(StaticCache.getInstance(getContext()).uala_grey);
                toolbar_2_text.setTextColor(StaticCache.getInstance(getContext()).uala_green);
                toolbar_3_text.setTextColor(StaticCache.getInstance(getContext()).uala_grey);
                toolbar_4_text.setTextColor(StaticCache.getInstance(getContext()).uala_grey);
                break;
            // This is the only branch that tints both the plain and the badge notification icons
            // green. The other three branches leave both grey.
            case notification:
                toolbar_1_image.setImageResource(R.drawable.search);
                toolbar_2_image.setImageResource(R.drawable.love);
                if (withBadge) {
                    toolbar_3_badge_image.setImageResource(R.drawable.notification_badge_selected);
                } else {
                    toolbar_3_image.setImageResource(R.drawable.notification_selected);
                }
                toolbar_3.setVisibility(GONE);
                toolbar_3_badge.setVisibility(GONE);
                toolbar_4_image.setImageResource(R.drawable.account);
                ImageViewCompat.setImageTintList(toolbar_1_image, ColorStateList.valueOf(StaticCache.getInstance(getContext()).uala_grey));
                ImageViewCompat.setImageTintList(toolbar_2_image, ColorStateList.valueOf(StaticCache.getInstance(getContext()).uala_grey));
                ImageViewCompat.setImageTintList(toolbar_3_image, ColorStateList.valueOf(StaticCache.getInstance(getContext()).uala_green));
                ImageViewCompat.setImageTintList(toolbar_3_badge_image, ColorStateList.valueOf(StaticCache.getInstance(getContext()).uala_green));
                ImageViewCompat.setImageTintList(toolbar_4_image, ColorStateList.valueOf(StaticCache.getInstance(getContext()).uala_grey));
                toolbar_1_text.setTextColor(StaticCache.getInstance(getContext()).uala_grey);
                toolbar_2_text.setTextColor(StaticCache.getInstance(getContext()).uala_grey);
                toolbar_3_text.setTextColor(StaticCache.getInstance(getContext()).uala_green);
                toolbar_4_text.setTextColor(StaticCache.getInstance(getContext()).uala_grey);
                break;
            case account:
                toolbar_1_image.setImageResource(R.drawable.search);
                toolbar_2_image.setImageResource(R.drawable.love);
                if (withBadge) {
                    toolbar_3_badge_image.setImageResource(R.drawable.notification_badge);
                } else {
                    toolbar_3_image.setImageResource(R.drawable.notification);
                }
                toolbar_3.setVisibility(GONE);
                toolbar_3_badge.setVisibility(GONE);
                toolbar_4_image.setImageResource(R.drawable.account_selected);
                ImageViewCompat.setImageTintList(toolbar_1_image, ColorStateList.valueOf(StaticCache.getInstance(getContext()).uala_grey));
                ImageViewCompat.setImageTintList(toolbar_2_image, ColorStateList.valueOf(StaticCache.getInstance(getContext()).uala_grey));
                ImageViewCompat.setImageTintList(toolbar_3_image, ColorStateList.valueOf(StaticCache.getInstance(getContext()).uala_grey));
                ImageViewCompat.setImageTintList(toolbar_3_badge_image, ColorStateList.valueOf(StaticCache.getInstance(getContext()).uala_grey));
                ImageViewCompat.setImageTintList(toolbar_4_image, ColorStateList.valueOf(StaticCache.getInstance(getContext()).uala_green));
                toolbar_1_text.setTextColor(StaticCache.getInstance(getContext()).uala_grey);
                toolbar_2_text.setTextColor(StaticCache.getInstance(getContext()).uala_grey);
                toolbar_3_text.setTextColor(StaticCache.getInstance(getContext()).uala_grey);
                toolbar_4_text.setTextColor(StaticCache.getInstance(getContext()).uala_green);
                break;
        }
    }

    /**
     * Updates the selection and repaints with the given badge flag without calling the delegate.
     * Use setPosition when the change should be reported.
     */
    public void setToolbar(ToolbarPosition position, boolean withBadge) {
        currentPosition = position;
        updateComponent(position, withBadge);
    }

    /**
     * Saves the previous slot before overwriting currentPosition so the delegate receives both:
     * tapping account while on search calls toolbarSelected(search, account). The repaint always
     * passes withBadge false. The callback also fires when the same slot is chosen again, giving
     * (love, love).
     */
    private void selectedToolbarPosition(ToolbarPosition position) {
        ToolbarPosition oldPosition = currentPosition;
        currentPosition = position;
        updateComponent(currentPosition, false);
        if (mDelegate != null) {
            mDelegate.toolbarSelected(oldPosition, currentPosition);
        }
    }

    /**
     * Returns the last slot set by the constructor, setToolbar, setPosition or a tap.
     */
    public ToolbarPosition getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Selects from code exactly as a tap does: it repaints without a badge and notifies the
     * delegate.
     */
    public void setPosition(ToolbarPosition position) {
        selectedToolbarPosition(position);
    }

    /**
     * Receives the previous and new slot after the toolbar has already been repainted.
     */
    public interface UalaToolbarComponentDelegate {
        void toolbarSelected(ToolbarPosition oldPosition, ToolbarPosition currentPosition);
    }
}
