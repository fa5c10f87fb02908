// Stand-in for the unserved library it.matteocorradin.tsupportlibrary: a bottom sheet that hands a value back when it closes.
package it.matteocorradin.tsupportlibrary.fragment;

public abstract class BottomSheetDialogBaseValueFragment<T> extends BottomSheetDialogBaseFragment {

    public interface BottomSheetDialogBaseValueFragmentListener<T> {
        void onCloseWithValue(T value);
    }

    protected BottomSheetDialogBaseValueFragmentListener<T> valueListener;

    public void setValueListener(BottomSheetDialogBaseValueFragmentListener<T> valueListener) {
        this.valueListener = valueListener;
    }
}
