/*
 * Loads the car pass types for the current user's object and sends the view only the active types
 * that are marked for arrival without a pass.
 */
package ru.brarimex.security_manager.presentation.presenter.cars;

import com.arellomobile.mvp.InjectViewState;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.presentation.model.PassType;
import ru.brarimex.security_manager.presentation.presenter.BasePresenter;
import ru.brarimex.security_manager.presentation.view.cars.CarTypesView;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;

@InjectViewState
public class CarTypesPresenter extends BasePresenter<CarTypesView> {

    @Inject
    SecurityManagerService mSecurityManagerService;

    public CarTypesPresenter() {
        SecurityManagerApp.getAppComponent().inject(this);
    }

    public void loadCarPassTypes() {
        // Errors are only printed, so on failure no view method is called and no loading indicator
        // is involved.
        unsubscribeOnDestroy(mSecurityManagerService
                .getCarTypes(UserUtil.getUserObjectSlug())
                .compose(Utils.applySchedulers())
                .subscribe(passTypes -> {
                    List<PassType> carTypes = new ArrayList<>();
                    for (PassType pType :
                            passTypes) {
                        // Both flags must be true: an active type with getArrivalNoPass false is
                        // left out, and so is an inactive type with it true.
                        if (pType.getArrivalNoPass() && pType.getActive()) carTypes.add(pType);
                    }
                    getViewState().addCarTypes(carTypes);
                }, Throwable::printStackTrace));
    }
}
