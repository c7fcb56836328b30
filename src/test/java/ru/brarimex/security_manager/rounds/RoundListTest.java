package ru.brarimex.security_manager.rounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.ui.activity.MainActivity;
import ru.brarimex.security_manager.ui.service.GPSService;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.brarimex.security_manager.rounds.Patrol.texts;

/** J6: the object's round templates on the main screen, and the cached list when the server can't be reached. */
@RunWith(RobolectricTestRunner.class)
public class RoundListTest {
    @Test
    public void roundsOfTheObjectAreListedAndShownFromCacheOffline() {
        Patrol.login();
        Patrol.service(GPSService.class);
        MainActivity main = Patrol.rounds();
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.contains("Ночной обход") && shown.contains("Полный обход здания") && shown.contains("60 мин"));
        assertFalse(shown.contains("0 мин"));

        Patrol.online(false);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await(() -> texts(offline).contains("Отсутствует интернет-соединение"));
        shown = texts(offline);
        assertTrue(shown.toString(), shown.contains("Ночной обход") && shown.contains("Проверка парковки"));
    }
}
