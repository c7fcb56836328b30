/*
 * Shows the list of chat dialogs and opens a dialog's message screen when one is chosen. onCreate
 * binds the list view and sets up a Picasso image loader, then asks the presenter to run
 * loadDBDialogs and signInUser. The presenter answers through the ChatDialogsView callbacks, and
 * addDialogs builds a new adapter over the list it receives. Tapping a row, or the presenter
 * calling openDialog, starts ChatSupportMessagesActivity with that dialog's id.
 */
package ru.brarimex.security_manager.ui.activity.sub.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.squareup.picasso.Picasso;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.dialogs.DialogsList;
import com.stfalcon.chatkit.dialogs.DialogsListAdapter;

import java.util.List;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.chat.Dialog;
import ru.brarimex.security_manager.presentation.model.chat.Message;
import ru.brarimex.security_manager.presentation.presenter.ChatDialogsPresenter;
import ru.brarimex.security_manager.presentation.view.ChatDialogsView;

public class ChatSupportDialogsActivity extends MvpAppCompatActivity implements DialogsListAdapter.OnDialogClickListener<Dialog>, ChatDialogsView {

    @InjectPresenter
    ChatDialogsPresenter mDialogsPresenter;

    private ImageLoader imageLoader;
    private DialogsList dialogsList;
    private DialogsListAdapter<Dialog> dialogsAdapter;

    public static void open(Context context) {
        context.startActivity(new Intent(context, ChatSupportDialogsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_dialogs);
        dialogsList = (DialogsList) findViewById(R.id.dialogsList);

        // initAdapter hands this loader to every adapter it builds, so it must be set before
        // addDialogs runs.
        this.imageLoader = new ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, String url, Object payload) {
                Picasso.with(ChatSupportDialogsActivity.this).load(url).into(imageView);
            }
        };

        // The presenter is told about this view, so its results come back through addDialogs and
        // openDialog.
        mDialogsPresenter.loadDBDialogs();
        mDialogsPresenter.signInUser(this);
    }

    @Override
    public void addDialogs(List<Dialog> dialogs) {
        initAdapter(dialogs);
    }

    @Override
    public void failedLoading(String string) {

    }

    @Override
    public void openDialog(Dialog dialog) {
        ChatSupportMessagesActivity.open(this, dialog.getId());
    }

    /**
     * Each call replaces the adapter and its click listener with new ones over the given list.
     * Repeated deliveries therefore show only the latest list instead of appending to it.
     */
    private void initAdapter(List<Dialog> dialogs) {
        dialogsAdapter = new DialogsListAdapter<>(this.imageLoader);
        dialogsAdapter.setItems(dialogs);

        dialogsAdapter.setOnDialogClickListener(this);
        dialogsList.setAdapter(dialogsAdapter);

    }

    @Override
    public void onDialogClick(Dialog dialog) {
        ChatSupportMessagesActivity.open(this, dialog.getId());
    }

    /**
     * This method and onNewDialog both use dialogsAdapter, which stays null until addDialogs has
     * run at least once.
     */
    private void onNewMessage(String dialogId, Message message) {
        dialogsAdapter.updateDialogWithMessage(dialogId, message);
    }

    private void onNewDialog(Dialog dialog) {
        dialogsAdapter.addItem(dialog);
    }

}
