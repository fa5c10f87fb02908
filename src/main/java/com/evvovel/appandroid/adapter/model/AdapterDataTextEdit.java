/*
 * Describes a general TEXT_EDIT input element. The fullest constructor hands a no-op action, the
 * key, the value and the mandatory settings to the parent, then fills the inherited edit settings
 * with the caller's edit type. The shorter constructors chain down to it, defaulting editable to
 * true and the change listener to null.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.adapter.utils.AdapterDataValueChangeListener;
import com.evvovel.appandroid.utils.InvokeTwoData;

import java.util.concurrent.Callable;

public class AdapterDataTextEdit extends AdapterDataGenericEdit {

	/**
	 * Fixed at construction, and false only when the full constructor is called with editable set
	 * to false.
	 */
	private final boolean editable;

	public AdapterDataTextEdit(String key, String value, boolean isMandatory, String mandatoryLabel, String title, String hint, Callable<Boolean> isCorrect, AdapterDataTextEditType editType, boolean imeDone, boolean errorIsRed, AdapterDataValueChangeListener<String> changeListener, boolean editable) {
		// Unlike the phone edit, only one action is passed, and it does nothing; no caller action
		// is accepted.
		super(AdapterDataElementType.TEXT_EDIT, new InvokeTwoData<Void,AdapterDataActionHandler,AdapterDataGenericElement>() {
			@Override
			public Void call(AdapterDataActionHandler handler, AdapterDataGenericElement value) {
				//editText need no implementation
				return null;
			}
		}, key, value, isMandatory, mandatoryLabel);
		this.changeListener = changeListener;
		this.title = title;
		this.hint = hint;
		this.isCorrect = isCorrect;
		this.editType = editType;
		this.imeDone = imeDone;
		this.errorIsRed = errorIsRed;
		this.editable = editable;
	}

	public AdapterDataTextEdit(String key, String value, boolean isMandatory, String mandatoryLabel, String title, String hint, Callable<Boolean> isCorrect, AdapterDataTextEditType editType, boolean imeDone, boolean errorIsRed, AdapterDataValueChangeListener<String> changeListener) {
		this(key, value, isMandatory, mandatoryLabel, title, hint, isCorrect, editType, imeDone, errorIsRed, changeListener, true);
	}

	/**
	 * Chains through the listener constructor, so both defaults apply: no listener and editable
	 * true.
	 */
	public AdapterDataTextEdit(String key, String value, boolean isMandatory, String mandatoryLabel, String title, String hint, Callable<Boolean> isCorrect, AdapterDataTextEditType editType, boolean imeDone, boolean errorIsRed) {
		this(key, value, isMandatory, mandatoryLabel, title, hint, isCorrect, editType, imeDone, errorIsRed, null);
	}

	public boolean isEditable() {
		return editable;
	}
}
