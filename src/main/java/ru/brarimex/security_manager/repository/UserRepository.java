/*
 * Saves login tokens and user profile details through the static setters of TokenUtil and UserUtil
 * rather than a database; the object itself holds no state.
 */
package ru.brarimex.security_manager.repository;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.brarimex.security_manager.presentation.model.Token;
import ru.brarimex.security_manager.presentation.model.User;
import ru.brarimex.security_manager.util.TokenUtil;
import ru.brarimex.security_manager.util.UserUtil;

@Singleton
public class UserRepository {

	@Inject
	UserRepository() {
	}

	public void saveToken(Token token) {
		TokenUtil.setToken(token.getToken());
		TokenUtil.setLongToken(token.getRefresh_token());
	}

	public void saveUser(User user) {
		// Null name parts become empty strings. A missing position gives an empty title and false
		// for the manage flag.
		UserUtil.setUsername(((user.getFirstName() != null) ? user.getFirstName() : ""),
						((user.getSecondName() != null) ? user.getSecondName() : ""));
		UserUtil.setUserPosition(((user.getPosition() != null) ? user.getPosition().getTitle() : ""));
		UserUtil.setUserImage(user.getUserImageFile());
		UserUtil.setUserPositionManage(user.getPosition() != null?user.getPosition().getManageCheckPoints():false );
	}
}
