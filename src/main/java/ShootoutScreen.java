/*
 * Runs a heading practice round in which the player moves left and right under a ball that falls
 * with gravity, and each header raises the count. When the ball drops off screen, headers/10 is
 * stored in gameCanvas.trainingScore. The state field drives both paint and keyPressed: -1 loads
 * images and then resumes previousState, 0 plays after a sliding intro, 1 shows a two-button menu,
 * and 3 resets. Keeper and Ball are inner classes, and each paint call draws and steps them, so
 * painting also advances the simulation.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class ShootoutScreen {
	SoccerChallenge_N40 game;

	// number of successful headers in the current round
	int headers=0;

	// -1 = loading images, 0 = playing, 1 = round over menu, 3 = leave screen
	int state=-1;
	/**
	 * State to resume once images are reloaded; saved when a soft key or star drops the images.
	 */
	int previousState=0;

	// intro panel slide
	int slideOffset=0;

	Image playerImage;
	Image ballImage;
	Image backgroundImage;
	Image button1Image;
	Image button2Image;
	Image panelImage;

	Keeper keeper;
	Ball ball;

	Random random;

	public boolean playAgainSelected=true;
	public boolean disposed=false;
	public boolean introDone=false;

	public ShootoutScreen(SoccerChallenge_N40 game){
		this.game=game;
		random=new Random();
		keeper=new Keeper();
		ball=new Ball();
	}

	public void paint(Graphics g){

		if(state==-1){
			g.setColor(0,0,0);
			g.fillRect(0,0,176,208);
			TextPainter.drawText(g,"loading...",64,50,20);

			try{
				playerImage=Image.createImage("/4man.png");
				ballImage=Image.createImage("/ballh.png");
				backgroundImage=Image.createImage("/bg2.png");
				button1Image=Image.createImage("/btn1.png");
				button2Image=Image.createImage("/btn2.png");
				panelImage=Image.createImage("/panel.png");
			}
				catch(final IOException ex){
				ex.printStackTrace();
			}

			// Images load within a single paint call, and the saved state is drawn from the next
			// frame.
			state=previousState;
			return;
		}

		if(state==0){
			if (introDone==false){
				g.drawImage(backgroundImage, 0, 0, 20);
				g.drawImage(panelImage, 0, 0-slideOffset, 20);
				TextPainter.drawText(g, "Training", 64, 10-slideOffset, 20);
				g.drawImage(game.soccerCanvas.footerImage, 64, 124, Graphics.HCENTER|Graphics.BOTTOM);

				// The slide starts only after a fire/5 press sets slideOffset to 2; each frame
				// then adds one until 26 ends the intro, which takes 24 frames.
				if (slideOffset>=2){
					slideOffset++;
				}

				if (slideOffset>=26){
					introDone=true;
					slideOffset=0;
				}
			}else{
		    g.drawImage(backgroundImage,0,0,20);
			drawHud(g);
			ball.draw(g);
			keeper.draw(g);
			// ball has dropped out of the screen: round over
			if(ball.y>220){
			keeper.dx=0;
			game.gameCanvas.trainingScore=headers/10;
			state=1;
			playAgainSelected=true;
			}
			}
			}else if(state==1){
			g.drawImage(backgroundImage,0,0,20);
			drawHud(g);
			keeper.draw(g);

			// Whichever option is selected is drawn with button2 and the other with button1.
			if(playAgainSelected){
			g.drawImage(button2Image,64,55,Graphics.HCENTER|Graphics.TOP);
			g.drawImage(button1Image,64,75,Graphics.HCENTER|Graphics.TOP);

			}else{
			g.drawImage(button1Image,64,55,Graphics.HCENTER|Graphics.TOP);
			g.drawImage(button2Image,64,75,Graphics.HCENTER|Graphics.TOP);

			}
			TextPainter.drawText(g,"Play Again",64,58,20,0,TextPainter.menuStyle);
			TextPainter.drawText(g,"Go for Shootout",64,78,20,0,TextPainter.menuStyle);
			}else if(state==3){
			// Reset leaves state -1 and sets disposed, so the next paint reloads images and
			// replays the intro.
			reset();
			}
			}

	private void drawHud(Graphics g){
	g.drawImage(panelImage,0,-5,20);
	TextPainter.drawText(g,"headers:",30,5,20);
	TextPainter.drawText(g,""+headers,62,5,20);
	TextPainter.drawText(g,"score:",93,5,20);
	TextPainter.drawText(g,""+(headers/10),119,5,20);
	}

	public void keyPressed(int c){
		if (state==0){
		   switch(c){
		   // fire / 5: skip the intro
		  case -5: case Canvas.KEY_NUM5:
		   if (introDone==false){
			slideOffset=2;
			}

		   break;
			// right / 6
			case -4: case Canvas.KEY_NUM6:
			keeper.dx=5;
			break;
		// left / 4
		case -3: case Canvas.KEY_NUM4:
			keeper.dx=-5;
			break;
			}			
			}else if(state==1){
		switch(c){
		case -5: case Canvas.KEY_NUM5:
		// Play Again keeps the loaded images and skips the intro; the other option sets state 3,
		// so the next paint resets the whole screen.
		if(playAgainSelected)restartRound();
		else state=3;
		break;

		// down / 8
		case -2: case Canvas.KEY_NUM8:
		playAgainSelected=false;
		break;
		// up / 2
		case -1: case 1: case Canvas.KEY_NUM2:
		playAgainSelected=true;
		break;
		}
		}else if(state==2){
		switch(c){
		case -5: case Canvas.KEY_NUM5:
		state=3;
		break;
		}
		}
		// soft key or star: images are dropped and reloaded on the next paint
		if(c==-6 || c==Canvas.KEY_STAR){
		previousState=state;
		state=-1;
		releaseImages();
		}
		}

	public void keyReleased(int c){
		if(state==0){
		switch(c){
		// Releasing either direction key stops the player, whichever key started the movement.
		case -4: case -3:
		case Canvas.KEY_NUM4: case Canvas.KEY_NUM6:
		keeper.dx=0;
		break;
		}
		}
	}

	/**
	 * Unlike reset, this keeps images and introDone, so play resumes at once.
	 */
	private void restartRound(){
		playAgainSelected=true;

		headers=0;
		keeper.x=64;
		ball.reset();

		state=0;
	}

	public void reset(){
		slideOffset=0;

		releaseImages();
		headers=0;

		playAgainSelected=true;

		introDone=false;

		keeper.x=64;
		ball.reset();

		previousState=0;
		state=-1;
		disposed=true;
	}

	private void releaseImages(){
		playerImage=null;
		ballImage=null;
		backgroundImage=null;
		button1Image=null;	
		button2Image=null;
		panelImage=null;

		System.gc();
	}

	final class Keeper {

		int x=64;
		int y=101;
		int dx=0;
		// negative right after a header, the player is drawn raised
		int timer=0;

		public final void draw(Graphics g){

			// A header sets timer to -2, so the player is drawn two pixels higher for two frames.
			// The ball is updated before the player is drawn in paint, so the raised frames start
			// on the frame of the hit.
			if(timer>=0)g.drawImage(playerImage,x,130,Graphics.HCENTER|Graphics.BOTTOM);
			else g.drawImage(playerImage, x, 128, Graphics.HCENTER | Graphics.BOTTOM);
			timer++;
			move();
		}
		private void move(){
			x+=dx;

			// stay inside the field
			if((x<12) || (x>116))x-=dx;
		}
	}

	final class Ball {

		int x;
		int y;
		int dx;
		int dy;

		/**
		 * The outer constructor creates this after keeper, which reset needs for keeper.x.
		 */
		Ball(){
			reset();
		}

		public final void reset(){
			// The ball starts under the player at y 175, rising 24 pixels per frame. nextInt()%2
			// can be -1, 0 or 1, so only an exact 0 gives dx 1.
			x=keeper.x;
			y=175;
			dy=-24;
			if (random.nextInt()%2==0) dx=1;
			else dx=-1;
		}

		public final void draw(Graphics g){
			g.drawImage(ballImage,x,y,Graphics.HCENTER|Graphics.VCENTER);
			update();

			}

		private void update() {
		       // Each frame runs the hit test and bounce, then gravity of 2, the wall reflection
		       // and the move. A dy of -24 rises for 12 frames before falling.
		       if(checkHit()) {
		         headers++;
		         keeper.timer=-2;
		         bounce();
		         }
		      // for gravity
		         dy+=2;
		        // bounce off the side lines
		        if((x>116) || (x<12)) {
		         // At a wall dx is flipped and applied twice this frame, stepping the ball back
		         // inside.
		         dx=-dx;
		         x+=dx;
		       }
		       x+=dx;
		       y+=dy;
		       }
		// the further the ball is from the head's centre, the more it is deflected sideways
		private void bounce(){
		    // Only a falling ball bounces: its last move is undone and dy is turned upward. Within
		    // 10 pixels the rebound is strengthened by 1 or 2 unless already at -14 or faster.
		    // Further out it is weakened by 2 to 14. For example, i=8 with dy 10 gives dx+3 and dy
		    // -11. checkHit limits |i| to 27, so one band always applies.
		    if(dy>=0){

		    int i=x-keeper.x;

		    x-=dx;
		    y-=dy;

		    if(Math.abs(i)<=2){
		       if(i>=1){ dx+=2;
		       }else if(i<=-1){
		       dx-=2;
		       }

		       dy=-Math.abs(dy);
		       if(dy<=-14) return;
		       dy-=2;
		       }else if(Math.abs(i)<=6){
		       if(i>2){
		       dx+=3;
		       }else if(i<-2){
		       dx-=3;

		       }

		       dy=-Math.abs(dy);
		       if(dy<=-14) return;
		       dy-=2;
		       }else if(Math.abs(i)<=10){
		       if(i>6){
		       dx+=3;
		       }else if(i<-6){
		       dx-=3;
		       }
		       dy=-Math.abs(dy);

		       if(dy<=-14) return;
		       dy-=1;
		      }else if(Math.abs(i)<14){
		       if(i>10){
		       dx+=4;
		       }else if(i<-10){
		       dx-=4;
		       }

		       dy=-Math.abs(dy);
		       dy+=2;
		       }else if(Math.abs(i)<18){
		       if(i>14){
		       dx+=5;
		       }else if(i<-14){
		       dx-=5;
		       }
		       dy=-Math.abs(dy);
		       dy+=4;
		      }else if(Math.abs(i)<22){
		       if(i>18){
		       dx+=6;
		       }else if(i<-18){
		       dx-=6;
		       }
		       dy=-Math.abs(dy);
		       dy+=6;
		       }else if(Math.abs(i)<28){
		       if(i>22){
		       dx+=7;
		       }else if(i<-22){
		       dx-=7;
		       }
		       dy=-Math.abs(dy);
		       dy+=14;
		       }
		      }
		      }

		private boolean checkHit(){
		    // No hit while the ball rises or during the player's raised frames. 729 is 27 squared,
		    // measured from the head at keeper.y 101.
		    if(keeper.timer<0 || dy<=0) return false;

		    // falling ball within 27 pixels of the player's head
		    int distanceSquared=(x-keeper.x)*(x-keeper.x)+(y-keeper.y)*(y-keeper.y);

		    if(distanceSquared<=729) {
		       System.out.println((x-keeper.x)+":"+dy);
		    return true;
		    }

		    return false;
		    }
	}
}
