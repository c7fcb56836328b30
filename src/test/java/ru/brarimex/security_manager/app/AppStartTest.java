/*
 * Starts the application under Robolectric and checks what startup leaves in place: an app
 * component that gives a context, the second component, the socket, and a Retrofit base URL equal
 * to Backend's server URL.
 */
package ru.brarimex.security_manager.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.brarimex.security_manager.di.module.RetrofitModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The application's start: ACRA, both graphs, the socket, Bugsee and Fresco. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationStartsWithItsGraphsAndSocket() {
        assertNotNull(SecurityManagerApp.getAppComponent().getContext());
        assertNotNull(SecurityManagerApp.getAppBitrixComponent());
        assertNotNull(SecurityManagerApp.getSocket());
        assertEquals(ru.brarimex.security_manager.Backend.server().url(), RetrofitModule.API_BASE_URL);
    }
}
