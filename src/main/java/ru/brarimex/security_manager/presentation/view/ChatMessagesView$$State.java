/*
 * Wraps each call to ChatMessagesView in a command, stores it in the view-state queue and forwards
 * it to attached views, and views that attach later receive the queued commands again.
 * readingMessages and saveCurrentUser use AddToEndStrategy, so every call stays queued and is
 * replayed in call order. failedLoading and failedSending use AddToEndSingleStrategy, so each
 * keeps only its most recent message. Example: failedSending("a"), readingMessages(m1),
 * failedSending("b") leaves readingMessages(m1), failedSending("b").
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.chat.Message;
import ru.brarimex.security_manager.presentation.model.chat.User;

public class ChatMessagesView$$State extends MvpViewState<ChatMessagesView> implements ChatMessagesView {
    @Override
    public void failedLoading(String message) {
        ChatMessagesView$$State.FailedLoadingCommand failedLoadingCommand = new ChatMessagesView$$State.FailedLoadingCommand(message);
        // Queuing comes before delivery, so a call made while no view is attached is still shown
        // once one attaches.
        this.mViewCommands.beforeApply(failedLoadingCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (ChatMessagesView view : this.mViews) {
                view.failedLoading(message);
            }

            // Reached only when some view was attached and received the call.
            this.mViewCommands.afterApply(failedLoadingCommand);
        }

    }

    @Override
    public void failedSending(String message) {
        ChatMessagesView$$State.FailedSendingCommand failedSendingCommand = new ChatMessagesView$$State.FailedSendingCommand(message);
        this.mViewCommands.beforeApply(failedSendingCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (ChatMessagesView view : this.mViews) {
                view.failedSending(message);
            }

            this.mViewCommands.afterApply(failedSendingCommand);
        }

    }

    @Override
    public void readingMessages(List<Message> messages) {
        ChatMessagesView$$State.ReadingMessagesCommand readingMessagesCommand = new ChatMessagesView$$State.ReadingMessagesCommand(messages);
        this.mViewCommands.beforeApply(readingMessagesCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (ChatMessagesView view : this.mViews) {
                view.readingMessages(messages);
            }

            this.mViewCommands.afterApply(readingMessagesCommand);
        }

    }

    @Override
    public void saveCurrentUser(User user) {
        ChatMessagesView$$State.SaveCurrentUserCommand saveCurrentUserCommand = new ChatMessagesView$$State.SaveCurrentUserCommand(user);
        this.mViewCommands.beforeApply(saveCurrentUserCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (ChatMessagesView view : this.mViews) {
                view.saveCurrentUser(user);
            }

            this.mViewCommands.afterApply(saveCurrentUserCommand);
        }

    }

    public class SaveCurrentUserCommand extends ViewCommand<ChatMessagesView> {
        /**
         * Every saveCurrentUser call stays queued, so a reattached view replays each saved user in
         * turn and ends with the most recent one.
         */
        public final User currentUser;

        SaveCurrentUserCommand(User currentUser) {
            super("saveCurrentUser", AddToEndStrategy.class);
            this.currentUser = currentUser;
        }

        public void apply(ChatMessagesView mvpView) {
            mvpView.saveCurrentUser(this.currentUser);
        }
    }

    public class ReadingMessagesCommand extends ViewCommand<ChatMessagesView> {
        /**
         * Holds the list reference handed in. Each call adds another command, so a reattach
         * replays every batch in order.
         */
        public final List<Message> messages;

        ReadingMessagesCommand(List<Message> messages) {
            super("readingMessages", AddToEndStrategy.class);
            this.messages = messages;
        }

        public void apply(ChatMessagesView mvpView) {
            mvpView.readingMessages(this.messages);
        }
    }

    public class FailedSendingCommand extends ViewCommand<ChatMessagesView> {
        /**
         * This is a separate class from FailedLoadingCommand, so a sending error and a loading
         * error can both stay queued; only a newer sending error replaces this one.
         */
        public final String message;

        FailedSendingCommand(String message) {
            super("failedSending", AddToEndSingleStrategy.class);
            this.message = message;
        }

        public void apply(ChatMessagesView mvpView) {
            mvpView.failedSending(this.message);
        }
    }

    public class FailedLoadingCommand extends ViewCommand<ChatMessagesView> {
        public final String message;

        FailedLoadingCommand(String message) {
            // A newer failedLoading call removes this one from the queue before it is added at the
            // end.
            super("failedLoading", AddToEndSingleStrategy.class);
            this.message = message;
        }

        public void apply(ChatMessagesView mvpView) {
            mvpView.failedLoading(this.message);
        }
    }
}
