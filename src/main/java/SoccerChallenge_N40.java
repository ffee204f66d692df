/*
 * Entry point: builds the display, small system font and every screen, takes the screen size from
 * the menu canvas and loads saved scores into it. On start it shows the menu and runs a
 * GameUpdateTask every 100 ms.
 */
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

public final class SoccerChallenge_N40 extends MIDlet {

	// the screen that SoccerCanvas shows: 0 loading, 1 intro, 2 main menu, ...
	static int currentScreen=0;

	Display display;
	Font font;
	int screenWidth;
	int screenHeight;

	SoccerCanvas soccerCanvas;
	PenaltyCanvas gameCanvas;
	SubmitForm submitForm;
	ScorecardForm scorecardForm;

	int matchesWon;
	String scoreMessage;

	Timer timer;

	public SoccerChallenge_N40(){
		display=Display.getDisplay(this);
		font=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);

		soccerCanvas=new SoccerCanvas(this);
		screenWidth=soccerCanvas.getWidth();
		screenHeight=soccerCanvas.getHeight();

		gameCanvas=new PenaltyCanvas(this);
		submitForm=new SubmitForm(this);
		scorecardForm=new ScorecardForm(this);

		soccerCanvas.loadScores(SaveStore.loadData());
	}

	protected void startApp(){
		// startApp can run again after a pause, so an existing timer means the update task is
		// already running and must not be duplicated.
		if(timer!=null)return;

		display.setCurrent(soccerCanvas);

		timer=new Timer();
		timer.schedule(new GameUpdateTask(this),0,100);
	}

	protected void pauseApp(){

	}

	protected void destroyApp(boolean unconditional){
		// Cancelling stops the repeating update task.
		if(timer!=null)timer.cancel();
	}
}
