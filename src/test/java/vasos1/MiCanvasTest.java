/*
 * Runs MiCanvas with a null applet through setNuevo and repeated mover calls, checking the period
 * of the oscillation about equilibrium and that liquid volume stays constant.
 */
package vasos1;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MiCanvasTest
{
   // Radii 5, 5 and 0.2 with heights 30 and 10 give a = 3145 cm; a step is a 200th of the period.
   static final double PASO=2*Math.PI*Math.sqrt(3145/980.0)/200;

   void pasos(MiCanvas canvas,int n)
   {
      for(int i=0;i<n;i++) canvas.mover();
   }

   @Test
   public void losNivelesOscilanAlrededorDelEquilibrio()
   {
      MiCanvas canvas=new MiCanvas(null);
      canvas.setNuevo(5,5,0.2);
      assertEquals(20,canvas.hEquilibrio,1e-9);
      // Fifty steps are a quarter period, so the left level, which starts at 30, is at
      // equilibrium.
      pasos(canvas,50);
      assertEquals(20,canvas.hIzq,0.02);
      pasos(canvas,50);
      assertEquals(10,canvas.hIzq,0.02);
      assertEquals(30,canvas.hDcha,0.02);
      pasos(canvas,100);
      assertEquals(30,canvas.hIzq,0.02);
      assertEquals(200*PASO,canvas.estado.t,1e-9);
   }

   @Test
   public void elVolumenSeConservaConRadiosDistintos()
   {
      MiCanvas canvas=new MiCanvas(null);
      canvas.setNuevo(5,10,0.2);
      for(int i=0;i<100;i++)
      {
         canvas.mover();
         // Cross sections go as radius squared, 25 and 100, so 25*30+100*10 = 1750 must hold after
         // every step.
         assertEquals(25*30+100*10,25*canvas.hIzq+100*canvas.hDcha,1e-6);
      }
   }
}
