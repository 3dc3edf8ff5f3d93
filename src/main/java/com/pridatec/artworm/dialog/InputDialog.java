/*
 * Wraps a library CustomDialog that holds a single text field at the bottom of the screen, and
 * reports submitted text through InputListener. The constructor inflates the view and builds the
 * dialog before installing the editor-action handler, because that handler uses both etInput and
 * dialog. showDialog clears the field, shows the dialog, then focuses the field and opens the soft
 * keyboard. Submitting with the IME send action or the Enter key sends the text and dismisses.
 */
package com.pridatec.artworm.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pridatec.artworm.R;
import com.pridatec.mclibrary.views.CustomDialog;

public class InputDialog {
    private Context context;
    private View view;
    CustomDialog dialog;
    /**
     * Optional; without it a submission only dismisses the dialog.
     */
    InputListener inputListener;
    EditText etInput;

    public interface InputListener{
        void send(String str);
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public InputDialog(Context context){
        this.context = context;
        initView();
        setListener();
        setOthers();
    }

    private void setListener() {
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter produces a down event and an up event. Every Enter event other
                // than ACTION_DOWN is consumed here without sending, so one key press sends once.
                if(event!=null&&event.getKeyCode()== KeyEvent.KEYCODE_ENTER&&event.getAction()!=KeyEvent.ACTION_DOWN)
                    return true;
                // Reached by the IME send action or by an Enter ACTION_DOWN; the field text is
                // sent as is, including an empty string.
                if(actionId == EditorInfo.IME_ACTION_SEND || (event!=null&&event.getKeyCode()== KeyEvent.KEYCODE_ENTER)){
                    if(inputListener!=null)
                        inputListener.send(etInput.getText().toString());
                    dialog.dismissView();
                    return true;
                }
                return false;
            }
        });
    }

    private void setOthers() {
    }

    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        etInput = (EditText) view.findViewById(R.id.et_input);
        dialog = new CustomDialog.DialogBuilder(context)
                .setView(view)
                .setGravity(Gravity.BOTTOM)
                .setCanceledOnTouchOutside(true)
                .create();
    }

    public void showDialog() {
        // Cleared on each show so the previous entry does not reappear.
        etInput.setText("");
        dialog.showView();
        // The Handler binds to the calling thread's looper, so the focus and keyboard request run
        // on that thread about 10 ms after showView returns.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                etInput.setFocusable(true);
                etInput.setFocusableInTouchMode(true);
                etInput.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) etInput.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etInput, 0);
            }
        }, 10);
    }
}
