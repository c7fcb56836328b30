/*
 * Runs the drawer jobs of the admin guard end to end against Backend's server data and USB serial
 * devices. On the RFID screen a pass is tagged through the reader; on the recognition screen an
 * employee photo is posted; the alcotest history is shown and a breathalyser result is added; and
 * a health-test photo is uploaded before its element is created. Desk supplies the sign-in, rows
 * found by their text, and the serial device, whose bytes the tests write and read. The last tests
 * cover which reader replies fill the tag field and how the pass search matches. Backend.stored
 * shows what the app posted, and Backend.await polls for asynchronous results.
 */
package ru.brarimex.security_manager.misc;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.usb.UsbManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.Device;
import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.rfid.utils.ByteUtils;
import ru.brarimex.security_manager.ui.activity.MainActivity;
import ru.brarimex.security_manager.ui.activity.sub.AlcotesterActivity;
import ru.brarimex.security_manager.ui.activity.sub.HealthTestActivity;
import ru.brarimex.security_manager.ui.activity.sub.ResultAlcotestActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The jobs from the drawer of the signed-in guard, against the stand-in server and devices, and the RFID rules. */
@RunWith(RobolectricTestRunner.class)
public class MiscTest {

    /**
     * Opens the RFID screen and waits for its four passes; the search test's empty query lists the
     * same four numbers.
     */
    private static RecyclerView rfidScreen(MainActivity main) {
        Device.open(main, R.id.nav_rfid);
        RecyclerView list = main.findViewById(R.id.rfid_recycler_view);
        // Waiting for exactly four fails if a pass that should be filtered out, like the "New" one
        // added below, is listed.
        Backend.await(() -> list.getAdapter().getItemCount() == 4);
        return list;
    }

    @Test
    public void tagReadOnTheUsbReaderIsStoredOnTheApprovedPass() throws Exception {
        MainActivity main = Desk.signIn();
        // The pass is added before the screen loads, so it would show up if passes still being
        // approved were not left out.
        Backend.server().add("car_passes", new JsonParser().parse("{\"number\":\"Х999ХХ99\",\"workflowState\":\"New\"}").getAsJsonObject());
        // The device is plugged in before the screen opens, so the bound UsbService finds it and
        // asks for permission.
        Desk.SerialDevice reader = new Desk.SerialDevice();
        RecyclerView list = rfidScreen(main); // the pass still being approved is left out
        // Granting permission lets the service open the port; it then shows the "USB Ready" toast.
        reader.grant();
        assertEquals("USB Ready", ShadowToast.getTextOfLatestToast());

        Desk.row(list, "А123ВС77").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.read_rfid).performClick();
        // Tapping the read button makes the app write this exact first frame to the reader.
        assertArrayEquals(new byte[]{0x04, (byte) 0xFF, 0x01, 0x1B, (byte) 0xB4}, reader.written());
        // one tag in range, its 12-byte EPC
        reader.send(Desk.reply(0x01, 0x01, 1, 12, 0x30, 0x08, 0x33, 0xB2, 0xDD, 0xD9, 0x01, 0x40, 0x00, 0x00, 0x00, 0x01));
        // range(2, 17, read) takes 15 bytes starting at index 2, skipping the first two bytes and
        // anything after index 16.
        byte[] read = reader.written(); // Read Data of that tag (its EPC in six words), TID bank
        assertArrayEquals(new byte[]{0x02, 6, 0x30, 0x08, 0x33, (byte) 0xB2, (byte) 0xDD, (byte) 0xD9, 0x01, 0x40, 0x00, 0x00, 0x00, 0x01, 0x02},
                ByteUtils.range(2, 17, read));

        TextView value = dialog.findViewById(R.id.rfidValue);
        // The reply to that second command carries twelve data bytes, which the dialog shows as
        // text.
        reader.send(Desk.reply(0x02, 0x00, 0xE2, 0x80, 0x11, 0x60, 0x20, 0x00, 0x50, 0x12, 0x34, 0x56, 0x78, 0x9A));
        Backend.await(() -> value.length() > 0);
        // The twelve bytes appear as 24 lowercase hex digits with no separators.
        assertEquals("e2801160200050123456789a", value.getText().toString());
        View send = dialog.findViewById(R.id.sendButton);
        // The send button becomes enabled once a value is filled in; with an empty field it stays
        // disabled.
        assertTrue(send.isEnabled());
        send.performClick();
        // After sending, the list row of the pass shows the tag, and the server's stored pass
        // holds it under "rfid".
        Backend.await(() -> Device.texts(Desk.row(list, "А123ВС77")).contains("e2801160200050123456789a"));
        assertEquals("e2801160200050123456789a", Backend.stored("car_passes").get(0).getAsJsonObject().get("rfid").getAsString());
    }

    @Test
    public void photoTakenForAnEmployeeWithoutOneIsPosted() throws Exception {
        MainActivity main = Desk.signIn();
        Device.cameraApp();
        Device.open(main, R.id.nav_recognition);
        RecyclerView list = main.findViewById(R.id.bios_recycler_view);
        // The recognition list holds three employees once loaded; one already has a photo and one
        // does not.
        Backend.await(() -> list.getAdapter().getItemCount() == 3); // those in Bitrix
        assertTrue(Device.texts(Desk.row(list, "Петров Иван Сергеевич")).contains("Есть фото"));
        View employee = Desk.row(list, "Смирнов Олег Андреевич");
        assertTrue(Device.texts(employee).contains("Добавить фото"));
        employee.findViewById(R.id.add_photo).performClick();
        Device.camera(main);
        Backend.await(() -> Device.texts(Desk.row(list, "Смирнов Олег Андреевич")).contains("Есть фото"));
        // The posted face record points at the employee by bio id 2 and carries the image as a
        // string of more than 100 characters.
        JsonObject face = Backend.stored("faces").get(0).getAsJsonObject();
        assertEquals(2, face.get("bio").getAsInt());
        assertTrue(face.get("image").getAsString().length() > 100);
    }

    @Test
    public void alcotestsOfThePeriodAndOneRecordedOnTheBreathalyser() throws Exception {
        MainActivity main = Desk.signIn();
        Device.open(main, R.id.nav_alcotest);
        ActivityController<ResultAlcotestActivity> history = Device.next(ResultAlcotestActivity.class);
        RecyclerView list = history.get().findViewById(R.id.alco_recycler_view);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        View passed = Desk.row(list, "Смирнов Олег Андреевич"), failed = Desk.row(list, "Петров Иван Сергеевич");
        // A passed test is shown on white; a failed one on the red_fire colour with white status
        // text.
        assertEquals(Color.WHITE, ((ColorDrawable) passed.getBackground()).getColor());
        assertEquals(main.getResources().getColor(R.color.red_fire), ((ColorDrawable) failed.getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) failed.findViewById(R.id.status_result)).getCurrentTextColor());
        // The latest dialog is remembered first, so the check can tell that the photo viewer is a
        // new dialog and not an old one.
        Dialog before = ShadowDialog.getLatestDialog();
        failed.findViewById(R.id.btn_photo).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog(); // the photo in the image viewer
        assertTrue(viewer != before && viewer.isShowing());
        viewer.dismiss();

        Device.cameraApp();
        // The breathalyser is plugged in before the new test opens, so the service binds to it.
        Desk.SerialDevice breathalyser = new Desk.SerialDevice();
        history.get().findViewById(R.id.fab_new_test).performClick();
        // Pausing the history screen mirrors leaving it; the new result shows only after the
        // resume below, when the list grows to three.
        history.pause();
        AlcotesterActivity tester = Device.next(AlcotesterActivity.class).get();
        breathalyser.grant();
        tester.findViewById(R.id.button_start).performClick();
        // Start writes this exact text, with its spaces, carriage return and newline, to the
        // breathalyser.
        assertEquals("$START \r \n", new String(breathalyser.written()));
        // The breathalyser's reply line is parsed and shown as the result text checked next.
        breathalyser.send("$RESULT: 0.15\r\n".getBytes());
        TextView result = tester.findViewById(R.id.alco_result);
        Backend.await(() -> result.getText().toString().equals("Результат: 0.15 промилле"));
        tester.findViewById(R.id.camera_preview).performClick();
        Device.camera(tester);
        tester.findViewById(R.id.button_send).performClick();
        // Sending the test finishes the activity, which is what the test waits for.
        Backend.await(tester::isFinishing);
        history.resume();
        Backend.await(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(Device.texts(list).contains("Результат: 0.15 промилле"));
    }

    @Test
    public void healthTestUploadsThePhotoToBitrixThenAddsItsResult() throws Exception {
        MainActivity main = Desk.signIn();
        Device.cameraApp();
        Device.open(main, R.id.nav_health);
        HealthTestActivity health = Device.next(HealthTestActivity.class).get();
        health.findViewById(R.id.button_take_photo).performClick();
        Device.camera(health);
        // Offline, the send fails with an error toast and the screen stays open, so the same
        // button can be tapped again once back online.
        Device.online(false);
        health.findViewById(R.id.button_send).performClick();
        Backend.await(() -> "Ошибка отправления фото сотрудника".equals(ShadowToast.getTextOfLatestToast()));
        Device.online(true);
        health.findViewById(R.id.button_send).performClick();
        Backend.await(health::isFinishing);
        assertEquals("Фото сотрудника отправлено", ShadowToast.getTextOfLatestToast());
        JsonObject file = Backend.stored("bitrix_files").get(0).getAsJsonObject();
        // The uploaded file's body holds the image data as the second element of "fileContent",
        // longer than 100 characters.
        assertTrue(file.getAsJsonObject("body").getAsJsonArray("fileContent").get(1).getAsString().length() > 100);
        JsonObject fields = Backend.stored("bitrix_elements").get(0).getAsJsonObject().getAsJsonObject("fields");
        // The element's fields carry the id of the uploaded file, so the file upload must happen
        // before the element is created.
        assertEquals(file.get("id").getAsString(), fields.get("FIELDS[PROPERTY_1084]").getAsString());
        assertEquals("206", fields.get("IBLOCK_ID").getAsString());
    }

    // the rules under the RFID screen: which reader replies fill the tag field, and the search of passes

    /** The pass numbers the list shows. */
    private static Set<String> numbers(RecyclerView list) {
        // A set ignores row order and duplicates, so a search check depends only on which numbers
        // are listed.
        Set<String> numbers = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) numbers.add(Device.text(Device.row(list, i), R.id.number));
        return numbers;
    }

    @Test
    public void repliesWithoutExactlyOneTagFillNothingAndUnpluggingIsShown() throws Exception {
        MainActivity main = Desk.signIn();
        Desk.SerialDevice reader = new Desk.SerialDevice();
        RecyclerView list = rfidScreen(main);
        reader.grant();
        Desk.row(list, "А123ВС77").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.read_rfid).performClick();
        reader.written();
        // Counting the toasts first lets the test prove that the two replies below show exactly
        // one toast between them.
        int toasts = ShadowToast.shownToastCount();
        reader.send(Desk.reply(0x01, 0xFB)); // no tag operable: dropped
        // This reply reports two tags, which gives the "more than one tag" toast and no value.
        reader.send(Desk.reply(0x01, 0x01, 2, 2, 0xA1, 0xA2, 2, 0xB1, 0xB2));
        Backend.await(() -> "В зоне действия больше одной метки".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // No read command follows either reply, so nothing is waiting on the port.
        assertEquals(0, reader.unread()); // no tag is read
        assertEquals("", ((TextView) dialog.findViewById(R.id.rfidValue)).getText().toString());
        assertFalse(dialog.findViewById(R.id.sendButton).isEnabled());

        // A detach broadcast makes the app show the "USB disconnected" toast.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED));
        Device.idle();
        assertEquals("USB disconnected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchMatchesWordsOfPassRenterTypeAndPlacesOrTheStartOfItsText() {
        MainActivity main = Desk.signIn();
        new Desk.SerialDevice();
        RecyclerView list = rfidScreen(main);
        EditText search = main.findViewById(R.id.rfidSearchView);
        // Each case is a query followed by the pass numbers it must list; a case with no numbers
        // expects an empty list.
        String[][] cases = {
                {"РОМАШКА", "А123ВС77", "Е789КХ177"}, // the renter, typed in capitals
                {"21", "В456ОР99", "М001ММ50"}, // a parking place of the renter
                {"разов", "В456ОР99"}, // part of the type
                {"bmw x5", "М001ММ50"}, // two words: only from the start (model, then number)
                {"camry а123"},
                {"", "А123ВС77", "В456ОР99", "Е789КХ177", "М001ММ50"}};
        for (String[] c : cases) {
            search.setText(c[0]);
            // subList(1, c.length) drops the query, so for {"camry а123"} the expected set is
            // empty.
            Set<String> expected = new HashSet<>(Arrays.asList(c).subList(1, c.length));
            // Filtering can lag behind setText, so each case polls until the listed numbers match.
            Backend.await(() -> numbers(list).equals(expected));
        }
    }
}
