/*
 * Shows the login form and turns LoginPresenter callbacks into screen state. The sign-in button
 * validates both fields and passes them to login; the presenter then answers through startSignIn
 * and finishSignIn, which set or clear a loading Resource on the binding, through failedSignIn
 * with a cancellable dialog, or through successSignIn. Cancelling that dialog is reported back
 * with onErrorCancel, and hideError closes whichever dialog is tracked.
 */
package ru.brarimex.security_manager.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.databinding.FragmentLoginBinding;
import ru.brarimex.security_manager.databinding.FragmentLoginBindingImpl;
import ru.brarimex.security_manager.presentation.presenter.LoginPresenter;
import ru.brarimex.security_manager.presentation.view.LoginView;
import ru.brarimex.security_manager.util.Resource;

/**
 * Login form. On success the main screen opens in a new task.
 */
public class LoginActivity extends MvpAppCompatActivity implements LoginView {

    @InjectPresenter
    LoginPresenter mLoginPresenter;

    private FragmentLoginBinding binding;
    /**
     * Tracks the dialog from the last failedSignIn so hideError can close it; null when none is
     * tracked.
     */
    private AlertDialog errorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fragment_login has no entry in the DataBinderMapper, so the binding is built directly.
        binding = new FragmentLoginBindingImpl(DataBindingUtil.getDefaultComponent(),
                getLayoutInflater().inflate(R.layout.fragment_login, null));
        setContentView(binding.getRoot());

        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // Only the version label depends on this lookup; if the package is not found the label
            // keeps its layout text and the form still works.
            binding.versionName.setText("версия " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        binding.signIn.setOnClickListener(view -> {
            // An empty field sends nothing and keeps the form; both fields are checked and marked.
            if (isEmpty(binding.username) | isEmpty(binding.password)) {
                return;
            }
            // The username is trimmed but the password is sent exactly as typed, so spaces at
            // either end of a password are part of it.
            mLoginPresenter.login(binding.username.getText().toString().trim(),
                    binding.password.getText().toString());
        });
    }

    private boolean isEmpty(EditText field) {
        if (field.getText().toString().trim().isEmpty()) {
            field.setError("Заполните поле");
            return true;
        }
        return false;
    }

    @Override
    public void startSignIn() {
        // The binding's loginResource holds the request state: a loading Resource with no data
        // while signing in, null once the request ends.
        binding.setLoginResource(Resource.loading(null));
    }

    @Override
    public void finishSignIn() {
        binding.setLoginResource(null);
    }

    @Override
    public void failedSignIn(String message) {
        errorDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setOnCancelListener(dialog -> mLoginPresenter.onErrorCancel())
                .show();
    }

    @Override
    public void hideError() {
        if (errorDialog != null) {
            errorDialog.dismiss();
            // Reset so a second hideError call, or one with no dialog shown, does nothing.
            errorDialog = null;
        }
    }

    @Override
    public void successSignIn() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task before MainActivity starts, so Back from the
        // main screen cannot return here; finish ends this instance as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
