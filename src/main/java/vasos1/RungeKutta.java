package vasos1;

/**
 * Solves x'' = f(x, v, t) with the classical fourth-order Runge-Kutta method, one step of paso per
 * call to resolver.
 */
public abstract class RungeKutta
{
   double paso;

   RungeKutta(double paso)
   {
      this.paso=paso;
   }

   /**
    * Returns the acceleration x'' at displacement x, velocity v and time t.
    */
   public abstract double f(double x,double v,double t);

   void resolver(Estado e)
   {
      double h=paso;
      // k for the displacement, l for the velocity.
      double k1=h*e.v;
      double l1=h*f(e.x,e.v,e.t);
      double k2=h*(e.v+l1/2);
      double l2=h*f(e.x+k1/2,e.v+l1/2,e.t+h/2);
      double k3=h*(e.v+l2/2);
      double l3=h*f(e.x+k2/2,e.v+l2/2,e.t+h/2);
      double k4=h*(e.v+l3);
      double l4=h*f(e.x+k3,e.v+l3,e.t+h);
      // Weights 1, 2, 2, 1 over 6 average the four slopes; time advances only after both updates.
      e.x+=(k1+2*k2+2*k3+k4)/6;
      e.v+=(l1+2*l2+2*l3+l4)/6;
      e.t+=h;
   }
}
