/*
 * Relays logout to attached views. The command is queued first. afterApply, reached only when a
 * view got the call, removes it under OneExecutionStateStrategy. As a result, a logout issued
 * while detached waits for the next view and then runs once.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class LogoutView$$State extends MvpViewState<LogoutView> implements LogoutView {
    @Override
    public void logout() {
        LogoutCommand command = new LogoutCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LogoutView view : mViews) {
            view.logout();
        }

        mViewCommands.afterApply(command);
    }

    public class LogoutCommand extends ViewCommand<LogoutView> {
        LogoutCommand() {
            super("logout", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LogoutView view) {
            view.logout();
        }
    }

}
