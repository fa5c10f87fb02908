/*
 * Lays out keyword chips in rows that fit a fixed pixel width, starting a new row when a chip does
 * not fit. On the last allowed row, whatever does not fit is replaced by a "+N" chip. The
 * constructor inflates the container and builds everything once from the list. updateComponent
 * loops over rows, and getAnother fills one row and returns it together with the items it could
 * not place. Those leftovers feed the next row, so each item is added at most once across all
 * rows. The size sets the spacing between chips and rows and is passed on to every chip.
 */
package com.evvovel.appandroid.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.data.SearchKeywordValue;
import com.evvovel.appandroid.utils.SizeUtils;

import java.util.List;

public class SearchKeywordComponent extends LinearLayout {

    private List<SearchKeywordValue> mList;
    private List<SearchKeywordValue> left;
    /**
     * Available width in pixels; it is compared directly with measured chip widths.
     */
    private int mWidth = 0;
    /**
     * Row limit; the four-argument constructor passes 0.
     */
    private int mMaxRows = 1;

    private KeywordSize mSize;

    public enum KeywordSize {small, mid, big}

    public SearchKeywordComponent(Context context, List<SearchKeywordValue> list, int width, KeywordSize size) {
        this(context, list, width, 0, size);
    }

    public SearchKeywordComponent(Context context, List<SearchKeywordValue> list, int width, int maxRows, KeywordSize size) {
        super(context);
        mWidth = width;
        mList = list;
        mMaxRows = maxRows;
        mSize = size;
        initControl(context);
    }

    private void initControl(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.component_search_keyword, this);

        updateComponent(context, mList);
    }

    /**
     * Pairs a built row with the tail of the input it did not place; the tail is a subList view of
     * that input.
     */
    private class ReturnValue {

        private LinearLayout linearLayout;
        private List<SearchKeywordValue> left;

        private ReturnValue(LinearLayout linearLayout, List<SearchKeywordValue> left) {
            this.linearLayout = linearLayout;
            this.left = left;
        }

        List<SearchKeywordValue> getLeft() {
            return left;
        }

        LinearLayout getLinearLayout() {
            return linearLayout;
        }
    }

    private void updateComponent(Context context, final List<SearchKeywordValue> list) {
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(VERTICAL);
        ll.setLayoutParams(new LayoutParams(mWidth, LayoutParams.WRAP_CONTENT));
        int i = 0;
        boolean first = true;

        List<SearchKeywordValue> list1 = list;
        // mMaxRows == 0 means no row limit
        while (i < mMaxRows || (mMaxRows == 0 && list1.size() > 0)) {
            i++;
            // Only the row whose number equals mMaxRows gets the overflow treatment; with mMaxRows
            // 0, no row is ever last.
            boolean last = i == mMaxRows;
            ReturnValue ret = getAnother(context, list1, last);
            if (!first) {
                // Rows after the first get top padding of 6dp for big, 2dp for small and 4dp for
                // mid.
                ret.getLinearLayout().setPadding(0, SizeUtils.dipToPixelsInt(context, mSize == KeywordSize.big ? 6 : mSize == KeywordSize.small ? 2 : 4), 0, 0);
            }
            ll.addView(ret.getLinearLayout());
            first = false;
            // A non-empty list always places at least one chip, so a row consumes nothing only
            // when given an empty list; this ends the loop once the items run out, whatever
            // mMaxRows is.
            if (ret.getLeft().size() == list1.size()) {
                break;
            }
            list1 = ret.getLeft();
        }

        addView(ll);
    }

    /**
     * Builds one horizontal row from the front of list and returns it with the unplaced tail. When
     * empty is true, room is first reserved for a "+N" chip, with N as the full list size. A chip
     * counting the remaining items is then appended where the row breaks.
     */
    private ReturnValue getAnother(Context context, List<SearchKeywordValue> list, boolean empty) {
        LinearLayout ll = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ll.setLayoutParams(params);
        ll.setOrientation(HORIZONTAL);
        int alreadyWidth = 0;
        boolean first = true;

        int plussWith = 0;

        if (empty) {
            // empty ? siamo nell'ultima riga
            String txt = "+" + String.valueOf(list.size());
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            params.setMargins(mSize == KeywordSize.big ? SizeUtils.dipToPixelsInt(context, 6) : (mSize == KeywordSize.small ? SizeUtils.dipToPixelsInt(context, 1.5f) : SizeUtils.dipToPixelsInt(context, 4)), 0, 0, 0);
            SingleSearchKeywordComponent view = new SingleSearchKeywordComponent(getContext(), txt, mSize);
            view.setLayoutParams(params);

            // Measuring with UNSPECIFIED specs gives the chip's natural width before it is
            // attached anywhere.
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            plussWith = view.getMeasuredWidth();
        }

        int i = 0;
        for (i = 0; i < list.size(); i++) {
            SingleSearchKeywordComponent btn = new SingleSearchKeywordComponent(getContext(), list.get(i).getText(), mSize);

            // Chips after the first get a left margin of 6dp for big, 1.5dp for small and 4dp for
            // mid; that margin is not added to alreadyWidth.
            if (!first) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

                params.setMargins(mSize == KeywordSize.big ? SizeUtils.dipToPixelsInt(context, 6) : (mSize == KeywordSize.small ? SizeUtils.dipToPixelsInt(context, 1.5f) : SizeUtils.dipToPixelsInt(context, 4)), 0, 0, 0);
                btn.setLayoutParams(params);
            }

            btn.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            btn.layout(0, 0, btn.getMeasuredWidth(), btn.getMeasuredHeight());

            // Fit test with a 5px slack. Example: mWidth 300 with 40 reserved on the last row
            // gives a limit of 255. Chips of 100 and 120 fit (total 220), while a third chip of 80
            // would reach 300 and goes to the else branch.
            if ((alreadyWidth + btn.getMeasuredWidth()) < (mWidth - (empty ? plussWith : 0) - 5)) {
                ll.addView(btn);
                alreadyWidth += btn.getMeasuredWidth();
            } else {
                // Shrinks the chip that did not fit. Big subtracts the reserved width and 70dp,
                // small caps the reduced width at 80dp, and mid only subtracts the reserved width.
                // These params replace the margin params set above.
                int width = (mSize == KeywordSize.big ? (btn.getMeasuredWidth() - plussWith - SizeUtils.dipToPixelsInt(context, 70)) : ((mSize == KeywordSize.small && ((btn.getMeasuredWidth() - plussWith) > SizeUtils.dipToPixelsInt(context, 80))) ? SizeUtils.dipToPixelsInt(context, 80) : (btn.getMeasuredWidth() - plussWith)));
                btn.setLayoutParams(new LayoutParams(width, LayoutParams.WRAP_CONTENT));

                // A chip that overflows a non-empty row ends the row. A chip that is first in its
                // row is placed anyway with its shrunken width, so every row takes at least one
                // item.
                if (alreadyWidth != 0) {
                    if (empty) {
                        String txt = null;
                        // Items from index i onward are the ones not shown, so the badge counts
                        // them; with i at the last index, both branches give +1. In the example
                        // above, i is 2 of 3 and the badge reads +1.
                        if (i == (list.size() - 1)) {
                            txt = "+" + String.valueOf(1);
                        } else {
                            List<SearchKeywordValue> sub = list.subList(i, list.size());
                            txt = "+" + String.valueOf(sub.size());
                        }

                        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        params.setMargins(mSize == KeywordSize.big ? SizeUtils.dipToPixelsInt(context, 6) : (mSize == KeywordSize.small ? SizeUtils.dipToPixelsInt(context, 1.5f) : SizeUtils.dipToPixelsInt(context, 4)), 0, 0, 0);
                        SingleSearchKeywordComponent view = new SingleSearchKeywordComponent(getContext(), txt, mSize);
                        view.setLayoutParams(params);

                        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                        ll.addView(view);
                    }
                    break;
                } else {
                    ll.addView(btn);
                    alreadyWidth += btn.getMeasuredWidth();
                }
            }
            first = false;
        }

        // After a break, i is the first unplaced item; after a full pass, i equals the size and
        // the tail is empty.
        return new ReturnValue(ll, list.subList(i, list.size()));
    }

}
