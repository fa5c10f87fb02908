package com.evvovel.booking.component.booking.spinner;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.evvovel.common.model.singlevenue.treatments.StaffMember;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down chooser shown as a text: it shows the selected element, and a tap opens the list of
 * all elements below it. Picking one selects it and tells the handler its index.
 */
public class NiceSpinner extends TextView {
    private List<NiceSpinnerElement> elements = new ArrayList<>();
    private int selectedIndex;
    private NiceSpinnerHandler handler;

    public NiceSpinner(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showDropDown();
            }
        });
    }

    /**
     * Replaces the elements and selects the first one.
     */
    public void attachDataSource(List<NiceSpinnerElement> elements) {
        this.elements = elements;
        setSelectedIndex(0);
    }

    /**
     * The handler is not called here, only when the user picks an element.
     */
    public void setSelectedIndex(int index) {
        if (index < 0 || index >= elements.size()) {
            return;
        }
        selectedIndex = index;
        setText(elements.get(index).selectedText);
    }

    public void setHandler(NiceSpinnerHandler handler) {
        this.handler = handler;
    }

    private void showDropDown() {
        // The selected element keeps its selected look in the list too.
        List<CharSequence> texts = new ArrayList<>();
        for (int i = 0; i < elements.size(); i++) {
            texts.add(i == selectedIndex ? elements.get(i).selectedText : elements.get(i).text);
        }
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, texts));
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                setSelectedIndex(position);
                if (handler != null) {
                    handler.selectedElement(position);
                }
            }
        });
        popup.show();
    }

    /**
     * One choice: the staff member it stands for (null for anyone), its text in the list and its
     * text when selected.
     */
    public static class NiceSpinnerElement {
        private final StaffMember staffMember;
        private final CharSequence text;
        private final CharSequence selectedText;

        public NiceSpinnerElement(StaffMember staffMember, CharSequence text, CharSequence selectedText) {
            this.staffMember = staffMember;
            this.text = text;
            this.selectedText = selectedText;
        }
    }

    public static abstract class NiceSpinnerHandler {
        public abstract void selectedElement(int index);
    }
}
