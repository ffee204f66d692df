/*
 * Checks the local top five against a file record store in a fresh temp home. A total of 3 is
 * saved under its name in the right place, shows on the Top Score screen and comes back in a new
 * JVM. A later total below the top five skips the name form.
 */
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class TopScoreTest {

    @Test
    public void aTotalThatMakesTheTopFiveIsSavedUnderItsNameAndAnotherIsNot() throws Exception {
        File home = Files.createTempDirectory("soccer-home").toFile();
        System.setProperty("user.home", home.getPath());
        Phone phone = Phone.startAtMenu(Phone.JAD, "--rms", "file");
        SoccerCanvas canvas = phone.game.soccerCanvas;
        // Slot 5 is the spare entry that SubmitForm fills with the new name and total before
        // sorting.
        canvas.playerNames = new String[]{"AL", "BO", "CY", "DI", "ED", "F"};
        canvas.scores = new int[]{5, 4, 2, 1, 0, 0};

        phone.game.gameCanvas.trainingScore = 3;
        phone.loseMatchToThePrompt();
        assertEquals(3, phone.game.gameCanvas.totalScore);
        phone.press(Phone.POUND);
        assertSame("No, with a total in the top five", phone.game.submitForm, phone.current());
        // '!' is one of the score marks, so SubmitForm saves the name as ZOE.
        phone.game.submitForm.nameField.setString("ZOE!");
        phone.command(phone.game.submitForm, "OK");
        assertEquals(2, SoccerChallenge_N40.currentScreen);
        assertSame(canvas, phone.current());

        for (int i = 0; i < 3; i++) {
            phone.press(Phone.DOWN);
        }
        phone.press(Phone.FIRE);
        assertEquals(23, SoccerChallenge_N40.currentScreen);
        String drawn = String.join(" ", phone.menuText());
        // The new 3 moves up past 0, 1 and 2 and stops below 4, ending at index 2; ED's 0 falls to
        // slot 5, which is not drawn.
        assertTrue(drawn, drawn.matches(".*AL .* 5 .*BO .* 4 .*ZOE .* 3 .*CY .* 2 .*DI .* 1 .*"));
        assertTrue(drawn, !drawn.contains("ED"));

        // a new start reads the table back from the record store
        Process restart = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "-Duser.home=" + home.getPath(), "TopScoreTest")
                .redirectErrorStream(true).start();
        String output = new String(readAll(restart), "UTF-8");
        assertTrue(output, output.contains("TABLE AL 5,BO 4,ZOE 3,CY 2,DI 1"));

        phone.press(Phone.FIRE);
        phone.loseMatchToThePrompt();
        phone.press(Phone.POUND);
        assertEquals("No, with a total below the top five", 2, SoccerChallenge_N40.currentScreen);
        assertSame(canvas, phone.current());
    }

    /**
     * All output is read before waiting, so the child cannot stall on a full pipe.
     */
    private static byte[] readAll(Process process) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = process.getInputStream().read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        process.waitFor();
        return out.toByteArray();
    }

    /** The new start: prints the top five that the game loaded. */
    public static void main(String[] args) {
        Phone phone = Phone.start(Phone.JAD, "--rms", "file");
        SoccerCanvas canvas = phone.game.soccerCanvas;
        StringBuilder table = new StringBuilder("TABLE ");
        // Only the first five slots are printed; slot 5 is the spare.
        for (int i = 0; i < 5; i++) {
            table.append(i > 0 ? "," : "").append(canvas.playerNames[i]).append(' ').append(canvas.scores[i]);
        }
        System.out.println(table);
        // System.exit ends the JVM even if other threads are still running.
        System.exit(0);
    }
}
