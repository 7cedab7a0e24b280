/*
 * Applet that builds the controls around a MiCanvas, starts a Hilo, and turns buttons and sliders
 * into canvas updates and Hilo messages. Nuevo and Empieza read the three radii and pass them to
 * the canvas only if both vessels fit within 40 cm. Pausa, Paso and Empieza steer the Hilo with
 * the codes 0, 1 and 2, and the Pausa label and bPausa flag track which code the next press sends.
 * Both marker images are loaded before the Hilo starts.
 */
package vasos1;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;

public class VasosApplet1 extends Applet
{
   Panel bevelPanel1=new Panel();
   Panel bevelPanel2=new Panel();
   FlowLayout flowLayout1=new FlowLayout();
   Button btnEmpieza=new Button();
   Panel bevelPanel4=new Panel();
   Panel bevelPanel5=new Panel();
   Panel bevelPanel6=new Panel();
   Panel bevelPanel7=new Panel();
   Label label1=new Label();
   TextField textRadioDcha=new TextField();
   Label label2=new Label();
   TextField textRadioIzq=new TextField();
   FlowLayout flowLayout2=new FlowLayout();
   BorderLayout borderLayout1=new BorderLayout();
   FlowLayout flowLayout3=new FlowLayout();
   FlowLayout flowLayout4=new FlowLayout();
   BorderLayout borderLayout4=new BorderLayout();
   Label label4=new Label();
   TextField textRadioCom=new TextField();
   Button btnPausa=new Button();
   Button btnPaso=new Button();
   Panel bevelPanel8=new Panel();
   Panel bevelPanel9=new Panel();
   Scrollbar sbRadioIzq=new Scrollbar();
   BorderLayout borderLayout3=new BorderLayout();
   Scrollbar sbRadioDcha=new Scrollbar();
   BorderLayout borderLayout5=new BorderLayout();
   BorderLayout borderLayout2=new BorderLayout();
   MiCanvas canvas;
   Hilo hilo;
   /**
    * True while the Pausa button reads "  Pausa  ", meaning its next press sends 0; false while it
    * reads "Continua".
    */
   boolean bPausa=true;
   Image marca1,marca2;
   Button btnNuevo=new Button();

   public void init()
   {
      try
      {
         jbInit();
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }

   public void jbInit() throws Exception
   {
      // The size comes from the WIDTH and HEIGHT applet parameters. A missing or non-numeric value
      // throws, and init only prints the stack trace, leaving the applet unbuilt.
      int ancho=Integer.parseInt(this.getParameter("WIDTH"));
      int alto=Integer.parseInt(this.getParameter("HEIGHT"));

      this.setSize(new Dimension(ancho,alto));
      canvas=new MiCanvas(this);
      hilo=new Hilo(this);

      bevelPanel1.setBackground(Color.lightGray);
      bevelPanel2.setBackground(Color.gray);
      bevelPanel2.setLayout(flowLayout1);
      bevelPanel1.setLayout(borderLayout2);
      flowLayout1.setVgap(1);
      this.setLayout(borderLayout4);
      Accion accion=new Accion(this);
      btnEmpieza.addActionListener(accion);
      btnPaso.addActionListener(accion);
      btnPausa.addActionListener(accion);
      btnNuevo.addActionListener(accion);


      btnEmpieza.setLabel("Empieza");
      btnPausa.setLabel("  Pausa  ");
      btnPaso.setLabel("Paso");
      bevelPanel9.setLayout(borderLayout5);
      bevelPanel8.setLayout(borderLayout3);
      sbRadioIzq.setValue(18);
      sbRadioIzq.setOrientation(Scrollbar.HORIZONTAL);
      Barra barra=new Barra(this);
      sbRadioIzq.addAdjustmentListener(barra);
      sbRadioDcha.addAdjustmentListener(barra);
      sbRadioDcha.setValue(18);
      sbRadioDcha.setOrientation(Scrollbar.HORIZONTAL);
      bevelPanel6.setLayout(flowLayout4);
      bevelPanel4.setLayout(flowLayout3);
      bevelPanel5.setLayout(borderLayout1);
      bevelPanel7.setLayout(flowLayout2);
      label1.setText("Radio derecho(cm)");
      ValidaDouble valDouble=new ValidaDouble();
      textRadioDcha.addFocusListener(valDouble);
      textRadioIzq.addFocusListener(valDouble);
      textRadioCom.addFocusListener(valDouble);
      textRadioDcha.setText("5.0");
      textRadioDcha.setColumns(3);
      label2.setText("Radio izquierdo(cm)");
      textRadioIzq.setText("5.0");
      textRadioIzq.setColumns(3);
      label4.setText("Radio tubo comunicación (<1cm)");
      textRadioCom.setText("0.2");
      textRadioCom.setColumns(3);
      flowLayout2.setAlignment(FlowLayout.LEFT);
      flowLayout2.setVgap(1);
      flowLayout3.setAlignment(FlowLayout.RIGHT);
      flowLayout3.setVgap(1);
      flowLayout4.setAlignment(FlowLayout.RIGHT);
      flowLayout4.setVgap(1);
      this.add(canvas,"Center");
      this.add(bevelPanel1,"South");
      bevelPanel1.add(bevelPanel5,"East");
      bevelPanel5.add(bevelPanel7,"North");
      bevelPanel7.add(label4,null);
      bevelPanel7.add(textRadioCom,null);
      bevelPanel5.add(bevelPanel2,"Center");
      bevelPanel2.add(btnNuevo,null);
      bevelPanel2.add(btnEmpieza,null);
      bevelPanel2.add(btnPausa,null);
      bevelPanel2.add(btnPaso,null);
      bevelPanel1.add(bevelPanel8,"West");
      bevelPanel8.add(bevelPanel6,"Center");
      bevelPanel6.add(label2,null);
      bevelPanel6.add(textRadioIzq,null);
      bevelPanel8.add(sbRadioIzq,"South");
      bevelPanel1.add(bevelPanel9,"Center");
      bevelPanel9.add(bevelPanel4,"Center");
      bevelPanel4.add(label1,null);
      bevelPanel4.add(textRadioDcha,null);
      bevelPanel9.add(sbRadioDcha,"South");

      // Pausa and Paso stay disabled until the first Empieza.
      btnPausa.setEnabled(false);
      btnPaso.setEnabled(false);

      // Both images share ID 0, so the wait covers both before the Hilo starts. An interruption
      // just ends the wait early.
      MediaTracker tracker=new MediaTracker(this);
      marca1=this.getImage(this.getDocumentBase(),"marcaIzq.gif");
      marca2=this.getImage(this.getDocumentBase(),"marcaDcha.gif");
      btnNuevo.setLabel("Nuevo");
      tracker.addImage(marca1,0);
      tracker.addImage(marca2,0);
      try
      {
         tracker.waitForID(0);
      }catch(InterruptedException e){}
      hilo.start();
   }

   /**
    * Sends the same code Pausa uses to stop, re-enables Empieza, and reloads the data without
    * sending a start.
    */
   void btnNuevo_actionPerformed(ActionEvent e)
   {
      hilo.putMsg(0);
      btnEmpieza.setEnabled(true);
      datos();
   }

   /**
    * Parses all three fields with Double.valueOf, which throws NumberFormatException on text that
    * is not a number. Returns false and shows the canvas warning when the two diameters exceed 40
    * cm, leaving the canvas untouched. Otherwise it resets the canvas with the new radii.
    */
   boolean datos()
   {
      double radioIzq,radioDcha,radioCom;
      double suma;

      radioIzq=Double.valueOf(textRadioIzq.getText()).doubleValue();
      radioDcha=Double.valueOf(textRadioDcha.getText()).doubleValue();
      radioCom=Double.valueOf(textRadioCom.getText()).doubleValue();

      // Example: radii 12 and 9 give 24+18 = 42, which is refused; 10 and 10 give exactly 40 and
      // are accepted.
      suma=2*radioIzq+2*radioDcha;
      if(suma>40)
      {
         canvas.mensaje();
         textRadioIzq.requestFocus();
         textRadioIzq.selectAll();
         return(false);
      }
      canvas.setNuevo(radioIzq,radioDcha,radioCom);
      return(true);
   }

   /**
    * Resets Pausa to its running label before reading data, so the button and flag match the start
    * message sent next.
    */
   void btnEmpieza_actionPerformed(ActionEvent e)
   {
      btnPausa.setEnabled(true);
      btnPaso.setEnabled(true);
      btnPausa.setLabel("  Pausa  ");
      bPausa=true;
      if(datos()) hilo.putMsg(2);
   }

   /**
    * Toggles between code 0 with the "Continua" label and code 2 with the "  Pausa  " label,
    * flipping bPausa each time.
    */
   void btnPausa_actionPerformed(ActionEvent e)
   {
      if(bPausa)
      {
         hilo.putMsg(0);
         btnPausa.setLabel("Continua");
         bPausa=false;
      }else
      {
         btnPausa.setLabel("  Pausa  ");
         hilo.putMsg(2);
         bPausa=true;
      }
   }

   /**
    * Sends code 1 and leaves Pausa reading "Continua", so the next Pausa press sends 2.
    */
   void btnPaso_actionPerformed(ActionEvent e)
   {
      hilo.putMsg(1);
      btnPausa.setLabel("Continua");
      bPausa=false;
   }

   public String getAppletInfo()
   {
      return "(C) Autor Ejemplo. Institución Ejemplo";
   }

   void sbRadioDcha_adjustmentValueChanged(AdjustmentEvent e)
   {
      // Maps the default Scrollbar range of 0 to 90 linearly onto 1 to 20 cm, rounded to one
      // decimal. The initial value 18 gives 1+19·18/90 = 4.8.
      double valor=1+19.0*sbRadioDcha.getValue()/90;
      textRadioDcha.setText(String.valueOf((double)Math.round(valor*10)/10));
   }

   void sbRadioIzq_adjustmentValueChanged(AdjustmentEvent e)
   {
      double valor=1+19.0*sbRadioIzq.getValue()/90;
      textRadioIzq.setText(String.valueOf((double)Math.round(valor*10)/10));
   }

}
