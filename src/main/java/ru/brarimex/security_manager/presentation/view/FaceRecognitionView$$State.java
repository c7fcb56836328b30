/*
 * Mirrors FaceRecognitionView for presenters. Each of its five calls becomes a command recorded in
 * the inherited queue and forwarded to every attached view, and queued commands are replayed to
 * views that attach later. All five commands use AddToEndSingleStrategy, so the queue holds at
 * most one command of each kind, the latest. Replay therefore shows the last loading state, the
 * last Bios list and the last finishPostFace.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.bitrix.Bios;

public class FaceRecognitionView$$State extends MvpViewState<FaceRecognitionView> implements FaceRecognitionView {
    @Override
    public void startLoading() {
        StartLoadingCommand command = new StartLoadingCommand();
        // beforeApply comes first, so the call is recorded even with no view attached.
        mViewCommands.beforeApply(command);

        // With no view attached, the method stops here and skips afterApply; the queued command is
        // applied when a view attaches.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FaceRecognitionView view : mViews) {
            view.startLoading();
        }

        mViewCommands.afterApply(command);
    }

    public class StartLoadingCommand extends ViewCommand<FaceRecognitionView> {
        StartLoadingCommand() {
            // AddToEndSingleStrategy removes any earlier queued command of this kind before
            // appending this one.
            super("startLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FaceRecognitionView view) {
            view.startLoading();
        }
    }

    @Override
    public void finishLoading() {
        FinishLoadingCommand command = new FinishLoadingCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FaceRecognitionView view : mViews) {
            view.finishLoading();
        }

        mViewCommands.afterApply(command);
    }

    public class FinishLoadingCommand extends ViewCommand<FaceRecognitionView> {
        FinishLoadingCommand() {
            super("finishLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FaceRecognitionView view) {
            view.finishLoading();
        }
    }

    @Override
    public void failedLoading(String message) {
        FailedLoadingCommand command = new FailedLoadingCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FaceRecognitionView view : mViews) {
            view.failedLoading(message);
        }

        mViewCommands.afterApply(command);
    }

    public class FailedLoadingCommand extends ViewCommand<FaceRecognitionView> {
        public final String message;

        FailedLoadingCommand(String message) {
            // The message is kept so the replayed failure shows the same text; a newer
            // failedLoading replaces it.
            super("failedLoading", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FaceRecognitionView view) {
            view.failedLoading(message);
        }
    }

    @Override
    public void addBios(List<Bios> bios) {
        AddBiosCommand command = new AddBiosCommand(bios);
        // Only the latest Bios list stays in the queue. After two addBios calls with no view
        // attached, a view that attaches receives only the second list.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FaceRecognitionView view : mViews) {
            view.addBios(bios);
        }

        mViewCommands.afterApply(command);
    }

    public class AddBiosCommand extends ViewCommand<FaceRecognitionView> {
        public final List<Bios> bios;

        AddBiosCommand(List<Bios> bios) {
            // Unlike the list commands of EventView and CheckpointView, this one uses
            // AddToEndSingleStrategy, so replay does not accumulate lists.
            super("addBios", AddToEndSingleStrategy.class);
            this.bios = bios;
        }

        @Override
        public void apply(FaceRecognitionView view) {
            view.addBios(bios);
        }
    }

    @Override
    public void finishPostFace() {
        FinishPostFaceCommand command = new FinishPostFaceCommand();
        // finishPostFace also keeps a single copy, so repeated calls made while no view is
        // attached replay as one.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FaceRecognitionView view : mViews) {
            view.finishPostFace();
        }

        mViewCommands.afterApply(command);
    }

    public class FinishPostFaceCommand extends ViewCommand<FaceRecognitionView> {
        FinishPostFaceCommand() {
            super("finishPostFace", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FaceRecognitionView view) {
            view.finishPostFace();
        }
    }

}
