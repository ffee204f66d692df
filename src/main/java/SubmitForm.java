import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Takes the player's name for the top five after a match, then saves the table.
 */
final class SubmitForm extends Form implements CommandListener {

	// what follows each name and each score in the saved table, as SoccerCanvas.loadScores reads it
	private static final String NAME_MARKS="@*^)#&";
	/**
	 * Each of the six slots has its own pair of marks, so both strings need six characters.
	 */
	private static final String SCORE_MARKS="/~(!%$";

	SoccerChallenge_N40 game;
	TextField nameField;

	SubmitForm(SoccerChallenge_N40 game){
		super("Top Score");
		this.game=game;
		nameField=new TextField("Your name:","",8,TextField.ANY);
		append(nameField);
		addCommand(new Command("OK",Command.OK,1));
		setCommandListener(this);
	}

	public void commandAction(Command c,Displayable d){
		SoccerCanvas canvas=game.soccerCanvas;

		// a mark in a name would end it early when the table is read back, so the marks are left out
		String typed=nameField.getString();
		StringBuffer kept=new StringBuffer();
		for(int i=0;i<typed.length();i++){
			// For example, "ZOE!" is kept as "ZOE", since '!' is a score mark.
			if((NAME_MARKS+SCORE_MARKS).indexOf(typed.charAt(i))<0)kept.append(typed.charAt(i));
		}
		// Slot 5 is a sixth, spare row: the new entry starts there and rises.
		canvas.playerNames[5]=kept.toString();
		canvas.scores[5]=game.gameCanvas.totalScore;

		// the new entry moves up above every score it reaches
		for(int i=5;i>0&&canvas.scores[i]>=canvas.scores[i-1];i--){
			// With >=, a tie also moves, so a new total goes above an equal older one. With
			// 5,4,2,1,0 and a new 3, it stops at index 2.
			String name=canvas.playerNames[i];
			canvas.playerNames[i]=canvas.playerNames[i-1];
			canvas.playerNames[i-1]=name;
			int score=canvas.scores[i];
			canvas.scores[i]=canvas.scores[i-1];
			canvas.scores[i-1]=score;
		}

		StringBuffer data=new StringBuffer();
		for(int i=0;i<6;i++){
			// All six slots are saved, including the entry pushed to the bottom.
			data.append(canvas.playerNames[i]).append(NAME_MARKS.charAt(i)).append(canvas.scores[i]).append(SCORE_MARKS.charAt(i));
		}
		SaveStore.saveData(data.append(game.scoreMessage).toString());

		if(canvas.submitGlobal){
			SoccerChallenge_N40.currentScreen=11;
			// 0 makes the scorecard send the total instead of fetching the list.
			game.scorecardForm.requestType=0;
			game.display.setCurrent(game.scorecardForm);
		}else{
			SoccerChallenge_N40.currentScreen=2;
			game.display.setCurrent(canvas);
		}
	}
}
