import javax.microedition.lcdui.Graphics;

/**
 * Draws the game's text in the current font: x is the centre of the text, y its top.
 */
final class TextPainter {

	// dark text, for the light button images
	static final int menuStyle=1;

	private TextPainter(){

	}

	static void drawText(Graphics g,String text,int x,int y,int anchor){
		drawText(g,text,x,y,anchor,0,0);
	}

	static void drawText(Graphics g,String text,int x,int y,int anchor,int offset,int style){
		if(style==menuStyle)g.setColor(0,0,0);
		else g.setColor(255,255,255);

		// '{' and '}' are the scroll marks of the lists
		g.drawString(text.replace('{','^').replace('}','v'),x,y+offset,Graphics.TOP|Graphics.HCENTER);
	}
}
