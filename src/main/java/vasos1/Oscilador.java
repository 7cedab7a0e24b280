/*
 * Gives RungeKutta the acceleration of the level offset x as -980x/(a+bx) cm/s². With b zero this
 * is simple harmonic motion.
 */
package vasos1;

public class Oscilador extends RungeKutta{
	double a;
	double b; // coeficiente de variación de sección
	
	Oscilador(double a,double b,double paso){
		super(paso);
		this.a=a;
		this.b=b;
	}
	
	public double f(double x, double v, double t){
		return -980*x/(a+b*x);
	}

}
