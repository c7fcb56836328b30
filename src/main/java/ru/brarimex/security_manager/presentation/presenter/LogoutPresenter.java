/*
 * Drives the logout screen. It fills the car zone and car category stores from the server, records
 * whether the current profile holds an admin role, and on logout wipes the token and every local
 * store before telling the view. All dependencies arrive through field injection in the
 * constructor. Each network call goes through SecurityManagerService, and its subscription is
 * handed to unsubscribeOnDestroy. Failures are only printed, so the stores and the admin flag keep
 * whatever state the failure left them in.
 */
package ru.brarimex.security_manager.presentation.presenter;

import javax.inject.Inject;

import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.presentation.view.LogoutView;
import ru.brarimex.security_manager.repository.CarCategoryRepository;
import ru.brarimex.security_manager.repository.CarZoneRepository;
import ru.brarimex.security_manager.repository.CheckpointRepository;
import ru.brarimex.security_manager.repository.CheckpointResultRepository;
import ru.brarimex.security_manager.repository.EventRepository;
import ru.brarimex.security_manager.repository.GuardedObjectRepository;
import ru.brarimex.security_manager.repository.RoundRepository;
import ru.brarimex.security_manager.repository.RoundResultRepository;
import ru.brarimex.security_manager.repository.RoundTrekRepository;
import ru.brarimex.security_manager.repository.chat.DialogChatRepository;
import ru.brarimex.security_manager.repository.chat.MessageChatRepository;
import ru.brarimex.security_manager.util.TokenUtil;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;

public class LogoutPresenter extends BasePresenter<LogoutView> {
    @Inject
    SecurityManagerService securityManagerService;

    @Inject
    CheckpointRepository mCheckpointRepository;
    @Inject
    CheckpointResultRepository mCheckpointResultRepository;
    @Inject
    EventRepository mEventRepository;
    @Inject
    GuardedObjectRepository mGuardedObjectRepository;
    @Inject
    RoundRepository mRoundRepository;
    @Inject
    RoundResultRepository mRoundResultRepository;
    @Inject
    RoundTrekRepository mRoundTrekRepository;
    @Inject
    CarZoneRepository mCarZoneRepository;
    @Inject
    CarCategoryRepository mCarCategoryRepository;
    @Inject
    DialogChatRepository mDialogChatRepository;
    @Inject
    MessageChatRepository mMessageChatRepository;

    public LogoutPresenter() {
        SecurityManagerApp.getAppComponent().inject(this);
    }

    public void getUserCarZones() {
        // Because the store is cleared before the request, a failed or still pending request
        // leaves it empty rather than holding earlier zones.
        mCarZoneRepository.clear();
        unsubscribeOnDestroy(securityManagerService.getCarZones(UserUtil.getUserObjectSlug())
                .compose(Utils.applySchedulers())
                .subscribe(list -> mCarZoneRepository.save(list), Throwable::printStackTrace));
    }

    public void getCarCategories() {
        mCarCategoryRepository.clear();
        // Categories are requested by the user's object ID, while car zones use the object slug.
        // As with zones, the store was already cleared, so a failure leaves it empty.
        unsubscribeOnDestroy(securityManagerService.getCarCategories(UserUtil.getUserObjectID())
                .compose(Utils.applySchedulers())
                .subscribe(list -> mCarCategoryRepository.save(list), Throwable::printStackTrace));
    }

    public void getUserRole() {
        unsubscribeOnDestroy(securityManagerService.getProfile().compose(Utils.applySchedulers()).subscribe(user -> {
            // Either admin role sets the flag. For example, roles [ROLE_USER, ROLE_SUPER_ADMIN]
            // give true and [ROLE_USER] gives false. If the profile request fails, the flag keeps
            // its previous value.
            if (user.getRoles().contains("ROLE_ADMIN") || user.getRoles().contains("ROLE_SUPER_ADMIN")) {
                UserUtil.setUserAdmin(true);
            } else {
                UserUtil.setUserAdmin(false);
            }
        }, Throwable::printStackTrace));
    }

    public void logout() {
        // Overwrites the saved token with an empty string before any store is cleared.
        TokenUtil.setToken("");
        mCheckpointRepository.clear();
        mCheckpointResultRepository.clear();
        mEventRepository.clear();
        // Event types are cleared by a separate call from the events themselves, so both calls are
        // needed to empty that repository.
        mEventRepository.clearTypes();
        mGuardedObjectRepository.clear();
        mRoundRepository.clear();
        mRoundResultRepository.clear();
        mRoundTrekRepository.clear();
        mCarZoneRepository.clear();
        mCarCategoryRepository.clear();
        mDialogChatRepository.clear();
        mMessageChatRepository.clear();
        // The view is told last, so by the time it reacts every store listed above has already
        // been cleared.
        getViewState().logout();
    }
}
