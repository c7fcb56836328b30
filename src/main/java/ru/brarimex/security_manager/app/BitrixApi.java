/*
 * Declares two Retrofit POST endpoints on webhook-style REST paths, each returning an RxJava
 * Observable that makes the request when subscribed. One sends a list element as form fields; the
 * other posts a HealthTest object as the request body.
 */
package ru.brarimex.security_manager.app;

import java.util.Date;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import ru.brarimex.security_manager.presentation.model.bitrix.HealthTest;
import ru.brarimex.security_manager.presentation.model.bitrix.HealthTestResult;

import rx.Observable;

public interface BitrixApi {
    @FormUrlEncoded
    @POST("/rest/1/YOUR_WEBHOOK_TOKEN/lists.element.add")
    Observable<String> sendHealthResult(@Field("IBLOCK_TYPE_ID") String type,
                                        @Field("IBLOCK_ID") String id,
                                        @Field("ELEMENT_CODE") String code,
                                        @Field("FIELDS[NAME]") String name,
                                        @Field("FIELDS[PROPERTY_1084]") int result,
                                        @Field("FIELDS[PROPERTY_1086]") String alcotest,
                                        @Field("FIELDS[PROPERTY_1087]") Date health_test_datetime
    );

    @POST("/rest/1/YOUR_WEBHOOK_TOKEN/disk.folder.uploadFile.json")
    Observable<HealthTestResult> addHealthTest(@Body HealthTest healthTest);
}
