// Stand-in for the unserved library it.matteocorradin.tsupportlibrary: a list bottom sheet that hands a value back when it closes.
package it.matteocorradin.tsupportlibrary.fragment;

public abstract class BottomSheetDialogMListValueFragment<T> extends BottomSheetDialogMListFragment {
    protected BottomSheetDialogBaseValueFragment.BottomSheetDialogBaseValueFragmentListener<T> valueListener;

    public void setValueListener(BottomSheetDialogBaseValueFragment.BottomSheetDialogBaseValueFragmentListener<T> valueListener) {
        this.valueListener = valueListener;
    }
}
