/*
 * Tells the MVP library how to supply and attach the messages screen's presenter.
 * getPresenterFields returns one field descriptor: its providePresenter creates a new
 * ChatMessagesPresenter, and its bind stores the presenter the library hands back into the
 * activity's mMessagesPresenter field.
 */
package ru.brarimex.security_manager.ui.activity.sub.chat;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.presentation.presenter.ChatMessagesPresenter;

public class ChatSupportMessagesActivity$$PresentersBinder extends PresenterBinder<ChatSupportMessagesActivity> {
    @Override
    public List<PresenterField<ChatSupportMessagesActivity>> getPresenterFields() {
        List<PresenterField<ChatSupportMessagesActivity>> list = new ArrayList<>();

        list.add(new mMessagesPresenterBinder());

        return list;
    }

    public class mMessagesPresenterBinder extends PresenterField<ChatSupportMessagesActivity> {
        public mMessagesPresenterBinder() {
            // The field name, LOCAL scope and presenter class describe the single
            // mMessagesPresenter field, and null passes no explicit tag.
            super("mMessagesPresenter", PresenterType.LOCAL, null, ChatMessagesPresenter.class);
        }

        @Override
        public void bind(ChatSupportMessagesActivity target, MvpPresenter presenter) {
            // The cast relies on the library passing in the presenter that providePresenter made
            // for this field.
            target.mMessagesPresenter = (ChatMessagesPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ChatSupportMessagesActivity delegated) {
            return new ChatMessagesPresenter();
        }
    }
}
