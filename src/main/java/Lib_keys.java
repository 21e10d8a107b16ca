/*
 * Wraps one GameCanvas in static fields so other code can drive it through static calls. init
 * builds the canvas, whose constructor creates the LayerManager and goes full screen, and shares
 * its off-screen Graphics with M.G; show makes the canvas the current display. Pointer callbacks
 * keep only the last pressed, released and dragged points for the getters. Static helpers
 * dereference T, G or LM, so init must run first.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;

public class Lib_keys extends GameCanvas
{
 public static Lib_keys T=null;
 public static Graphics G=null;
 public static LayerManager LM=null;
 public static void refresh()
 {
  T.repaint();
  T.serviceRepaints();
 }
 public static void set_view_window(int x,int y,int w,int h)
 {
  LM.setViewWindow(x,y,w,h);
 }
 public static void set_clip(int x,int y,int w,int h)
 {
  G.setClip(x,y,w,h);
 }
 public static int get_bit(int a,int b)
 {
  return (a & b);
 }

 public static int get_key_states()
 {
  return (T.getKeyStates());
 }
 public static void show()
 {
  M.G=G;
  FW.CD=T;
  Display.getDisplay(FW.fw).setCurrent(T);
 }
 public static int pointer_pressed_x()
 {
  return PX;
 }
 public static int pointer_pressed_y()
 {
  return PY;
 }
 public static int pointer_released_x()
 {
  return RX;
 }
 public static int pointer_released_y()
 {
  return RY;
 }
 public static int pointer_dragged_x()
 {
  return DX;
 }
 public static int pointer_dragged_y()
 {
  return DY;
 }
 public static int PX=0;
 public static int PY=0;
 public static int RX=0;
 public static int RY=0;
 public static int DX=0;
 public static int DY=0;
 public static void init()
 {
  T=new Lib_keys();
  G=T.getGraphics();
  RY=0;
  RX=0;
  PY=0;
  PX=0;
  M.G=G;
 }
 public Lib_keys()
 {
  super(true);
  LM=new LayerManager();
  setFullScreenMode(true);
 }
 /**
  * Layers are drawn into the off-screen buffer G first, and super.paint then copies that buffer to
  * the screen, so swapping the two calls would show the buffer before these layers are drawn.
  */
 public void paint(Graphics g)
 {
  LM.paint(G,0,0);
  super.paint(g);
 }
 public void pointerPressed(int x,int y)
 {
  PX=x; PY=y;
 }
 public void pointerReleased(int x,int y)
 {
  RX=x; RY=y;
 }
 public void pointerDragged(int x,int y)
 {
  DX=x; DY=y;
 }
 
}
