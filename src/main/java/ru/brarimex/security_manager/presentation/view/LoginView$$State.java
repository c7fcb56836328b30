/*
 * Records LoginView calls and relays them to attached views. Each method queues a command,
 * forwards the call to every attached view, then runs afterApply. Views attached later receive the
 * queue through apply. Start, finish, failure and hideError keep only their latest call each,
 * while successSignIn is removed once it has been delivered.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class LoginView$$State extends MvpViewState<LoginView> implements LoginView {
    @Override
    public void startSignIn() {
        StartSignInCommand command = new StartSignInCommand();
        // Queueing comes before the attachment check, so a sign-in started while detached is still
        // shown by the next view.
        mViewCommands.beforeApply(command);

        // Without views the method stops here, before afterApply, and the queue carries the call.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
            view.startSignIn();
        }

        mViewCommands.afterApply(command);
    }

    public class StartSignInCommand extends ViewCommand<LoginView> {
        StartSignInCommand() {
            super("startSignIn", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LoginView view) {
            view.startSignIn();
        }
    }

    @Override
    public void finishSignIn() {
        FinishSignInCommand command = new FinishSignInCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
            view.finishSignIn();
        }

        mViewCommands.afterApply(command);
    }

    public class FinishSignInCommand extends ViewCommand<LoginView> {
        FinishSignInCommand() {
            super("finishSignIn", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LoginView view) {
            view.finishSignIn();
        }
    }

    @Override
    public void failedSignIn(String message) {
        FailedSignInCommand command = new FailedSignInCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
            view.failedSignIn(message);
        }

        mViewCommands.afterApply(command);
    }

    public class FailedSignInCommand extends ViewCommand<LoginView> {
        public final String message;

        FailedSignInCommand(String message) {
            // failedSignIn and hideError are separate kinds. failedSignIn("x") then hideError()
            // replays both, error then hide. A later failedSignIn moves the error to the end of
            // the queue, so it replays as visible.
            super("failedSignIn", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(LoginView view) {
            view.failedSignIn(message);
        }
    }

    @Override
    public void hideError() {
        HideErrorCommand command = new HideErrorCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
            view.hideError();
        }

        mViewCommands.afterApply(command);
    }

    public class HideErrorCommand extends ViewCommand<LoginView> {
        HideErrorCommand() {
            super("hideError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LoginView view) {
            view.hideError();
        }
    }

    @Override
    public void successSignIn() {
        SuccessSignInCommand command = new SuccessSignInCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
            view.successSignIn();
        }

        // Reached only when some view got the call. For this command afterApply removes it, so
        // success is never replayed.
        mViewCommands.afterApply(command);
    }

    public class SuccessSignInCommand extends ViewCommand<LoginView> {
        SuccessSignInCommand() {
            // OneExecutionStateStrategy keeps successSignIn from firing again when a view
            // reattaches. If it is sent while detached, it waits and runs once on the next view.
            super("successSignIn", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView view) {
            view.successSignIn();
        }
    }

}
