/*
 * Loads car arrivals for the current user's object, cleans them, narrows them to the user's car
 * zones and hands them to a CarRegisterView through its view state. It also fetches single
 * arrivals and reports departures. Every request is composed with Utils.applySchedulers and passed
 * to unsubscribeOnDestroy. Failures print a stack trace and reach the view through failedLoading,
 * which onErrorCancel dismisses.
 */
package ru.brarimex.security_manager.presentation.presenter.cars;

import com.arellomobile.mvp.InjectViewState;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.presentation.model.ArrivalRegister;
import ru.brarimex.security_manager.presentation.model.CarZone;
import ru.brarimex.security_manager.presentation.presenter.BasePresenter;
import ru.brarimex.security_manager.presentation.view.cars.CarRegisterView;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;

@InjectViewState
public class CarRegisterPresenter extends BasePresenter<CarRegisterView> {

    @Inject
    SecurityManagerService mSecurityManagerService;

    public CarRegisterPresenter() {
        // Must run before any other method here, since each one dereferences
        // mSecurityManagerService.
        SecurityManagerApp.getAppComponent().inject(this);
    }

    public void loadArrivals() {
        getViewState().startLoading();
        unsubscribeOnDestroy(mSecurityManagerService
                .getArrivalRegisterV2(UserUtil.getUserObjectID())
                .compose(Utils.applySchedulers())
                .subscribe(arrivalRegisters -> {
                    List<ArrivalRegister> arrivalRegistersLocal = new ArrayList<>();
                    for (int arrivalRegisterIndex = 0; arrivalRegisterIndex < arrivalRegisters.size(); arrivalRegisterIndex++) {

                        // timeOnObject is copied from the pass type only when both the type and
                        // its value are non-null; otherwise the arrival keeps its own value.
                        if (arrivalRegisters.get(arrivalRegisterIndex).getCarPass().getType() != null
                                && arrivalRegisters.get(arrivalRegisterIndex).getCarPass().getType().getTimeOnObject() != null) {
                            arrivalRegisters.get(arrivalRegisterIndex).setTimeOnObject(arrivalRegisters.get(arrivalRegisterIndex).getCarPass().getType().getTimeOnObject());
                        }
                        // Strips every space from the car number, so "A 123 BC" becomes "A123BC";
                        // tabs and other whitespace are left in place.
                        arrivalRegisters.get(arrivalRegisterIndex).setCarNumber(arrivalRegisters.get(arrivalRegisterIndex).getCarNumber().replaceAll(" ",""));
                        arrivalRegistersLocal.add(arrivalRegisters.get(arrivalRegisterIndex));
                    }

                    // Keep only arrivals in the car zones assigned to the user
                    if (UserUtil.getCarZone() != null && UserUtil.getCarZone().size() > 0) {
                        ArrayList<ArrivalRegister> accessCar = new ArrayList<>();
                        for (ArrivalRegister ar :
                                arrivalRegistersLocal) {
                            CarZone cz = (CarZone) ar.getCarZone();
                            // Arrivals with no car zone are dropped whenever a zone list applies.
                            if (cz != null) {
                                for (String zone : UserUtil.getCarZone()) {
                                    if (cz.getTitle().equals(zone)) {
                                        accessCar.add(ar);
                                        // Stops at the first title match, so an arrival is added
                                        // once even if the user's zone list repeats a title, as in
                                        // [Gate 1, Gate 1].
                                        break;
                                    }
                                }
                            }
                        }
                        getViewState().addCarRegister(accessCar);
                    } else {
                        getViewState().addCarRegister(arrivalRegistersLocal);
                    }
                    getViewState().finishLoading();
                }, throwable -> {
                    throwable.printStackTrace();
                    getViewState().finishLoading();
                    getViewState().failedLoading(throwable.getMessage());
                }));
    }

    /**
     * There is no startLoading or finishLoading here, and the record reaches the view without the
     * space stripping or zone filtering that loadArrivals applies.
     */
    public void singleArrivalRegister(long arrivalRegisterID) {
        unsubscribeOnDestroy(mSecurityManagerService
                .getSingleArrivalRegister(arrivalRegisterID)
                .compose(Utils.applySchedulers())
                .subscribe(arrivalRegister -> {
                    getViewState().addSingleArrivalRegister(arrivalRegister);
                }, throwable -> {
                    throwable.printStackTrace();
                    getViewState().failedLoading(throwable.getMessage());
                }));
    }

    public void carDepart(ArrivalRegister arrivalRegister, long departTime) {
        unsubscribeOnDestroy(mSecurityManagerService
                .carDepartPass(UserUtil.getUserObjectSlug(), arrivalRegister, departTime)
                .compose(Utils.applySchedulers())
                .subscribe(responseBody -> {
                    // Local arrival data and the view row change only after the server call
                    // succeeds; on failure both stay as they were and the message goes to
                    // failedLoading.
                    UserUtil.removeArrivals(arrivalRegister);
                    getViewState().removeCarRegister(arrivalRegister.getId());
                }, throwable -> {
                    throwable.printStackTrace();
                    getViewState().failedLoading(throwable.getMessage());
                }));
    }

    public void onErrorCancel() {
        getViewState().hideError();
    }
}
