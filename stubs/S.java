// Stand-in for the runtime helpers of the compiler that produced M: resource
// streams, line reading and string access. Only what M calls.
import java.io.InputStream;

public class S
{
 public static InputStream r(String n)
 {
  return S.class.getResourceAsStream(n);
 }

 public static String nl(InputStream in) throws Exception
 {
  StringBuffer b=new StringBuffer();
  int c;
  while ((c=in.read())!=-1&&c!='\n')
  {
   if (c!='\r') b.append((char)c);
  }
  return b.toString();
 }

 public static char gc(String s,int i)
 {
  return s.charAt(i);
 }

 public static int parseInt(String s)
 {
  return Integer.parseInt(s);
 }

 public static void r(InputStream in) throws Exception
 {
  in.close();
 }
}
