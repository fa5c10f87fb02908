package com.evvovel.appandroid.adapter.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.evvovel.appandroid.adapter.model.AdapterDataCreditCardExpireCvvEdit;
import com.evvovel.appandroid.adapter.model.AdapterDataGenericEdit;
import com.evvovel.appandroid.adapter.model.AdapterDataPhoneEdit;

import java.util.concurrent.Callable;

/**
 * Watcher of one edit field of a holder. Typed text is written into the row it is bound to, then
 * the check is run so the holder can show whether the value is valid.
 * A watcher built with true serves the second field of a row: the phone prefix or the card CVV.
 */
public class AdapterDataTextWatcher implements TextWatcher {

    private final boolean secondField;
    private AdapterDataGenericEdit element;
    private Callable<Boolean> check;

    public AdapterDataTextWatcher() {
        this(false);
    }

    public AdapterDataTextWatcher(boolean secondField) {
        this.secondField = secondField;
    }

    public void updateElement(AdapterDataGenericEdit element) {
        this.element = element;
    }

    public void setCheck(Callable<Boolean> check) {
        this.check = check;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (element == null) {
            return;
        }
        String text = s.toString();
        if (!secondField) {
            element.setValue(text);
        } else if (element instanceof AdapterDataPhoneEdit) {
            ((AdapterDataPhoneEdit) element).setPrefix(text);
        } else if (element instanceof AdapterDataCreditCardExpireCvvEdit) {
            ((AdapterDataCreditCardExpireCvvEdit) element).setCvv(text);
        }
        if (check != null) {
            try {
                check.call();
            } catch (Exception e) {
            }
        }
    }
}
