/*
 * Covers the event screen. A calendar strip picks the day whose events are listed, and the add
 * button opens EventDetailActivity to report an event. A report started with a checkpoint result
 * id names that result as its place. The pick helper finds a calendar cell by the text it shows,
 * so its date pattern must match the cell. Offline, the form keeps the event types it loaded
 * before and shows an error dialog on send instead of closing.
 */
package ru.brarimex.security_manager.patrol;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.Device;
import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.ui.activity.MainActivity;
import ru.brarimex.security_manager.ui.activity.sub.EventDetailActivity;
import ru.brarimex.security_manager.ui.fragment.EventFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Events of a day and reporting one. */
@RunWith(RobolectricTestRunner.class)
public class EventTest {
    @Test
    public void eventsOfThePickedDayAreListed() {
        MainActivity main = Device.signIn("post", "post123").get();
        EventFragment events = Device.open(main, R.id.nav_event);
        RecyclerView list = events.getView().findViewById(R.id.event_recycler_view);
        pick(main, 0);
        // Today holds one event, and its type text is drawn in the color compared below.
        Backend.await(() -> list.getChildCount() == 1);
        View card = list.getChildAt(0);
        TextView type = card.findViewById(R.id.type);
        assertEquals("Нарушение пропускного режима", type.getText().toString());
        assertEquals(Color.parseColor("#F44336"), type.getCurrentTextColor());
        assertEquals("Старший охранник Петров Иван Сергеевич", Device.text(card, R.id.title_author));
        assertEquals("00:30", Device.text(card, R.id.time));
        assertEquals("Посторонний у въезда на парковку", Device.text(card, R.id.comment));
        // The down arrow expands the card's photo container, which here holds one photo.
        card.findViewById(R.id.down).performClick();
        ViewGroup photos = card.findViewById(R.id.image_container);
        assertEquals(View.VISIBLE, photos.getVisibility());
        assertEquals(1, photos.getChildCount());

        // Tomorrow has no events, so the empty view shows and the adapter holds nothing.
        pick(main, 1);
        Backend.await(() -> events.getView().findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void reportedEventIsListedForItsDay() throws Exception {
        MainActivity main = Device.signIn("post", "post123").get();
        EventFragment events = Device.open(main, R.id.nav_event);
        events.getView().findViewById(R.id.fab_add).performClick();
        EventDetailActivity report = Device.next(EventDetailActivity.class).get();
        Spinner types = report.findViewById(R.id.event_type);
        // Two event types must load before the second can be chosen.
        Backend.await(() -> types.getCount() == 2);
        types.setSelection(1);
        ((EditText) report.findViewById(R.id.comment)).setText("Протечка в серверной");
        report.findViewById(R.id.button_photo).performClick();
        Device.photo(report);
        report.findViewById(R.id.send).performClick();
        Backend.await(report::isFinishing);

        RecyclerView list = events.getView().findViewById(R.id.event_recycler_view);
        pick(main, 0);
        // Back on the list, today holds two events, and the report is the second card, signed by
        // the post user.
        Backend.await(() -> list.getChildCount() == 2);
        View card = list.getChildAt(1);
        assertEquals("Протечка в серверной", Device.text(card, R.id.comment));
        assertEquals("Неисправность", Device.text(card, R.id.type));
        assertEquals("Охранник Смирнов Олег Андреевич", Device.text(card, R.id.title_author));
        assertTrue(card.findViewById(R.id.down).isEnabled());
        card.findViewById(R.id.down).performClick();
        ImageView photo = (ImageView) ((ViewGroup) card.findViewById(R.id.image_container)).getChildAt(0);
        // Picasso's dispatcher hands finished loads on after a 200 ms batch delay on the clock.
        Backend.await(() -> {
            // Each round of the await advances the main looper by 200 ms so the delayed delivery
            // can run, until the image has a drawable.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return photo.getDrawable() != null;
        });
    }

    /** The "problem" button's checkpoint result becomes the place; offline the saved types stay choosable and the form stays. */
    @Test
    public void problemReportNamesItsCheckpointResultAndOfflineKeepsTheForm() {
        Device.signIn("post", "post123");
        // The checkpointResultId extra is a long. The sent event holds it as a string in place,
        // and with no selection it carries the spinner's first type.
        EventDetailActivity report = Robolectric.buildActivity(EventDetailActivity.class, new Intent()
                .putExtra("checkpointResultId", 4L)).setup().get();
        Spinner types = report.findViewById(R.id.event_type);
        Backend.await(() -> types.getCount() == 2);
        report.findViewById(R.id.send).performClick();
        Backend.await(report::isFinishing);
        JsonArray all = Backend.server().store().get("events");
        // The sent event is the last entry of the store's events array.
        JsonObject sent = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("4", sent.get("place").getAsString());
        assertEquals("Нарушение пропускного режима", sent.get("eventType").getAsString());

        // Offline, a new form still lists both types. Send then shows the no-connection alert, and
        // the form neither finishes nor disables send.
        Device.online(false);
        EventDetailActivity offline = Robolectric.buildActivity(EventDetailActivity.class).setup().get();
        Spinner cached = offline.findViewById(R.id.event_type);
        Backend.await(() -> cached.getCount() == 2);
        offline.findViewById(R.id.send).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Отсутствует интернет-соединение",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(offline.isFinishing());
        assertTrue(offline.findViewById(R.id.send).isEnabled());
    }

    /** Taps the calendar cell of today plus the given days. */
    private static void pick(MainActivity main, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        // The cell text is weekday, day number and month on three lines in the default locale, and
        // it must equal the shown cell exactly.
        Device.find(main, new SimpleDateFormat("EEE\nd\nMMM", Locale.getDefault()).format(day.getTime())).performClick();
    }
}
