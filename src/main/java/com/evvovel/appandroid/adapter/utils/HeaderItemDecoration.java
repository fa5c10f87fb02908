package com.evvovel.appandroid.adapter.utils;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the header of the section at the top of the list over the rows, so it stays in place while
 * the section scrolls. The next header pushes it up when they meet. When an action interface is
 * given and has an action, a tap on the drawn header runs it.
 */
public class HeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The adapter side: which rows are headers, which layout a header uses and how it is filled.
     */
    public interface StickyHeaderInterface {

        int getHeaderPositionForItem(int itemPosition);

        int getHeaderLayout(int headerPosition);

        void bindHeaderData(View header, int headerPosition);

        boolean isHeader(int itemPosition);
    }

    /**
     * Optional action for taps on the drawn header.
     */
    public interface StickyHeaderActionInterface {

        boolean hasHeaderAction();

        void headerAction();
    }

    private final StickyHeaderInterface listener;
    private final StickyHeaderActionInterface actionListener;

    private View headerView;
    private int headerLayout;
    /**
     * Bottom of the header as last drawn, 0 when none is drawn. Taps above it go to the header.
     */
    private int drawnHeaderBottom;

    public HeaderItemDecoration(RecyclerView recyclerView, StickyHeaderInterface listener) {
        this(recyclerView, listener, null);
    }

    public HeaderItemDecoration(RecyclerView recyclerView, StickyHeaderInterface listener, StickyHeaderActionInterface actionListener) {
        this.listener = listener;
        this.actionListener = actionListener;

        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                return e.getAction() == MotionEvent.ACTION_DOWN && hasAction() && e.getY() <= drawnHeaderBottom;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_UP && hasAction() && e.getY() <= drawnHeaderBottom) {
                    HeaderItemDecoration.this.actionListener.headerAction();
                }
            }
        });
    }

    private boolean hasAction() {
        return actionListener != null && actionListener.hasHeaderAction();
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        drawnHeaderBottom = 0;

        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = listener.getHeaderPositionForItem(topChildPosition);
        if (headerPosition == RecyclerView.NO_POSITION) {
            return;
        }

        View header = getHeaderView(headerPosition, parent);
        int contactPoint = header.getBottom();
        View childInContact = getChildInContact(parent, contactPoint, headerPosition);

        c.save();
        if (childInContact != null && listener.isHeader(parent.getChildAdapterPosition(childInContact))) {
            // The next header pushes this one up by the overlap.
            int offset = childInContact.getTop() - header.getHeight();
            c.translate(0, offset);
            drawnHeaderBottom = header.getHeight() + offset;
        } else {
            drawnHeaderBottom = header.getHeight();
        }
        header.draw(c);
        c.restore();
    }

    private View getHeaderView(int headerPosition, RecyclerView parent) {
        int layout = listener.getHeaderLayout(headerPosition);
        if (headerView == null || layout != headerLayout) {
            headerView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            headerLayout = layout;
        }
        listener.bindHeaderData(headerView, headerPosition);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), params.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), params.height);
        headerView.measure(childWidthSpec, childHeightSpec);
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        return headerView;
    }

    /**
     * The row that crosses the bottom edge of the drawn header, other than the header's own row.
     */
    private View getChildInContact(RecyclerView parent, int contactPoint, int headerPosition) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getBottom() > contactPoint && child.getTop() <= contactPoint) {
                if (parent.getChildAdapterPosition(child) != headerPosition) {
                    return child;
                }
            }
        }
        return null;
    }
}
