/*
 * Tests Lib_keys inside the running emulator. Setup initialises and shows its canvas. The tests
 * then check four things: the canvas becomes FW's current displayable and shares M's graphics;
 * refresh paints the layer manager through the view window and clip; key presses reach the
 * key-state bits; and pointer press, drag and release positions are each kept.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

public class LibKeysTest
{
 @BeforeClass
 public static void up() throws Exception
 {
  H.start();
  Lib_keys.init();
  Lib_keys.show();
  H.until(() -> H.da().getCurrent()==Lib_keys.T);
 }

 @Test
 public void show()
 {
  assertSame(Lib_keys.T,FW.CD);
  assertSame(Lib_keys.G,M.G);
 }

 // what the host shows of the canvas at (x,y)
 static int shown(int x,int y)
 {
  // The host's paint copies the shown canvas into this 176x220 image, so the test reads what
  // reaches the screen rather than M's buffer.
  Image o=Image.createImage(176,220);
  H.da().paint(o.getGraphics());
  int[] p=new int[1];
  o.getRGB(p,0,1,x,y,1,1);
  return p[0]&0xFFFFFF;
 }

 static void clear()
 {
  // The clip is widened first, since an earlier refresh may leave a 60-pixel clip that would stop
  // the white fill from covering the image.
  Lib_keys.set_clip(0,0,176,220);
  M.G.setColor(0xFFFFFF);
  M.G.fillRect(0,0,176,220);
 }

 @Test
 public void refresh() throws Exception
 {
  Lib_keys.LM.append(new Sprite(Image.createImage("/tile4.png")));
  clear();
  Lib_keys.set_view_window(0,0,176,220);
  Lib_keys.refresh();
  assertEquals(0xFF8C00,shown(5,5));
  assertEquals(0xFFFFFF,shown(50,5));
  clear();
  // A view window at x=-40 draws the sprite 40 pixels further right. The 60-pixel clip then keeps
  // x=65 white while x=50 shows the sprite.
  Lib_keys.set_view_window(-40,0,176,220);
  Lib_keys.set_clip(0,0,60,220);
  Lib_keys.refresh();
  assertEquals(0xFFFFFF,shown(5,5));
  assertEquals(0xFF8C00,shown(50,5));
  assertEquals(0xFFFFFF,shown(65,5));
 }

 @Test
 public void keys() throws Exception
 {
  H.da().keyPressed(H.LEFT);
  // Key events reach the canvas on the emulator's thread, so the state is polled rather than
  // asserted at once.
  H.until(() -> Lib_keys.get_bit(Lib_keys.get_key_states(),GameCanvas.LEFT_PRESSED)!=0);
  assertEquals(0,Lib_keys.get_bit(Lib_keys.get_key_states(),GameCanvas.FIRE_PRESSED));
  H.da().keyReleased(H.LEFT);
  H.until(() -> Lib_keys.get_bit(Lib_keys.get_key_states(),GameCanvas.LEFT_PRESSED)==0);
 }

 @Test
 public void pointer() throws Exception
 {
  H.da().pointerPressed(10,20);
  H.da().pointerDragged(30,40);
  H.da().pointerReleased(50,60);
  H.until(() -> Lib_keys.pointer_released_x()==50&&Lib_keys.pointer_released_y()==60);
  assertEquals(10,Lib_keys.pointer_pressed_x());
  assertEquals(20,Lib_keys.pointer_pressed_y());
  assertEquals(30,Lib_keys.pointer_dragged_x());
  assertEquals(40,Lib_keys.pointer_dragged_y());
 }
}
