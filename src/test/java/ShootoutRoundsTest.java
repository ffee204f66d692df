/*
 * Plays the shootout through all three rounds by setting the score before each opponent kick and
 * diving, so that kick adds no goal; each check then shows whether the rules call the round. It
 * ends with the scorecard's totals and background, and with Play Again starting from no wins.
 */
import javax.microedition.lcdui.Image;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShootoutRoundsTest {

    @Test
    public void roundsAreWonByTheShootoutRulesOnToTheFinalAndTheScorecard() throws Exception {
        Phone phone = Phone.startAtMenu(Phone.JAD);
        phone.enterShootout();
        PenaltyCanvas penalty = phone.game.gameCanvas;

        // three kicks each, two goals up: not yet decided
        phone.shoot();
        setScore(penalty, 2, 0, 2);
        phone.faceKick(true);
        // The opponent's kick makes three each at 2:0; with two kicks left each, the opponent
        // could still level.
        assertEquals(0, penalty.state);
        // four kicks each, two goals up: won
        phone.shoot();
        setScore(penalty, 2, 0, 3);
        phone.faceKick(true);
        // At four each and 2:0 the opponent has one kick left and cannot level, so state 1 ends
        // the round, round becomes 2 and one win is counted.
        assertEquals(1, penalty.state);
        assertEquals(2, penalty.round);
        assertEquals(1, phone.game.matchesWon);

        phone.press(Phone.FIRE);
        phone.waitFor("the Semi-final", () -> penalty.round == 2 && penalty.state == 2);
        assertTrue(Phone.drawnText(penalty::paint).contains("Semi-final"));
        phone.press(Phone.FIRE);
        phone.waitFor("the first kick", () -> penalty.state == 0);
        // five kicks each and level: sudden death goes on
        phone.shoot();
        setScore(penalty, 1, 1, 4);
        phone.faceKick(true);
        // At five each and 1:1 the round goes to sudden death, so play goes on.
        assertEquals(0, penalty.state);
        phone.shoot();
        setScore(penalty, 2, 1, 5);
        phone.faceKick(true);
        // At six each and 2:1 the player leads after equal kicks, which wins in sudden death and
        // opens the Final.
        assertEquals(3, penalty.round);

        phone.press(Phone.FIRE);
        phone.waitFor("the Final", () -> penalty.round == 3 && penalty.state == 2);
        assertTrue(Phone.drawnText(penalty::paint).contains("Final"));
        phone.press(Phone.FIRE);
        phone.waitFor("the first kick", () -> penalty.state == 0);
        phone.shoot();
        setScore(penalty, 3, 0, 2);
        phone.faceKick(true);
        // At three each and 3:0 the opponent cannot catch up with two kicks left, so the Final is
        // won and round becomes 4.
        assertEquals(4, penalty.round);

        phone.press(Phone.FIRE);
        phone.waitFor("the scorecard", () -> SoccerChallenge_N40.currentScreen == 10);
        assertEquals(3, penalty.totalScore);
        // the scorecard after a win is drawn on the match's background, bg2.png
        int[] shown = new int[1], matchBackground = new int[1];
        // Only the top-left pixel is compared with that of bg2.png.
        phone.game.soccerCanvas.backgroundImage.getRGB(shown, 0, 1, 0, 0, 1, 1);
        Image.createImage("/bg2.png").getRGB(matchBackground, 0, 1, 0, 0, 1, 1);
        assertEquals(matchBackground[0], shown[0]);
        assertTrue(phone.menuText().containsAll(java.util.Arrays.asList("Training Score: 0", "Matches Won: 3", "Total Score: 3")));
        phone.press(Phone.FIRE);
        assertEquals(13, SoccerChallenge_N40.currentScreen);

        // Play Again starts from no wins
        phone.press(Phone.POUND);
        // OK saves the name and leads back to the main menu.
        phone.command(phone.game.submitForm, "OK");
        phone.loseMatch();
        phone.press(Phone.FIRE);
        assertTrue(phone.menuText().contains("Matches Won: 0"));
    }

    /** The goals and the kicks taken before the opponent's next kick. */
    private static void setScore(PenaltyCanvas penalty, int player, int opponent, int kicks) {
        penalty.playerGoals = player;
        penalty.opponentGoals = opponent;
        penalty.shotCount = kicks;
    }
}
