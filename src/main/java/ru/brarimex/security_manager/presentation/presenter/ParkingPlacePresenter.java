/*
 * Loads the parking places of the selected object and, once they arrive, its car passes. It can
 * also load the users of one renter on demand. Places and renter users are looked up by the object
 * slug and passes by the object ID, both read from UserUtil when each request starts. All three
 * requests share one error handler and are disposed together with the presenter.
 */
package ru.brarimex.security_manager.presentation.presenter;

import com.arellomobile.mvp.InjectViewState;

import javax.inject.Inject;

import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.presentation.view.ParkingPlaceView;
import ru.brarimex.security_manager.util.NoConnectivityException;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;

@InjectViewState
public class ParkingPlacePresenter extends BasePresenter<ParkingPlaceView> {

    @Inject
    SecurityManagerService mSecurityManagerService;

    public ParkingPlacePresenter() {
        SecurityManagerApp.getAppComponent().inject(this);
    }

    /**
     * The places go to the view before the passes, which the view matches against them.
     */
    public void loadParkingPlace() {
        unsubscribeOnDestroy(mSecurityManagerService.getParkingPlaces(UserUtil.getUserObjectSlug())
                .compose(Utils.applySchedulers())
                .subscribe(places -> {
                    getViewState().successParkingPlaces(places);
                    // loadPasses is started only from here, so if the places request fails, passes
                    // are never requested.
                    loadPasses();
                }, this::failedLoading));
    }

    private void loadPasses() {
        unsubscribeOnDestroy(mSecurityManagerService.getPassCarsV2(UserUtil.getUserObjectID())
                .compose(Utils.applySchedulers())
                .subscribe(passes -> getViewState().successPasses(passes), this::failedLoading));
    }

    public void loadRenterUsers(long renterId) {
        unsubscribeOnDestroy(mSecurityManagerService.getRenterUsers(UserUtil.getUserObjectSlug(), renterId)
                .compose(Utils.applySchedulers())
                .subscribe(users -> getViewState().successRenterUsers(users), this::failedLoading));
    }

    /**
     * All three requests use this handler, so the view receives the same failedLoading call
     * whichever load failed. Connectivity loss is the only case told apart.
     */
    private void failedLoading(Throwable e) {
        e.printStackTrace();
        if (e instanceof NoConnectivityException) {
            getViewState().failedLoading("Отсутствует интернет-соединение");
        } else {
            getViewState().failedLoading("Неизвестная ошибка");
        }
    }
}
