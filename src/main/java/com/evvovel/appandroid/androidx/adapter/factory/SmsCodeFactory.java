/*
 * Builds the holder for one row kind by inflating row_sms_code and wrapping the view in a
 * ViewHolderSmsCode, which the adapter later binds.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderSmsCode;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class SmsCodeFactory extends AdapterDataViewHolderAbstractFactory
{
    @Override
    public ViewHolder getViewHolder(ViewGroup parent) {
        // The false flag keeps the row detached, so the parent only determines the layout
        // parameters of its root.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sms_code, parent, false);
        return new ViewHolderSmsCode(view);
    }
}
