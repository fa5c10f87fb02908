/*
 * Renders a five-character SMS code entry: an EditText holds the typed text, and five
 * FontTextViews with coloured separators display it one character each. Typing flows from the
 * EditText through a TextWatcher into the item's String LiveData, whose observer splits the string
 * across the five boxes. A visible LiveData shows or hides the EditText and a companion view,
 * asking the adapter to rebind the row when it changes. A tap on the interceptor view, or a true
 * value on the optional focus trigger, focuses the EditText after 400 ms and opens the soft
 * keyboard.
 */
package com.evvovel.appandroid.androidx.adapter.holder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataSmsCode;
import com.evvovel.appandroid.utils.StaticCache;

import de.morrox.fontinator.FontTextView;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolderWithLifecycle;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class ViewHolderSmsCode extends ViewHolderWithLifecycle {

    private final View container;
    private final View interceptor;
    private final EditText editText;
    private final View hidden1;
    private final FontTextView code1;
    private final FontTextView code2;
    private final FontTextView code3;
    private final FontTextView code4;
    private final FontTextView code5;
    private final View separator1;
    private final View separator2;
    private final View separator3;
    private final View separator4;
    private final View separator5;

    private TextWatcher textWatcher;

    /**
     * Last visibility applied from the visible LiveData. The observer compares against it, so a
     * repeated value does not refresh the adapter row again.
     */
    private Boolean currentState = null;

    /**
     * The same observer instance is reused on every bind, so registering it again on the same
     * LiveData with the same owner adds no duplicate.
     */
    private final Observer<String> observer = new Observer<String>() {
        @Override
        public void onChanged(String value) {
            // Each box reads its own index. For "123", boxes 1 to 3 show 1, 2 and 3 with green
            // separators, while boxes 4 and 5 are blank with grey ones. Characters past index 4
            // are never displayed.
            if(value != null) {
                setCode(code1, separator1, value, 0);
                setCode(code2, separator2, value, 1);
                setCode(code3, separator3, value, 2);
                setCode(code4, separator4, value, 3);
                setCode(code5, separator5, value, 4);
            }else{
                // A null code clears the EditText. If a watcher is attached, that clear is posted
                // back as an empty string and all five boxes redraw blank.
                editText.setText("");
            }
        }
    };

    // Shows the digit at the given index and highlights its separator when it is present
    private void setCode(FontTextView code, View separator, String value, int index) {
        // index is zero-based, and a character exists only when the string is longer than index.
        // For example, length 3 covers indexes 0 to 2, so index 3 shows empty.
        if(value.length() > index){
            code.setText(value.substring(index, index + 1));
            separator.setBackgroundColor(StaticCache.getInstance(mContext).uala_green);
        }else{
            code.setText("");
            separator.setBackgroundColor(StaticCache.getInstance(mContext).uala_grey);
        }
    }

    public ViewHolderSmsCode(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.container);
        interceptor = itemView.findViewById(R.id.interceptor);
        editText = itemView.findViewById(R.id.row_sms_code_edittext);
        hidden1 = itemView.findViewById(R.id.hidden1);
        code1 = itemView.findViewById(R.id.row_sms_code_1);
        code2 = itemView.findViewById(R.id.row_sms_code_2);
        code3 = itemView.findViewById(R.id.row_sms_code_3);
        code4 = itemView.findViewById(R.id.row_sms_code_4);
        code5 = itemView.findViewById(R.id.row_sms_code_5);
        separator1 = itemView.findViewById(R.id.row_sms_code_separator_1);
        separator2 = itemView.findViewById(R.id.row_sms_code_separator_2);
        separator3 = itemView.findViewById(R.id.row_sms_code_separator_3);
        separator4 = itemView.findViewById(R.id.row_sms_code_separator_4);
        separator5 = itemView.findViewById(R.id.row_sms_code_separator_5);
    }

    @Override
    public void bind(AdapterDataGenericElement data, final HomeAdapter adapter) {
        super.bind(data, adapter);
        if(data instanceof AdapterDataSmsCode) {
            final AdapterDataSmsCode item = (AdapterDataSmsCode) data;

            item.getValue().getValue().observe(this, observer);

            Boolean visible = item.getValue().getVisible().getValue();
            // A null visibility value counts as hidden.
            currentState = visible != null && visible;
            if(currentState){
                hidden1.setVisibility(View.VISIBLE);
                editText.setVisibility(View.VISIBLE);
            }else{
                hidden1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
            }

            interceptor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passing null means no focus trigger is reset after the EditText gains focus.
                    requestFocus(null);
                }
            });

            item.getValue().getVisible().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    // The views are not toggled here. The posted notifyItemChanged causes a
                    // rebind, and the synchronous block above then applies the new visibility.
                    if(currentState != value) {
                        currentState = value;

                        container.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyItemChanged(getAdapterPosition());
                            }
                        });
                    }
                }
            });

            // Holders are recycled, so the watcher from the previous bind is removed first.
            // Otherwise each bind would stack another watcher, and earlier items would keep
            // receiving the typed text.
            if(textWatcher != null){
                editText.removeTextChangedListener(textWatcher);
            }
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // postValue hands the text to the LiveData on the main thread later, so the
                    // boxes update after this callback rather than inside it.
                    item.getValue().getValue().postValue(editable.toString());
                }
            };
            editText.addTextChangedListener(textWatcher);

            // The focus trigger is optional. When present, a true value requests focus, and the
            // trigger is set back to false once focus succeeds so it can fire again.
            if(item.getValue().getFocusTrigger() != null){
                item.getValue().getFocusTrigger().observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if(aBoolean != null && aBoolean){
                            requestFocus(item.getValue().getFocusTrigger());
                        }
                    }
                });
            }
        }
    }

    private void requestFocus(final MutableLiveData<Boolean> focusTrigger) {
        // Runs after 400 ms. The keyboard is shown and the trigger reset only if requestFocus
        // returns true, so a failed attempt leaves a true trigger in place.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(editText.requestFocus()) {
                    final InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                    if (focusTrigger != null) {
                        focusTrigger.setValue(false);
                    }
                }
            }
        }, 400);
    }
}
