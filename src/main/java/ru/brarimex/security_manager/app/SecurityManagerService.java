/*
 * Wraps a SecurityManagerApi so that each method forwards to exactly one API call and returns that
 * call's rx Observable unchanged, with no subscribing, retrying or scheduling done here. Most
 * methods take a guarded object id and pass it straight through. The list-style calls instead turn
 * that id into a filter path of the form /api/v2/guarded_objects/{id} and add a fixed list name,
 * booleans and, where needed, a sort order or cutoff date. Token requests and new round results
 * also carry the app version, device location and phone number, read from UserUtil at the moment
 * the method is invoked.
 */
package ru.brarimex.security_manager.app;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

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
import ru.brarimex.security_manager.util.UserUtil;

import rx.Observable;

public class SecurityManagerService {
    /**
     * The only collaborator, set once by the constructor and used by every method. A null passed
     * in is not caught there; it fails with a NullPointerException on the first method call.
     */
    private SecurityManagerApi mSecurityManagerApi;

    public SecurityManagerService(SecurityManagerApi securityManagerApi) {
        mSecurityManagerApi = securityManagerApi;
    }

    /**
     * The three device values are read from UserUtil on every call and sent ahead of the
     * credentials, in the order the API method declares them. Nothing is cached, so a location
     * that changes between calls is picked up.
     */
    public Observable<Token> getToken(String username, String password) {
        return mSecurityManagerApi.getToken(UserUtil.getVersionApp(), UserUtil.getLocationDevice(), UserUtil.getPhoneNumber(), username, password);
    }

    public Observable<User> getProfile() {
        return mSecurityManagerApi.getProfile();
    }

    public Observable<List<GuardedObject>> getGuardedObjects() {
        return mSecurityManagerApi.getGuardedObjects();
    }

    public Observable<List<Renter>> getRenters(String guardedObjectId) {
        return mSecurityManagerApi.getRenters(guardedObjectId);
    }

    public Observable<List<User>> getRenterUsers(String guardedObjectId, long renterId) {
        return mSecurityManagerApi.getRenterUsers(guardedObjectId, renterId);
    }

    public Observable<List<CarZone>> getCarZones(String guardedObjectId) {
        return mSecurityManagerApi.getCarZones(guardedObjectId);
    }

    public Observable<List<PassType>> getCarTypes(String guardedObjectId)  {
        return mSecurityManagerApi.getCarPassTypes(guardedObjectId);
    }

    /**
     * Builds the path form of the id, e.g. id 7 gives /api/v2/guarded_objects/7. It is sent with
     * the fixed list name car_category_select_list_sm and a true flag.
     */
    public Observable<List<CarCategory>> getCarCategories(String guardedObjectId) {
        String filters = "/api/v2/guarded_objects/" + guardedObjectId;
        return mSecurityManagerApi.getCarCategories("car_category_select_list_sm", filters, true);
    }

    /**
     * The from and to bounds are plain strings handed through without parsing, so their format
     * must already match what the API expects.
     */
    public Observable<List<Alcotest>> getAlcotests(String guardedObjectId, String fromDateTime, String toDateTime) {
        return mSecurityManagerApi.getAlcotests(guardedObjectId, fromDateTime, toDateTime);
    }

    public Observable<Alcotest> addAlcotest(String guardedObjectId, Alcotest alcotest) {
        return mSecurityManagerApi.addAlcotest(guardedObjectId, alcotest);
    }

    public Observable<List<RoundTemplate>> getRoundTemplate(String guardedObjectId) {
        return mSecurityManagerApi.getRoundTemplates(guardedObjectId);
    }

    public Observable<List<RoundTrek>> getRoundTreks(String guardedObjectId, long roundTemplateId) {
        return mSecurityManagerApi.getRoundTreks(guardedObjectId, roundTemplateId);
    }


    /**
     * Creating a round result sends the same UserUtil device values as getToken, read at call
     * time. The update methods below send only the id and body.
     */
    public Observable<RoundResult> addRoundResult(String guardedObjectId, RoundResult roundResult) {
        return mSecurityManagerApi.addRoundResult(
                UserUtil.getVersionApp(),
                UserUtil.getLocationDevice(),
                UserUtil.getPhoneNumber(),
                guardedObjectId,
                roundResult);
    }

    /**
     * Issues the same updateRoundResult request, with the same arguments, as the method below. A
     * result carrying photo data therefore goes through the ordinary update endpoint.
     */
    public Observable<RoundResult> photoRoundResult(String guardedObjectId, long id, RoundResult roundResult) {
        return mSecurityManagerApi.updateRoundResult(guardedObjectId, id, roundResult);
    }

    public Observable<RoundResult> updateRoundResult(String guardedObjectId, long id, RoundResult roundResult) {
        return mSecurityManagerApi.updateRoundResult(guardedObjectId, id, roundResult);
    }

    public Observable<List<Checkpoint>> getCheckpoints(String guardedObjectId) {
        return mSecurityManagerApi.getCheckpoints(guardedObjectId);
    }

    public Observable<ResponseBody> updateCheckpoint(String guardedObjectId, long id, Checkpoint checkpoint) {
        return mSecurityManagerApi.updateCheckpoint(guardedObjectId, id, checkpoint);
    }

    public Observable<ResponseBody> addCheckpoint(String guardedObjectId, Checkpoint checkpoint) {
        return mSecurityManagerApi.addCheckpoint(guardedObjectId, checkpoint);
    }

    public Observable<List<RoundResult>> getRoundResults(String guardedObjectId, String fromDateTime, String toDateTime) {
        return mSecurityManagerApi.getRoundResults(guardedObjectId, fromDateTime, toDateTime);
    }

    public Observable<CheckpointResult> addCheckpointResult(String guardedObjectId, CheckpointResult checkPointResult) {
        return mSecurityManagerApi.addCheckPointResult(guardedObjectId, checkPointResult);
    }

    public Observable<CheckpointResult> updateCheckpointResult(String guardedObjectId, long checkpointResultId, CheckpointResult checkpointResult) {
        return mSecurityManagerApi.updateCheckPointResult(guardedObjectId, checkpointResultId, checkpointResult);
    }

    public Observable<List<ParkingPlace>> getParkingPlaces(String guardedObjectId) {
        return mSecurityManagerApi.getParkingPlaces(guardedObjectId);
    }

    /**
     * Only a lower time bound is given here, unlike the alcotest and round result queries, which
     * take both ends.
     */
    public Observable<List<Event>> getEvents(String guardedObjectId, String fromDateTime) {
        return mSecurityManagerApi.getEvents(guardedObjectId, fromDateTime);
    }

    public Observable<List<EventType>> getEventTypes(String guardedObjectId) {
        return mSecurityManagerApi.getEventTypes(guardedObjectId);
    }

    public Observable<ResponseBody> addEvent(String guardedObjectId, Event event) {
        return mSecurityManagerApi.addEvent(guardedObjectId, event);
    }

    public Observable<List<Pass>> getPassCars(String guardedObjectId) {
        return mSecurityManagerApi.getCarPass(guardedObjectId);
    }

    /**
     * The Date is taken once, when this method runs, and passed as an object. The returned
     * Observable therefore holds the time of this call, not the time of any later subscription.
     * The list name, three booleans and the "desc" order are fixed.
     */
    public Observable<List<Pass>> getPassCarsV2(String guardedObjectId) {
        String filter = "/api/v2/guarded_objects/" + guardedObjectId;
        Date date = new Date();
        return mSecurityManagerApi.getCarPassV2("car_pass_list_mobile_sm",
                                                filter,
                                                true,
                                                false,
                                                false,
                                                date,
                                                "desc");
    }

    /**
     * Fetches one pass by its numeric id alone. It uses the same list name as getPassCarsV2, so
     * the single item matches the list entries.
     */
    public Observable<Pass> getSingleCarPass(long passId) {
        return mSecurityManagerApi.getSingleCarPass(passId, "car_pass_list_mobile_sm");
    }

    /**
     * Uses the same path filter as the other list calls, with the black list name and one true
     * flag.
     */
    public Observable<List<BlackCar>> getBlackCarsV2(String guardedObjectId) {
        String filter = "/api/v2/guarded_objects/" + guardedObjectId;
        return mSecurityManagerApi.getCarBlackListV2("car_black_list_mobile_sm",
                                                        filter,
                                                        true);
    }

    /**
     * Sends the pass id and the RFID value under the list name car_pass_list, which differs from
     * the car_pass_list_mobile_sm name used for reading passes.
     */
    public Observable<Pass> updateCarPass(String guardedObjectId, long id, RFIDValue rfid) {
        return mSecurityManagerApi.updateCarPass(id, "car_pass_list", rfid);
    }

    /**
     * Requests the object's arrival list, newest first, limited by a cutoff date string set three
     * months before now.
     */
    public Observable<List<ArrivalRegister<CarZone, CarCategory>>> getArrivalRegisterV2(String guardedObjectId) {
        String filter = "/api/v2/guarded_objects/" + guardedObjectId;
        // Calendar.add on MONTH keeps the day of month but clamps it to the length of the target
        // month. A call on day 31 therefore yields day 30 or less when the earlier month is
        // shorter.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.MONTH, -3);
        // SimpleDateFormat uses the device's default time zone, so the cutoff day follows local
        // time. The time of day is dropped by the pattern. A new instance per call avoids sharing
        // this formatter, which is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String lt = sdf.format(c.getTime());
        return mSecurityManagerApi.getArrivalRegistersV2("arrival_list_mobile_sm",
                                                        filter,
                                                        "desc",
                                                        lt,
                                                        false,
                                                        false,
                                                        true);
    }

    /**
     * Looks up one arrival by id, with the same list name as the arrival list above.
     */
    public Observable<ArrivalRegister<CarZone, CarCategory>> getSingleArrivalRegister(long arrivalRegisterId) {
        return mSecurityManagerApi.getSingleArrivalRegister(arrivalRegisterId, "arrival_list_mobile_sm");
    }

    public Observable<List<CarRegister>> getCarRegisters(String guardedObjectId) {
        return mSecurityManagerApi.getCarRegister(guardedObjectId);
    }

    public Observable<List<PeoplePass>> getPassPeople(String guardedObjectId) {
        return mSecurityManagerApi.getPeoplePass(guardedObjectId);
    }

    /**
     * Reuses the path filter form, here passed as ids, together with the fixed string "1".
     */
    public Observable<List<PermanentPeoplePass>> getPermanentPeoplePass(String guardedObjectId) {
        String ids = "/api/v2/guarded_objects/" + guardedObjectId;
        return mSecurityManagerApi.getPermanentPeoplePass(ids, "1");
    }

    public Observable<List<VisitorRegister<Visitor>>> getVisitorRegister(String guardedObjectId) {
        return mSecurityManagerApi.getPeopleArrivePass(guardedObjectId);
    }

    public Observable<ResponseBody> arrivePeople(String guardedObjectId, VisitorRegister visitorRegister) {
        return mSecurityManagerApi.peopleArrivePass(guardedObjectId, visitorRegister);
    }

    public Observable<List<WorkPass>> getPassWork(String guardedObjectId) {
        return mSecurityManagerApi.getWorkPass(guardedObjectId);
    }

    public Observable<List<WorkflowLog>> getCarPassesWorkflowStatusLogs(String guardedObjectId) {
        return mSecurityManagerApi.getCarPassesWorkflowStatusLogs(guardedObjectId);
    }

    public Observable<List<WorkflowLog>> getWorkPassesWorkflowStatusLogs(String guardedObjectId) {
        return mSecurityManagerApi.getWorkPassesWorkflowStatusLogs(guardedObjectId);
    }

    /**
     * Returns arrival registers from the arrivals endpoint. This is not the CarRegister list that
     * getCarRegisters returns.
     */
    public Observable<List<ArrivalRegister<CarZone, CarCategory>>> getCarRegister(String guardedObjectId) {
        return mSecurityManagerApi.getArrivals(guardedObjectId);
    }

    /**
     * Posting an arrival takes a register typed with Integer zone and category. The read methods
     * return CarZone and CarCategory objects, so callers convert before posting.
     */
    public Observable<ResponseBody> carArrivePass(String guardedObjectId, ArrivalRegister<Integer, Integer> arrivalRegister) {
        return mSecurityManagerApi.carArrivePass(guardedObjectId, arrivalRegister);
    }

    /**
     * A departure updates an existing register, named by arrivalRegisterId, and sends the register
     * body with it.
     */
    public Observable<ResponseBody> carDepartPass(String guardedObjectId, ArrivalRegister arrivalRegister, long arrivalRegisterId) {
        return mSecurityManagerApi.carDepartPass(guardedObjectId, arrivalRegister, arrivalRegisterId);
    }

    public Observable<ObjectInfo> getObjectInfo(String guardedObjectId) {
        return mSecurityManagerApi.getObjectInfo(guardedObjectId);
    }

    public Observable<ResponseBody> geoTrack(String guardedObjectId, GeoTrack geoTrack) {
        return mSecurityManagerApi.geoTrack(guardedObjectId, geoTrack);
    }

    /**
     * Face data is sent without any guarded object id.
     */
    public Observable<ResponseBody> sendFace(Face face) {
        return mSecurityManagerApi.sendFace(face);
    }

    /**
     * Fetches the bio list under a fixed list name with a true and a false flag. No guarded object
     * id is involved.
     */
    public Observable<List<Bios>> getBios() {
        return mSecurityManagerApi.getBios("bio_list_sm_mobile", true, false);
    }
}
