/*
 * Checks that after one Subject is finalized, a new Subject never takes a still-live Subject's
 * number.
 */
package sf.modell;

import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class SubjectTest {
    @Test
    void newSubjectNeverTakesALiveSubjectsNumber() throws Throwable {
        Subject collected = new Subject();
        Subject live = new Subject();
        collected.finalize();
        assertNotEquals(live.getNo(), new Subject().getNo());
    }
}
