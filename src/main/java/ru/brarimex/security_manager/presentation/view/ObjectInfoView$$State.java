/*
 * Relays ObjectInfoView calls to attached views and keeps them for views attached later. success
 * stays queued as the latest result, while failed is removed after delivery. A reattached view
 * therefore sees the last ObjectInfo but not an old error.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import ru.brarimex.security_manager.presentation.model.ObjectInfo;

public class ObjectInfoView$$State extends MvpViewState<ObjectInfoView> implements ObjectInfoView {
    @Override
    public void success(ObjectInfo objectInfo) {
        SuccessCommand command = new SuccessCommand(objectInfo);
        // Queueing comes before the null or empty check, so results sent while no view is attached
        // are still stored for replay.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ObjectInfoView view : mViews) {
            view.success(objectInfo);
        }

        // Reached only after views received the call. Here a one-execution command leaves the
        // queue.
        mViewCommands.afterApply(command);
    }

    public class SuccessCommand extends ViewCommand<ObjectInfoView> {
        public final ObjectInfo objectInfo;

        SuccessCommand(ObjectInfo objectInfo) {
            super("success", AddToEndSingleStrategy.class);
            this.objectInfo = objectInfo;
        }

        @Override
        public void apply(ObjectInfoView view) {
            view.success(objectInfo);
        }
    }

    @Override
    public void failed(String message) {
        FailedCommand command = new FailedCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ObjectInfoView view : mViews) {
            view.failed(message);
        }

        mViewCommands.afterApply(command);
    }

    public class FailedCommand extends ViewCommand<ObjectInfoView> {
        public final String message;

        FailedCommand(String message) {
            // OneExecutionStateStrategy: a failure sent while detached waits in the queue, reaches
            // the next attached view once, and then afterApply drops it.
            super("failed", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ObjectInfoView view) {
            view.failed(message);
        }
    }

}
