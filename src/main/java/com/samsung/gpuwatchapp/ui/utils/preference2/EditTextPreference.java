/*
 * Text-entry row that wraps an EditText. Text watching and focus handling are handed to helper
 * listeners, and the static peek accessors expose the field and the input method manager to
 * outside code. A click on the row focuses the field, moves the cursor to the end and asks for the
 * soft keyboard.
 */
package com.samsung.gpuwatchapp.ui.utils.preference2;

import com.samsung.gpuwatchapp.R;

import app.core.Globals;

import widget.EditFocusListener;
import widget.EditTextWatcher;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EditTextPreference extends WidgetOnlyPreference {

  public final InputMethodManager inputMethodManager;
  public final EditText editText;

  public EditTextPreference() {
    super(R.layout.preference_widget_edittext);
    inputMethodManager = (InputMethodManager) Globals.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    editText = findViewById(android.R.id.edit);
    editText.addTextChangedListener(new EditTextWatcher(this));
    editText.setOnFocusChangeListener(new EditFocusListener(this));
  }

  public static EditText peekEditText(final EditTextPreference receiver) {
    return receiver.editText;
  }

  public static InputMethodManager peekInputMethodManager(final EditTextPreference receiver) {
    return receiver.inputMethodManager;
  }

  public String getText() {
    return editText.getText().toString();
  }

  @Override
  public boolean performClick() {
    // Focus comes first so the keyboard requested below attaches to this field.
    editText.requestFocus();
    /** Move the cursor to the end of the content. */
    editText.setSelection(editText.getText().length());
    inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    return super.performClick();
  }

  public void setText(CharSequence text) {
    editText.setText(text);
  }

}
