/*
 * Starts the game: startApp creates the M canvas and an offscreen image of the same size for M's
 * Graphics, shows the canvas as the current displayable, and runs M on its own thread.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class FW extends MIDlet
{
 public static FW fw=null;
 public static Displayable CD=null;
 public static Command LC=null;

 public void startApp()
 {
  fw=this;
  M.T=new M();
  M.I=Image.createImage(M.T.getWidth(),M.T.getHeight());
  M.G=M.I.getGraphics();
  CD=M.T;
  Display.getDisplay(this).setCurrent(M.T);
  new Thread(M.T).start();
 }

 public void pauseApp()
 {
 }

 public void destroyApp(boolean u)
 {
  notifyDestroyed();
 }
}
