// Stand-in for the unserved library it.matteocorradin.tsupportlibrary: the holder of one HomeAdapter row.
package it.matteocorradin.tsupportlibrary.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class ViewHolder extends RecyclerView.ViewHolder {
    protected Context mContext;

    public ViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    /**
     * A plain holder shows its layout as inflated; subclasses fill it from the element.
     */
    public void bind(AdapterDataGenericElement element, HomeAdapter adapter) {
    }
}
