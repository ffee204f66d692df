/*
 * Plays the global scorecard against a real ScoreServer on a free port: a seeded entry is fetched,
 * a lost match's total is sent under a name, and both entries then come back.
 */
import java.net.URL;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class GlobalScorecardTest {

    @Test
    public void theListIsFetchedAndATotalSentAfterAMatchIsInTheNextFetch() throws Exception {
        int port = Phone.freePort();
        ScoreServer.main(new String[]{String.valueOf(port)});
        // Seeds the server with one entry over plain HTTP before the game starts, so the first
        // reply is known.
        new URL("http://localhost:" + port + "/scores?name=KIM&score=9").openStream().close();

        Phone phone = Phone.startAtMenu(Phone.jadWithScoreServer(port));
        ScorecardForm scorecard = phone.game.scorecardForm;
        // Four DOWN from the first item reach Global Scorecard, the fifth of the seven items.
        for (int i = 0; i < 4; i++) {
            phone.press(Phone.DOWN);
        }
        phone.press(Phone.FIRE);
        assertEquals(24, SoccerChallenge_N40.currentScreen);
        phone.press(Phone.STAR);
        assertSame(scorecard, phone.current());
        phone.waitFor("the global list", () -> Phone.text(scorecard).equals("KIM 9\n"));
        // Back clears the form's requested flag, so the next showing of the form connects again
        // instead of keeping the old text.
        phone.command(scorecard, "Back");
        assertEquals(2, SoccerChallenge_N40.currentScreen);
        assertSame(phone.game.soccerCanvas, phone.current());

        phone.game.gameCanvas.trainingScore = 4;
        phone.loseMatchToThePrompt();
        phone.press(Phone.STAR);
        assertSame("Yes", phone.game.submitForm, phone.current());
        // The space is sent percent-encoded: encode turns byte 0x20 into 0x120, whose hex "120"
        // loses its first digit to give "%20".
        phone.game.submitForm.nameField.setString("Leo B");
        phone.command(phone.game.submitForm, "OK");
        assertSame(scorecard, phone.current());
        phone.waitFor("the total sent", () -> Phone.text(scorecard).equals("KIM 9\nLeo B 4\n"));
        phone.command(scorecard, "Back");

        for (int i = 0; i < 4; i++) {
            phone.press(Phone.DOWN);
        }
        phone.press(Phone.FIRE);
        phone.press(Phone.STAR);
        phone.waitFor("the global list", () -> Phone.text(scorecard).equals("KIM 9\nLeo B 4\n"));
    }
}
