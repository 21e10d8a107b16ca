import java.util.function.BooleanSupplier;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

// Runs FW in MicroEmulator headless inside the test JVM and sends it keys
public class H
{
 public static final int UP=-1,DOWN=-2,LEFT=-3,RIGHT=-4,FIRE=-5;

 public static void start() throws Exception
 {
  System.setProperty("java.awt.headless","true");
  new Thread(() -> org.microemu.app.Headless.main(new String[]{"--appclassloader","system","FW"})).start();
  until(() -> M.T!=null&&zesimplemenu.items.size()==4&&da().getCurrent()==M.T);
 }
 public static DisplayAccess da()
 {
  return MIDletBridge.getMIDletAccess().getDisplayAccess();
 }
 public static void until(BooleanSupplier c) throws Exception
 {
  long t=System.currentTimeMillis()+10000;
  while(!c.getAsBoolean())
  {
   if (System.currentTimeMillis()>t) throw new AssertionError("timed out");
   Thread.sleep(1);
  }
 }
 // one menu step: held and left up long enough for the menu to see both
 public static void key(int k) throws Exception
 {
  da().keyPressed(k);
  until(() -> M.KP==k);
  Thread.sleep(50);
  da().keyReleased(k);
  Thread.sleep(50);
 }
 // held until c holds, then released
 public static void hold(int k,BooleanSupplier c) throws Exception
 {
  da().keyPressed(k);
  try
  {
   until(c);
  }
  finally
  {
   da().keyReleased(k);
  }
  until(() -> M.KP==0);
 }
}
