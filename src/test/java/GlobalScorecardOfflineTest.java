/*
 * Checks the global scorecard with no server: the JAD points at a port nothing listens on, the
 * form shows the failure text, and Back returns to the main menu.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class GlobalScorecardOfflineTest {

    @Test
    public void withNoServerTheFormShowsTheFailureAndBackReturnsToTheMenu() throws Exception {
        // freePort closes its socket before it returns, so nothing listens there and the
        // connection fails.
        Phone phone = Phone.startAtMenu(Phone.jadWithScoreServer(Phone.freePort()));
        ScorecardForm scorecard = phone.game.scorecardForm;
        for (int i = 0; i < 4; i++) {
            phone.press(Phone.DOWN);
        }
        phone.press(Phone.FIRE);
        phone.press(Phone.STAR);
        phone.waitFor("the failure", () -> Phone.text(scorecard).startsWith("Connection failed"));
        phone.command(scorecard, "Back");
        assertEquals(2, SoccerChallenge_N40.currentScreen);
        assertSame(phone.game.soccerCanvas, phone.current());
    }
}
