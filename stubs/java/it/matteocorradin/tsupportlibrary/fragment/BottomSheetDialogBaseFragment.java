// Stand-in for the unserved library it.matteocorradin.tsupportlibrary: a bottom sheet built from a layout, with a close listener.
package it.matteocorradin.tsupportlibrary.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BottomSheetDialogBaseFragment extends BottomSheetDialogFragment {

    public interface BottomSheetDialogBaseFragmentListener {
        void onDismiss();

        void onClose();
    }

    protected BottomSheetDialogBaseFragmentListener listener;

    protected abstract int getLayoutResourceId();

    public void setListener(BottomSheetDialogBaseFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResourceId(), container, false);
        initView(view);
        return view;
    }

    protected void initView(View view) {
    }

    public boolean isFullscreen() {
        return false;
    }

    /**
     * A full-screen sheet fills the window and opens fully expanded.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isFullscreen() && getView() != null && getView().getParent() instanceof View) {
            View sheet = (View) getView().getParent();
            sheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            sheet.requestLayout();
            BottomSheetBehavior<?> behavior = ((BottomSheetDialog) getDialog()).getBehavior();
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
