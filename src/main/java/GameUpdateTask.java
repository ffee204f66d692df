/*
 * Each timer tick advances or refreshes whichever canvas canvasTarget selects (0 or 2), then
 * resets the scorecard form while screen 11 or 12 is current.
 */
import java.util.TimerTask;

final class GameUpdateTask extends TimerTask {

	SoccerChallenge_N40 game;

	GameUpdateTask(SoccerChallenge_N40 game){
		this.game=game;
	}

	public final void run(){

		if(game.soccerCanvas.canvasTarget==0){

		game.soccerCanvas.advanceFrame();
		}else if(game.soccerCanvas.canvasTarget==2){
		game.gameCanvas.refresh();
		}

		if(SoccerChallenge_N40.currentScreen==12)game.scorecardForm.reset();
		if(SoccerChallenge_N40.currentScreen==11)game.scorecardForm.reset();
	}
}
