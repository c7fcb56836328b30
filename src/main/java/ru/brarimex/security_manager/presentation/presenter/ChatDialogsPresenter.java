/*
 * Signs the device into Firebase Auth under a name built from user settings, then keeps the view's
 * dialog list in step with the Realtime Database "dialogs" node and a local repository cache.
 * signInUser picks the name and calls createAccount, which falls back to attemptLogin when
 * creation fails. A new account gets a user record and, for non-admins, a seeded support dialog,
 * while a login attaches the dialogs listener.
 */
package ru.brarimex.security_manager.presentation.presenter;

import android.app.Activity;
import android.content.Context;

import com.arellomobile.mvp.InjectViewState;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.presentation.model.chat.Dialog;
import ru.brarimex.security_manager.presentation.model.chat.Message;
import ru.brarimex.security_manager.presentation.model.chat.User;
import ru.brarimex.security_manager.presentation.view.ChatDialogsView;
import ru.brarimex.security_manager.repository.chat.DialogChatRepository;
import ru.brarimex.security_manager.util.UserUtil;

@InjectViewState
public class ChatDialogsPresenter extends BasePresenter<ChatDialogsView> {

    /**
     * Null until an auth callback succeeds; signInUser uses that to choose between creating an
     * account and loading dialogs.
     */
    private FirebaseUser mFirebaseUser;
    private FirebaseAuth mAuth;

    private DatabaseReference mDatabase;

    private ValueEventListener mDialogsListener;

    @Inject
    DialogChatRepository dialogChatRepository;

    /**
     * Set by signInUser and later cast to Activity for the auth listeners, so it must be an
     * Activity and signInUser must run before any auth call.
     */
    private Context context;

    public ChatDialogsPresenter() {
        SecurityManagerApp.getAppComponent().inject(this);
        mAuth = FirebaseAuth.getInstance();
    }

    /**
     * Admins use the admin_name resource. For others, the slug "gate" with IMEI "355" gives the
     * name "gate355"; if getIMEIDevice returns the literal "imei", the name stays "gate".
     */
    public void signInUser(Context activity) {
        context = activity;
        if (UserUtil.getUserAdmin()) {
            if (mFirebaseUser == null) {
                createAccount(activity.getResources().getString(R.string.admin_name));
            } else {
                loadDialogs(activity.getResources().getString(R.string.admin_name));
            }
        } else {
            String name = UserUtil.getUserObjectSlug();
            if (!"imei".equals(UserUtil.getIMEIDevice())) {
                name = name.concat(UserUtil.getIMEIDevice());
            }
            if (mFirebaseUser == null) {
                createAccount(name);
            } else {
                loadDialogs(name);
            }
        }
    }

    /**
     * Shows cached dialogs only when the cache is non-empty, so an empty cache sends nothing to
     * the view.
     */
    public void loadDBDialogs() {
        List<Dialog> dialogDB = dialogChatRepository.getDialogs();
        if ((dialogDB != null) && (dialogDB.size() > 0)) {
            getViewState().addDialogs(dialogDB);
        }
    }

    private void loadDialogs(String name) {
        mDatabase = FirebaseDatabase.getInstance().getReference("dialogs");
        // Removing the previous listener keeps repeated calls from stacking several live listeners
        // on the same node.
        if (mDialogsListener != null) {
            mDatabase.removeEventListener(mDialogsListener);
        }
        // Downloads the whole "dialogs" node on every change and keeps only dialogs whose users
        // include the given name.
        mDialogsListener = mDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                List<Dialog> list = new ArrayList<>();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    boolean isUserDialog = false;
                    Dialog dialog = snapshot.getValue(Dialog.class);
                    Message message = snapshot.child("lastMessage").getValue(Message.class);
                    dialog.setLastMessage(message);
                    ArrayList<User> users = new ArrayList<>();
                    for (DataSnapshot dataSnapshot1: snapshot.child("users").getChildren()) {
                        User user = dataSnapshot1.getValue(User.class);
                        if (name.equals(user.getName())) {
                            isUserDialog = true;
                        }
                        // Matching uses contains, not equality, so any user id that contains the
                        // message's idUser as a substring is attached as its author.
                        if (user.getId().contains(dialog.getLastMessage().getIdUser())) {
                            dialog.getLastMessage().setUser(user);
                        }
                        users.add(user);
                    }
                    dialog.setUsers(users);
                    if (isUserDialog) {
                        list.add(dialog);
                    }
                }
                // Clearing before saving makes the cache mirror this snapshot and drops dialogs
                // that vanished remotely; the view receives the list even when it is empty.
                dialogChatRepository.clear();
                dialogChatRepository.save(list);
                getViewState().addDialogs(list);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                System.out.println("Asdasd");
            }
        });
    }

    @Override
    public void onDestroy() {
        // Detaches the dialogs listener before the base teardown, so no snapshot reaches a
        // destroyed presenter.
        if (mDialogsListener != null) {
            FirebaseDatabase.getInstance().getReference("dialogs").removeEventListener(mDialogsListener);
        }
        super.onDestroy();
    }

    /**
     * Writes the signed-in user under its uid in "users"; non-admins also get a new dialog with
     * the admin and a support greeting, which is shown to the view at once.
     */
    private void initializeDialogs(String name) {
        mDatabase = FirebaseDatabase.getInstance().getReference("users");
        User currentUser = new User(mFirebaseUser.getUid(), name, context.getResources().getString(R.string.link_avatar), true);
        mDatabase.child(mFirebaseUser.getUid()).setValue(currentUser);
        if (!UserUtil.getUserAdmin()) {
            ArrayList<User> users = new ArrayList<>();
            users.add(currentUser);
            users.add(new User(context.getResources().getString(R.string.admin_uid),
                    context.getResources().getString(R.string.admin_name),
                    context.getResources().getString(R.string.link_avatar),
                    true));
            mDatabase = FirebaseDatabase.getInstance().getReference("dialogs");
            // Two push keys are taken from the dialogs reference: the first names the dialog, and
            // the second only serves as the greeting message id.
            String uid = mDatabase.push().getKey();

            String uidForMessage = mDatabase.push().getKey();
            // The greeting is authored by users.get(1), the admin added just above, so the order
            // of the list matters.
            Message message = new Message(uidForMessage, uid, context.getResources().getString(R.string.admin_uid), users.get(1), context.getResources().getString(R.string.admin_support));
            Dialog dialog = new Dialog(uid, name, context.getResources().getString(R.string.link_avatar), users, message, 0);
            mDatabase.child(uid).setValue(dialog);
            // users and lastMessage are written again as separate children after the whole dialog,
            // which fixes the shape that loadDialogs reads back.
            mDatabase.child(uid).child("users").setValue(users);
            mDatabase.child(uid).child("lastMessage").setValue(message);
            ArrayList<Dialog> dialogs = new ArrayList<>();
            dialogs.add(dialog);
            getViewState().addDialogs(dialogs);
        }
    }

    /**
     * Email and password are both derived from name, so the same name always maps to the same
     * credentials; a failed creation, such as for an existing account, is retried as a sign-in.
     */
    private void createAccount(final String name) {
        String email = name.concat("@chat-accounts.example");
        String password = name.concat("<PASSWORD_SUFFIX>");
        mAuth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener((Activity) context, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (!task.isSuccessful()) {
                            attemptLogin(name, password);
                        } else {
                            mFirebaseUser = mAuth.getCurrentUser();
                            initializeDialogs(name);
                        }
                    }
                });
    }

    /**
     * Signs in with the same derived credentials; on success it stores the user and starts
     * loadDialogs, without the seeding done for new accounts.
     */
    private void attemptLogin(final String name, String password) {
        String email = name.concat("@chat-accounts.example");
        mAuth.signInWithEmailAndPassword(email, password)
                .addOnSuccessListener((Activity) context, new OnSuccessListener<AuthResult>() {
                    @Override
                    public void onSuccess(AuthResult authResult) {
                        mFirebaseUser = mAuth.getCurrentUser();
                        loadDialogs(name);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                    }
                });
    }


}
