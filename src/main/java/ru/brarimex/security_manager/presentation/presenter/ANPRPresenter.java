/*
 * Presenter class that declares no fields or methods.
 */
package ru.brarimex.security_manager.presentation.presenter;

public class ANPRPresenter {
}
