/*
 * Streams one dialog's messages from the Realtime Database "messages" node into a local repository
 * and the view, sends new messages, and finds a dialog member by id. readMessages,
 * removeMessagesListener and onDestroy share mMessagesQuery and mMessagesListener, so at most one
 * query listener is live.
 */
package ru.brarimex.security_manager.presentation.presenter;

import android.content.Context;

import com.arellomobile.mvp.InjectViewState;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.presentation.model.chat.Message;
import ru.brarimex.security_manager.presentation.model.chat.User;
import ru.brarimex.security_manager.presentation.view.ChatMessagesView;
import ru.brarimex.security_manager.repository.chat.MessageChatRepository;

@InjectViewState
public class ChatMessagesPresenter extends BasePresenter<ChatMessagesView> {

    private FirebaseUser mFirebaseUser;
    private FirebaseAuth mAuth;

    private DatabaseReference mDatabase;

    /**
     * Query and listener are kept together because removal needs both, and removeMessagesListener
     * nulls them as a pair.
     */
    private Query mMessagesQuery;
    private ValueEventListener mMessagesListener;

    private Context context;

    @Inject
    MessageChatRepository messageChatRepository;

    public ChatMessagesPresenter() {
        SecurityManagerApp.getAppComponent().inject(this);
        mAuth = FirebaseAuth.getInstance();
    }

    public void readDBMessages(String dialogId) {
        List<Message> messagesDB = messageChatRepository.getMessagesByDialog(dialogId);
        if ((messagesDB != null) && (messagesDB.size() > 0)) {
            getViewState().readingMessages(messagesDB);
        }
    }

    public void readMessages(final String idDialog) {
        // Detaching first means that switching dialogs leaves only the new dialog's listener
        // attached.
        removeMessagesListener();
        // Filters server-side to children whose idDialog equals the argument; every change to a
        // matching message delivers the full set again.
        mMessagesQuery = FirebaseDatabase.getInstance().getReference("messages")
                .orderByChild("idDialog").equalTo(idDialog);
        mMessagesListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                ArrayList<Message> messages = new ArrayList<>();
                Message message;
                for (DataSnapshot ds: dataSnapshot.getChildren()) {
                    message = ds.getValue(Message.class);
                    User user = ds.child("user").getValue(User.class);
                    // Messages without a user child are dropped, so the view and the cache hold
                    // only messages that have an author.
                    if (user != null) {
                        message.setUser(user);
                        messages.add(message);
                    }
                }
                // Deleting this dialog's cached rows before saving keeps the cache equal to the
                // latest snapshot.
                messageChatRepository.deleteByDialog(idDialog);
                messageChatRepository.save(messages);
                getViewState().readingMessages(messages);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        mMessagesQuery.addValueEventListener(mMessagesListener);
    }

    private void removeMessagesListener() {
        if (mMessagesQuery != null && mMessagesListener != null) {
            mMessagesQuery.removeEventListener(mMessagesListener);
        }
        mMessagesQuery = null;
        mMessagesListener = null;
    }

    @Override
    public void onDestroy() {
        removeMessagesListener();
        super.onDestroy();
    }

    /**
     * setId changes the caller's message, so after the call it carries the new push key.
     */
    public void sendMessage(Message message) {
        mDatabase = FirebaseDatabase.getInstance().getReference("messages");
        String IdMessage = mDatabase.push().getKey();
        message.setId(IdMessage);
        mDatabase.child(IdMessage).setValue(message);
        User currentUser = message.getUser();
        // The user is written again as its own child, matching the user child that readMessages
        // reads back.
        mDatabase.child(IdMessage).child("user").setValue(currentUser);
    }

    /**
     * One-shot read of the given dialog's users, passing the matched member, or null when none
     * matches, to saveCurrentUser.
     */
    public void getCurrentUser(String idDialog, final String IdUser) {
        mDatabase = FirebaseDatabase.getInstance().getReference("dialogs");
        mDatabase = mDatabase.child(idDialog);
        mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                User currentUser = null;
                for (DataSnapshot dataSnapshot: snapshot.child("users").getChildren()) {
                    User user = dataSnapshot.getValue(User.class);
                    // Substring match on the id; when several users match, the last one in
                    // snapshot order wins.
                    if (user.getId().contains(IdUser)) {
                        currentUser = user;
                    }
                }
                getViewState().saveCurrentUser(currentUser);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }
}
