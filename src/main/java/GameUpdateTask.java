import java.util.TimerTask;

final class GameUpdateTask extends TimerTask {

	SoccerChallenge_N40 game;

	GameUpdateTask(SoccerChallenge_N40 ludo){
		this.game=ludo;
	}

	public final void run(){

		if(game.soccerCanvas.canvasTarget==0){

		game.soccerCanvas.advanceFrame();
		}else if(game.soccerCanvas.canvasTarget==2){
		game.penaltyCanvas.refresh();
		}

		if(SoccerChallenge_N40.screenId==12)game.shootoutScreen.reset();
		if(SoccerChallenge_N40.screenId==11)game.hubScreen.reset();
	}
}
