/*
 * Tests the checkpoint screen, with NFC tags delivered as new intents. A post user sees the list
 * read-only, and a scanned tag highlights its row. A guard can add a checkpoint with a tag, a
 * location and a photo, or edit one. ShadowUltralight is registered for the whole class so that
 * tag page reads succeed under Robolectric. Changes made in CheckpointDetailActivity are checked
 * in the main list after the form finishes and the main activity resumes, and also in the server
 * store.
 */
package ru.brarimex.security_manager.patrol;

import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.nfc.tech.MifareUltralight;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBasicTagTechnology;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.Device;
import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.ui.activity.MainActivity;
import ru.brarimex.security_manager.ui.activity.sub.CheckpointDetailActivity;
import ru.brarimex.security_manager.ui.fragment.CheckpointFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static android.content.Context.LOCATION_SERVICE;
import static org.robolectric.Shadows.shadowOf;

/** The object's checkpoints and a scanned tag found among them, adding and editing one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CheckpointTest.ShadowUltralight.class)
public class CheckpointTest {
    /** The tag in the field answers a page read (the framework's tag service is absent here). */
    @Implements(MifareUltralight.class)
    public static class ShadowUltralight extends ShadowBasicTagTechnology {
        /**
         * Answers every read with a new 16-byte array, the size of four pages, whatever the
         * offset.
         */
        @Implementation
        protected byte[] readPages(int pageOffset) {
            return new byte[16];
        }
    }

    @Test
    public void scannedTagScrollsToItsCheckpointAndFlashesIt() {
        ActivityController<MainActivity> main = Device.signIn("post", "post123");
        CheckpointFragment screen = Device.open(main.get(), R.id.nav_checkpoint);
        RecyclerView list = screen.getView().findViewById(R.id.checkpoint_recycler_view);
        // Icons are compared by the resource they were created from, so the filled and plain
        // variants of one icon can be told apart.
        Backend.await(() -> list.getChildCount() == 3);
        View entrance = list.getChildAt(0), serverRoom = list.getChildAt(2);
        assertEquals("Главный вход", Device.text(entrance, R.id.title_checkpoint));
        assertEquals("Турникеты", Device.text(entrance, R.id.descr_checkpoint));
        assertEquals(R.drawable.ic_gps_fill_24dp, icon(entrance, R.id.gps));
        assertEquals(R.drawable.ic_photo_fill_24dp, icon(entrance, R.id.photo));
        assertEquals(R.drawable.ic_map_24dp, icon(entrance, R.id.map));
        assertEquals(R.drawable.ic_code_fill_24dp, icon(serverRoom, R.id.code));
        assertEquals(R.drawable.ic_gps_24dp, icon(serverRoom, R.id.gps));
        // For this user there is no add button, and tapping a row starts no detail activity.
        assertEquals(View.GONE, screen.getView().findViewById(R.id.fab_add).getVisibility());
        entrance.performClick();
        assertNull(Device.started(CheckpointDetailActivity.class));

        // An unlisted tag leaves every row background untouched after two seconds. A listed tag
        // colors the third row with the accent within 600 ms and turns it white one second later.
        main.newIntent(Device.tag("04000000"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        for (int i = 0; i < 3; i++) assertFalse(list.getChildAt(i).getBackground() instanceof ColorDrawable);
        main.newIntent(Device.tag("04112233"));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        int accent = main.get().getResources().getColor(R.color.colorAccent);
        assertEquals(accent, ((ColorDrawable) list.getChildAt(2).getBackground()).getColor());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(main.get().getResources().getColor(R.color.white), ((ColorDrawable) list.getChildAt(2).getBackground()).getColor());
    }

    @Test
    public void managerAddsACheckpointWithTagLocationAndPhoto() throws Exception {
        // The guard gets the add button. Main is paused while the form is in front and resumed
        // after the form is destroyed.
        ActivityController<MainActivity> main = Device.signIn("guard", "guard123");
        CheckpointFragment screen = Device.open(main.get(), R.id.nav_checkpoint);
        RecyclerView list = screen.getView().findViewById(R.id.checkpoint_recycler_view);
        Backend.await(() -> list.getChildCount() == 3);
        screen.getView().findViewById(R.id.fab_add).performClick();
        main.pause();
        ActivityController<CheckpointDetailActivity> detail = Device.next(CheckpointDetailActivity.class);
        CheckpointDetailActivity form = detail.get();
        ((EditText) form.findViewById(R.id.name)).setText("Кровля");
        ((EditText) form.findViewById(R.id.description)).setText("Выход на крышу");
        // The tag delivered to the open form fills the code field with its id.
        detail.newIntent(Device.tag("04CAFE01"));
        assertEquals("04CAFE01", ((EditText) form.findViewById(R.id.code)).getText().toString());
        // The location is set as the last known GPS fix before the geo button is pressed, and it
        // is stored as latitude, comma, longitude.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(55.75);
        here.setLongitude(37.61);
        shadowOf((LocationManager) form.getSystemService(LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        form.findViewById(R.id.button_geo).performClick();
        Device.idle();
        form.findViewById(R.id.button_photo).performClick();
        Device.photo(form);
        // the photo taken outlives a turn of the phone
        form = detail.recreate().get();
        form.findViewById(R.id.save).performClick();
        Backend.await(form::isFinishing);
        detail.pause().stop().destroy();
        main.resume();

        // The new checkpoint is the fourth row.
        Backend.await(() -> list.getAdapter().getItemCount() == 4);
        View roof = Device.row(list, 3);
        assertEquals("Кровля", Device.text(roof, R.id.title_checkpoint));
        assertEquals(R.drawable.ic_gps_fill_24dp, icon(roof, R.id.gps));
        assertEquals(R.drawable.ic_photo_fill_24dp, icon(roof, R.id.photo));
        // The store holds it at index 4 while the list shows four rows, so the store has one
        // checkpoint more than the list.
        JsonObject stored = Backend.server().store().get("checkpoints").get(4).getAsJsonObject();
        assertEquals("04CAFE01", stored.get("code").getAsString());
        assertEquals("55.75, 37.61", stored.get("geoCoordinates").getAsString());
    }

    /** A row opens its checkpoint for editing: a name is required, and the save changes that checkpoint, adding none. */
    @Test
    public void tappedCheckpointIsEditedInPlace() {
        ActivityController<MainActivity> main = Device.signIn("guard", "guard123");
        CheckpointFragment screen = Device.open(main.get(), R.id.nav_checkpoint);
        RecyclerView list = screen.getView().findViewById(R.id.checkpoint_recycler_view);
        Backend.await(() -> list.getChildCount() == 3);
        // The second row opens the form filled with its name and code.
        list.getChildAt(1).performClick();
        main.pause();
        CheckpointDetailActivity form = Device.next(CheckpointDetailActivity.class).get();
        EditText name = form.findViewById(R.id.name);
        assertEquals("Парковка", name.getText().toString());
        assertEquals("04D4E5F6", ((EditText) form.findViewById(R.id.code)).getText().toString());
        // A name of a single space is rejected with an error on the field.
        name.setText(" ");
        form.findViewById(R.id.save).performClick();
        assertEquals("Введите название", name.getError().toString());
        name.setText("Парковка гостевая");
        form.findViewById(R.id.save).performClick();
        Backend.await(form::isFinishing);
        main.resume();
        // After the save the list still has three rows, and the stored code at index 1 is
        // unchanged.
        Backend.await(() -> Device.text(list.getChildAt(1), R.id.title_checkpoint).equals("Парковка гостевая"));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("04D4E5F6", Backend.server().store().get("checkpoints").get(1).getAsJsonObject().get("code").getAsString());
    }

    private static int icon(View row, int id) {
        // Returns the resource id the row's ImageView drawable was created from, for comparison
        // with R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
