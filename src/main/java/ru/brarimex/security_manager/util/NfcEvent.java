package ru.brarimex.security_manager.util;

/**
 * A scanned NFC tag: its id as hex.
 */
public class NfcEvent {
    public final String code;

    public NfcEvent(String code) {
        this.code = code;
    }
}
