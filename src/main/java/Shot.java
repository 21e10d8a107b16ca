/**
 * Position, per-step motion and alive flag of one shot.
 */
public class Shot
{
 public int x,y,dx,dy,alive;
}
