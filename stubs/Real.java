// Stand-in for the real-number type of the compiler that produced M, on a
// double. Only what M calls; each operation changes the value in place.
public class Real
{
 double v;

 public Real(String s)
 {
  v=Double.parseDouble(s);
 }

 public Real(int i)
 {
  v=i;
 }

 public void div(Real d)
 {
  v/=d.v;
 }

 public void trunc()
 {
  v=v<0?Math.ceil(v):Math.floor(v);
 }

 public int toInteger()
 {
  return (int)v;
 }
}
