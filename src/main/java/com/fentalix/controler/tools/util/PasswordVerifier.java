/*
 * Checks a lock password typed on an inflated PasswordKeyboard and notifies a DecipherListener on
 * a match. The constructor inflates the keyboard, registers this object as its input listener and
 * hides its submit button. loadPassword reads the stored "lock_password" value and must run before
 * input arrives; onComplete and onSubmit both compare against it and either call the listener or
 * show an error toast.
 */
package com.fentalix.controler.tools.util;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.fentalix.screensaver.view.content.welcome.LauncherPrefs;
import com.fentalix.screensaver.view.saver.DecipherListener;
import com.fentalix.screensaver.view.tools.PasswordInputListener;
import com.fentalix.screensaver.view.tools.PasswordKeyboard;
import com.fentalix.tool.ResourceUtil;

public class PasswordVerifier implements PasswordInputListener {
    private String password;
    private Context context;
    private PasswordKeyboard keyboard;
    private DecipherListener listener;

    public PasswordVerifier(){}

    public PasswordVerifier(Context context){
        this.context = context;
        // The layout is looked up by name, and its root view must be a PasswordKeyboard for the
        // cast to succeed.
        this.keyboard =
                (PasswordKeyboard) View.inflate(this.context,
                        ResourceUtil.getLayout(this.context,
                                "layout_password_keyboard"), null);
        this.keyboard.setPasswordListener(this);
        this.keyboard.setSubmitVisible(false);
    }

    public void loadPassword(){
        password = LauncherPrefs.getInstance(context).getString("lock_password");
    }

    public void setListener(DecipherListener onDecipherListener){
        this.listener = onDecipherListener;
    }

    public View getKeyboardView(){
        return this.keyboard;
    }

    public void release(){
        this.listener = null;
        this.keyboard = null;
        this.context = null;
    }

    @Override
    public void onComplete(String input) {
        // Before loadPassword runs, password is null and equals returns false, so every input is
        // rejected; a match with no listener set does nothing.
        if (input.equals(this.password)) {
            if (listener != null)
                listener.onDeciphering();
        } else {
            Toast.makeText(keyboard.getContext(), "密码错误，请重试！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSubmit(String input) {
        if (input.equals(this.password)) {
            if (listener != null)
                listener.onDeciphering();
        } else {
            Toast.makeText(keyboard.getContext(), "密码错误，请重试！", Toast.LENGTH_LONG).show();
        }
    }
}
