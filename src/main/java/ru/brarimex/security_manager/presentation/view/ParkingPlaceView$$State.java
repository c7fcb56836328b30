/*
 * Relays ParkingPlaceView calls from a presenter to attached views and keeps them for views
 * attached later. Pass lists, parking-place lists and load failures each keep only their latest
 * call, so a new view gets the most recent of each. Renter user lists are delivered once and then
 * dropped from the queue.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.ParkingPlace;
import ru.brarimex.security_manager.presentation.model.Pass;
import ru.brarimex.security_manager.presentation.model.User;

public class ParkingPlaceView$$State extends MvpViewState<ParkingPlaceView> implements ParkingPlaceView {
    @Override
    public void successPasses(List<Pass> passes) {
        SuccessPassesCommand command = new SuccessPassesCommand(passes);
        // The command is queued before the attachment check, so results arriving while no view is
        // attached are not lost.
        mViewCommands.beforeApply(command);

        // Early return skips afterApply, and the queued command reaches the next view through
        // apply.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ParkingPlaceView view : mViews) {
            view.successPasses(passes);
        }

        mViewCommands.afterApply(command);
    }

    public class SuccessPassesCommand extends ViewCommand<ParkingPlaceView> {
        public final List<Pass> passes;

        SuccessPassesCommand(List<Pass> passes) {
            super("successPasses", AddToEndSingleStrategy.class);
            // Keeps the caller's list reference as is, so later changes to that list appear in a
            // replay.
            this.passes = passes;
        }

        @Override
        public void apply(ParkingPlaceView view) {
            view.successPasses(passes);
        }
    }

    @Override
    public void successParkingPlaces(List<ParkingPlace> places) {
        SuccessParkingPlacesCommand command = new SuccessParkingPlacesCommand(places);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ParkingPlaceView view : mViews) {
            view.successParkingPlaces(places);
        }

        mViewCommands.afterApply(command);
    }

    public class SuccessParkingPlacesCommand extends ViewCommand<ParkingPlaceView> {
        public final List<ParkingPlace> places;

        SuccessParkingPlacesCommand(List<ParkingPlace> places) {
            // AddToEndSingleStrategy: a second successParkingPlaces call removes the first from
            // the queue, so only the newer list is replayed. The command also moves behind any
            // pass or failure commands queued since.
            super("successParkingPlaces", AddToEndSingleStrategy.class);
            this.places = places;
        }

        @Override
        public void apply(ParkingPlaceView view) {
            view.successParkingPlaces(places);
        }
    }

    @Override
    public void successRenterUsers(List<User> users) {
        SuccessRenterUsersCommand command = new SuccessRenterUsersCommand(users);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ParkingPlaceView view : mViews) {
            view.successRenterUsers(users);
        }

        mViewCommands.afterApply(command);
    }

    public class SuccessRenterUsersCommand extends ViewCommand<ParkingPlaceView> {
        public final List<User> users;

        SuccessRenterUsersCommand(List<User> users) {
            // OneExecutionStateStrategy: afterApply removes the command once attached views got
            // it. If it is sent while detached, it waits and is applied once to the next view.
            super("successRenterUsers", OneExecutionStateStrategy.class);
            this.users = users;
        }

        @Override
        public void apply(ParkingPlaceView view) {
            view.successRenterUsers(users);
        }
    }

    @Override
    public void failedLoading(String message) {
        FailedLoadingCommand command = new FailedLoadingCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ParkingPlaceView view : mViews) {
            view.failedLoading(message);
        }

        mViewCommands.afterApply(command);
    }

    public class FailedLoadingCommand extends ViewCommand<ParkingPlaceView> {
        public final String message;

        FailedLoadingCommand(String message) {
            // Failures follow the single-latest rule like the success lists but are their own
            // kind. A queued failure and a queued list can both replay, in the order of their last
            // calls.
            super("failedLoading", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ParkingPlaceView view) {
            view.failedLoading(message);
        }
    }

}
