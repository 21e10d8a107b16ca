/*
 * Keeps a single menu in static state. Callers clear it, add labelled buttons with integer tags,
 * and set its rectangle, colour and count of visible rows. zebeginmenu then draws it into M's
 * offscreen image and blocks until FIRE, returning the chosen index. Items and tags are parallel
 * vectors, so index i in each belongs to one button.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class zesimplemenu
{
 public static Vector items=new Vector();
 public static Vector tags=new Vector();
 public static int align=0;
 public static int fh=1;
 public static int mx,my,mw,mh=0;
 public static int col=0xFFC864;
 public static int sel=0;
 public static int top=0;

 public static void zeclearmenu()
 {
  items.removeAllElements();
  tags.removeAllElements();
  sel=0;
  top=0;
 }
 public static void zemenuaddbutton(String t,int tag)
 {
  items.addElement(t);
  tags.addElement(new Integer(tag));
 }
 public static void zesetmenualign(int a)
 {
  align=a;
 }
 public static void zesetmenufloatheight(int n)
 {
  fh=n;
 }
 public static void zesetmenurect(int x,int y,int w,int h)
 {
  mx=x; my=y; mw=w; mh=h;
 }
 public static void zesetmenucolor(int r,int g,int b)
 {
  // Packs the channels as 0xRRGGBB, so each must stay within 0..255 or it spills into the next
  // channel.
  col=(r<<16)|(g<<8)|b;
 }
 public static int zemenugetitemscount()
 {
  return items.size();
 }
 public static int zegetmenuitemtag(int i)
 {
  return ((Integer)tags.elementAt(i)).intValue();
 }
 public static void draw() throws Exception
 {
  Graphics G=M.G;
  M.cls();
  Font f=Font.getDefaultFont();
  int rh=f.getHeight();
  // The frame is at least fh rows tall, e.g. fh=2 with 15-pixel rows gives 30 even when mh is
  // smaller.
  int h=Math.max(mh,fh*rh);
  G.setFont(f);
  G.setColor(0,0,0);
  G.drawRect(mx,my,mw,h);
  for(int i=top;i<top+fh&&i<items.size();i++)
  {
   int y=my+(i-top)*rh;
   if (i==sel)
   {
    G.setColor(col);
    G.fillRect(mx+1,y+1,mw-1,rh-1);
   }
   G.setColor(0,0,0);
   if (align==1) G.drawString((String)items.elementAt(i),mx+mw/2,y,Graphics.HCENTER|Graphics.TOP);
   else G.drawString((String)items.elementAt(i),mx+2,y,Graphics.LEFT|Graphics.TOP);
  }
  M.T.repaint();
  M.T.serviceRepaints();
 }
 public static int zebeginmenu() throws Exception
 {
  while(true)
  {
   if (sel<top) top=sel;
   // Keeps sel inside the fh visible rows; with fh=2, top=0 and sel=2, top becomes 1.
   if (sel>=top+fh) top=sel-fh+1;
   draw();
   int k;
   while((k=M.KP)==0) Thread.sleep(10);
   // The release is awaited before acting, so one press moves the selection only once.
   int a=M.T.getGameAction(k);
   while(M.KP!=0) Thread.sleep(10);
   if (a==Canvas.FIRE) return sel;
   if (a==Canvas.UP&&sel>0) sel--;
   if (a==Canvas.DOWN&&sel<items.size()-1) sel++;
  }
 }
}
