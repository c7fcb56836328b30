/*
 * Thin wrapper that passes calls through to BitrixApi and supplies fixed list identifiers for the
 * health-result request.
 */
package ru.brarimex.security_manager.app;

import java.util.Date;

import ru.brarimex.security_manager.presentation.model.bitrix.HealthTest;
import ru.brarimex.security_manager.presentation.model.bitrix.HealthTestResult;

import rx.Observable;

public class BitrixService {
    private BitrixApi bitrixApi;

    public BitrixService(BitrixApi bitrixApi) {
        this.bitrixApi = bitrixApi;
    }

    public Observable<HealthTestResult> addHealthTest(HealthTest healthTest) {
        return bitrixApi.addHealthTest(healthTest);
    }

    /**
     * The element code is the current epoch milliseconds as text, and the name is the result plus
     * "_new", so result 1 gives "1_new". The alcotest field is sent empty, and the date field
     * takes a second new Date().
     */
    public Observable<String> addHealthResult(int result) {
        return bitrixApi.sendHealthResult("lists", "206", String.valueOf(new Date().getTime()),
                String.valueOf(result) + "_new",
                result, "",
                new Date());
    }
}
