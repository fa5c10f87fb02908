/*
 * Wires one text input row to an EditTextValue model. The model's value LiveData drives the text,
 * a TextWatcher posts edits back, and the model's type picks the keyboard, a date mask or password
 * masking. The constructor does all setup in a fixed order. setClear decides after each edit
 * whether the clear button or the password toggle shows, and the clear button and the model's
 * focus trigger share requestFocus.
 */
package com.evvovel.search.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.redmadrobot.inputmask.MaskedTextChangedListener;
import com.evvovel.common.kb.FontKb;
import com.evvovel.search.databinding.UalaSearchBasicEditTextBinding;
import com.evvovel.search.holder.data.EditTextValue;

import it.matteocorradin.tsupportlibrary.adapter.utils.DoNothingTransformation;

import java.util.Arrays;
import java.util.List;

public class ViewHolderSearchBasicEditText {
    /**
     * The Binding.
     */
    private final UalaSearchBasicEditTextBinding binding;
    /**
     * Mask listener, created only for the BIRTHDAY type in setInputType.
     */
    private MaskedTextChangedListener listener;
    private TextWatcher textWatcher;
    private Boolean currentState = null;

    /**
     * Instantiates a new View holder search basic edit text.
     *
     * @param context        the context
     * @param lifecycleOwner the lifecycle owner
     * @param binding        the binding
     * @param ad             the ad
     */
    public ViewHolderSearchBasicEditText(Context context, LifecycleOwner lifecycleOwner, UalaSearchBasicEditTextBinding binding, EditTextValue ad) {
        super();
        this.binding = binding;
        // With no model only the binding is kept, and none of the listeners or observers below are
        // attached.
        if ( ad == null ) return;

        if (textWatcher != null) binding.edit.removeTextChangedListener(textWatcher);
        if (listener != null) binding.edit.removeTextChangedListener(listener);

        binding.edit.setOnClickListener(v -> {
        });
        // On an Enter key-down, focus moves to the next EditText below, or the keyboard is hidden
        // if there is none. The event is consumed so no default Enter handling follows. Other keys
        // return false.
        binding.edit.setOnKeyListener((v, keyCode, event) -> {
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    switch (keyCode) {

                        case KeyEvent.KEYCODE_ENTER:
                            //Enter pressed
                            View next = binding.edit.focusSearch(View.FOCUS_DOWN);

                            if (next instanceof EditText) {
                                // Found the next text field
                                next.requestFocus();
                            } else {
                                // It was the last text field
                                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm != null)
                                    imm.hideSoftInputFromWindow(binding.edit.getWindowToken(), 0);
                            }
                            return true;
                    }
                    break;
            }

            return false;
        });

        if (ad.getEnterTrigger() != null) {
            // The mask test passes for any IME action other than unspecified (0), for example Done
            // or Search. It posts true to the enter trigger and consumes the action.
            binding.edit.setOnEditorActionListener((v, actionId, event) -> {
                if ((actionId & EditorInfo.IME_MASK_ACTION) != 0) {
                    if (ad.getEnterTrigger() != null) {
                        ad.getEnterTrigger().postValue(true);
                        return true;
                    }
                }

                return false;
            });
        }

        binding.edit.setHint(ad.getHint());

        // One direction: ad to view
        ad.getValue().observe(lifecycleOwner, observer);

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Two direction: view to ad
                ad.getValue().postValue(editable.toString());
                // Running setClear after every edit shows a button as soon as the field has text
                // and hides both again when it is emptied.
                setClear(editable, ad.getType());
            }
        };
        binding.clear.setOnClickListener(view -> {
            // Clearing fires the watcher, which posts an empty string to the model. The field is
            // then refocused with no trigger to reset.
            binding.edit.setText("");
            requestFocus(null);
        });

        binding.passwordShowHide.setOnClickListener(view -> {
            // The caret position is saved and restored around the change so toggling keeps it in
            // place. Any non-null transformation counts as masked and is removed; a null one is
            // replaced by password masking.
            int pos = binding.edit.getSelectionEnd();
            if (binding.edit.getTransformationMethod() != null) {
                binding.edit.setTransformationMethod(null);
            } else {
                binding.edit.setTransformationMethod(new PasswordTransformationMethod());
            }
            binding.edit.setSelection(pos);
        });

        // The model's current value may be null before anything is posted; setClear treats null
        // like empty.
        setClear(ad.getValue().getValue(), ad.getType());

        // The watcher is attached only after the steps above, so text set during setup is not
        // posted back to the model.
        binding.edit.addTextChangedListener(textWatcher);

        Boolean visible = ad.getVisible().getValue();
        // The row starts visible only when the model's visible value is non-null and true; a
        // visible row fades in through setVisibility.
        if ((currentState = (visible != null && visible))) {
            setVisibility(View.VISIBLE);
            setClear(binding.edit.getText(), ad.getType());
        } else {
            setVisibility(View.GONE);
        }

        ad.getVisible().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean != null) {
                    if (currentState != aBoolean) {
                        currentState = aBoolean;
                    }
                }
            }
        });

        setInputType(ad.getType());

        // Each true posted here focuses the field. requestFocus then sets the trigger back to
        // false, so a redelivered value does not refocus and the next true fires again.
        if ( ad.getFocusTrigger() != null ) ad.getFocusTrigger().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean != null && aBoolean) {
                    requestFocus(ad.getFocusTrigger());
                }
            }
        });

        binding.edit.setTypeface(FontKb.getInstance().RegularFont());
    }

    /**
     * Text is written only when it differs from the field. setText fires the watcher, which posts
     * the same value back, so without the check updates would loop and the cursor would jump each
     * time. A null from the model empties the field.
     */
    private final Observer<String> observer = new Observer<String>() {
        @Override
        public void onChanged(final String val) {
            if (val != null) {
                if (!binding.edit.getText().toString().equals(val)) {
                    binding.edit.setText(val);
                }
            } else binding.edit.setText("");
        }
    };

    private void requestFocus( MutableLiveData<Boolean> focusTrigger) {
        // The request runs 400 ms later. The keyboard is shown and the trigger reset only if focus
        // was actually taken, so a failed attempt leaves the trigger true.
        binding.edit.postDelayed(() -> {
            if (binding.edit.requestFocus()) {
                InputMethodManager imm = (InputMethodManager) binding.edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(binding.edit, InputMethodManager.SHOW_IMPLICIT);
                }
                if ( focusTrigger != null ) focusTrigger.setValue(false);
            }
        }, 400);
    }

    private void setInputType(EditTextValue.EditTextType type) {
        // Any type not listed here, such as EMAIL_NO_CLEAR, keeps the field's current input
        // settings and only gets the font reset below.
        switch (type) {
            case BIRTHDAY:
                binding.edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                binding.edit.setTransformationMethod(new DoNothingTransformation());

                // This second setInputType replaces the text class set above, so the field ends up
                // numeric. The key listener limits typing to digits, space and / - . + ( ).
                binding.edit.setInputType(InputType.TYPE_CLASS_NUMBER);
                binding.edit.setKeyListener(DigitsKeyListener.getInstance("0123456789 " + "/" + "-" + "." + "+" + "(" + ")"));
                // The mask takes two digits, two digits and four digits, and the listener inserts
                // the slashes itself, so typing 01022000 shows 01/02/2000.
                listener = new MaskedTextChangedListener("[00]{/}[00]{/}[0000]", binding.edit);
                binding.edit.addTextChangedListener(listener);

                break;
            case EMAIL:
                binding.edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                binding.edit.setTransformationMethod(new DoNothingTransformation());
                break;
            case NUMBER:
                binding.edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                binding.edit.setTransformationMethod(new DoNothingTransformation());
                binding.edit.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case PASSWORD:
                // A password input type switches the EditText to a monospace typeface, so the
                // earlier typeface is put back.
                Typeface before = binding.edit.getTypeface();
                binding.edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                binding.edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.edit.setTypeface(before);
                break;
            case TEXT_NO_CLEAR:
                binding.edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                binding.edit.setTransformationMethod(new DoNothingTransformation());
                break;
            case TEXT:
                binding.edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                binding.edit.setTransformationMethod(new DoNothingTransformation());
                break;
        }

        // This runs after every case, so any typeface setInputType changed is replaced with the
        // regular font.
        binding.edit.setTypeface(FontKb.getInstance().RegularFont());
    }

    private void setClear(Editable editable, EditTextValue.EditTextType type) {
        setClear(editable.toString(), type);
    }

    private void setClear(String editable, EditTextValue.EditTextType type) {
        if (editable == null || (editable != null && editable.equals(""))) {
            binding.clear.setVisibility(View.INVISIBLE);
            binding.passwordShowHide.setVisibility(View.INVISIBLE);
        } else {
            // For the no-clear types with text, the buttons container is also set GONE, so it
            // takes no space.
            if (type == EditTextValue.EditTextType.EMAIL_NO_CLEAR || type == EditTextValue.EditTextType.TEXT_NO_CLEAR || type == EditTextValue.EditTextType.BIRTHDAY) {
                binding.passwordShowHide.setVisibility(View.INVISIBLE);
                binding.clear.setVisibility(View.INVISIBLE);
                binding.buttons.setVisibility(View.GONE);
            } else {
                // Password text shows only the show/hide toggle; any other type with text shows
                // only the clear button.
                if (type == EditTextValue.EditTextType.PASSWORD) {
                    binding.passwordShowHide.setVisibility(View.VISIBLE);
                    binding.clear.setVisibility(View.INVISIBLE);
                } else {
                    binding.clear.setVisibility(View.VISIBLE);
                    binding.passwordShowHide.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    // Start visibility
    private void setVisibility(int visibility) {
        for (View view : getViews()) {
            if (view != null) {
                // A view fades in only when it changes from not visible to VISIBLE: alpha goes to
                // 0, then back to 1 over 500 ms after a 200 ms delay. Hiding a view, or showing
                // one that is already visible, only sets the visibility.
                boolean shouldAnimate = visibility == View.VISIBLE && view.getVisibility() != View.VISIBLE;

                if (visibility != view.getVisibility()) {
                    view.setVisibility(visibility);
                }
                if (shouldAnimate) {
                    view.setAlpha(0f);
                    view.animate()
                            .alpha(1f)
                            .setStartDelay(200L)
                            .setDuration(500L);
                }
            }
        }
    }

    private List<View> getViews() {
        return Arrays.asList(binding.edit, binding.buttons, binding.clear, binding.passwordShowHide);
    }
}
