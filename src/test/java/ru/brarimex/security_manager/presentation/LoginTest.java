package ru.brarimex.security_manager.presentation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.presenter.LogoutPresenter;
import ru.brarimex.security_manager.ui.activity.LoginActivity;
import ru.brarimex.security_manager.util.TokenUtil;
import ru.brarimex.security_manager.util.UserUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * LoginPresenter on the login screen against the stand-in server: the offline branch, and the token
 * refresh after logging in (success and a wrong password are in ui.activity.AccountJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginActivity activity;

    @Before
    public void setUp() {
        Backend.reset();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void signIn() {
        ((EditText) activity.findViewById(R.id.username)).setText("guard");
        ((EditText) activity.findViewById(R.id.password)).setText("guard123");
        activity.findViewById(R.id.sign_in).performClick();
    }

    @Test
    public void offlineLoginSaysSoAndKeepsTheForm() {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        signIn();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Отсутствует интернет-соединение", message.getText().toString());
        assertEquals("", TokenUtil.getToken());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestAnswered() {
        signIn();
        Backend.await(activity::isFinishing);
        String expired = TokenUtil.getToken();
        assertFalse(expired.isEmpty() || TokenUtil.getLongToken().isEmpty());
        Backend.server().expireTokens();
        // The main screen asks the profile for the user's role on start; the guard is an admin.
        new LogoutPresenter().getUserRole();
        Backend.await(UserUtil::getUserAdmin);
        assertNotEquals(expired, TokenUtil.getToken());
        assertFalse(TokenUtil.getToken().isEmpty());
    }
}
