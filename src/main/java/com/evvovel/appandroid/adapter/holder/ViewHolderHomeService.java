/*
 * Holds the image and text views of a home service row, found once from the row view so the
 * adapter can bind them without searching again.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvovel.appandroid.R;

public class ViewHolderHomeService extends RecyclerView.ViewHolder {

    private final View mView;
    public final SimpleDraweeView imageView;
    public final TextView text;

    public ViewHolderHomeService(View view) {
        super(view);
        mView = view;
        imageView = mView.findViewById(R.id.row_home_service_image);
        text = mView.findViewById(R.id.row_home_service_text);
    }
}
