import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// one game from the menu; the player is placed only while no key is held
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest
{
 @BeforeClass
 public static void up() throws Exception
 {
  H.start();
  H.key(H.FIRE);
  H.until(() -> M.tm!=0);
 }

 static int carrots()
 {
  int n=0;
  for(int x=0;x<16;x++) for(int y=0;y<8;y++) if (M.map[x][y]==4) n++;
  return n;
 }

 // the HUD's cyan text, in whichever frame is caught drawn (the loop redraws without pause)
 static boolean hud()
 {
  int[] p=new int[100*40];
  M.I.getRGB(p,0,100,0,0,100,40);
  for(int c:p) if ((c&0xFFFFFF)==0x00FFFF) return true;
  return false;
 }

 static void place(int x,int y)
 {
  M.plx=x;
  M.ply=y;
  M.map[1][0]=2;
  M.jizki=50;
 }

 @Test
 public void t1NewGame() throws Exception
 {
  assertEquals(3,M.jizki);
  assertEquals(40,M.ply);
  assertTrue(carrots()>0);
  assertTrue(M.map[15][7]==2||M.map[15][7]==4);
  H.until(GameTest::hud);
 }

 @Test
 public void t2Walk() throws Exception
 {
  place(40,40);
  H.hold(H.RIGHT,() -> M.camx>1);
  assertEquals(2,M.pldir);
  assertEquals(0,M.plx%5);
  H.until(() -> M.camx==M.plx-104);
  H.hold(H.LEFT,() -> M.plx<100);
  assertEquals(1,M.pldir);
  assertEquals(0,M.plx%5);
 }

 @Test
 public void t3Obstacle() throws Exception
 {
  place(40,40);
  H.hold(H.UP,() -> M.jizki<50);
  H.until(() -> M.ply==35);
 }

 @Test
 public void t4Carrots() throws Exception
 {
  for(int x=0;x<16;x++) for(int y=0;y<8;y++) if (M.map[x][y]==4) M.map[x][y]=0;
  place(40,40);
  M.map[1][2]=4;
  M.morkovka=0;
  int all=M.morkovka2;
  H.hold(H.DOWN,() -> M.morkovka2>all);
  assertEquals(1,M.morkovka);
  assertEquals(all+1,M.morkovka2);
  assertEquals(0,M.map[1][2]);
  M.morkovka=8;
  H.until(() -> M.morkovka==0);
  assertTrue(carrots()>0);
 }

 @Test
 public void t5Shoot() throws Exception
 {
  place(40,40);
  M.pldir=2;
  H.hold(H.FIRE,() -> M.shot.alive!=0);
  assertEquals(10,M.shot.dx);
  assertEquals(0,M.shot.dy);
  assertEquals(52,M.shot.y);
  // a held FIRE would fire anew each frame if a live shot did not stop it
  H.hold(H.FIRE,() -> M.shot.x>=100);
  H.until(() -> M.shot.alive==0);
  assertTrue(M.shot.x>M.camx+M.scrw);
 }

 @Test
 public void t6Death() throws Exception
 {
  place(40,40);
  M.jizki=0;
  M.armour=3;
  M.morkovka=5;
  H.hold(H.UP,() -> M.armour==7);
  assertEquals(0,M.morkovka);
  assertTrue(M.jizki>0);
  // the new game runs in place of the old one, not inside it
  H.until(() -> games()==1);
 }

 static int games()
 {
  int n=0;
  for(StackTraceElement[] t:Thread.getAllStackTraces().values())
   for(StackTraceElement e:t) if (e.getClassName().equals("M")&&e.getMethodName().equals("game")) n++;
  return n;
 }

 @Test
 public void t7Cheat() throws Exception
 {
  for(int k=49;k<=53;k++)
  {
   H.key(k);
   int s=k-48;
   H.until(() -> M.s==s);
  }
  H.until(() -> M.jizki==50);
  H.key(42);
  assertTrue(M.level>0);
  assertEquals(-1,M.orug);
  H.key(35);
  assertEquals(0,M.orug);
 }
}
