package ru.brarimex.security_manager.presentation;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.Device;
import ru.brarimex.security_manager.presentation.presenter.LogoutPresenter;
import ru.brarimex.security_manager.ui.activity.LoginActivity;
import ru.brarimex.security_manager.util.TokenUtil;
import ru.brarimex.security_manager.util.UserUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/**
 * LoginPresenter on the login screen against the stand-in server: the offline branch, and the token
 * refresh after logging in (success and a wrong password are in ui.activity.AccountJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void offlineLoginSaysSoAndKeepsTheForm() {
        Device.online(false);
        Device.type(activity, "guard", "guard123");
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Отсутствует интернет-соединение", message.getText().toString());
        assertEquals("", TokenUtil.getToken());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestAnswered() {
        Device.type(activity, "guard", "guard123");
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
