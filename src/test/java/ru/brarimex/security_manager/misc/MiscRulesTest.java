package ru.brarimex.security_manager.misc;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.ui.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The rules under the RFID screen: which reader replies fill the tag field, and the search of passes. */
@RunWith(RobolectricTestRunner.class)
public class MiscRulesTest {

    private static RecyclerView rfidScreen(MainActivity main) {
        Desk.open(main, R.id.nav_rfid);
        RecyclerView list = main.findViewById(R.id.rfid_recycler_view);
        Backend.await(() -> list.getAdapter().getItemCount() == 4);
        return list;
    }

    /** The pass numbers the list shows. */
    private static Set<String> numbers(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        Set<String> numbers = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            numbers.add(((TextView) list.getChildAt(i).findViewById(R.id.number)).getText().toString());
        }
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
        int toasts = ShadowToast.shownToastCount();
        reader.send(Desk.reply(0x01, 0xFB)); // no tag operable: dropped
        reader.send(Desk.reply(0x01, 0x01, 2, 2, 0xA1, 0xA2, 2, 0xB1, 0xB2));
        Backend.await(() -> "В зоне действия больше одной метки".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(0, reader.unread()); // no tag is read
        assertEquals("", ((TextView) dialog.findViewById(R.id.rfidValue)).getText().toString());
        assertFalse(dialog.findViewById(R.id.sendButton).isEnabled());

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED));
        Desk.idle();
        assertEquals("USB disconnected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchMatchesWordsOfPassRenterTypeAndPlacesOrTheStartOfItsText() {
        MainActivity main = Desk.signIn();
        new Desk.SerialDevice();
        RecyclerView list = rfidScreen(main);
        EditText search = main.findViewById(R.id.rfidSearchView);
        String[][] cases = {
                {"РОМАШКА", "А123ВС77", "Е789КХ177"}, // the renter, typed in capitals
                {"21", "В456ОР99", "М001ММ50"}, // a parking place of the renter
                {"разов", "В456ОР99"}, // part of the type
                {"bmw x5", "М001ММ50"}, // two words: only from the start (model, then number)
                {"camry а123"},
                {"", "А123ВС77", "В456ОР99", "Е789КХ177", "М001ММ50"}};
        for (String[] c : cases) {
            search.setText(c[0]);
            Set<String> expected = new HashSet<>(Arrays.asList(c).subList(1, c.length));
            Backend.await(() -> numbers(list).equals(expected));
        }
    }
}
