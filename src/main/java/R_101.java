public class R_101
{
 public int x,y,dx,dy,alive;
}
