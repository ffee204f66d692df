/*
 * Checks single kicks in the Quarter-final: where the power marker and meter send the player's
 * kick, how the keeper's reaction decides the result, how diving or not decides the opponent's
 * kick, and how a wide kick ends.
 */
import java.util.Random;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShootoutTest {

    @Test
    public void thePowerMeterAndMarkerAimTheKickAndDivesSaveOrConcede() {
        Phone phone = Phone.startAtMenu(Phone.JAD);
        phone.enterShootout();
        PenaltyCanvas penalty = phone.game.gameCanvas;

        // fire with the marker in the middle, fire again as the meter starts to fill
        phone.waitFor("the marker in the middle", () -> penalty.powerLevel == 3);
        // Only keyPressed is sent, unlike Phone.press, so nothing but the wait for the meter comes
        // between the two presses.
        phone.display().keyPressed(Phone.FIRE);
        phone.waitFor("the power meter", () -> penalty.powerMeter > 0);
        phone.display().keyPressed(Phone.FIRE);
        phone.waitFor("the kick", () -> penalty.kickPhase > 0);
        // The rows are indexed by marker position 0 to 6, and the kick must land on the first or
        // last target of its row: marker 3 allows only 1, marker 5 allows 13 or 2.
        int[][] lowShots = {{9}, {9, 0}, {0}, {1}, {2}, {13, 2}, {13}};
        int marker = penalty.powerLevel;
        assertTrue("a low kick, meter " + penalty.powerMeter, penalty.powerMeter <= 15);
        assertTrue("target " + penalty.shotTarget + " for marker " + marker,
                penalty.shotTarget == lowShots[marker][0] || penalty.shotTarget == lowShots[marker][lowShots[marker].length - 1]);
        phone.waitFor("the kick's result", () -> penalty.resultShown);
        // One goal only when the keeper did not react and the target is below 9, otherwise none.
        assertEquals(penalty.keeperReacted == 0 && penalty.shotTarget < 9 ? 1 : 0, penalty.playerGoals);
        phone.press(Phone.FIRE);
        phone.waitFor("the opponent's kick", () -> penalty.stage == 1);

        int saved = phone.faceKick(true);
        assertEquals(0, penalty.opponentGoals);
        // A dive at the opponent's target gives result 4 below target 9 and 3 from 9 up, with no
        // goal either way.
        assertEquals(phone.opponentTarget < 9 ? 4 : 3, saved);

        // fire twice at once: the kick still goes where the marker points
        phone.waitFor("the marker on the right", () -> penalty.powerLevel == 5);
        phone.display().keyPressed(Phone.FIRE);
        phone.display().keyPressed(Phone.FIRE);
        phone.waitFor("the kick", () -> penalty.kickPhase > 0);
        assertTrue("target " + penalty.shotTarget, penalty.shotTarget == 2 || penalty.shotTarget == 13);
        phone.waitFor("the kick's result", () -> penalty.resultShown);
        phone.press(Phone.FIRE);
        phone.waitFor("the opponent's kick", () -> penalty.stage == 1 && penalty.kickPhase == 0);
        int conceded = phone.faceKick(false);
        // Without a dive, a target below 9 gives result 2 and a goal; from 9 up it gives 3 and no
        // goal.
        assertEquals(phone.opponentTarget < 9 ? 2 : 3, conceded);
        assertEquals(conceded == 2 ? 1 : 0, penalty.opponentGoals);
        assertEquals(2, penalty.shotCount);

        // a kick wide of the goal is a miss, even on a roll that has the keeper save
        penalty.rng = new Random() {
            public int nextInt() {
                return 0;
            }
        };
        phone.waitFor("the marker on the left", () -> penalty.powerLevel == 0);
        phone.display().keyPressed(Phone.FIRE);
        phone.display().keyPressed(Phone.FIRE);
        phone.waitFor("the kick", () -> penalty.kickPhase > 0);
        // Marker 0 sends the kick to target 9, the only entry of its row.
        assertEquals(9, penalty.shotTarget);
        phone.waitFor("the kick's result", () -> penalty.resultShown);
        assertTrue(Phone.drawnText(penalty::paint).contains("MISSED !!"));
    }
}
