package vasos1;

/**
 * State of the oscillation: time in s, displacement of the left level from equilibrium in cm and
 * its velocity in cm/s.
 */
public class Estado
{
   /**
    * RungeKutta.resolver changes these fields in place, once per step.
    */
   double t;
   double x;
   double v;

   public Estado(double t,double x,double v)
   {
      this.t=t;
      this.x=x;
      this.v=v;
   }
}
