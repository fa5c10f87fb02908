/*
 * Two-button toolbar that switches between a prenotazioni tab and an account tab by recoloring the
 * button text: black for the selected one and light grey for the other. The constructor reads the
 * starting tab from the first styled attribute, inflates the layout, stores the position and
 * applies the colors. Taps go through selectedToolbarPosition, which updates currentPosition,
 * tells the delegate and then recolors. setToolbar only recolors and leaves currentPosition alone.
 */
package com.evvovel.appandroid.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.utils.StaticCache;

import de.morrox.fontinator.FontButton;

public class AccountToolbarComponent extends LinearLayout {

    private RelativeLayout toolbar_1;
    private RelativeLayout toolbar_2;
    private FontButton toolbar_1_button;
    private FontButton toolbar_2_button;
    private AccountToolTbarComponentDelegate mDelegate;
    /**
     * Changed only by the constructor and by taps. After setToolbar, the highlighted button can
     * differ from what getCurrentPosition returns.
     */
    private ToolbarPosition currentPosition;

    public void setDelegate(AccountToolTbarComponentDelegate Delegate) {
        this.mDelegate = Delegate;
    }

    public AccountToolbarComponent(final Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.AccountToolbarComponent,
                0, 0);

        // When the attribute is absent, getInt returns its default of 0, which fromRaw maps to
        // prenotazioni. A value of 2 gives account.
        ToolbarPosition choosenPosition = ToolbarPosition.fromRaw(array.getInt(0,0));

        // Must run before updateComponent, because updateComponent uses the button fields assigned
        // here.
        initControl(context);

        currentPosition = choosenPosition;
        updateComponent(context,choosenPosition);

        // Recycled after the only read of the array. Reading from it after this point is not
        // allowed.
        array.recycle();
    }

    private void initControl(final Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.component_account_toolbar, this);

        toolbar_1 = findViewById(R.id.toolbar_1);
        toolbar_2 = findViewById(R.id.toolbar_2);
        toolbar_1_button = findViewById(R.id.toolbar_1_button);
        toolbar_2_button = findViewById(R.id.toolbar_2_button);

        toolbar_1_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedToolbarPosition(context,ToolbarPosition.prenotazioni);
            }
        });

        toolbar_2_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedToolbarPosition(context,ToolbarPosition.account);
            }
        });
    }

    private void updateComponent(final Context context, ToolbarPosition newPosition){
        switch (newPosition) {
            case prenotazioni:
                toolbar_1_button.setTextColor(StaticCache.getInstance(context).uala_black);
                toolbar_2_button.setTextColor(StaticCache.getInstance(context).uala_light_grey);
                break;
            case account:
                toolbar_1_button.setTextColor(StaticCache.getInstance(context).uala_light_grey);
                toolbar_2_button.setTextColor(StaticCache.getInstance(context).uala_black);
                break;
        }
    }

    public enum ToolbarPosition {
        prenotazioni,
        account;

        /**
         * Only 2 yields account. A value of 1, and any other value such as 0, 3 or -1, yields
         * prenotazioni.
         */
        public static ToolbarPosition fromRaw(int raw) {
            switch (raw) {
                case 1:
                    return prenotazioni;
                case 2:
                    return account;
                default:
                    return prenotazioni;
            }
        }
    }

    /**
     * Repaints the buttons only. The delegate is not called and currentPosition is not updated.
     */
    public void setToolbar(final Context context, ToolbarPosition position){
        updateComponent(context,position);
    }

    /**
     * Tap path: stores the position, notifies the delegate, then recolors. The delegate receives
     * the previous position and the new position.
     */
    private void selectedToolbarPosition(final Context context,ToolbarPosition newPosition){
        // Captured before the overwrite. Tapping the already selected button still notifies the
        // delegate, with previous and new equal.
        ToolbarPosition previousPosition = currentPosition;
        currentPosition = newPosition;

        if (this.mDelegate != null) {
            this.mDelegate.toolbarSelected(previousPosition,newPosition);
        }

        // Recoloring runs after the delegate returns. If the delegate calls setToolbar with the
        // other position, this call repaints the tapped position over it.
        updateComponent(context,newPosition);
    }

    public ToolbarPosition getCurrentPosition() {
        return currentPosition;
    }

    public interface AccountToolTbarComponentDelegate {
        void toolbarSelected(ToolbarPosition previousPosition, ToolbarPosition currentPosition);
    }
}
