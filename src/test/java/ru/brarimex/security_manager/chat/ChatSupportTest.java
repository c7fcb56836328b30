/*
 * Drives the support chat through its two screens and checks the rows shown, what reaches Firebase
 * and what the app copies into its Room database. FirebaseAuth and FirebaseDatabase are reset
 * before each test so every test starts from its own state. A test signs in or sets the guard's
 * object slug through UserUtil, opens the dialogs screen, and taps the first row to reach the
 * messages screen. It then types into the MessageInput, or writes into the "messages" node as the
 * support side does. Lists and the Room copy fill in asynchronously, so every check polls with
 * Backend.await.
 */
package ru.brarimex.security_manager.chat;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.stfalcon.chatkit.messages.MessageInput;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.Backend;
import ru.brarimex.security_manager.Device;
import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.db.SecurityManagerDB;
import ru.brarimex.security_manager.di.module.AppModule;
import ru.brarimex.security_manager.di.module.AppModule_ProvidesDatabaseFactory;
import ru.brarimex.security_manager.presentation.model.chat.Dialog;
import ru.brarimex.security_manager.presentation.model.chat.Message;
import ru.brarimex.security_manager.presentation.model.chat.User;
import ru.brarimex.security_manager.ui.activity.sub.chat.ChatSupportDialogsActivity;
import ru.brarimex.security_manager.ui.activity.sub.chat.ChatSupportMessagesActivity;
import ru.brarimex.security_manager.util.UserUtil;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;

/** Support chat over the in-process Firebase stand-ins, with its Room copy. */
@RunWith(RobolectricTestRunner.class)
public class ChatSupportTest {
    /**
     * A freshly made dialog shows this text as its last message, so a dialog row reads as the pair
     * (dialog name, this text).
     */
    private static final String WELCOME = "Здравствуйте! Напишите ваш вопрос.";

    @Before
    public void setUp() {
        // Both resets run before each test, so dialogs, accounts and messages made by an earlier
        // test cannot show up in later lists.
        FirebaseAuth.reset();
        FirebaseDatabase.reset();
    }

    @Test
    public void guardWritesToSupportFromTheDrawerAndGetsTheAnswer() {
        // Signs in as the "post" account and taps the chat item of the drawer; Device.next then
        // returns the activity that this tap started.
        Device.open(Device.signIn("post", "post123").get(), R.id.chat_object);
        ChatSupportDialogsActivity dialogs = Device.next(ChatSupportDialogsActivity.class).get();
        // The guard's object has exactly one dialog, named after the object and still showing only
        // the welcome text.
        assertRows(dialogs.findViewById(R.id.dialogsList), singletonList(asList("severny", WELCOME)));

        ChatSupportMessagesActivity chat = openDialog(dialogs);
        MessageInput input = chat.findViewById(R.id.input);
        input.getInputEditText().setText("Не открывается шлагбаум");
        input.getButton().performClick();
        RecyclerView messages = chat.findViewById(R.id.messagesList);
        // The guard's own message is the only row: the welcome text is not listed as a message.
        assertEquals(singletonList(singletonList("Не открывается шлагбаум")), rows(messages));
        // Exactly one message exists in the node at this point, so its first child is the message
        // that was just sent.
        Message sent = read("messages").getChildren().iterator().next().getValue(Message.class);
        assertEquals(asList(dialogId(chat), "severny", "Не открывается шлагбаум"),
                asList(sent.getIdDialog(), sent.getUser().getName(), sent.getText()));

        // An admin user writes the answer straight into Firebase, the way the support side would.
        write(dialogId(chat), new User("admin", "admin", null, true), "Поднимите вручную");
        // Rows are read from position 0 onward, so the newest message, the answer, comes first.
        assertRows(messages, asList(singletonList("Поднимите вручную"), singletonList("Не открывается шлагбаум")));
        SecurityManagerDB db = db();
        // The Room copy is written in the background; polling until the dialog holds both messages
        // avoids a race with that write.
        Backend.await(() -> db.messageChatDao().getMessagesByDialog(dialogId(chat)).size() == 2);
        db.close();
    }

    @Test
    public void aGuardSeesOnlyTheirObjectsDialogAndAnAdminSeesEveryDialog() {
        // A first visit makes the account (and a guard's dialog with support); the next one lists.
        UserUtil.setUserObjectSlug("yuzhny");
        // With the slug "yuzhny" set, this visit creates the yuzhny account and its dialog, so a
        // second dialog exists when severny is checked.
        openDialogs();
        UserUtil.setUserObjectSlug("severny");
        openDialogs();
        // The third visit lists only severny's dialog, although the yuzhny dialog also exists in
        // Firebase.
        assertRows(openDialogs().findViewById(R.id.dialogsList), singletonList(asList("severny", WELCOME)));
        SecurityManagerDB db = db();
        // Room must hold the listed dialog alone, with its last message attributed to the "admin"
        // user.
        Backend.await(() -> {
            List<Dialog> kept = db.dialogChatDao().getDialogsBySynch();
            return kept.size() == 1 && kept.get(0).getDialogName().equals("severny")
                    && kept.get(0).getLastMessage().getUser().getName().equals("admin");
        });
        db.close();

        // With the admin flag set, one visit creates the admin account and the next lists the
        // dialogs of both objects, yuzhny first.
        UserUtil.setUserAdmin(true);
        openDialogs();
        assertRows(openDialogs().findViewById(R.id.dialogsList), asList(asList("yuzhny", WELCOME), asList("severny", WELCOME)));
    }

    @Test
    public void theDialogShowsOnlyItsOwnMessagesThatHaveAnAuthor() {
        UserUtil.setUserObjectSlug("severny");
        ChatSupportDialogsActivity dialogs = openDialogs();
        // openDialog taps position 0, so the test waits until the dialog row exists before calling
        // it.
        Backend.await(() -> rows(dialogs.findViewById(R.id.dialogsList)).size() == 1);
        ChatSupportMessagesActivity chat = openDialog(dialogs);
        User support = new User("admin", "admin", null, true);
        write(dialogId(chat), support, "Первое");
        // A message with a null user must stay off the list, and so must the message for
        // "other-dialog" written next.
        write(dialogId(chat), null, "Без автора");
        write("other-dialog", support, "Чужое");
        write(dialogId(chat), support, "Второе");
        // Only the two authored messages of this dialog remain, newest first.
        assertRows(chat.findViewById(R.id.messagesList), asList(singletonList("Второе"), singletonList("Первое")));
    }

    private static ChatSupportDialogsActivity openDialogs() {
        // setupActivity runs the activity through create, start and resume; Device.idle then runs
        // the work those steps posted.
        ChatSupportDialogsActivity screen = Robolectric.setupActivity(ChatSupportDialogsActivity.class);
        Device.idle();
        return screen;
    }

    /** Taps the first dialog and opens the messages screen it starts. */
    private static ChatSupportMessagesActivity openDialog(Activity dialogs) {
        Device.row(dialogs.findViewById(R.id.dialogsList), 0).performClick();
        ChatSupportMessagesActivity chat = Device.next(ChatSupportMessagesActivity.class).get();
        Device.idle();
        return chat;
    }

    private static String dialogId(Activity chat) {
        // The dialogs screen puts the dialog id into the "dialogId" extra of the intent that
        // starts this screen.
        return chat.getIntent().getStringExtra("dialogId");
    }

    /** The support side (or another phone) writes a message into the dialog, as the app does. */
    private static void write(String dialogId, User user, String text) {
        // push() creates a child with a new unique key, and that key is stored as the message's
        // own id.
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("messages").push();
        ref.setValue(new Message(ref.getKey(), dialogId, "admin", user, text));
    }

    private static DataSnapshot read(String path) {
        // A one-element array lets the anonymous listener hand the snapshot out; if the read is
        // cancelled it stays null and the wait below fails.
        DataSnapshot[] got = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                got[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        Backend.await(() -> got[0] != null);
        return got[0];
    }

    private static SecurityManagerDB db() {
        // Builds the database through the Dagger factory of AppModule with the Robolectric
        // application, the same way the app gets it; the caller must close it.
        return AppModule_ProvidesDatabaseFactory.create(new AppModule(), () -> (Application) RuntimeEnvironment.getApplication()).get();
    }

    private static void assertRows(RecyclerView list, List<List<String>> expected) {
        try {
            // Backend.await throws AssertionError when its condition never holds; the catch
            // asserts once more so that the failure shows the expected rows next to the actual
            // ones.
            Backend.await(() -> rows(list).equals(expected));
        } catch (AssertionError e) {
            assertEquals(expected, rows(list));
        }
    }

    /** The texts of each row, first adapter position first. */
    private static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        // A list with no adapter yet yields no rows instead of a NullPointerException, so the
        // polling callers simply retry.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) rows.add(Device.texts(Device.row(list, i)));
        return rows;
    }
}
