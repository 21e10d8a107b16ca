/*
 * Runs a tile-based carrot game: run calls R, which resets all shared static state and enters the
 * menu loop, and the application is destroyed when that loop ends. menu dispatches by item tag to
 * game, the controls list, the credits list or exit. Each game pass reads the held key, moves the
 * player 5 pixels and undoes the move when pere reports a hit, launches a shot, then calls render
 * to draw into G.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class M extends FullCanvas implements Runnable
{	
 public static Graphics G=null;
 public static Image I=null;
 public static M T=null;

 public void paint(Graphics g)
 {
  g.drawImage(I,0,0,20);
 }

 public void run()
 {
  try
  {
   R();
  }
  catch (Exception e)
  {
   e.printStackTrace();
   FW.fw.destroyApp(true);
  }
 }
 public void keyPressed(int k)
 {
  // KP holds the key while it is down and keyReleased clears it to 0, so the game loop sees a held
  // key on every pass; KC keeps the last key pressed.
  KP=k; KC=k;
 }

 public void keyReleased(int k)
 {
  KP=0;
 }

 public static int KC=0;
 public static int KP=0;
 public static int IC[]=null;
 public static int key=0;
 public static int keya=0;
 public static int result=0;
 public static int doexit=0;
 public static Random RNG=null;
 public static Image manleft[]=null;
 public static Image mandown[]=null;
 public static Image manright[]=null;
 public static Image manup[]=null;
 public static Image tile[]=null;
 public static Command clicked=null;
 public static Command mu=null;
 public static Shot shot=null;
 public static int r=0;
 public static int morkovka=0;
 public static int morkovka2=0;
 public static int level=0;
 public static int jizki=0;
 public static int st=0;
 public static int s=0;
 public static int tm=0;
 public static int dx=0;
 public static int dy=0;
 public static int[][] map=null;
 public static int i,j,x,y,zx,zy,zx2,zy2=0;
 public static void cls() throws Exception
 {
  G.setColor(0xFF,0xFF,0xFF);
  G.fillRect(0,0,0xFF,0xFF);
 }
 public static void raznob() throws Exception
 {	
  // Each of 11 passes (i from 0 to 10) puts tile 4 on a random cell. Masking off the sign bit
  // keeps the remainder non-negative, so x is 0..15 and y is 0..7, and column 16 and row 8 never
  // get one. Repeats may land on one cell, and any tile underneath is replaced.
  for(i=0;i <= 10; i++)
  {
   x=(RNG.nextInt()&Integer.MAX_VALUE)%16;
   y=(RNG.nextInt()&Integer.MAX_VALUE)%8;
   map[x][y]=4;
  }
 }
 public static int armour=0;
 public static void about() throws Exception
 {
  zesimplemenu.zeclearmenu();
  zesimplemenu.zemenuaddbutton("Написал",0);
  zesimplemenu.zemenuaddbutton("KRAMB",0);
  zesimplemenu.zemenuaddbutton("and Teva",0);
  zesimplemenu.zemenuaddbutton("(написал",0);
  zesimplemenu.zemenuaddbutton("меню)",0);
  zesimplemenu.zemenuaddbutton("Назад",0);
  zesimplemenu.zesetmenualign(0);
  zesimplemenu.zesetmenufloatheight(2);
  zesimplemenu.zebeginmenu();
 }
 public static void control() throws Exception
 {
  zesimplemenu.zeclearmenu();
  zesimplemenu.zemenuaddbutton("2 вперёд",1);
  zesimplemenu.zemenuaddbutton("8 назад",1);
  zesimplemenu.zemenuaddbutton("4 влево",1);
  zesimplemenu.zemenuaddbutton("6 вправо",1);
  zesimplemenu.zemenuaddbutton("* сл. оруж",1);
  zesimplemenu.zemenuaddbutton("# пр. оруж",1);
  zesimplemenu.zemenuaddbutton("ок",0);
  zesimplemenu.zesetmenualign(1);
  zesimplemenu.zesetmenufloatheight(2);
  zesimplemenu.zebeginmenu();
 }
 public static void menu() throws Exception
 {
  zesimplemenu.zesetmenucolor(255,200,100);
  // Repeats until doexit is nonzero; the value from zebeginmenu goes through zegetmenuitemtag, and
  // tags 2, 3, 6 and 7 choose game, controls, credits and exit.
  do
  {
   zesimplemenu.zeclearmenu();
   zesimplemenu.zemenuaddbutton("Новая Игра",2);
   zesimplemenu.zemenuaddbutton("Управление",3);
   zesimplemenu.zemenuaddbutton("Спасибки",6);
   zesimplemenu.zemenuaddbutton("Выход",7);
   zesimplemenu.zesetmenualign(1);
   zesimplemenu.zesetmenurect(I.getWidth()/(4),50,I.getWidth()/(2),50);
   zesimplemenu.zesetmenufloatheight(zesimplemenu.zemenugetitemscount());
   result=zesimplemenu.zebeginmenu();
   result=zesimplemenu.zegetmenuitemtag(result);
   FW.CD.removeCommand(mu);
   FW.CD.removeCommand(mu);
   if ((result==(2))!=false)
   {
    // game returns when lives go negative or doexit is set; after a death this loop starts a fresh
    // game at once, since game resets jizki to 3. Choosing exit in a menu opened from inside game
    // sets doexit, which ends game, this loop and the outer one.
    do
    {
     game();
    }
    while(jizki<0);
   }
   else
   if ((result==(3))!=false)
   {
    control();
   }
   else
   if ((result==(6))!=false)
   {
    about();
   }
   else
   if ((result==(7))!=false)
   {
    doexit=(-1);
   }
  }
  while(!((doexit)!=0));
 }
 public static InputStream res=null;
 public static String line=null;
 public static void loadmap() throws Exception
 {
  res=S.r("/map.txt");
  // Fills all 17 by 9 cells, nine lines of 17 values each; every value indexes tile, so it must
  // lie in 0..4 or redrawmap throws.
  for(y=0;y <= 8; y++)
  {	
   line=new String(S.nl(res));
   for(x=0;x <= 16; x++)
   {	
    map[x][y]=S.parseInt(String.valueOf(S.gc(line,x)));
   }
  }
  raznob();
  S.r(res);
 }
 public static int bx1,bx2,by1,by2,camx,camy=0;
 public static void redrawmap() throws Exception
 {	
  // Draws only cells bx1..bx2 by by1..by2, 32 pixels each, shifted by the camera; render sets
  // these bounds, so a call before render uses leftover bounds, which are zeros in the first game.
  for(y=by1;y <= by2; y++)
  {
   for(x=bx1;x <= bx2; x++)
   {
    G.drawImage(tile[map[x][y]],x*32-camx,y*32-camy,20);
   }
  }
 }
 public static int orug=0;
 public static int plx=0;
 public static int ply=0;
 public static int pldir=0;
 public static int planim=0;
 public static int scrh=0;
 public static int scrw=0;
 public static void render() throws Exception
 {
  G.setColor(255,255,255);
  G.fillRect(0,0,scrw,scrh);
  bx1=camx/32;
  bx2=(camx+scrw)/32;
  by1=camy/32;
  by2=(camy+scrh)/32;
  // Keeps the player between 48 and scrw-72 pixels from the view's left edge; e.g. scrw 176 and
  // plx 200 leave camx between 96 and 152. The vertical limits are 48 and scrh-68.
  if ((camx>(plx-48))!=false) camx=plx-48;
  if ((camx<(plx-(scrw-72)))!=false) camx=plx-(scrw-72);
  if ((camy>(ply-48))!=false) camy=ply-48;
  if ((camy<(ply-(scrh-68)))!=false) camy=ply-(scrh-68);
  // The view is then held inside the 512 by 256 pixel world, one pixel in from each edge, and this
  // clamp wins over the player limits above.
  if ((camx<(1))!=false) camx=1;
  if ((camx>(16*32-scrw-1))!=false) camx=16*32-scrw-1;
  if ((camy<(1))!=false) camy=1;
  if ((camy>(8*32-scrh-1))!=false) camy=8*32-scrh-1;
  redrawmap();
  G.setColor(0,255,255);
  G.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_SMALL));
  G.drawString("Всего морковок="+(morkovka2),0,0,20);
  G.drawString("Марковок="+(morkovka),0,10,20);
  G.drawString("Жизни="+(jizki),0,20,20);
  Real fps=new Real("1000.000000");
  fps.div(new Real((tm)));
  fps.trunc();
  G.drawString("FPS="+fps.toInteger(),0,30,20);
  if ((jizki<(0))!=false)
  {
   return;
  }
  // Every eighth collected carrot scatters a new batch and restarts the count, while morkovka2
  // keeps the total.
  if ((morkovka>(7))!=false)
  {
   raznob();
   morkovka=0;
  }
  if ((pldir==(1))!=false)
  {
   G.drawImage(manleft[planim],plx-camx,ply-camy,20);
  }
  else
  if ((pldir==(3))!=false)
  {
   G.drawImage(mandown[planim],plx-camx,ply-camy,20);
  }
  else
  if ((pldir==(2))!=false)
  {
   G.drawImage(manright[planim],plx-camx,ply-camy,20);
  }
  else
  if ((pldir==(0))!=false)
  {
   G.drawImage(manup[planim],plx-camx,ply-camy,20);
  }
  if ((shot.alive)!=0)
  {
   G.setColor(255,255,255);
   // The shot moves each frame and dies once it leaves the current view, but it is still drawn on
   // that last frame.
   shot.x+=shot.dx;
   shot.y+=shot.dy;
   if (((shot.x<(camx))|(shot.x>(camx+scrw))|(shot.y<(camy))|(shot.y>(camy+scrh)))!=false)
   {
    shot.alive=0;
   }
   G.fillRect(shot.x-(camx),shot.y-(camy),1,1);
  }
  T.repaint();
  T.serviceRepaints();
 }
 // Returns -1 when the player's box overlaps a carrot or an obstacle tile, 0 otherwise
 public static int pere() throws Exception
 {	
  int hit=0;
  // The player box is 20 by 24 pixels at plx, ply, and each tile is 32 square. Overlaps are
  // strict: against column 1 (zx 32), plx 40 overlaps since 60>32 and 40<64, but plx 12 does not.
  // Only visible cells are checked, and only the first carrot overlapped is collected.
  for(y=by1;y <= by2; y++)
  {
   for(x=bx1;x <= bx2; x++)
   {
    if ((map[x][y]==4)&(hit==0))
    {
     zx=x*32;
     zy=y*32;
     if (((plx+20>zx)&(plx<zx+32)&(ply+24>zy)&(ply<zy+32))!=false)
     {
      hit=(-1);
      morkovka+=1;
      morkovka2+=1;
      map[x][y]=0;
     }
    }
   }
  }
  // Tiles 1 and 2 always cost a life on overlap, and tile 3 only when no carrot was taken; each
  // overlapped tile costs one, so touching two walls at once costs two.
  for(y=by1;y <= by2; y++)
  {
   for(x=bx1;x <= bx2; x++)
   {
    zx=x*32;
    zy=y*32;
    if ((map[x][y]==1)|(map[x][y]==2)|((map[x][y]==3)&(hit==0)))
    {
     if (((plx+20>zx)&(plx<zx+32)&(ply+24>zy)&(ply<zy+32))!=false)
     {
      hit=(-1);
      jizki-=1;
      st=1;
     }
    }
   }
  }
  // A live shot inside a tile 1 adds a life on every call while it overlaps, but only when the
  // player hit nothing.
  for(y=by1;y <= by2; y++)
  {
   for(x=bx1;x <= bx2; x++)
   {
    zx2=x*32;
    zy2=y*32;
    if ((map[x][y]==1)&(hit==0)&(shot.alive!=0))
    {
     if (((shot.x+1>zx2)&(shot.x<zx2+32)&(shot.y+1>zy2)&(shot.y<zy2+32))!=false)
     {
      jizki+=1;
     }
    }
   }
  }
  return hit;
 }
 public static int q=0;
 public static void game() throws Exception
 {
  mu=new Command("Меню",Command.OK,0);
  if (!(FW.CD instanceof FullCanvas))
  {
   FW.CD.addCommand(mu);
  }
  scrw=I.getWidth();
  scrh=I.getHeight();
  dx=60;
  dy=60;
  morkovka=0;
  armour=7;
  jizki=3;
  for(i=(0);i <= ((4)); i++)
  {
   tile[i]=Image.createImage("/tile"+i+".png");
  }
  manleft[0]=Image.createImage("/2.png");
  manleft[1]=Image.createImage("/3.png");
  mandown[0]=Image.createImage("/5.png");
  mandown[1]=Image.createImage("/6.png");
  manright[0]=Image.createImage("/8.png");
  manright[1]=Image.createImage("/9.png");
  manup[0]=Image.createImage("/10.png");
  manup[1]=Image.createImage("/12.png");
  pldir=3;
  plx=40;
  ply=40;
  loadmap();
  redrawmap();
  render();
  T.repaint();
  T.serviceRepaints();
  s=0;
  do
  {
   clicked=FW.LC;
   FW.LC=null;
   key=KP;
   keya=(key!=0)?T.getGameAction(key):0;
   tm=(int)(System.currentTimeMillis());
   // keys 1-2-3-4-5 pressed in order switch on the lives cheat
   if ((((s==0))&(key==KEY_NUM1))!=false)
   {
    s=1;
   }
   if ((((s==1))&(key==KEY_NUM2))!=false)
   {
    s=2;
   }
   if ((((s==2))&(key==KEY_NUM3))!=false)
   {
    s=3;
   }
   if ((((s==3))&(key==KEY_NUM4))!=false)
   {
    s=4;
   }
   if ((((s==4))&(key==KEY_NUM5))!=false)
   {
    s=5;
   }
   // No key resets s within a game, so other presses between steps do not break the sequence, and
   // from step 5 lives are pinned at 50 on every pass.
   if ((s==(5))!=false)
   {
    jizki=(50);
   }
   if ((clicked==(mu))!=false)
   {
    menu();
   }
   if ((keya==UP)!=false)
   {
    // The step is undone on any hit, so carrots block movement as walls do, but pere's pickups and
    // life losses stay even though the player does not move.
    pldir=0;
    ply-=5;
    planim=(planim+1)% 2;
    if ((pere() !=0))
    {
     ply+=5;
    }
   }
   if ((keya==LEFT)!=false)
   {
    pldir=1;
    plx-=5;
    planim=(planim+1)% 2;
    if ((pere() !=0))
    {
     plx+=5;
    }
   }
   if ((keya==RIGHT)!=false)
   {
    pldir=2;
    plx+=5;
    planim=(planim+1)% 2;
    if ((pere() !=0))
    {
     plx-=5;
    }
   }
   if ((keya==DOWN)!=false)
   {
    pldir=3;
    ply+=5;
    planim=(planim+1)% 2;
    if ((pere() !=0))
    {
     ply-=5;
    }
   }
   if ((keya==KEY_NUM1)!=false)
   {
    jizki=(55);
   }
   // ~shot.alive is 0 only for -1, so a new shot starts only when none is in flight.
   if ((keya==FIRE)!=false&&(~shot.alive)!=0)
   {
    armour-=1;
    if ((armour==(0))!=false)
    {
     armour=7;
    }
    // The shot starts at the centre of the 20 by 24 player box and flies 10 pixels a frame in the
    // facing direction.
    shot.x=plx+10;
    shot.y=ply+12;
    if ((pldir==(0))!=false)
    {
     shot.dx=0;
     shot.dy=-(10);
    }
    else
    if ((pldir==(1))!=false)
    {
     shot.dx=-(10);
     shot.dy=0;
    }
    else
    if ((pldir==(2))!=false)
    {
     shot.dx=(10);
     shot.dy=0;
    }
    else
    if ((pldir==(3))!=false)
    {
     shot.dx=0;
     shot.dy=(10);
    }
    shot.alive=(-1);
   }
   if ((key==KEY_STAR)!=false)
   {
    level+=1;
    orug=(-1);
   }
   if ((key==KEY_POUND)!=false)
   {
    orug=0;
   }
   G.setColor(255,255,255);
   tm=(int)(System.currentTimeMillis())-tm;
   tm=(int)(System.currentTimeMillis());
   T.repaint();
   T.serviceRepaints();
   render();
  }
  while((doexit==0)&(jizki>=0));
 }
 public static void R() throws Exception
 {
  // Allocates every array before the menu: each direction array gets three 1 by 1 images and tile
  // gets five, so drawing before game loads its images finds no null. map has 17 by 9 cells,
  // indices 0..16 and 0..8.
  RNG=new Random();
  IC=new int[5*5];
  KC=0;
  KP=0;
  key=0;
  keya=0;
  result=0;
  doexit=0;
  manleft=new Image[(2)-(0)+1];
  for(IC[0]=0;IC[0] <= 2; IC[0]++)
  {
   manleft[IC[0]]=Image.createImage(1,1);
  }
  mandown=new Image[(2)-(0)+1];
  for(IC[0]=0;IC[0] <= 2; IC[0]++)
  {
   mandown[IC[0]]=Image.createImage(1,1);
  }
  manright=new Image[(2)-(0)+1];
  for(IC[0]=0;IC[0] <= 2; IC[0]++)
  {
   manright[IC[0]]=Image.createImage(1,1);
  }
  manup=new Image[(2)-(0)+1];
  for(IC[0]=0;IC[0] <= 2; IC[0]++)
  {
   manup[IC[0]]=Image.createImage(1,1);
  }
  tile=new Image[(4)-(0)+1];
  for(IC[0]=0;IC[0] <= 4; IC[0]++)
  {
   tile[IC[0]]=Image.createImage(1,1);
  }
  clicked=new Command("",Command.SCREEN,1);
  mu=new Command("",Command.SCREEN,1);
  r=0;
  morkovka=0;
  morkovka2=0;
  level=0;
  jizki=0;
  st=0;
  s=0;
  tm=0;
  dx=0;
  dy=0;
  map=new int[(16)-(0)+1][(8)-(0)+1];
  i=0;
  j=0;
  x=0;
  y=0;
  zx=0;
  zy=0;
  zx2=0;
  zy2=0;
  q=0;
  armour=0;
  bx1=0;
  bx2=0;
  by1=0;
  by2=0;
  orug=0;
  camx=0;
  camy=0;
  plx=0;
  ply=0;
  pldir=0;
  planim=0;
  scrh=0;
  scrw=0;
  shot=new Shot();
  res=null;
  line=new String();
  menu();
  FW.fw.destroyApp(true);
 }
}
