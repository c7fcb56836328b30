/*
 * Shows one chat dialog's messages and sends new ones. open passes the dialog id as the "dialogId"
 * extra. onCreate reads that id and the signed-in Firebase user's uid, asks the presenter for the
 * current user and for both stored and live messages, then builds the adapter and routes the input
 * field's events back here. The presenter answers through saveCurrentUser, which sets the author
 * attached to outgoing messages, and through readingMessages, which replaces the shown list.
 * onSubmit takes a new key under "messages", hands the message to the presenter and shows it at
 * once.
 */
package ru.brarimex.security_manager.ui.activity.sub.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import java.util.Date;
import java.util.List;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.chat.Message;
import ru.brarimex.security_manager.presentation.model.chat.User;
import ru.brarimex.security_manager.presentation.presenter.ChatMessagesPresenter;
import ru.brarimex.security_manager.presentation.view.ChatMessagesView;

public class ChatSupportMessagesActivity extends MvpAppCompatActivity implements MessagesListAdapter.OnLoadMoreListener, MessageInput.InputListener, MessageInput.AttachmentsListener, MessageInput.TypingListener, ChatMessagesView {

    @InjectPresenter
    ChatMessagesPresenter mMessagesPresenter;

    private static final int TOTAL_MESSAGES_COUNT = 100;
    private ImageLoader imageLoader;
    private MessagesListAdapter<Message> messagesAdapter;
    private String senderId;
    private MessagesList messagesList;
    private User currentUser;
    private String dialogId;
    /**
     * Creation time of the last element in the most recent non-empty list passed to loadMessages.
     */
    private Date lastLoadedDate;


    public static void open(Context context, String dialogId) {
        Intent i = new Intent(context, ChatSupportMessagesActivity.class);
        i.putExtra("dialogId", dialogId);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_messages);

        this.imageLoader = new ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, String url, Object payload) {
                Picasso.with(ChatSupportMessagesActivity.this).load(url).into(imageView);
            }
        };
        messagesList = (MessagesList) findViewById(R.id.messagesList);

        // initAdapter passes this uid to the adapter as its sender id, which the chat library uses
        // to tell the user's own messages from everyone else's.
        senderId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        dialogId = getIntent().getStringExtra("dialogId");
        // loadMessages writes to messagesAdapter, so no list may reach readingMessages before
        // initAdapter below has run.
        mMessagesPresenter.getCurrentUser(dialogId, senderId);
        mMessagesPresenter.readDBMessages(dialogId);
        mMessagesPresenter.readMessages(dialogId);
        initAdapter();

        MessageInput input = (MessageInput) findViewById(R.id.input);
        input.setInputListener(this);
        input.setTypingListener(this);
        input.setAttachmentsListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void failedLoading(String string) {

    }

    @Override
    public void failedSending(String string) {

    }


    private void initAdapter() {
        // The adapter is created once per activity, and onSubmit and loadMessages both write to
        // it.
        messagesAdapter = new MessagesListAdapter<>(senderId, imageLoader);

        /**
         * Callback for the end of the list (scroll)
         */
        messagesAdapter.setLoadMoreListener(this);

        /**
         * For default avatar mode
         */
        messagesAdapter.registerViewClickListener(R.id.messageUserAvatar, new MessagesListAdapter.OnMessageViewClickListener<Message>() {
            @Override
            public void onMessageViewClick(View view, Message message) {
            }
        });

        messagesList.setAdapter(messagesAdapter);
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        // Only logs the page and item count that the adapter reports when scrolling reaches the
        // end of the list.
        Log.i("TAG", "onLoadMore: " + page + " " + totalItemsCount);
    }

    @Override
    public boolean onSubmit(CharSequence input) {

        // push() builds a reference with a new unique key under "messages" without writing data;
        // only the key is used here, as the message id.
        DatabaseReference messageRef = FirebaseDatabase.getInstance().getReference("messages").push();
        String messageId = messageRef.getKey();
        // currentUser stays null until the presenter calls saveCurrentUser, so a message sent
        // before then carries no user object.
        Message message = new Message(messageId, dialogId, senderId, currentUser, String.valueOf(input));

        mMessagesPresenter.sendMessage(message);

        // With the true flag the message is placed at the newest end and the list scrolls to it,
        // without waiting for the presenter's send. Returning true tells MessageInput the text was
        // accepted, so it clears the field.
        messagesAdapter.addToStart(
                message, true);
        return true;
    }

    @Override
    public void onAddAttachments() {

    }

    /**
     * An empty list is ignored and the current messages stay on screen. Otherwise the adapter is
     * cleared and refilled, so each delivery replaces the previous one: if the presenter sends
     * three messages and then two, only the two remain. The true flag makes addToEnd reverse the
     * list before adding it.
     */
    protected void loadMessages(List<Message> list) {
        if (list.size() != 0) {
            messagesAdapter.clear();
            lastLoadedDate = list.get(list.size() - 1).getCreatedAt();

            messagesAdapter.addToEnd(list, true);
        }
    }

    @Override
    public void readingMessages(List<Message> list) {
        loadMessages(list);
    }

    @Override
    public void onStartTyping() {

    }

    @Override
    public void onStopTyping() {

    }

    @Override
    public void saveCurrentUser(User user) {
        currentUser = user;
    }

}
