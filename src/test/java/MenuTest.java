/*
 * Tests the main menu and M's map logic in one emulator started for the class. The menu tests
 * check the labels, the bounds of UP and DOWN, the scrolling two-row controls screen and the
 * credits screen, each returning to the four-item menu. The pere tests build a small map by hand
 * and check its return value and the changes to jizki, morkovka, morkovka2, tiles and st. The
 * loadmap test checks the border and the tile kinds of a loaded level.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest
{
 @BeforeClass
 public static void up() throws Exception
 {
  H.start();
 }

 @Test
 public void start()
 {
  assertEquals("Новая Игра",zesimplemenu.items.elementAt(0));
  assertEquals("Управление",zesimplemenu.items.elementAt(1));
  assertEquals("Спасибки",zesimplemenu.items.elementAt(2));
  assertEquals("Выход",zesimplemenu.items.elementAt(3));
 }

 @Test
 public void navigation() throws Exception
 {
  // UP at index 0 leaves sel at 0, so this sequence ends with sel at 1.
  H.key(H.UP);
  H.key(H.DOWN);
  H.key(H.DOWN);
  H.key(H.UP);
  H.until(() -> zesimplemenu.sel==1);
  H.key(H.UP);
  H.until(() -> zesimplemenu.sel==0);
 }

 @Test
 public void controls() throws Exception
 {
  H.key(H.DOWN);
  H.key(H.FIRE);
  H.until(() -> zesimplemenu.items.size()==7);
  assertEquals("2 вперёд",zesimplemenu.items.elementAt(0));
  assertEquals(2,zesimplemenu.fh);
  H.key(H.DOWN);
  H.key(H.DOWN);
  // With fh=2, the second DOWN puts sel at 2, past rows 0 and 1, so top scrolls to 1.
  H.until(() -> zesimplemenu.sel==2&&zesimplemenu.top==1);
  H.key(H.FIRE);
  H.until(() -> zesimplemenu.items.size()==4&&zesimplemenu.sel==0);
 }

 @Test
 public void credits() throws Exception
 {
  H.key(H.DOWN);
  H.key(H.DOWN);
  H.key(H.FIRE);
  H.until(() -> zesimplemenu.items.size()==6);
  assertEquals("KRAMB",zesimplemenu.items.elementAt(1));
  assertEquals("Назад",zesimplemenu.items.elementAt(5));
  // Five DOWNs reach index 5, the last of the six items.
  for(int i=0;i<5;i++) H.key(H.DOWN);
  H.key(H.FIRE);
  H.until(() -> zesimplemenu.items.size()==4);
 }

 // M's statics are only read by its thread while it waits in the menu
 static void clear()
 {
  // The loops run to 16 and 8 inclusive, covering the extra column and row that loadmap fills with
  // 2.
  for(int x=0;x<=16;x++) for(int y=0;y<=8;y++) M.map[x][y]=0;
  M.bx1=0; M.bx2=15; M.by1=0; M.by2=7;
  M.plx=40; M.ply=40;
  M.jizki=3; M.morkovka=0; M.morkovka2=0;
 }

 @Test
 public void pereCarrots() throws Exception
 {
  clear();
  M.map[1][1]=4;
  M.map[2][1]=4;
  M.map[1][2]=1;
  M.plx=50;
  M.ply=45;
  // With the player at (50,45), only the 4 at map[1][1] is taken; map[2][1] keeps its 4, and pere
  // returns -1 with jizki one lower.
  assertEquals(-1,M.pere());
  assertEquals(1,M.morkovka);
  assertEquals(1,M.morkovka2);
  assertEquals(0,M.map[1][1]);
  assertEquals(4,M.map[2][1]);
  assertEquals(2,M.jizki);
  clear();
  assertEquals(0,M.pere());
  assertEquals(3,M.jizki);
 }

 @Test
 public void pereObstacles() throws Exception
 {
  clear();
  M.map[1][2]=3;
  M.ply=45;
  assertEquals(-1,M.pere());
  assertEquals(2,M.jizki);
  assertEquals(1,M.st);
  M.map[1][1]=4;
  assertEquals(-1,M.pere());
  assertEquals(2,M.jizki);
  M.map[1][2]=2;
  M.bx1=2;
  // Raising bx1 to 2 and turning the tile at map[1][2] into a 2 makes pere return 0.
  assertEquals(0,M.pere());
 }

 // a flying shot over an obstacle tile gives a life
 @Test
 public void pereShot() throws Exception
 {
  clear();
  M.map[5][1]=1;
  M.shot.x=170; M.shot.y=40; M.shot.dx=10; M.shot.dy=0; M.shot.alive=-1;
  assertEquals(0,M.pere());
  assertEquals(4,M.jizki);
  M.shot.alive=0;
  assertEquals(0,M.pere());
  assertEquals(4,M.jizki);
 }

 @Test
 public void loadmap() throws Exception
 {
  M.loadmap();
  int n=0;
  for(int x=0;x<=16;x++)
  {
   assertEquals(2,M.map[x][8]);
   for(int y=0;y<=8;y++) if (M.map[x][y]==4) n++;
  }
  assertTrue(M.map[0][0]==2||M.map[0][0]==4);
  assertTrue(M.map[1][1]==0||M.map[1][1]==4);
  assertTrue(M.map[5][1]==1||M.map[5][1]==4);
  // A loaded map holds at least one 4 and at most eleven.
  assertTrue(n>0&&n<=11);
  for(int y=0;y<=8;y++) assertEquals(2,M.map[16][y]);
 }
}
