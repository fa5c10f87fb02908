// Stand-in for the unserved library it.matteocorradin.tsupportlibrary: a holder that is a LifecycleOwner for the row it shows.
package it.matteocorradin.tsupportlibrary.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class ViewHolderWithLifecycle extends ViewHolder implements LifecycleOwner {
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public ViewHolderWithLifecycle(View itemView) {
        super(itemView);
    }

    /**
     * Each bind starts a new lifecycle, so observers added for the previous row end here and
     * cannot change the view for the new one.
     */
    @Override
    public void bind(AdapterDataGenericElement element, HomeAdapter adapter) {
        super.bind(element, adapter);
        if (lifecycleRegistry.getCurrentState() != Lifecycle.State.INITIALIZED) {
            lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }
}
