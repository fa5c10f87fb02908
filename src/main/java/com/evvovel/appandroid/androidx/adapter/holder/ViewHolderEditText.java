/*
 * Binds one form row made of a title, a text field, clear and show/hide-password buttons, and a
 * separator coloured by a validation status. It handles three kinds of row. An editable row
 * two-way binds the field to a MutableLiveData, with the shared observer pushing model text in and
 * a TextWatcher posting typed text back. An editable row does the same and also tags its views
 * with transition names. A passive row shows the text disabled and hands its views to a click
 * listener on an overlay. Status, visibility and focus-trigger LiveData are observed with the
 * holder as lifecycle owner. Visibility changes are applied by asking the adapter to rebind this
 * position, not by changing views in place.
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
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.utils.DoNothingTransformation;
import com.evvovel.appandroid.androidx.adapter.data.EditTextTransitionReturnValue;
import com.evvovel.appandroid.androidx.adapter.data.EditTextTransitionValue;
import com.evvovel.appandroid.androidx.adapter.data.EditTextValue;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataEditText;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataEditTextTransitionActive;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataEditTextTransitionPassive;
import com.evvovel.appandroid.utils.StaticCache;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolderWithLifecycle;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

import java.util.Arrays;
import java.util.List;

public class ViewHolderEditText extends ViewHolderWithLifecycle {

    private final View container;
    private final TextView title;
    private final EditText editText;
    private final View clear;
    private final View separator;
    private final View interceptor;
    private final View passwordShowHide;
    private final View buttons;
    private final View marginView;

    /**
     * Visibility applied by the latest editable bind; the visibility observer compares against it
     * so only a real change triggers a rebind.
     */
    private Boolean currentState = null;
    /**
     * Watcher installed by the latest bind, kept so the next bind can remove it first; otherwise
     * rebinding a recycled holder would stack watchers that post into earlier rows' LiveData.
     */
    private TextWatcher textWatcher;

    /**
     * One instance shared by the editable branches. Equal text is skipped, which breaks the loop
     * setText, afterTextChanged, postValue, onChanged and keeps the cursor where it is; a null
     * value empties the field.
     */
    private final Observer<String> observer = new Observer<String>() {
        @Override
        public void onChanged(String value) {
            if (value != null) {
                if (!editText.getText().toString().equals(value)) {
                    editText.setText(value);
                }
            } else {
                editText.setText("");
            }
        }
    };

    /**
     * Each lookup returns null if the inflated layout lacks that id; setVisibility and
     * getViewWithTransitionName skip null entries.
     */
    public ViewHolderEditText(View itemView) {
        super(itemView);
        this.container = itemView.findViewById(R.id.container);
        this.title = itemView.findViewById(R.id.row_edit_text_title);
        this.editText = itemView.findViewById(R.id.row_edit_text_edit);
        this.clear = itemView.findViewById(R.id.row_edit_text_clear);
        this.separator = itemView.findViewById(R.id.row_text_edit_separator);
        this.interceptor = itemView.findViewById(R.id.interceptor);
        this.passwordShowHide = itemView.findViewById(R.id.row_edit_text_password_show_hide);
        this.buttons = itemView.findViewById(R.id.buttons);
        this.marginView = itemView.findViewById(R.id.margin_view);
    }

    /**
     * The three instanceof checks are separate ifs; an element matching none of them leaves the
     * views as the previous bind left them.
     */
    @Override
    public void bind(AdapterDataGenericElement adapterData, HomeAdapter homeAdapter) {
        super.bind(adapterData, homeAdapter);

        if (adapterData instanceof AdapterDataEditText) {
            AdapterDataEditText adapterDataEditText = (AdapterDataEditText) adapterData;
            EditTextValue editTextValue = adapterDataEditText.getValue();
            title.setText(editTextValue.getTitle());
            // Re-enabled because a recycled holder may come from a passive row, which disables the
            // field.
            editText.setEnabled(true);
            // Detaching the old watcher before any setText below keeps model-driven updates from
            // being posted into the LiveData that watcher captured.
            if (textWatcher != null) {
                editText.removeTextChangedListener(textWatcher);
            }
            // Replaces any click listener left by an earlier bind with one that does nothing.
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // Only ACTION_DOWN of Enter is consumed. Focus then moves to the next view below when
            // it is an EditText, and otherwise the soft keyboard is hidden; the matching ACTION_UP
            // returns false.
            editText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_ENTER:
                                View view = editText.focusSearch(View.FOCUS_DOWN);
                                if (view instanceof EditText) {
                                    view.requestFocus();
                                } else {
                                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (imm != null) {
                                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                    }
                                }
                                return true;
                            default:
                                break;
                        }
                    }
                    return false;
                }
            });
            editText.setHint(editTextValue.getHint());
            // Registered while no watcher is attached, so a value delivered straight away fills
            // the field without being posted back.
            editTextValue.getValue().observe(this, observer);
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    //editText change is handled by observer.
                    editTextValue.getValue().postValue(editable.toString());
                    setClear(editable, editTextValue.getType());
                    // Re-applied on every edit because, when the status is null or NONE, the
                    // colours depend on whether the field is empty.
                    setStatus(((EditTextValue) adapterDataEditText.getValue()).getStatus().getValue());
                }
            };
            // Emptying the field fires the watcher, which posts "" to the model; focus is then
            // requested again without a trigger to reset.
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editText.setText("");
                    requestFocus(null);
                }
            });
            // Toggles between masked and plain text. The selection end is saved first and restored
            // after, because replacing the transformation method moves the cursor.
            passwordShowHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int selectionEnd = editText.getSelectionEnd();
                    if (editText.getTransformationMethod() != null) {
                        editText.setTransformationMethod(null);
                    } else {
                        editText.setTransformationMethod(new PasswordTransformationMethod());
                    }
                    editText.setSelection(selectionEnd);
                }
            });
            // The model value may be null; the String overload of setClear treats null like empty
            // and hides both buttons.
            setClear(editTextValue.getValue().getValue(), editTextValue.getType());
            setStatus(((EditTextValue) adapterDataEditText.getValue()).getStatus().getValue());

            ((EditTextValue) adapterDataEditText.getValue()).getStatus().observe(this, new Observer<EditTextValue.Status>() {
                @Override
                public void onChanged(EditTextValue.Status status) {
                    setStatus(status);
                }
            });
            // Attached last so the setup above cannot echo into the model.
            editText.addTextChangedListener(textWatcher);
            Boolean newIsVisible = editTextValue.getVisible().getValue();
            // A null visibility counts as hidden.
            this.currentState = (newIsVisible != null && newIsVisible);
            if (currentState) {
                setVisibility(View.VISIBLE);
                setClear(editText.getText(), editTextValue.getType());
            } else {
                setVisibility(View.GONE);
            }
            // A change only records the new state and posts notifyItemChanged, so bind runs again
            // and applies visibility through setVisibility. Posting defers the call out of the
            // current callback, and the adapter position is read when the runnable runs.
            editTextValue.getVisible().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean visible) {
                    if (visible != null && currentState != visible) {
                        currentState = visible;
                        container.post(new Runnable() {
                            @Override
                            public void run() {
                                homeAdapter.notifyItemChanged(getAdapterPosition());
                            }
                        });
                    }
                }
            });
            // Runs on every bind because a recycled holder may carry the input type and mask of a
            // different row type.
            setInputType(editTextValue.getType());
            // The trigger is optional. When it turns true, requestFocus focuses the field and sets
            // it back to false, so a later true fires again.
            if (editTextValue.getFocusTrigger() != null) {
                editTextValue.getFocusTrigger().observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean trigger) {
                        if (trigger != null && trigger) {
                            requestFocus(editTextValue.getFocusTrigger());
                        }
                    }
                });
            }
        }
        // Same wiring as the editable row plus transition names. Unlike that row, clearing does
        // not request focus, and visibility is read once here with no observer.
        if (adapterData instanceof AdapterDataEditTextTransitionActive) {
            AdapterDataEditTextTransitionActive adapterDataEditTextTransition = (AdapterDataEditTextTransitionActive) adapterData;
            EditTextValue editTextValue = adapterDataEditTextTransition.getValue().getEditTextValue();
            title.setText(editTextValue.getTitle());
            editText.setEnabled(true);
            if (textWatcher != null) {
                editText.removeTextChangedListener(textWatcher);
            }
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            editText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_ENTER:
                                View view = editText.focusSearch(View.FOCUS_DOWN);
                                if (view instanceof EditText) {
                                    view.requestFocus();
                                } else {
                                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (imm != null) {
                                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                    }
                                }
                                return true;
                            default:
                                break;
                        }
                    }
                    return false;
                }
            });
            editText.setHint(editTextValue.getHint());
            editTextValue.getValue().observe(this, observer);
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    //editText change is handled by observer.
                    editTextValue.getValue().postValue(editable.toString());
                    setClear(editable, editTextValue.getType());
                    setStatus(((EditTextTransitionValue) adapterDataEditTextTransition.getValue()).getEditTextValue().getStatus().getValue());
                }
            };
            // Only empties the field; the watcher still posts "" to the model.
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editText.setText("");
                }
            });
            passwordShowHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int selectionEnd = editText.getSelectionEnd();
                    if (editText.getTransformationMethod() != null) {
                        editText.setTransformationMethod(null);
                    } else {
                        editText.setTransformationMethod(new PasswordTransformationMethod());
                    }
                    editText.setSelection(selectionEnd);
                }
            });
            setClear(editTextValue.getValue().getValue(), editTextValue.getType());
            setStatus(adapterDataEditTextTransition.getValue().getEditTextValue().getStatus().getValue());

            adapterDataEditTextTransition.getValue().getEditTextValue().getStatus().observe(this, new Observer<EditTextValue.Status>() {
                @Override
                public void onChanged(EditTextValue.Status status) {
                    setStatus(status);
                }
            });
            editText.addTextChangedListener(textWatcher);
            // Later changes to this LiveData are not applied to this row, since it is not observed
            // in this branch.
            Boolean newIsVisible = editTextValue.getVisible().getValue();
            this.currentState = (newIsVisible != null && newIsVisible);
            if (currentState) {
                setVisibility(View.VISIBLE);
                setClear(editText.getText(), editTextValue.getType());
            } else {
                setVisibility(View.GONE);
            }

            // Transition names let a shared-element transition pair these views with views that
            // carry the same names.
            ViewCompat.setTransitionName(title, adapterDataEditTextTransition.getValue().getTransitionNameValue().getTitle());
            ViewCompat.setTransitionName(editText, adapterDataEditTextTransition.getValue().getTransitionNameValue().getEditText());
            ViewCompat.setTransitionName(separator, adapterDataEditTextTransition.getValue().getTransitionNameValue().getSeparator());
            setInputType(editTextValue.getType());
            if (editTextValue.getFocusTrigger() != null) {
                editTextValue.getFocusTrigger().observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean trigger) {
                        if (trigger != null && trigger) {
                            requestFocus(editTextValue.getFocusTrigger());
                        }
                    }
                });
            }
        }
        // Read-only row: text is copied once, the field is disabled, and taps land on the
        // interceptor.
        if (adapterData instanceof AdapterDataEditTextTransitionPassive) {
            AdapterDataEditTextTransitionPassive adapterDataEditTextTransition = (AdapterDataEditTextTransitionPassive) adapterData;

            EditTextValue editTextValue = adapterDataEditTextTransition.getValue().getEditTextValue();
            title.setText(editTextValue.getTitle());
            // Removed before setText so the copied text is not posted back into the model.
            if (textWatcher != null) {
                editText.removeTextChangedListener(textWatcher);
            }
            String passiveText = editTextValue.getValue().getValue();
            // A null model value is shown as an empty field.
            editText.setText(passiveText != null ? passiveText : "");
            setInputType(editTextValue.getType());
            editText.setHint(editTextValue.getHint());
            clear.setVisibility(View.INVISIBLE);
            // NONE gives the neutral colours: grey when text is present, black when empty.
            setStatus(EditTextValue.Status.NONE);
            editText.setEnabled(false);
            ViewCompat.setTransitionName(title, adapterDataEditTextTransition.getValue().getTransitionNameValue().getTitle());
            ViewCompat.setTransitionName(editText, adapterDataEditTextTransition.getValue().getTransitionNameValue().getEditText());
            ViewCompat.setTransitionName(separator, adapterDataEditTextTransition.getValue().getTransitionNameValue().getSeparator());
            ((EditTextTransitionValue) adapterDataEditTextTransition.getValue()).getClickListener().setValue(new EditTextTransitionReturnValue(title, editText, separator));
            // The listener is first given the title, field and separator, which carry the
            // transition names set just above, then installed on the interceptor that receives the
            // taps.
            interceptor.setOnClickListener(((EditTextTransitionValue) adapterDataEditTextTransition.getValue()).getClickListener());
        }
    }

    /**
     * Acts after a 400 ms delay. The keyboard is shown and the trigger reset to false only when
     * requestFocus succeeds; if focus is refused, the trigger stays true and nothing else happens.
     */
    private void requestFocus(final MutableLiveData<Boolean> mutableLiveDataFocus) {
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (editText.requestFocus()) {
                    InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                    if (mutableLiveDataFocus != null) {
                        mutableLiveDataFocus.setValue(false);
                    }
                }
            }
        }, 400);
    }

    /**
     * Each case also sets a transformation method, so a mask left by a recycled password row is
     * replaced. TEXT turns off suggestions, and EMAIL uses the email-address variation.
     */
    private void setInputType(EditTextValue.EditTextType type) {
        switch (type) {
            case TEXT:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                editText.setTransformationMethod(new DoNothingTransformation());
                break;
            case EMAIL:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                editText.setTransformationMethod(new DoNothingTransformation());
                break;
            case PASSWORD:
                // Android switches a field to a monospace face when the password variation is set,
                // so the current typeface is saved and put back.
                Typeface typefacePassword = editText.getTypeface();
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editText.setTypeface(typefacePassword);
                break;
        }
        // Every type ends up with the light font from StaticCache, which overrides the typeface
        // restored in the PASSWORD case.
        editText.setTypeface(StaticCache.getInstance(mContext).SFUILight);
    }

    /**
     * Colours the title and separator. Null and NONE behave alike: grey when the field has text
     * and black when empty. OK gives a grey title with a green separator, and KO makes both red.
     */
    private void setStatus(EditTextValue.Status status) {
        if (status == null) {
            if (editText.getText().toString().length() > 0) {
                this.title.setTextColor(StaticCache.getInstance(mContext).uala_grey);
                this.separator.setBackgroundColor(StaticCache.getInstance(mContext).uala_grey);
            } else {
                this.title.setTextColor(StaticCache.getInstance(mContext).uala_black);
                this.separator.setBackgroundColor(StaticCache.getInstance(mContext).uala_black);
            }
        } else {
            switch (status) {
                case NONE:
                    if (editText.getText().toString().length() > 0) {
                        this.title.setTextColor(StaticCache.getInstance(mContext).uala_grey);
                        this.separator.setBackgroundColor(StaticCache.getInstance(mContext).uala_grey);
                    } else {
                        this.title.setTextColor(StaticCache.getInstance(mContext).uala_black);
                        this.separator.setBackgroundColor(StaticCache.getInstance(mContext).uala_black);
                    }
                    break;
                case OK:
                    this.title.setTextColor(StaticCache.getInstance(mContext).uala_grey);
                    this.separator.setBackgroundColor(StaticCache.getInstance(mContext).uala_green);
                    break;
                case KO:
                    this.title.setTextColor(StaticCache.getInstance(mContext).uala_red);
                    this.separator.setBackgroundColor(StaticCache.getInstance(mContext).uala_red);
                    break;
            }
        }

    }

    /**
     * Converts the Editable to a String and delegates to the overload below.
     */
    private void setClear(Editable editable, EditTextValue.EditTextType type) {
        setClear(editable.toString(), type);
    }

    /**
     * Non-empty text shows the eye button for PASSWORD and the clear button for other types,
     * hiding the other one. Null or empty text hides both. INVISIBLE keeps their space so the
     * field does not shift.
     */
    private void setClear(String editable, EditTextValue.EditTextType type) {
        if (editable != null && !editable.equals("")) {
            if (type == EditTextValue.EditTextType.PASSWORD) {
                passwordShowHide.setVisibility(View.VISIBLE);
                clear.setVisibility(View.INVISIBLE);
            } else {
                clear.setVisibility(View.VISIBLE);
                passwordShowHide.setVisibility(View.INVISIBLE);
            }
        } else {
            clear.setVisibility(View.INVISIBLE);
            passwordShowHide.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Hiding is immediate. A view that goes from not visible to VISIBLE fades in from alpha 0 to 1
     * over 500 ms after a 200 ms delay, and views already visible are not animated again.
     */
    private void setVisibility(final int visibility) {
        for (View view : getViews()) {
            if (view != null) {
                boolean animate = visibility == View.VISIBLE && view.getVisibility() != View.VISIBLE;
                if (visibility != view.getVisibility()) {
                    view.setVisibility(visibility);
                }
                if (animate) {
                    view.setAlpha(0f);
                    view.animate().alpha(1f).setStartDelay(200).setDuration(500);
                }
            }
        }
    }


    /**
     * Rows managed by setVisibility and searched by transition name; the container is not in this
     * list, so it keeps its own visibility.
     */
    private List<View> getViews() {
        List<View> list = Arrays.asList(editText, title, clear, separator, interceptor, passwordShowHide, buttons, marginView);
        return list;
    }


    /**
     * Returns the first listed view whose transition name equals the argument. It returns null
     * below API 21, where View.getTransitionName does not exist, and also when no view matches.
     */
    public View getViewWithTransitionName(String transitionName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (View view : getViews()) {
                if (view == null) {
                    continue;
                }
                if (view.getTransitionName() != null && view.getTransitionName().equals(transitionName)) {
                    return view;
                }
            }
        }
        return null;
    }
}
