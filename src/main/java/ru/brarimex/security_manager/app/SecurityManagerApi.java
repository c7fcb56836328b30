/*
 * Declares the Retrofit endpoints of the security backend: login and token refresh, guarded
 * objects, passes, rounds and checkpoints, arrivals, events, alcotests, geotracks, biometrics and
 * profile. v1 paths put a slug into the URL, while v2 .json paths take the guarded object, groups,
 * filters and a pagination switch as query parameters. Most methods return an RxJava Observable
 * that runs on subscription. refreshToken returns a Call, and the checkpoint-results list returns
 * LiveData of ApiResponse, which needs a matching call adapter on the Retrofit instance. Only
 * getToken, refreshToken and addRoundResult declare the Version, Location and PhoneNumber headers.
 */
package ru.brarimex.security_manager.app;

import android.arch.lifecycle.LiveData;

import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.brarimex.security_manager.presentation.model.Alcotest;
import ru.brarimex.security_manager.presentation.model.ArrivalRegister;
import ru.brarimex.security_manager.presentation.model.BlackCar;
import ru.brarimex.security_manager.presentation.model.CarCategory;
import ru.brarimex.security_manager.presentation.model.CarRegister;
import ru.brarimex.security_manager.presentation.model.CarZone;
import ru.brarimex.security_manager.presentation.model.Checkpoint;
import ru.brarimex.security_manager.presentation.model.CheckpointResult;
import ru.brarimex.security_manager.presentation.model.Event;
import ru.brarimex.security_manager.presentation.model.EventType;
import ru.brarimex.security_manager.presentation.model.GeoTrack;
import ru.brarimex.security_manager.presentation.model.GuardedObject;
import ru.brarimex.security_manager.presentation.model.ObjectInfo;
import ru.brarimex.security_manager.presentation.model.ParkingPlace;
import ru.brarimex.security_manager.presentation.model.Pass;
import ru.brarimex.security_manager.presentation.model.PassType;
import ru.brarimex.security_manager.presentation.model.PeoplePass;
import ru.brarimex.security_manager.presentation.model.PermanentPeoplePass;
import ru.brarimex.security_manager.presentation.model.RFIDValue;
import ru.brarimex.security_manager.presentation.model.Renter;
import ru.brarimex.security_manager.presentation.model.RoundResult;
import ru.brarimex.security_manager.presentation.model.RoundTemplate;
import ru.brarimex.security_manager.presentation.model.RoundTrek;
import ru.brarimex.security_manager.presentation.model.Token;
import ru.brarimex.security_manager.presentation.model.User;
import ru.brarimex.security_manager.presentation.model.Visitor;
import ru.brarimex.security_manager.presentation.model.VisitorRegister;
import ru.brarimex.security_manager.presentation.model.WorkPass;
import ru.brarimex.security_manager.presentation.model.WorkflowLog;
import ru.brarimex.security_manager.presentation.model.bitrix.Bios;
import ru.brarimex.security_manager.presentation.model.bitrix.Face;

import rx.Observable;

public interface SecurityManagerApi {
    /**
     * Credentials go as the form fields _username and _password. The three headers carry whatever
     * strings the caller passes, and the Observable emits the Token parsed from the reply.
     */
    @FormUrlEncoded
    @POST("/api/login_check")
    Observable<Token> getToken(@Header("Version") String version,
                               @Header("Location") String location,
                               @Header("PhoneNumber") String phone,
                               @Field("_username") String username,
                               @Field("_password") String password
    );

    /**
     * Returns a Retrofit Call rather than an Observable, so a caller can run it synchronously with
     * execute() and get the Token on the same thread. The parameter named username is sent as the
     * refresh_token field.
     */
    @FormUrlEncoded
    @POST("/api/token/refresh")
    Call<Token> refreshToken(@Header("Version") String version,
                             @Header("Location") String location,
                             @Header("PhoneNumber") String phone,
                             @Field("refresh_token") String username
    );

    /**
     * Paths begin with a slash, so Retrofit resolves them against the host of the base URL and
     * drops any path the base URL has.
     */
    @GET("/api/v1/guarded_objects/")
    Observable<List<GuardedObject>> getGuardedObjects();


    @GET("/api/v2/car_passes.json")
    Observable<List<Pass>> getCarPassV2(@Query("groups[]") String groups,
                                         @Query("guardedObject") String guardedObject,
                                         @Query("active") Boolean active,
                                         @Query("used") Boolean used,
                                         @Query("pagination") Boolean pagination,
                                         @Query("dateEnd[after_or_null]") Date date,
                                         @Query("order[created]") String order
    );

    @GET("/api/v2/car_passes/{id}")
    Observable<Pass> getSingleCarPass(@Path("id") Long id,
                                      @Query("groups[]") String groups
    );

    @GET("/api/v1/{slug}/renter/")
    Observable<List<Renter>> getRenters(@Path("slug") String slug);

    /**
     * Both slug and id are substituted into the path. id is a primitive long, so it can never be
     * null, unlike the Long ids of the PATCH calls.
     */
    @GET("/api/v1/{slug}/renter/{id}/users/")
    Observable<List<User>> getRenterUsers(@Path("slug") String slug, @Path("id") long id);

    @GET("/api/v1/{slug}/guarded_object_card/")
    Observable<ObjectInfo> getObjectInfo(@Path("slug") String slug);

    @GET("/api/v1/{slug}/pass/car/")
    Observable<List<Pass>> getCarPass(@Path("slug") String slug);

    @GET("/api/v1/{slug}/pass/car/type/")
    Observable<List<PassType>> getCarPassTypes(@Path("slug") String slug);

    @GET("/api/v1/{slug}/pass/car/zones/")
    Observable<List<CarZone>> getCarZones(@Path("slug") String slug);

    /**
     * All three filters are objects, so null omits that parameter. The guarded object is passed
     * here as a query value rather than as a path slug.
     */
    @GET("/api/v2/car_categories.json")
    Observable<List<CarCategory>> getCarCategories(@Query("groups[]") String groups,
                                                   @Query("guardedObject") String objectId,
                                                   @Query("active") Boolean active);

    @GET("/api/v1/{slug}/pass/parking_place/")
    Observable<List<ParkingPlace>> getParkingPlaces(@Path("slug") String slug);

    @GET("/api/v1/{slug}/pass/work/")
    Observable<List<WorkPass>> getWorkPass(@Path("slug") String slug);

    /**
     * Work-pass and car-pass workflow logs use separate paths but parse into the same WorkflowLog
     * type.
     */
    @GET("/api/v1/{slug}/pass/work/workflow/get_log_list/")
    Observable<List<WorkflowLog>> getWorkPassesWorkflowStatusLogs(@Path("slug") String slug);


    @GET("/api/v1/{slug}/pass/car/workflow/get_log_list/")
    Observable<List<WorkflowLog>> getCarPassesWorkflowStatusLogs(@Path("slug") String slug);

    @GET("/api/v1/{slug}/pass/people/")
    Observable<List<PeoplePass>> getPeoplePass(@Path("slug") String slug);

    @GET("/api/v1/{slug}/pass/car_register/")
    Observable<List<CarRegister>> getCarRegister(@Path("slug") String slug);

    // Обходы

    @GET("/api/v1/{slug}/rounds/round_templates/")
    Observable<List<RoundTemplate>> getRoundTemplates(@Path("slug") String slug);



    // Check Point Results
    @GET("/api/v1/{slug}/rounds/checkpoint_results/")
    LiveData<ApiResponse<List<CheckpointResult>>> getCheckPointResults(@Path("slug") String slug);

    /**
     * Posts a new checkpoint result as the JSON body and emits the object the server sends back.
     */
    @POST("/api/v1/{slug}/rounds/checkpoint_results/")
    Observable<CheckpointResult> addCheckPointResult(@Path("slug") String slug, @Body CheckpointResult checkpointResult);

    /**
     * The item path has no trailing slash, unlike the collection path, and the URL is built
     * exactly as written.
     */
    @PATCH("/api/v1/{slug}/rounds/checkpoint_results/{id}")
    Observable<CheckpointResult> updateCheckPointResult(@Path("slug") String slug, @Path("id") Long id, @Body CheckpointResult checkpointResult);
    // Round Results
    @POST("/api/v1/{slug}/rounds/round_results/")
    Observable<RoundResult> addRoundResult(@Header("Version") String version,
                             @Header("Location") String location,
                             @Header("PhoneNumber") String phone,
                             @Path("slug") String slug, @Body RoundResult roundResult);

    /**
     * Updates a round result by id. Unlike addRoundResult, it declares no Version, Location or
     * PhoneNumber headers.
     */
    @PATCH("/api/v1/{slug}/rounds/round_results/{id}")
    Observable<RoundResult> updateRoundResult(@Path("slug") String slug, @Path("id") Long id, @Body RoundResult roundResult);
    /**
     * dateBegin and dateFinish are plain strings, so the caller fixes their format. A null bound
     * is omitted from the query.
     */
    @GET("/api/v1/{slug}/rounds/round_results/")
    Observable<List<RoundResult>> getRoundResults(@Path("slug") String slug,
                                                  @Query("dateBegin") String dateBegin,
                                                  @Query("dateFinish") String dateFinish);
    // Треки
    @GET("/api/v1/{slug}/rounds/round_treks/")
    Observable<List<RoundTrek>> getRoundTreks(@Path("slug") String slug, @Query("templateId") long template);    // Контрольные пункты

    @GET("/api/v1/{slug}/rounds/checkpoints/")
    Observable<List<Checkpoint>> getCheckpoints(@Path("slug") String slug);
    /**
     * Returns the raw OkHttp ResponseBody instead of a parsed Checkpoint, so the subscriber reads
     * and closes the reply itself. updateCheckpoint below works the same way.
     */
    @POST("/api/v1/{slug}/rounds/checkpoints/")
    Observable<ResponseBody> addCheckpoint(@Path("slug") String slug, @Body Checkpoint checkpoint);

    @PATCH("/api/v1/{slug}/rounds/checkpoints/{id}")
    Observable<ResponseBody> updateCheckpoint(@Path("slug") String slug, @Path("id") Long id, @Body Checkpoint checkpoint);


    //Визиторы
    @POST("/api/v1/{slug}/pass/visitor/arrivals/")
    Observable<ResponseBody> peopleArrivePass(@Path("slug") String slug, @Body VisitorRegister visitorRegister);

    /**
     * Visitor arrivals are read back as VisitorRegister typed with Visitor, while peopleArrivePass
     * posts the raw VisitorRegister type.
     */
    @GET("/api/v1/{slug}/pass/visitor/arrivals/")
    Observable<List<VisitorRegister<Visitor>>> getPeopleArrivePass(@Path("slug") String slug);

    //Автомобили
    @POST("/api/v1/{slug}/pass/arrivals/")
    Observable<ResponseBody> carArrivePass(@Path("slug") String slug, @Body ArrivalRegister<Integer, Integer> arrivalRegister);

    /**
     * Reads arrivals with both type parameters filled by CarZone and CarCategory, whereas
     * carArrivePass posts Integer for both. The write form and the read form of an arrival
     * therefore differ.
     */
    @GET("/api/v1/{slug}/pass/arrivals/")
    Observable<List<ArrivalRegister<CarZone, CarCategory>>> getArrivals(@Path("slug") String slug);

    /**
     * Every filter is a nullable object, so null removes that key. The arriveTimestamp bound is a
     * caller-formatted string, not a Date.
     */
    @GET("/api/v2/arrival_registers.json")
    Observable<List<ArrivalRegister<CarZone, CarCategory>>> getArrivalRegistersV2(@Query("groups[]") String groups,
                                                          @Query("guardedObject") String guardedObjectId,
                                                          @Query("order[arriveTimestamp]") String order,
                                                          @Query("arriveTimestamp[after]") String dateArriveTimestampAfter,
                                                          @Query("departureTimestamp[exists]") Boolean departureTimestampExists,
                                                          @Query("pagination") Boolean pagination,
                                                          @Query("carPass[user_renter_if_user_has]") Boolean carPassUserRenterIfUserHas
                                                          );

    /**
     * Fetches a single arrival by id, typed like the list calls. The groups value is sent as
     * groups[].
     */
    @GET("/api/v2/arrival_registers/{id}")
    Observable<ArrivalRegister<CarZone, CarCategory>> getSingleArrivalRegister(@Path("id") Long id,
                                                                 @Query("groups[]") String groups
    );

    @PATCH("/api/v1/{slug}/pass/arrivals/{id}")
    Observable<ResponseBody> carDepartPass(@Path("slug") String slug, @Body ArrivalRegister arrivalRegister, @Path("id") long arrivalRegisterId);

    // Сигнальные типы
    @GET("/api/v1/{slug}/events/event_types/")
    Observable<List<EventType>> getEventTypes(@Path("slug") String slug);
    // Сигналы
    @GET("/api/v1/{slug}/events/events/")
    Observable<List<Event>> getEvents(@Path("slug") String slug, @Query("date") String date);

    /**
     * Posts a new event and emits the raw reply body rather than a parsed Event.
     */
    @POST("/api/v1/{slug}/events/events/")
    Observable<ResponseBody> addEvent(@Path("slug") String slug, @Body Event event);

    /**
     * As with round results, the date range is given by two caller-formatted strings, and null
     * omits either bound.
     */
    @GET("/api/v1/{slug}/alcotest/")
    Observable<List<Alcotest>> getAlcotests(@Path("slug") String slug, @Query("dateBegin") String dateBegin, @Query("dateFinish") String dateFinish);

    @POST("/api/v1/{slug}/alcotest/")
    Observable<Alcotest> addAlcotest(@Path("slug") String slug, @Body Alcotest alcotest);

    /**
     * Posts one GeoTrack for the slug and emits the raw ResponseBody.
     */
    @POST("/api/v1/{slug}/devices/geotrack/")
    Observable<ResponseBody> geoTrack(@Path("slug") String slug, @Body GeoTrack geoTrack);

    /**
     * Sends the face to a fixed path with no slug or query parameters.
     */
    @POST("/api/v1/biometrics/face")
    Observable<ResponseBody> sendFace(@Body Face face);

    /**
     * The path has a list-style trailing users/, but the reply is parsed as a single User.
     */
    @GET("/api/v1/users/")
    Observable<User> getProfile();

    //bios

    @GET("/api/v2/bios.json")
    Observable<List<Bios>> getBios(@Query("groups[]") String groups,
                                            @Query("bitrixId[exists]") Boolean bitrixId,
                                            @Query("pagination") Boolean pagination
    );

    //car_passes

    @Headers("Content-Type: application/json")
    @PATCH("/api/v2/car_passes/{id}")
    Observable<Pass> updateCarPass(@Path("id") Long id,
                                   @Query("groups[]") String groups,
                                   @Body RFIDValue rfidValue
    );

    /**
     * Here active is a String, not a Boolean, so the caller chooses the exact text sent; null
     * omits it.
     */
    @GET("/api/v2/permanent_people_passes.json")
    Observable<List<PermanentPeoplePass>> getPermanentPeoplePass(
            @Query("guardedObject") String guardedObjectId,
            @Query("active") String active
    );

    // car_black_lists

    @GET("/api/v2/car_black_lists.json")
    Observable<List<BlackCar>> getCarBlackListV2(@Query("groups[]") String groups,
                                                 @Query("guardedObject") String guardedObject,
                                                 @Query("active") Boolean active
    );

    /**
     * v1 variant of updateCarPass: slug and id both fill path segments regardless of parameter
     * order, the RFIDValue is the JSON body, and the reply is emitted as a String rather than a
     * Pass.
     */
    @PATCH("/api/v1/{slug}/pass/car/{id}")
    Observable<String> updateCarPassV1(@Path("id") Long id,
                                       @Path("slug") String slug,
                                       @Body RFIDValue rfidValue
    );
}
