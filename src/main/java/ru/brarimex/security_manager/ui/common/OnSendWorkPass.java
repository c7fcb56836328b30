package ru.brarimex.security_manager.ui.common;

import ru.brarimex.security_manager.presentation.model.WorkPass;

/**
 * Implemented by the activity hosting the work pass list. fromListLoad is true for the call made
 * after a load and false for a tap on a row.
 */
public interface OnSendWorkPass {
    void onSendPass(WorkPass pass, boolean fromListLoad);
}
