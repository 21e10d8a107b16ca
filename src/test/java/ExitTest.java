/*
 * Checks that choosing the fourth menu item ends the MIDlet, so FW is no longer current.
 */
import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
{
 @Test
 public void exit() throws Exception
 {
  H.start();
  for(int i=0;i<3;i++) H.key(H.DOWN);
  H.key(H.FIRE);
  H.until(() -> !(MIDletBridge.getCurrentMIDlet() instanceof FW));
 }
}
