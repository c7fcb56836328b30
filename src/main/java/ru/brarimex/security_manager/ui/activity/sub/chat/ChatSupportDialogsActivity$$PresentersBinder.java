/*
 * Tells the MVP library how to supply and attach the dialogs screen's presenter.
 * getPresenterFields returns one field descriptor: its providePresenter creates a new
 * ChatDialogsPresenter, and its bind stores the presenter the library hands back into the
 * activity's mDialogsPresenter field.
 */
package ru.brarimex.security_manager.ui.activity.sub.chat;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.presentation.presenter.ChatDialogsPresenter;

public class ChatSupportDialogsActivity$$PresentersBinder extends PresenterBinder<ChatSupportDialogsActivity> {
    @Override
    public List<PresenterField<ChatSupportDialogsActivity>> getPresenterFields() {
        List<PresenterField<ChatSupportDialogsActivity>> list = new ArrayList<>();

        list.add(new mDialogsPresenterBinder());

        return list;
    }

    public class mDialogsPresenterBinder extends PresenterField<ChatSupportDialogsActivity> {
        public mDialogsPresenterBinder() {
            // The field name, LOCAL scope and presenter class describe the single
            // mDialogsPresenter field, and null passes no explicit tag.
            super("mDialogsPresenter", PresenterType.LOCAL, null, ChatDialogsPresenter.class);
        }

        @Override
        public void bind(ChatSupportDialogsActivity target, MvpPresenter presenter) {
            // The cast relies on the library passing in the presenter that providePresenter made
            // for this field.
            target.mDialogsPresenter = (ChatDialogsPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ChatSupportDialogsActivity delegated) {
            return new ChatDialogsPresenter();
        }
    }
}
