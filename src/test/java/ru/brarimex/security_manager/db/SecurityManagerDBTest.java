/*
 * Checks the Room DAOs for round results and checkpoint results against a fresh database for each
 * test. Rounds are saved with a template, a begin date, an optional finish date and an in-progress
 * flag. The test then checks which open round of a template is returned as current, and that
 * saving a row again under its id replaces that row. Checkpoint results are checked by round id,
 * and by whether they have been passed yet, before and after one of them is saved again with its
 * passing data.
 */
package ru.brarimex.security_manager.db;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

import ru.brarimex.security_manager.db.dao.CheckpointResultDao;
import ru.brarimex.security_manager.db.dao.RoundResultDao;
import ru.brarimex.security_manager.di.module.AppModule;
import ru.brarimex.security_manager.di.module.AppModule_ProvidesDatabaseFactory;
import ru.brarimex.security_manager.presentation.model.CheckpointResult;
import ru.brarimex.security_manager.presentation.model.RoundResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Round and checkpoint results in the app's Room database, as the round job stores and reads them. */
@RunWith(RobolectricTestRunner.class)
public class SecurityManagerDBTest {
    /**
     * The DAO handle is opened before each test and closed after it, so no rows carry over from
     * one test to the next.
     */
    private SecurityManagerDB db;

    @Before
    public void open() {
        db = AppModule_ProvidesDatabaseFactory.create(new AppModule(),
                () -> (Application) RuntimeEnvironment.getApplication()).get();
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Every round begins at the same instant; only the template, the in-progress flag and the
     * finish date differ between the rounds.
     */
    private static RoundResult round(long template, boolean inProgress, Date finish) {
        RoundResult r = new RoundResult();
        r.setRoundTemplate(template);
        r.setDateBegin(new Date(1700000000000L));
        r.setDateFinish(finish);
        r.setProgressSync(inProgress);
        return r;
    }

    @Test
    public void roundResultsKeepTheirDatesAndTheLatestOpenRoundOfATemplateIsResumed() {
        RoundResultDao dao = db.roundResultDao();
        // The finish time is 3,600,000 ms, one hour, after the fixed begin time.
        Date finish = new Date(1700003600000L);
        // Five rounds in all: template 7 finished, 7 open (older), 7 neither open nor finished, 8
        // open, and 7 open (newest); saveRoundResult returns the row id.
        dao.saveRoundResult(round(7, false, finish));
        RoundResult older = round(7, true, null);
        older.setId(dao.saveRoundResult(older));
        dao.saveRoundResult(round(7, false, null));
        dao.saveRoundResult(round(8, true, null));
        RoundResult open = round(7, true, null);
        open.setSystemId(42);
        open.setDevice("Pixel");
        open.setId(dao.saveRoundResult(open));

        // Of the three template-7 rows that are not finished, only the two flagged in progress
        // qualify, and the newer one wins; the template-8 round is ignored.
        RoundResult current = dao.getCurrentRoundResultByTemplate(7);
        assertEquals(open.getId(), current.getId());
        assertEquals(42, current.getSystemId());
        assertEquals("Pixel", current.getDevice());
        assertEquals(open.getDateBegin(), current.getDateBegin());
        // A null finish date is stored and read back as null, not as some default date.
        assertNull(current.getDateFinish());
        // With no rows for template 9, the query returns null instead of throwing.
        assertNull(dao.getCurrentRoundResultByTemplate(9));

        // Finishing saves the same local id again: the row is replaced, and the older open round is next.
        open.setProgressSync(false);
        open.setDateFinish(finish);
        // Saving with an existing id replaces the row and returns that same id, so the count below
        // stays at five.
        assertEquals(open.getId(), dao.saveRoundResult(open));
        assertEquals(finish, dao.getByBaseId(open.getId()).getDateFinish());
        // Once the newest open round is finished, the older open round becomes the current one.
        assertEquals(older.getId(), dao.getCurrentRoundResultByTemplate(7).getId());
        assertEquals(5, dao.getAll().size());
    }

    @Test
    public void checkpointResultsOfARoundAndThoseNotYetPassed() {
        CheckpointResultDao dao = db.checkpointResultDao();
        for (long checkpoint = 1; checkpoint <= 3; checkpoint++) {
            CheckpointResult result = new CheckpointResult();
            // Checkpoints 1 and 2 belong to round 5 and checkpoint 3 to round 6, so round 5 has
            // two results.
            result.setRoundResultId(checkpoint == 3 ? 6 : 5);
            result.setCheckpoint(checkpoint);
            result.setRoundTrek(10 + checkpoint);
            result.setFieldSet("{\"id\":1}");
            result.setFieldsetValue("{\"id\":5}");
            dao.saveCheckpointResult(result);
        }
        List<CheckpointResult> round = dao.getByRoundResultId(5);
        assertEquals(2, round.size());
        // Both results of round 5 are still unpassed after the first save.
        assertEquals(2, dao.getListNoneUpdates(5).size());

        // Passing a checkpoint saves it under its local id with the time, step count and mark.
        CheckpointResult passed = round.get(0);
        Date time = new Date(1700000600000L);
        passed.setPassingTime(time);
        passed.setStepCount(120);
        passed.setGeoMark("55.75, 37.61");
        passed.setSynchLocal(true);
        // The result read back carries its local id, so saving it replaces the stored row instead
        // of adding a third row for round 5.
        dao.saveCheckpointResult(passed);

        List<CheckpointResult> left = dao.getListNoneUpdates(5);
        assertEquals(1, left.size());
        // The one that is still unpassed is the other checkpoint of round 5.
        assertTrue(left.get(0).getId() != passed.getId());
        CheckpointResult back = dao.getByBaseId(passed.getId());
        assertEquals(time, back.getPassingTime());
        assertEquals(120, back.getStepCount());
        assertEquals("55.75, 37.61", back.getGeoMark());
        assertTrue(back.getSynchLocal());
        // Fields set at the first save, such as the trek and the fieldset value, survive the
        // replacing save.
        assertEquals(passed.getRoundTrek(), back.getRoundTrek());
        assertEquals("{\"id\":5}", back.getFieldsetValue());
        assertEquals(2, dao.getByRoundResultId(5).size());
    }
}
