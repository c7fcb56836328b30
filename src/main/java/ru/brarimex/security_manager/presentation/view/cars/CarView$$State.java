/*
 * Records every CarView call as a command in the inherited queue and forwards it to each attached
 * view, so a view that attaches later is rebuilt by replaying the queue in order. Each method
 * builds a command from its arguments, passes it to mViewCommands.beforeApply, calls the method on
 * all attached views, then calls afterApply. The loading and error commands use
 * AddToEndSingleStrategy and keep only the newest command of each kind. The car, BlackCar, zone,
 * category and renter commands use AddToEndStrategy and accumulate.
 */
package ru.brarimex.security_manager.presentation.view.cars;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.HashSet;
import java.util.List;

import ru.brarimex.security_manager.presentation.model.BlackCar;
import ru.brarimex.security_manager.presentation.model.CarCategory;
import ru.brarimex.security_manager.presentation.model.Pass;
import ru.brarimex.security_manager.presentation.model.Renter;

public class CarView$$State extends MvpViewState<CarView>
        implements CarView {
    @Override
    public void startLoading() {
        StartLoadingCommand startLoadingCommand =
                new StartLoadingCommand();
        // beforeApply runs first, so the command is stored whether or not a view is attached.
        mViewCommands.beforeApply(startLoadingCommand);

        // Returning here skips afterApply, but the queued command still reaches views that attach
        // later.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CarView mView : mViews) {
            mView.startLoading();
        }

        mViewCommands.afterApply(startLoadingCommand);
    }

    /**
     * With AddToEndSingleStrategy, startLoading, finishLoading, startLoading leaves finishLoading
     * then startLoading in the queue, so a newly attached view ends in the loading state.
     */
    public class StartLoadingCommand extends ViewCommand<CarView> {
        StartLoadingCommand() {
            super("startLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CarView mView) {
            mView.startLoading();
        }
    }

    @Override
    public void finishLoading() {
        FinishLoadingCommand finishLoadingCommand =
                new FinishLoadingCommand();
        mViewCommands.beforeApply(finishLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CarView mView : mViews) {
            mView.finishLoading();
        }

        mViewCommands.afterApply(finishLoadingCommand);
    }

    /**
     * Replaced on each finishLoading call rather than accumulated, so replay calls finishLoading
     * at most once.
     */
    public class FinishLoadingCommand extends ViewCommand<CarView> {
        FinishLoadingCommand() {
            super("finishLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CarView mView) {
            mView.finishLoading();
        }
    }

    @Override
    public void failedLoading(String messageError) {
        FailedLoadingCommand failedLoadingCommand =
                new FailedLoadingCommand(messageError);
        mViewCommands.beforeApply(failedLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CarView mView : mViews) {
            mView.failedLoading(messageError);
        }

        mViewCommands.afterApply(failedLoadingCommand);
    }

    /**
     * Carries the message into replay. A later failedLoading drops this command, so only the
     * newest text is shown to a view that attaches afterwards.
     */
    public class FailedLoadingCommand extends ViewCommand<CarView> {
        public final String message;

        FailedLoadingCommand(String message) {
            super("failedLoading", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CarView mView) {
            mView.failedLoading(message);
        }
    }

    @Override
    public void hideError() {
        HideErrorCommand hideErrorCommand =
                new HideErrorCommand();
        mViewCommands.beforeApply(hideErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CarView mView : mViews) {
            mView.hideError();
        }

        mViewCommands.afterApply(hideErrorCommand);
    }

    /**
     * failedLoading and hideError are different command types, so both stay queued and replay in
     * their original order. For example, failedLoading then hideError replays as an error that is
     * then hidden.
     */
    public class HideErrorCommand extends ViewCommand<CarView> {
        HideErrorCommand() {
            super("hideError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CarView mView) {
            mView.hideError();
        }
    }

    @Override
    public void addCars(List<Pass> carList) {
        AddCarsCommand addCarsCommand =
                new AddCarsCommand(carList);
        mViewCommands.beforeApply(addCarsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CarView mView : mViews) {
            mView.addCars(carList);
        }

        mViewCommands.afterApply(addCarsCommand);
    }

    /**
     * Appended by AddToEndStrategy, so every list passed to addCars stays queued, and a view
     * attaching after two calls receives both lists in order. The list is kept by reference, so
     * changes the caller makes to it later appear on replay.
     */
    public class AddCarsCommand extends ViewCommand<CarView> {
        public final List<Pass> cars;

        AddCarsCommand(List<Pass> cars) {
            super("addCars", AddToEndStrategy.class);
            this.cars = cars;
        }

        @Override
        public void apply(CarView mView) {
            mView.addCars(cars);
        }
    }

    @Override
    public void addSingleCar(Pass car) {
        AddSingleCarCommand addSingleCarCommand =
                new AddSingleCarCommand(car);
        mViewCommands.beforeApply(addSingleCarCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CarView mView : mViews) {
            mView.addSingleCar(car);
        }

        mViewCommands.afterApply(addSingleCarCommand);
    }

    /**
     * Each added car is queued separately. With addCars then addSingleCar, a new view gets the
     * list first and the single car after it.
     */
    public class AddSingleCarCommand extends ViewCommand<CarView> {
        public final Pass singleCar;

        AddSingleCarCommand(Pass singleCar) {
            super("addSingleCar", AddToEndStrategy.class);
            this.singleCar = singleCar;
        }

        @Override
        public void apply(CarView mView) {
            mView.addSingleCar(singleCar);
        }
    }

    @Override
    public void updateSingleCar(Pass car) {
        UpdateSingleCarCommand updateSingleCarCommand =
                new UpdateSingleCarCommand(car);
        mViewCommands.beforeApply(updateSingleCarCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CarView mView : mViews) {
            mView.updateSingleCar(car);
        }

        mViewCommands.afterApply(updateSingleCarCommand);
    }

    /**
     * Queued after any earlier add commands, so replay applies an add before the update that
     * follows it.
     */
    public class UpdateSingleCarCommand extends ViewCommand<CarView> {
        public final Pass singleCar;

        UpdateSingleCarCommand(Pass singleCar) {
            super("updateSingleCar", AddToEndStrategy.class);
            this.singleCar = singleCar;
        }

        @Override
        public void apply(CarView mView) {
            mView.updateSingleCar(singleCar);
        }
    }

    @Override
    public void addBlackCars(List<BlackCar> blackCars) {
        AddBlackCarsCommand addBlackCarsCommand =
                new AddBlackCarsCommand(blackCars);
        mViewCommands.beforeApply(addBlackCarsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CarView mView : mViews) {
            mView.addBlackCars(blackCars);
        }

        mViewCommands.afterApply(addBlackCarsCommand);
    }

    /**
     * Every BlackCar list is kept and replayed in call order alongside the other data commands.
     */
    public class AddBlackCarsCommand extends ViewCommand<CarView> {
        public final List<BlackCar> blackCars;

        AddBlackCarsCommand(List<BlackCar> blackCars) {
            super("addBlackCars", AddToEndStrategy.class);
            this.blackCars = blackCars;
        }

        @Override
        public void apply(CarView mView) {
            mView.addBlackCars(blackCars);
        }
    }

    @Override
    public void addCarZones(HashSet<String> carZones) {
        AddCarZonesCommand addCarZonesCommand =
                new AddCarZonesCommand(carZones);
        mViewCommands.beforeApply(addCarZonesCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CarView mView : mViews) {
            mView.addCarZones(carZones);
        }

        mViewCommands.afterApply(addCarZonesCommand);
    }

    /**
     * Holds the HashSet given by the caller, so replay passes that same set object to each view.
     */
    public class AddCarZonesCommand extends ViewCommand<CarView> {
        public final HashSet<String> carZones;

        AddCarZonesCommand(HashSet<String> carZones) {
            super("addCarZones", AddToEndStrategy.class);
            this.carZones = carZones;
        }

        @Override
        public void apply(CarView mView) {
            mView.addCarZones(carZones);
        }
    }

    @Override
    public void addCarCategories(List<CarCategory> carCategories) {
        AddCarCategoriesCommand addCarCategoriesCommand =
                new AddCarCategoriesCommand(carCategories);
        mViewCommands.beforeApply(addCarCategoriesCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CarView mView : mViews) {
            mView.addCarCategories(carCategories);
        }

        mViewCommands.afterApply(addCarCategoriesCommand);
    }

    /**
     * Every category list is appended, so repeated calls replay each list rather than only the
     * last.
     */
    public class AddCarCategoriesCommand extends ViewCommand<CarView> {
        public final List<CarCategory> carCategories;

        AddCarCategoriesCommand(List<CarCategory> carCategories) {
            super("addCarCategories", AddToEndStrategy.class);
            this.carCategories = carCategories;
        }

        @Override
        public void apply(CarView mView) {
            mView.addCarCategories(carCategories);
        }
    }

    @Override
    public void addRenters(List<Renter> carCategories) {
        AddRentersCommand addRentersCommand =
                new AddRentersCommand(carCategories);
        mViewCommands.beforeApply(addRentersCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CarView mView : mViews) {
            mView.addRenters(carCategories);
        }

        mViewCommands.afterApply(addRentersCommand);
    }

    /**
     * Stores the List<Renter> that addRenters receives under the parameter name carCategories.
     */
    public class AddRentersCommand extends ViewCommand<CarView> {
        public final List<Renter> renters;

        AddRentersCommand(List<Renter> renters) {
            super("addRenters", AddToEndStrategy.class);
            this.renters = renters;
        }

        @Override
        public void apply(CarView mView) {
            mView.addRenters(renters);
        }
    }
}
