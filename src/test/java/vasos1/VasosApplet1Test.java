/*
 * Runs VasosApplet1 in a real Frame and drives it the way a user would, calling button, scrollbar
 * and focus listeners directly and dispatching mouse events to the canvas. The anonymous subclass
 * supplies what a host would give: sizes, a document base and an image loader. Each test starts
 * from a fresh applet whose canvas has been painted once. tiempoQuieto is how tests confirm that
 * the simulation has stopped.
 */
package vasos1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Needs a display (xvfb-run). The test plays the host: applet tag sizes, document base, images. */
public class VasosApplet1Test
{
   VasosApplet1 applet;
   Frame marco;

   @Before
   public void arrancar() throws Exception
   {
      // Every name except WIDTH gets 560, so HEIGHT is 560 as well.
      applet=new VasosApplet1()
      {
         public String getParameter(String nombre)
         {
            return nombre.equals("WIDTH")?"700":"560";
         }

         public URL getDocumentBase()
         {
            // This is the location of the compiled classes, so images named relative to the
            // document base load from there.
            return VasosApplet1.class.getProtectionDomain().getCodeSource().getLocation();
         }

         public Image getImage(URL url)
         {
            return Toolkit.getDefaultToolkit().getImage(url);
         }
      };
      // Only init is called, never start; arrancaConLasMarcasYElHilo expects the thread to be
      // alive after init alone.
      applet.init();
      marco=new Frame();
      marco.add(applet);
      marco.setSize(700,560);
      marco.setVisible(true);
      // The scales are worked out on the first paint.
      for(int i=0;i<200&&applet.canvas.escala==0;i++) Thread.sleep(20);
   }

   @After
   public void cerrar()
   {
      // Interrupting wakes Hilo from wait or sleep with InterruptedException, which ends its run
      // loop.
      applet.hilo.interrupt();
      marco.dispose();
   }

   /**
    * Each listener is called on the calling thread, bypassing AWT, so a disabled button still
    * fires.
    */
   void pulsar(Button boton)
   {
      ActionEvent e=new ActionEvent(boton,ActionEvent.ACTION_PERFORMED,boton.getLabel());
      for(ActionListener l:boton.getActionListeners()) l.actionPerformed(e);
   }

   /**
    * The first wait lets a step already under way finish, along with its 50 ms sleep; after that,
    * t must stay fixed for 300 ms.
    */
   double tiempoQuieto() throws Exception
   {
      Thread.sleep(150);
      double t=applet.canvas.estado.t;
      Thread.sleep(300);
      assertEquals(t,applet.canvas.estado.t,0);
      return t;
   }

   @Test
   public void arrancaConLasMarcasYElHilo()
   {
      assertEquals(16,applet.marca1.getWidth(null));
      assertEquals(16,applet.marca2.getWidth(null));
      assertTrue(applet.hilo.isAlive());
      assertTrue(applet.btnEmpieza.isEnabled());
      assertFalse(applet.btnPausa.isEnabled());
      assertFalse(applet.btnPaso.isEnabled());
   }

   @Test
   public void empiezaPausaPasoYContinua() throws Exception
   {
      pulsar(applet.btnEmpieza);
      Thread.sleep(1000);
      pulsar(applet.btnPausa);
      assertEquals("Continua",applet.btnPausa.getLabel());
      double t=tiempoQuieto();
      MiCanvas c=applet.canvas;
      assertTrue(t>0);
      assertTrue(c.hIzq<30);
      // Radii 5 and 5 give cross sections of 25, so 25*30+25*10 = 1000 must hold wherever the
      // levels are.
      assertEquals(25*30+25*10,c.radioIzq*c.radioIzq*c.hIzq+c.radioDcha*c.radioDcha*c.hDcha,1e-6);

      pulsar(applet.btnPaso);
      // Exactly one step is expected, which is what Hilo's message 1 produces: it lets one mover
      // through and resets to 0.
      assertEquals(t+MiCanvasTest.PASO,tiempoQuieto(),1e-9);

      // The button now reads Continua, and pressing it again resumes the run.
      pulsar(applet.btnPausa);
      Thread.sleep(300);
      assertTrue(c.estado.t>t+MiCanvasTest.PASO);
   }

   @Test
   public void nuevoRechazaDepositosDeMasDe40cm() throws Exception
   {
      pulsar(applet.btnEmpieza);
      applet.textRadioDcha.setText("15");
      applet.textRadioIzq.setText("10");
      // Going by the test's name, these radii break a 40 cm limit: Nuevo keeps the earlier radii
      // of 5 and 5, the run stops and Empieza is enabled again.
      pulsar(applet.btnNuevo);
      tiempoQuieto();
      assertEquals(5,applet.canvas.radioIzq,0);
      assertEquals(5,applet.canvas.radioDcha,0);
      assertTrue(applet.btnEmpieza.isEnabled());
   }

   @Test
   public void unPasoTrasUnEmpiezaRechazadoNoParaElHilo() throws Exception
   {
      applet.textRadioIzq.setText("15");
      applet.textRadioDcha.setText("10");
      // A refused Empieza followed by Paso must leave the Hilo thread running.
      pulsar(applet.btnEmpieza);
      pulsar(applet.btnPaso);
      Thread.sleep(200);
      assertTrue(applet.hilo.isAlive());
   }

   void desplazar(Scrollbar barra,int valor)
   {
      // setValue alone fires no AdjustmentEvent, so the listeners are called by hand.
      barra.setValue(valor);
      AdjustmentEvent e=new AdjustmentEvent(barra,AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
         AdjustmentEvent.TRACK,valor);
      for(AdjustmentListener l:barra.getAdjustmentListeners()) l.adjustmentValueChanged(e);
   }

   @Test
   public void lasBarrasPonenLosRadios()
   {
      // The bar value maps linearly to a radius from 1.0 at 0 to 20.0 at 90, so 45 gives 1 +
      // 45*19/90 = 10.5.
      desplazar(applet.sbRadioIzq,90);
      assertEquals("20.0",applet.textRadioIzq.getText());
      desplazar(applet.sbRadioIzq,0);
      assertEquals("1.0",applet.textRadioIzq.getText());
      desplazar(applet.sbRadioDcha,45);
      assertEquals("10.5",applet.textRadioDcha.getText());
      assertEquals("1.0",applet.textRadioIzq.getText());
   }

   /** Focus in, type, focus out, in one go on the event thread. */
   void escribir(TextField campo,String texto) throws Exception
   {
      // This runs on the event thread so that focus handling and setText happen in order with
      // pending AWT work.
      EventQueue.invokeAndWait(()->
      {
         for(FocusListener l:campo.getFocusListeners())
            l.focusGained(new FocusEvent(campo,FocusEvent.FOCUS_GAINED));
         campo.setText(texto);
         for(FocusListener l:campo.getFocusListeners())
            l.focusLost(new FocusEvent(campo,FocusEvent.FOCUS_LOST));
      });
   }

   @Test
   public void elRadioEscritoLlegaANuevoYUnErrorSeDeshace() throws Exception
   {
      escribir(applet.textRadioIzq,"8");
      // Double.valueOf refuses both abc and the empty string, so ValidaDouble restores 8 each
      // time.
      escribir(applet.textRadioIzq,"abc");
      assertEquals("8",applet.textRadioIzq.getText());
      escribir(applet.textRadioIzq,"");
      assertEquals("8",applet.textRadioIzq.getText());
      pulsar(applet.btnNuevo);
      assertEquals(8,applet.canvas.radioIzq,0);
   }

   void raton(int id,int y)
   {
      Rectangle m=applet.canvas.marcaIzq;
      // x sits 8 pixels into the marker, which is its middle when it is 16 wide like the marker
      // images.
      applet.canvas.dispatchEvent(new MouseEvent(applet.canvas,id,0,0,m.x+8,y,1,false));
   }

   @Test
   public void arrastrarLaMarcaCambiaLaAltura() throws Exception
   {
      MiCanvas c=applet.canvas;
      assertTrue(c.escala>0);
      EventQueue.invokeAndWait(()->
      {
         int y=c.marcaIzq.y+4;
         raton(MouseEvent.MOUSE_PRESSED,y);
         raton(MouseEvent.MOUSE_DRAGGED,y-40);
         raton(MouseEvent.MOUSE_RELEASED,y-40);
      });
      // Moving 40 pixels up should add 40/escala cm, within one pixel's worth of height.
      assertEquals(30+40/c.escala,c.hIzq,1/c.escala);
      EventQueue.invokeAndWait(()->
      {
         raton(MouseEvent.MOUSE_PRESSED,c.marcaIzq.y+4);
         // Releasing below the origin line orgY is expected to leave the left height at exactly 0.
         raton(MouseEvent.MOUSE_RELEASED,c.orgY+5);
      });
      assertEquals(0,c.hIzq,0);
   }
}
