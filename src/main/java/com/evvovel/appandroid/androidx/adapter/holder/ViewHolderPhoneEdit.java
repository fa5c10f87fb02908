/*
 * Binds an editable phone row whose prefix field and number field stay in step with two string
 * LiveData values in a PhoneValue. Model changes reach the fields through the two observer fields,
 * and user typing goes back through TextWatchers. The equality check in each observer stops this
 * loop from echoing. A status LiveData colours the title and both separator lines, and a
 * visibility LiveData shows or hides every view in getViews on bind. Later visibility changes only
 * ask the adapter to rebind the row. An optional focus trigger moves focus into the number field
 * and then resets itself.
 */
package com.evvovel.appandroid.androidx.adapter.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.utils.DoNothingTransformation;
import com.evvovel.appandroid.androidx.adapter.data.EditTextValue;
import com.evvovel.appandroid.androidx.adapter.data.PhoneValue;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataPhoneEdit;
import com.evvovel.appandroid.utils.StaticCache;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolderWithLifecycle;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

import java.util.Arrays;
import java.util.List;

public class ViewHolderPhoneEdit extends ViewHolderWithLifecycle {

    private final View container;
    private final TextView title;
    private final EditText editText;
    private final EditText prefixText;
    private final View separator;
    private final View separator_prefix;
    private final RelativeLayout titleButton;
    private final TextView titleButtonText;
    /**
     * Looked up only so that getViews includes them, which makes them show, hide and fade together
     * with the rest of the row.
     */
    private final View hidden1, hidden2;

    /**
     * Kept between binds so the next bind can detach them first; otherwise a recycled holder would
     * also write its typing into the previous row's LiveData.
     */
    private TextWatcher textWatcher, textWatcherPrefix;
    /**
     * Last visibility applied by bind, with null stored as false; the visibility observer compares
     * new values against it so that only a real change causes a rebind.
     */
    private Boolean currentState = null;

    public ViewHolderPhoneEdit(View itemView) {
        super(itemView);

        container=itemView.findViewById(R.id.container);
        title=itemView.findViewById(R.id.row_phone_edit_title);
        editText=itemView.findViewById(R.id.row_phone_edit_editable);
        prefixText=itemView.findViewById(R.id.row_phone_edit_editable_prefix);
        separator=itemView.findViewById(R.id.row_phone_edit_separator);
        separator_prefix=itemView.findViewById(R.id.row_phone_edit_separator_prefix);

        titleButton=itemView.findViewById(R.id.row_phone_edit_title_button);
        titleButtonText=itemView.findViewById(R.id.row_text_edit_title_button_text);

        hidden1=itemView.findViewById(R.id.hidden1);
        hidden2=itemView.findViewById(R.id.hidden2);

    }

    @Override
    public void bind(AdapterDataGenericElement elementData, HomeAdapter homeAdapter) {
        super.bind(elementData, homeAdapter);
        if (elementData instanceof AdapterDataPhoneEdit) {
            final AdapterDataPhoneEdit ad = (AdapterDataPhoneEdit) elementData;

            ((PhoneValue)ad.getValue()).getValue().observe(this,observer);
            ((PhoneValue)ad.getValue()).getValue_prefix().observe(this,observer_prefix);

            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            editText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // If the event is a key-down event for the "enter" key, implement what is needed
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        // Enter moves focus to the next EditText found in the forward direction,
                        // for example the following form field; when there is none, the soft
                        // keyboard is hidden instead.
                        View nextView = editText.focusSearch(View.FOCUS_FORWARD);
                        if (nextView instanceof EditText) {
                            nextView.requestFocus();
                        } else {
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                            }
                        }
                        // Returning true for both branches consumes the Enter key-down, so the
                        // field never receives it as input.
                        return true;
                    }
                    return false;
                }
            });

            // Detaching before replacing is required because a holder is reused across rows and
            // bind runs again on each reuse.
            if(textWatcher!=null) editText.removeTextChangedListener(textWatcher);
            if(textWatcherPrefix!=null) prefixText.removeTextChangedListener(textWatcherPrefix);

            textWatcher=new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    ((PhoneValue)ad.getValue()).getValue().postValue(s.toString());
                }
            };

            textWatcherPrefix=new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    ((PhoneValue)ad.getValue()).getValue_prefix().postValue(s.toString());
                }
            };

            editText.addTextChangedListener(textWatcher);
            prefixText.addTextChangedListener(textWatcherPrefix);

            // Applied once right away so the colours are correct before the observer delivers
            // anything.
            setStatus(((PhoneValue)ad.getValue()).getStatus().getValue());
            ((PhoneValue)ad.getValue()).getStatus().observe(this, new Observer<PhoneValue.Status>() {
                @Override
                public void onChanged(@Nullable PhoneValue.Status status) {
                    setStatus(status);
                }
            });
            Boolean v=ad.getValue().getVisible().getValue();
            // A null visible value counts as hidden, both here and in the branch below.
            currentState=(v!=null && v) ? true : false;
            if(v!=null && v) {
                setVisibility(View.VISIBLE);
            }else{
                setVisibility(View.GONE);
            }
            ad.getValue().getVisible().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    // Null is ignored here, unlike the initial read in bind, where null hides the
                    // row.
                    if(aBoolean!=null && (currentState!=aBoolean)) {
                        currentState=aBoolean;
                        // The rebind is queued on the view's message queue instead of running
                        // inside the observer callback; on rebind the new visible value is read
                        // and passed to setVisibility.
                        container.post(new Runnable() {
                            @Override
                            public void run() {
                                homeAdapter.notifyItemChanged(getAdapterPosition());
                            }
                        });
                    }
                }
            });

            // The focus trigger is optional, so rows built without one skip focus handling
            // entirely.
            if(((PhoneValue)ad.getValue()).getFocusTrigger()!=null){
                ((PhoneValue)ad.getValue()).getFocusTrigger().observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // Only true starts a focus request; the false written back by requestFocus
                        // is ignored.
                        if(aBoolean!=null && aBoolean==true){
                            requestFocus(((PhoneValue)ad.getValue()).getFocusTrigger());
                        }
                    }
                });
            }

        }
    }

    /**
     * Waits 400 ms, then tries to focus the number field. If focus is granted, it puts the cursor
     * after the last character, asks for the soft keyboard and sets the trigger back to false so a
     * later true fires again. If focus is refused, the trigger stays true.
     */
    private void requestFocus(final MutableLiveData<Boolean> focusTrigger) {
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (editText.requestFocus()) {
                    editText.setSelection(editText.getText().length());
                    InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                    focusTrigger.setValue(false);
                }
            }
        }, 400);
    }

    /**
     * Pushes the model's number into the field. Null clears the field, and an equal string is
     * skipped so the cursor is kept and the text watcher is not fired again.
     */
    private final Observer<String> observer =new Observer<String>() {
        @Override
        public void onChanged(@Nullable String s) {
            if (s != null) {
                if (!editText.getText().toString().equals(s)) {
                    editText.setText(s);
                }
            } else {
                editText.setText("");
            }
        }
    };

    /**
     * Same rule as observer, applied to the prefix field and the prefix LiveData.
     */
    private final Observer<String> observer_prefix =new Observer<String>() {
        @Override
        public void onChanged(@Nullable String s) {
            if (s != null) {
                if (!prefixText.getText().toString().equals(s)) {
                    prefixText.setText(s);
                }
            } else {
                prefixText.setText("");
            }
        }
    };

    private void setInputType(EditTextValue.EditTextType editTextType) {
        switch (editTextType) {
            case TEXT:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                editText.setTransformationMethod(new DoNothingTransformation());
                break;
            case EMAIL:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                editText.setTransformationMethod(new DoNothingTransformation());
                break;
            case PASSWORD:
                Typeface t = editText.getTypeface();
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editText.setTypeface(t);
                break;
        }
        editText.setTypeface(StaticCache.getInstance(mContext).SFUILight);
    }

    /**
     * Null and NONE make the title and both separators grey. OK keeps the title grey and turns
     * both separators green. KO turns the title and both separators red. All colours come from
     * StaticCache.
     */
    private void setStatus(PhoneValue.Status status){
        if(status==null){
            title.setTextColor(StaticCache.getInstance(mContext).uala_grey);
            separator.setBackgroundColor(StaticCache.getInstance(mContext).uala_grey);
            separator_prefix.setBackgroundColor(StaticCache.getInstance(mContext).uala_grey);
        }else {
            switch (status) {
                case NONE:
                    title.setTextColor(StaticCache.getInstance(mContext).uala_grey);
                    separator.setBackgroundColor(StaticCache.getInstance(mContext).uala_grey);
                    separator_prefix.setBackgroundColor(StaticCache.getInstance(mContext).uala_grey);
                    break;
                case OK:
                    title.setTextColor(StaticCache.getInstance(mContext).uala_grey);
                    separator.setBackgroundColor(StaticCache.getInstance(mContext).uala_green);
                    separator_prefix.setBackgroundColor(StaticCache.getInstance(mContext).uala_green);
                    break;
                case KO:
                    title.setTextColor(StaticCache.getInstance(mContext).uala_red);
                    separator.setBackgroundColor(StaticCache.getInstance(mContext).uala_red);
                    separator_prefix.setBackgroundColor(StaticCache.getInstance(mContext).uala_red);
                    break;
            }
        }
    }

    /**
     * Applies one visibility to each non-null view from getViews. A view that goes from GONE or
     * INVISIBLE to VISIBLE fades in: alpha is set to 0, then animated to 1 after a 200 ms delay
     * over 500 ms. Hiding is immediate, and setVisibility is called only when the value actually
     * changes.
     */
    private void setVisibility(int visibility) {
        for(View v:getViews()) {
            if(v!=null){
                boolean animate=false;
                if (visibility==View.VISIBLE && v.getVisibility()!=View.VISIBLE){
                    animate=true;
                }
                if(visibility != v.getVisibility())
                    v.setVisibility(visibility);
                if(animate){
                    v.setAlpha(0);
                    v.animate().alpha(1.0f).setStartDelay(200).setDuration(500);
                }
            }
        }
    }

    /**
     * Builds a new fixed-order list on each call; entries can be null when the layout lacks an id,
     * which is why both callers skip nulls.
     */
    private List<View> getViews(){
        return Arrays.asList(
                container,
                hidden1, hidden2,
                prefixText,
                titleButton,
                titleButtonText,
                title, editText,
                separator,
                separator_prefix
        );
    }

    /**
     * Returns the first view in getViews order whose transition name equals the argument, or null
     * if none matches. Transition names exist only from API 21, so older devices always get null.
     */
    public View getViewWithTransitionName(String transitionName){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            for(View v : getViews()) {
                if(v!=null && v.getTransitionName()!=null){
                    if(v.getTransitionName().equals(transitionName)) {
                        return v;
                    }
                }
            }
        }
        return null;
    }

}
