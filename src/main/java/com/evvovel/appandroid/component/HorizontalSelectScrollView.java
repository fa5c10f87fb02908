/*
 * Horizontal strip of text labels with one active item, which is kept near the left edge. The
 * constructor builds the content in this order: a 35dp leading space, each label followed by a pad
 * space except the last, then a trailing space one screen wide. It also records each label's
 * measured width in widthList. widthList, textViewList and mList share indices, and every scroll
 * position is computed from widthList. onTouch handles the raw drag: a move only previews the item
 * under the finger by recoloring, while release commits activeItem, notifies the handler and snaps
 * with smoothScrollTo. Taps on labels and scrollToElement take the same recolor-and-scroll path.
 */
package com.evvovel.appandroid.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.evvovel.appandroid.utils.SizeUtils;
import com.evvovel.appandroid.utils.StaticCache;

import java.util.ArrayList;
import java.util.List;

/**
 * HorizontalSelectScrollView
 *  Support class used to Horizontal Select Scroll
 *
 */
public class HorizontalSelectScrollView extends HorizontalScrollView implements View.OnTouchListener,GestureDetector.OnGestureListener {
    /**
     * Sizes are passed to TextView.setTextSize, which reads them as sp. Pads are in dp and are
     * converted through SizeUtils.
     */
    private static final int bigTextSize = 41;
    private static final int bigPad = 20;

    private static final int smallTextSize = 18;
    private static final int smallPad = 10;

    private int selectedColor;
    private int notSelectedColor;

    private HorizontalSelectScrollViewHandler handler;

    public void setHandler(HorizontalSelectScrollViewHandler handler) {
        this.handler = handler;
    }

    /**
     * Last target computed by onTouch and onFling. scrollToElement uses its own local of the same
     * name instead.
     */
    private int scrollTo = 0;

    /**
     * The committed selection. Drag moves never change it; release, a fling, a tap or
     * scrollToElement do.
     */
    private int activeItem = 0;
    private boolean isBig;
    private float prevScrollX = 0;
    private float currentScrollX;
    private GestureDetector gestureDetector;
    private VelocityTracker velocityTracker;
    /**
     * True between gestures. The first event of a drag latches initialActiveElement and
     * prevScrollX, then clears it until release or cancel sets it back.
     */
    private boolean start = true;
    private int initialActiveElement = 0;
    /**
     * While true, onFling returns false before any of its stepping logic.
     */
    private boolean flingDisable = true;
    /**
     * Indexed in parallel with mList and widthList. colorText reads mList.get(i) for each i of
     * this list.
     */
    private List<TextView>  textViewList;
    private List<HorizontalSelectScrollViewElement> mList;
    private List<Integer> widthList;

    private int getPadSize(boolean big) {
        return big ? bigPad : smallPad;
    }

    private int getTextSize(boolean big) {
        return big ? bigTextSize : smallTextSize;
    }

    public HorizontalSelectScrollView(Context context) {
        super(context);
        this.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        );
    }

    public HorizontalSelectScrollView(final Context context, boolean isBig, int activeItem, List<HorizontalSelectScrollViewElement> mList) {
        this(context);

        this.isBig = isBig;

        Typeface currentBoldTypeFaceForHeader = StaticCache.getInstance(context).SFUISemibold;
        final int uala_green = StaticCache.getInstance(context).uala_green;

        // This view acts as its own gesture listener. Of the callbacks, only onFling does any
        // work.
        gestureDetector = new GestureDetector(this);
        // Because the listener sits on the view itself, onTouch sees each event before
        // HorizontalScrollView's own onTouchEvent. Whether that method runs depends on onTouch's
        // return value.
        this.setOnTouchListener(this);
        selectedColor = StaticCache.getInstance(context).uala_black;
        notSelectedColor = StaticCache.getInstance(context).uala_light_grey;
        this.setHorizontalScrollBarEnabled(false);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        LinearLayout linearLayout = new LinearLayout(context);

        final Space spaceAtBegin = new Space(context);
        // This 35dp lead matches the -35dp target used for item 0. Because the scroll view clamps
        // negative targets to 0, item 0 simply rests at the start.
        spaceAtBegin.setLayoutParams(new ViewGroup.LayoutParams((int) SizeUtils.dipToPixels(context, 35), 0));
        linearLayout.addView(spaceAtBegin);

        this.mList = mList;

        this.textViewList = new ArrayList<>();
        this.widthList = new ArrayList<>();

        int index = 0;

        for (HorizontalSelectScrollViewElement el : this.mList) {
            final TextView textView = new TextView(context);
            textView.setTextSize(getTextSize(isBig));
            // Initial colors follow the activeItem argument. Labels that have a selectedText keep
            // this color later, because colorText only swaps their text.
            textView.setTextColor(activeItem == index ? selectedColor : notSelectedColor);
            textView.setText(el.getText());

            // Labels without a selectedText get the bold face and are highlighted by color. Labels
            // with a selectedText are highlighted by swapping their text instead.
            if (el.getSelectedText() == null) {
                textView.setTypeface(currentBoldTypeFaceForHeader);
            }

            final int finalIndex = index;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap commits the tapped index through scrollToElement and then reports it,
                    // because scrollToElement itself does not notify the handler.
                    scrollToElement(finalIndex);
                    if (handler != null) {
                        handler.scrolledToElement(finalIndex);
                    }
                }
            });

            index++;

            linearLayout.addView(textView);

            // UNSPECIFIED specs give the natural text width before any layout pass, so widthList
            // is complete when construction ends.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            textView.measure(widthSpec, heightSpec);
            textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());

            this.textViewList.add(textView);
            this.widthList.add(textView.getMeasuredWidth());

            // index has already been incremented here, so no pad follows the last label. With 3
            // elements, pads are added after labels 0 and 1 only.
            if (this.mList.size() != index) {
                Space space = new Space(context);
                space.setLayoutParams(new ViewGroup.LayoutParams((int) SizeUtils.dipToPixels(context, getPadSize(isBig)), 0));
                space.setBackgroundColor(uala_green);
                linearLayout.addView(space);
            }
        }

        Space spaceAtLast = new Space(context);
        // Without this screen-wide tail, the scroll range would end too early to bring the last
        // labels to the leading position.
        spaceAtLast.setLayoutParams(new ViewGroup.LayoutParams(displayMetrics.widthPixels, 0));
        linearLayout.addView(spaceAtLast);


        linearLayout.setPadding(0, 0, 0, 0);

        this.addView(linearLayout);

        // Only stored here. The scroll to this item happens once the view's visibility changes.
        this.activeItem = activeItem;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Posting defers the scroll until after the current layout, when the content width exists
        // and smoothScrollTo is not clamped to zero range.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToElement(activeItem);
            }
        });
    }

    /**
     * Thresholds for onFling, in pixels and pixels per second as Android reports them.
     */
    private class ConfigurationParams {
        private static final int SWIPE_PAGE_ON_FACTOR = 10;
        private static final int SWIPE_MIN_DISTANCE = 300;
        private static final int SWIPE_THRESHOLD_VELOCITY = 300;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }

        Boolean ret = gestureDetector.onTouchEvent(event);
        int x = (int) event.getRawX();

        // There is no break after ACTION_DOWN, so a down event falls into the move branch. This
        // latches prevScrollX at the finger-down x.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(event);

            case MotionEvent.ACTION_MOVE:
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(event);
                // Units of 100 make getXVelocity return pixels per 100 ms. Release adds that value
                // to the drag distance.
                velocityTracker.computeCurrentVelocity(100);
                if (start) {
                    initialActiveElement = activeItem;
                    prevScrollX = x;
                    start = false;
                }
                if (!start) {
                    int nextActiveItem = initialActiveElement;

                    // A finger moving left (x decreasing) advances toward later items. The loop
                    // adds each label's width plus pad and stops at the first label whose midpoint
                    // passes the dragged distance. Example with widths [100,80,120], pad 20, start
                    // 0 and delta 150: scroll is 250. At i=0, total is 220 and 220-50=170 fails
                    // the test. At i=1, total is 320 and 320-40=280>250, so item 1 is chosen.
                    if (prevScrollX - x > 0) { // se delta > 0 va verso sinistra

                    	float delta = prevScrollX - x;
                        Log.d("delta >", String.valueOf(delta));

                        int totalWidth = widthList.get(initialActiveElement);

                        float scroll = totalWidth + (prevScrollX - x);

                        // If no label satisfies the test, the loop runs off the end and
                        // nextActiveItem stays at the last index.
                        for (int i = initialActiveElement; i >= 0 && i < widthList.size(); i++) {
                            totalWidth += widthList.get(i) + SizeUtils.dipToPixelsInt(getContext(), getPadSize(isBig));
                            nextActiveItem = i;
                            if (totalWidth - widthList.get(i) / 2 > scroll) {
                                break;
                            }
                        }

                    } else if (prevScrollX - x < 0) { // se delta < 0 va verso destra

                        // A finger moving right walks back toward item 0. Example with widths
                        // [100,80,120], pad 20, start 2 and delta 150: scroll is 270. At i=2,
                        // total is 260 and 260-60=200 fails. At i=1, total is 360 and
                        // 360-40=320>270, so item 1 is chosen. If no break happens, the loop ends
                        // at 0.
                        int totalWidth = widthList.get(initialActiveElement);

                        float scroll = totalWidth + (x - prevScrollX);

                        for (int i = initialActiveElement; i >= 0 && i < widthList.size(); i--) {
                            totalWidth += widthList.get(i) + SizeUtils.dipToPixelsInt(getContext(), getPadSize(isBig));

                            nextActiveItem = i;

                            if (totalWidth - widthList.get(i) / 2 > scroll) {
                                break;
                            }
                        }

                    }

                    Log.d("nextActiveItem", String.valueOf(nextActiveItem));
                    // Preview only: the labels are repainted for nextActiveItem while activeItem
                    // stays unchanged.
                    colorText(nextActiveItem);
                }

                break;

            case MotionEvent.ACTION_CANCEL:
                // On cancel, nothing is committed. The labels return to the colors of the last
                // committed item.
                start = true;
                colorText(activeItem);
                break;

            case MotionEvent.ACTION_UP:

                // The velocity is read before the tracker is cleared. A leftward fling gives a
                // negative value, so subtracting it lengthens the distance: delta 150 with
                // velocity -40 yields an effective 190.
                float speed = 0;
                if (velocityTracker != null) {
                    speed = velocityTracker.getXVelocity();
                }

                if (velocityTracker != null) {
                    velocityTracker.clear();
                }

                float up = x;
                start = true;
                currentScrollX = up;

                // The same search as the move branch, except that the velocity is included. It
                // starts from activeItem, which still equals initialActiveElement because moves
                // never change it.
                if (prevScrollX - up > 0) { // se delta > 0 va verso sinistra
                    int totalWidth = widthList.get(activeItem);
                    int newActiveItem = activeItem;

                    float scroll = totalWidth + (prevScrollX - up - speed);

                    for (int i = activeItem; i >= 0 && i < widthList.size(); i++) {
                        totalWidth += widthList.get(i) + SizeUtils.dipToPixelsInt(getContext(),getPadSize(isBig));
                        newActiveItem = i;
                        if (totalWidth - widthList.get(i) / 2 > scroll) {
                            break;
                        }
                    }

                    activeItem = newActiveItem;

                } else if (prevScrollX - up < 0) { // se delta < 0 va verso destra
                    int totalWidth = widthList.get(activeItem);
                    int newActiveItem = activeItem;

                    float scroll = totalWidth + (up - prevScrollX + speed);

                    for (int i = activeItem; i >= 0 && i < widthList.size(); i--) {
                        totalWidth += widthList.get(i) + SizeUtils.dipToPixelsInt(getContext(),getPadSize(isBig));
                        newActiveItem = i;
                        if (totalWidth - widthList.get(i) / 2 > scroll) {
                            break;
                        }
                    }

                    activeItem = newActiveItem;
                }

                // When x did not change, neither branch runs. The current item is still recolored,
                // reported and re-snapped.
                int widthTotal = 0;
                for (int i = 0; i < activeItem; i++) {
                    if (widthList.size() > i) {
                        widthTotal = widthTotal + widthList.get(i);
                    }
                }

                // Target for item k > 0 is the sum of widths before k plus k pads. With widths
                // [100,80] and pad P, item 2 scrolls to 180+2P, which is label 2's offset past the
                // leading space. The size guard skips indices beyond widthList.
                scrollTo = activeItem == 0 ? SizeUtils.dipToPixelsInt(getContext(), 35) * -1
                        : widthTotal + (SizeUtils.dipToPixelsInt(getContext(),getPadSize(isBig)) * activeItem);

                Log.d("activeItem UP", String.valueOf(activeItem));
                colorText(activeItem);

                if (handler != null) {
                    handler.scrolledToElement(activeItem);
                }

                this.smoothScrollTo(scrollTo, 0);

                // Returning true keeps HorizontalScrollView's own onTouchEvent from seeing the
                // release. Its momentum fling is therefore skipped, and the snap scroll stands.
                return true;
        }

        return ret;
    }

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		
		if (flingDisable){
			return false;
		}

        if (e1 == null || e2 == null)
            return false;

        boolean result = false;

        // A leftward swipe must travel more than 300 px with more than 300 px/s horizontally. It
        // then steps one item forward, stopping at the last index.
        if (e1.getX() - e2.getX() > ConfigurationParams.SWIPE_MIN_DISTANCE && Math.abs(velocityX) > ConfigurationParams.SWIPE_THRESHOLD_VELOCITY) {

            result = true;
            //fling forward
            if (activeItem < (mList.size() - 1)) {
                activeItem++;
            }
        } else if (e2.getX() - e1.getX() > ConfigurationParams.SWIPE_MIN_DISTANCE && Math.abs(velocityX) > ConfigurationParams.SWIPE_THRESHOLD_VELOCITY) {
            result = true;

            // The mirror case for a rightward swipe steps one item back, never below 0.
            if (activeItem > 0) {
                activeItem--;
            }
        }

        int widthTotal = 0;
        for (int i = 0; i < activeItem; i++) {
            if (widthList.size() > i) {
                widthTotal = widthTotal + widthList.get(i);
            }
        }
        scrollTo = activeItem == 0 ?
                SizeUtils.dipToPixelsInt(getContext(), 35) * -1
                : (widthTotal + (SizeUtils.dipToPixelsInt(getContext(),getPadSize(isBig))*activeItem));
        if (handler != null) {
            handler.scrolledToElement(activeItem);
        }

        this.smoothScrollTo(0, scrollTo);

        return result;
	}
	
	/**
	 * These callbacks do nothing and return false. The first onTouchEvent call in onTouch
	 * therefore usually returns false, and the event reaches the switch.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

    /**
     * value carries caller data that the strip never reads. text is the normal label. A non-null
     * selectedText replaces text while the element is active, instead of a color change.
     */
    public static class HorizontalSelectScrollViewElement<T> {
        private T value;
        private CharSequence text;
        private CharSequence selectedText;

        public HorizontalSelectScrollViewElement(T value, CharSequence text) {
            this(value, text, null);
        }

        public HorizontalSelectScrollViewElement(T value, CharSequence text, CharSequence selectedText) {
            this.value = value;
            this.text = text;
            this.selectedText = selectedText;
        }

        public CharSequence getText() {
            return text;
        }
        public void setText(CharSequence text) {
            this.text = text;
        }
        public T getValue() {
            return value;
        }
        public void setValue(T value) {
            this.value = value;
        }
        public CharSequence getSelectedText() {
            return selectedText;
        }
        public void setSelectedText(CharSequence selectedText) {
            this.selectedText = selectedText;
        }
    }

    /**
     * Receives an index into the element list after a tap, drag release or fling.
     */
    public interface HorizontalSelectScrollViewHandler {
        void scrolledToElement(int position);
    }

    /**
     * Commits pos as activeItem, recolors, and scrolls with the same width-plus-pads formula used
     * on release. Unlike the release path, it does not call the handler.
     */
    public void scrollToElement(int pos) {
        activeItem = pos;
        colorText(activeItem);
        int widthTotal = 0;

        for (int i = 0; i < activeItem; i++) {
            if (widthList.size() > i) {
                widthTotal = widthTotal + widthList.get(i);
            }
        }

        int scrollTo =
        		activeItem == 0 ?
        		          SizeUtils.dipToPixelsInt(getContext(), 35) * -1
                        : widthTotal + (SizeUtils.dipToPixelsInt(getContext(),getPadSize(isBig)) * pos);
        
        this.smoothScrollTo(activeItem == 0 ? scrollTo : scrollTo, 0);
    }

    // Metodo che colora il testo in base al selezionato
    private void colorText(int activeItem) {
        for (int i = 0; i < this.textViewList.size(); i++) {
            TextView textView = this.textViewList.get(i);

            if (mList.get(i).getSelectedText() != null) {
                HorizontalSelectScrollViewElement element = mList.get(i);
                textView.setText(activeItem == i ? element.getSelectedText() : element.getText());
            } else {
                textView.setTextColor(activeItem == i ? selectedColor : notSelectedColor);
            }
        }
    }

}
