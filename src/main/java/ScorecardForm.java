import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * The global scorecard: fetches the list from the score server, or sends the player's total to it.
 */
final class ScorecardForm extends Form implements CommandListener, Runnable {

	SoccerChallenge_N40 game;

	// 1 = fetch the global list, 0 = send the name and total of the last match
	int requestType=1;

	// set by the first reset() after the form is shown, cleared when it is left
	boolean requested=false;

	ScorecardForm(SoccerChallenge_N40 game){
		super("Global Scorecard");
		this.game=game;
		addCommand(new Command("Back",Command.BACK,1));
		setCommandListener(this);
	}

	void reset(){
		// A second reset() while the form is still shown does nothing, so only one request thread
		// starts per visit. Only the Back command clears the flag.
		if(requested)return;
		requested=true;

		deleteAll();
		append("Connecting...");
		new Thread(this).start();
	}

	public void run(){
		// the server's address is the Score-Server attribute of the game's JAD
		String url=game.getAppProperty("Score-Server");
		// Sending and fetching use the same address; the send only adds the name and total as a
		// query.
		if(requestType==0){
			url+="?name="+encode(game.submitForm.nameField.getString())+"&score="+game.gameCanvas.totalScore;
		}

		HttpConnection connection=null;
		InputStream input=null;
		String reply;
		try{
			connection=(HttpConnection)Connector.open(url);
			input=connection.openInputStream();
			// The reply is read to the end of the stream, one byte at a time, and decoded as
			// UTF-8.
			ByteArrayOutputStream data=new ByteArrayOutputStream();
			int b;
			while((b=input.read())!=-1)data.write(b);
			reply=new String(data.toByteArray(),"UTF-8");
		}catch(Exception ex){
			// Any failure, from opening to reading, becomes the text the form shows.
			reply="Connection failed: "+ex;
		}
		// Streams are closed only if the connection opened, and a failure while closing is
		// ignored.
		if(connection!=null){
			try{
				if(input!=null)input.close();
				connection.close();
			}catch(IOException ex){
			}
		}

		// This runs on the request thread and replaces "Connecting..." with the reply.
		deleteAll();
		append(reply);
	}

	public void commandAction(Command c,Displayable d){
		requested=false;
		SoccerChallenge_N40.currentScreen=2;
		game.display.setCurrent(game.soccerCanvas);
	}

	// percent-encodes all but letters and digits, for the query
	private static String encode(String text){
		StringBuffer out=new StringBuffer();
		try{
			byte[] bytes=text.getBytes("UTF-8");
			for(int i=0;i<bytes.length;i++){
				int b=bytes[i]&0xff;
				// OR with 0x100 keeps a leading zero: 0x0a gives "10a", cut to "0a", so "%0a"; a
				// space gives "%20".
				if((b>='a'&&b<='z')||(b>='A'&&b<='Z')||(b>='0'&&b<='9'))out.append((char)b);
				else out.append('%').append(Integer.toHexString(0x100|b).substring(1));
			}
		}catch(IOException ex){
		}
		// If UTF-8 is refused, what was built so far is returned.
		return out.toString();
	}
}
