/*
 * Signs a user in through a chain of three requests, stores the token, the profile and the active
 * guarded objects, and picks the current object in UserUtil. The first step that fails ends the
 * chain, and its error is mapped to one of three messages. The view hears startSignIn first, then
 * either finishSignIn and successSignIn or finishSignIn and failedSignIn. onErrorCancel lets the
 * view dismiss that error.
 */
package ru.brarimex.security_manager.presentation.presenter;

import com.arellomobile.mvp.InjectViewState;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.HttpException;

import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.presentation.model.GuardedObject;
import ru.brarimex.security_manager.presentation.view.LoginView;
import ru.brarimex.security_manager.repository.GuardedObjectRepository;
import ru.brarimex.security_manager.repository.UserRepository;
import ru.brarimex.security_manager.util.NoConnectivityException;
import ru.brarimex.security_manager.util.TokenUtil;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;

@InjectViewState
public class LoginPresenter extends BasePresenter<LoginView> {
    @Inject
    SecurityManagerService securityManagerService;
    @Inject
    UserRepository userRepository;
    @Inject
    GuardedObjectRepository guardedObjectRepository;

    public LoginPresenter() {
        SecurityManagerApp.getAppComponent().inject(this);
    }

    /**
     * Token, profile, then the guarded objects; the token is saved before the profile request,
     * which needs it.
     */
    public void login(String username, String password) {
        getViewState().startSignIn();
        // Each flatMap runs only after the previous request succeeded, so a rejected password
        // stops the chain before the profile is fetched.
        unsubscribeOnDestroy(securityManagerService.getToken(username, password)
                .flatMap(token -> {
                    userRepository.saveToken(token);
                    return securityManagerService.getProfile();
                })
                .flatMap(user -> {
                    userRepository.saveUser(user);
                    return securityManagerService.getGuardedObjects();
                })
                .compose(Utils.applySchedulers())
                .subscribe(list -> {
                    // Inactive objects are dropped before anything is stored. For example, a list
                    // of three objects with one inactive saves two, and only those two can be
                    // selected.
                    List<GuardedObject> objects = new ArrayList<>();
                    for (GuardedObject object : list) {
                        if (object.getActive()) {
                            objects.add(object);
                        }
                    }
                    guardedObjectRepository.saveObjects(objects);
                    selectObject(objects);
                    getViewState().finishSignIn();
                    getViewState().successSignIn();
                }, e -> {
                    e.printStackTrace();
                    // This runs for a failure at any step, including a failure after the first
                    // flatMap has already saved the token.
                    TokenUtil.setToken("");
                    getViewState().finishSignIn();
                    if (e instanceof NoConnectivityException) {
                        getViewState().failedSignIn("Отсутствует интернет-соединение");
                    } else if (e instanceof HttpException && ((HttpException) e).code() == 401) {
                        getViewState().failedSignIn("Неверное имя пользователя или пароль");
                    } else {
                        getViewState().failedSignIn("Неизвестная ошибка");
                    }
                }));
    }

    /**
     * Keeps the object chosen before if it is still available, otherwise takes the first one.
     */
    private void selectObject(List<GuardedObject> objects) {
        // With no active objects, the stored selection is left as it was.
        if (objects.isEmpty()) return;
        GuardedObject selected = objects.get(0);
        // The loop keeps the last match. For objects with slugs a and b, a stored slug b selects
        // the second object, while a stored slug c keeps the first.
        for (GuardedObject object : objects) {
            if (UserUtil.getUserObjectSlug().equals(object.getSlug())) selected = object;
        }
        UserUtil.setUserObject(selected.getName());
        UserUtil.setUserObjectSlug(selected.getSlug());
        UserUtil.setUserObjectID(String.valueOf(selected.getId()));
    }

    public void onErrorCancel() {
        getViewState().hideError();
    }
}
