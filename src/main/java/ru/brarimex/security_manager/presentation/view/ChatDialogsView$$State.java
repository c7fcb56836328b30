/*
 * Records calls from a presenter to its ChatDialogsView views and forwards them, queuing each as a
 * command that Moxy replays to views that attach later. The commands differ in strategy.
 * addDialogs and openDialog append every call, so the queue grows with each one, while
 * failedLoading keeps only the latest error. Example: addDialogs(x), openDialog(d), addDialogs(y),
 * then a reattach replays all three in that order and reopens d.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.chat.Dialog;

public class ChatDialogsView$$State extends MvpViewState<ChatDialogsView> implements ChatDialogsView {
    @Override
    public void failedLoading(String message) {
        ChatDialogsView$$State.FailedLoadingCommand failedLoadingCommand = new ChatDialogsView$$State.FailedLoadingCommand(message);
        this.mViewCommands.beforeApply(failedLoadingCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (ChatDialogsView view : this.mViews) {
                view.failedLoading(message);
            }

            this.mViewCommands.afterApply(failedLoadingCommand);
        }

    }

    @Override
    public void addDialogs(List<Dialog> dialogs) {
        ChatDialogsView$$State.AddDialogsCommand addDialogsCommand = new ChatDialogsView$$State.AddDialogsCommand(dialogs);
        // The command enters the queue here before delivery, so calls made while no view is
        // attached are not lost.
        this.mViewCommands.beforeApply(addDialogsCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (ChatDialogsView view : this.mViews) {
                view.addDialogs(dialogs);
            }

            this.mViewCommands.afterApply(addDialogsCommand);
        }

    }

    @Override
    public void openDialog(Dialog dialog) {
        ChatDialogsView$$State.OpenDialogCommand openDialogCommand = new ChatDialogsView$$State.OpenDialogCommand(dialog);
        this.mViewCommands.beforeApply(openDialogCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (ChatDialogsView view : this.mViews) {
                view.openDialog(dialog);
            }

            this.mViewCommands.afterApply(openDialogCommand);
        }

    }

    public class OpenDialogCommand extends ViewCommand<ChatDialogsView> {
        public final Dialog dialog;

        OpenDialogCommand(Dialog dialog) {
            // AddToEndStrategy never drops earlier openDialog commands, so each recreated view
            // reopens every dialog opened before, in order.
            super("openDialog", AddToEndStrategy.class);
            this.dialog = dialog;
        }

        public void apply(ChatDialogsView mvpView) {
            mvpView.openDialog(this.dialog);
        }
    }

    public class AddDialogsCommand extends ViewCommand<ChatDialogsView> {
        public final List<Dialog> dialogs;

        AddDialogsCommand(List<Dialog> dialogs) {
            // Every batch is queued separately, and a view that attaches later receives all
            // batches, not just the last.
            super("addDialogs", AddToEndStrategy.class);
            this.dialogs = dialogs;
        }

        public void apply(ChatDialogsView mvpView) {
            mvpView.addDialogs(this.dialogs);
        }
    }

    public class FailedLoadingCommand extends ViewCommand<ChatDialogsView> {
        public final String message;

        FailedLoadingCommand(String message) {
            // Only the newest failedLoading stays queued; an older error message is removed when a
            // new one arrives.
            super("failedLoading", AddToEndSingleStrategy.class);
            this.message = message;
        }

        public void apply(ChatDialogsView mvpView) {
            mvpView.failedLoading(this.message);
        }
    }
}
