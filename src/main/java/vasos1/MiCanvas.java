/*
 * Draws and drives two connected vessels whose water levels oscillate about a shared equilibrium,
 * and lets the user drag a marker on each vessel to set the starting heights in centimetres.
 * setNuevo fixes the radii, computes the equilibrium level and the oscillation constant, and
 * builds the Oscilador and its Estado. Each mover call advances that state and turns it into both
 * heights. paint recomputes pixel geometry and then reaches update, which draws through an
 * off-screen image. Heights are measured in cm above the top of the connecting tube, not above the
 * floor.
 */
package vasos1;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class MiCanvas extends Canvas implements MouseListener,MouseMotionListener
{
   VasosApplet1 parent;

   int wAncho;
   int wAlto;
   int cAlto;
   int cAncho;
   int orgX;
   int orgY;
   /**
    * Pixels per centimetre, set so 50 cm span the width minus four text heights: a 560 px width
    * with 15 px text gives (560-60)/50 = 10.
    */
   double escala;

   final double maxLongitud=50;
   final double lonComunica=10;
   double radioIzq=5;
   double radioDcha=5;
   double radioCom=0.2;
   double hIzq=30;
   double hDcha=10;
   /**
    * Level both vessels reach at rest. It keeps total volume, since area ∝ radius² and π cancels.
    */
   double hEquilibrio;
   boolean bArrastrarIzq=false;
   boolean bArrastrarDcha=false;
   Rectangle marcaIzq=new Rectangle();
   Rectangle marcaDcha=new Rectangle();
   /**
    * Last mouse y during a drag, so each event moves a marker only by the change since the
    * previous event.
    */
   int yMarca;

   /**
    * Stays null until the first accepted setNuevo, which is why mover checks it.
    */
   Oscilador oscila=null;
   Estado estado=new Estado(0.0,0.0,0.0);

   Image imag;
   Graphics gBuffer;
   Dimension dim;

   public MiCanvas(VasosApplet1 p)
   {
      parent=p;
      setBackground(Color.white);
      addMouseListener(this);
      addMouseMotionListener(this);
      marcaIzq.setSize(16,8);
      marcaDcha.setSize(16,8);
   }

   /**
    * Recomputes origin, scale and marker positions from the current size and font on every paint,
    * so a resize takes effect. repaint-driven update calls reuse the values from the last paint.
    */
   void origenEscalas(Graphics g)
   {
      wAncho=getSize().width;
      wAlto=getSize().height;
      cAlto=g.getFontMetrics().getHeight();
      cAncho=g.getFontMetrics().stringWidth("0");
      orgX=2*cAlto;
      orgY=this.wAlto-cAlto;
      escala=(wAncho-4*cAlto)/(maxLongitud);
      posicionInicialMarcas();
   }

   /**
    * Must run after a paint has set escala and orgY, or the markers are placed with zero scale.
    */
   void setNuevo(double radioIzq,double radioDcha,double radioCom)
   {
      double a;
      double b; // coeficiente de variación de sección
      double periodo;

      this.radioIzq=radioIzq;
      this.radioDcha=radioDcha;
      this.radioCom=radioCom;

      bArrastrarIzq=false;
      bArrastrarDcha=false;

      posicionInicialMarcas();
      // Example: radii 5 and 5 with heights 30 and 10 give (25·30+25·10)/50 = 20 cm.
      hEquilibrio=(radioIzq*radioIzq*hIzq+radioDcha*radioDcha*hDcha)
         /(radioIzq*radioIzq+radioDcha*radioDcha);
      double sIzq=radioIzq*radioIzq;
      double sDcha=radioDcha*radioDcha;
      double sCom=radioCom*radioCom;
      // Effective length a: the equilibrium height plus the tube length scaled by how much faster
      // water moves in the narrow tube. With radii 5, 5 and 0.2 this gives 20 + 10·625/2 = 3145.
      a=hEquilibrio + lonComunica*sIzq/sCom/(1+sIzq/sDcha);
      b=sIzq/sDcha-1;
      // Period of x'' = -980x/a with g = 980 cm/s²: for a = 3145 it is about 11.26 s. Each step is
      // 1/200 of it, about 0.056 s.
      periodo=2*Math.PI*Math.sqrt(a/980);
      oscila=new Oscilador(a,0.0,periodo/200);
      // The state's second value is the left level's offset from equilibrium, 30-20 = 10 cm in the
      // example. The right level follows from it rather than being integrated.
      estado=new Estado(0.0,hIzq-hEquilibrio,0.0);
      repaint();
   }

   void mover()
   {
      // Pausa and Paso are enabled even when the first Empieza is refused: no run yet, no step.
      if(oscila==null) return;
      // Only estado.x is read afterwards. The left height is equilibrium plus offset, and the
      // right height comes from keeping sIzq·hIzq + sDcha·hDcha equal to (sIzq+sDcha)·hEquilibrio.
      oscila.resolver(estado);
      double sIzq=radioIzq*radioIzq;
      double sDcha=radioDcha*radioDcha;
      hIzq=hEquilibrio+estado.x;
      hDcha=((sIzq+sDcha)*hEquilibrio-sIzq*hIzq)/sDcha;
      repaint();
   }

   /**
    * Centres the left marker just right of the left vessel's inner wall and the right marker just
    * left of the right vessel's wall, each at its water surface. Surfaces sit 2·radioCom above
    * orgY, the tube's top edge.
    */
   void posicionInicialMarcas()
   {
      int x1,y1;

      x1=orgX+(int)(2*radioIzq*escala);
      y1=orgY-(int)((escala)*(hIzq+radioCom*2));
      marcaIzq.x=x1+3;
      marcaIzq.y=y1-marcaIzq.height/2;
      x1=orgX+(int)((2*radioIzq+lonComunica)*escala);
      y1=orgY-(int)((escala)*(hDcha+radioCom*2));
      marcaDcha.x=x1-marcaDcha.width-3;
      marcaDcha.y=y1-marcaDcha.height/2;
   }

   void dispositivo(Graphics g)
   {
      recipientes(g);
      dibujaMarcas(g);
   }


   void recipientes(Graphics g)
   {
      int x1,x2,orgXDcha;
      int y1;
      int i,j;
      String texto;
      g.setColor(Color.black);
      x1=orgX;y1=orgY;
      g.drawLine(x1,y1,x1,0);
      g.drawLine(x1-1,y1,x1-1,0);
      x2=orgX+(int)(2*radioIzq*escala);
      g.drawLine(x1,y1,x2,y1);
      g.drawLine(x1,y1+1,x2,y1+1);
      // The left vessel's right wall starts at the tube's top edge, leaving the tube opening below
      // it.
      y1=orgY-(int)(2*radioCom*escala);
      g.drawLine(x2,y1,x2,0);
      g.drawLine(x2+1,y1,x2+1,0);
      // rellenar el recipiente izq
      g.setColor(Color.cyan);
      y1=orgY-(int)((escala)*(hIzq+radioCom*2));
      g.fillRect(orgX+1,y1,x2-orgX-1,orgY-y1);
      g.setColor(Color.black);

      texto=String.valueOf((double)Math.round(hIzq*10)/10);
      g.drawString(texto,x2-4*cAncho, y1);


      // Scale labels every 10 cm from the tube top with 1 cm ticks and a longer mark at 5. The
      // do-while draws at least one decade and stops once a tick reaches the top edge.
      i=0;
      do
      {
         y1=orgY-(int)((2*radioCom+i*10)*escala);
         g.drawLine(orgX,y1,orgX-cAncho,y1);
         texto=String.valueOf(i*10);
         g.drawString(texto,orgX-cAncho-g.getFontMetrics().stringWidth(texto),
            y1+cAlto/4);
         for(j=1;j<10;j++)
         {
            y1=orgY-(int)((2*radioCom+i*10+j)*escala);
            g.drawLine(orgX,y1,orgX-cAncho/2,y1);
            if(j==5) g.drawLine(orgX-cAncho/2,y1,orgX+cAncho/2,y1);
         }
         i++;
      }while(y1>0);

      // dibujando el tubo y cota
      x1=orgX+(int)(2*radioIzq*escala);
      y1=orgY-(int)(2*radioCom*escala);
      x2=orgX+(int)((2*radioIzq+lonComunica)*escala);
      g.drawLine(x1,orgY,x2,orgY);
      g.drawLine(x1,y1,x2,y1);
      g.drawLine(x1,orgY+1,x2,orgY+1);
      g.drawLine(x1,y1-1,x2,y1-1);
      texto=String.valueOf((double)(Math.round(
         10*lonComunica)/10))+" cm";
      g.drawString(texto,x1+(x2-x1)/2-
            g.getFontMetrics().stringWidth(texto)/2,y1-cAncho/2);
      // dibujando color azul en la comunicacion
      g.setColor(Color.cyan);
      g.fillRect(x1,y1+1,x2-x1,orgY-y1-1);
      g.setColor(Color.black);
      // The right vessel's outer wall sits after left diameter, tube length and right diameter,
      // all converted to pixels.
      orgXDcha=orgX+(int)((2*radioIzq+lonComunica+2*radioDcha)*escala);
      g.drawLine(x2,y1,x2,0);
      g.drawLine(x2,orgY,orgXDcha,orgY);
      g.drawLine(orgXDcha,orgY,orgXDcha,0);
      g.drawLine(x2-1,y1,x2-1,0);
      g.drawLine(x2,orgY+1,orgXDcha,orgY+1);
      g.drawLine(orgXDcha+1,orgY,orgXDcha+1,0);

      // rellenar el recipiente dcha
      g.setColor(Color.cyan);
      y1=orgY-(int)((escala)*(hDcha+radioCom*2));
      g.fillRect(x2+1,y1,orgXDcha-x2-1,orgY-y1);
      g.setColor(Color.black);

      // considerar 1 decimal
      texto=String.valueOf((double)Math.round(hDcha*10)/10);
      g.drawString(texto,x2+cAncho,y1);

      i=0;
      do
      {
         y1=orgY-(int)((2*radioCom+i*10)*escala);
         g.drawLine(orgXDcha,y1,orgXDcha+cAncho,y1);
         texto=String.valueOf(i*10);
         g.drawString(texto,orgXDcha+cAncho,y1+cAlto/4);
         for(j=1;j<10;j++)
         {
            y1=orgY-(int)((2*radioCom+i*10+j)*escala);
            g.drawLine(orgXDcha,y1,orgXDcha+cAncho/2,y1);
            if(j==5) g.drawLine(orgXDcha-cAncho/2,y1,orgXDcha+cAncho/2,y1);
         }
         i++;
      }while(y1>0);

      // dibujar el tiempo
      x1=orgX+(int)(2*radioIzq*escala);
      texto=String.valueOf((double)Math.round(estado.t*100)/100);
      g.drawString("tiempo(s):",x1+cAncho,cAlto);
      g.drawString(texto,x1+cAncho,2*cAlto);


   }

   void dibujaMarcas(Graphics g)
   {
      g.drawImage(parent.marca1,marcaIzq.x,marcaIzq.y,this);
      g.drawImage(parent.marca2,marcaDcha.x,marcaDcha.y,this);
   }

   /**
    * Geometry must be recomputed before drawing because update relies on orgY, escala and the
    * marker rectangles.
    */
   public void paint(Graphics g)
   {
      origenEscalas(g);
      update(g);
   }

   /**
    * Reallocates the back buffer only when there is none or the canvas size changed. Each frame is
    * cleared and drawn there, then copied in one call.
    */
   public void update(Graphics g)
   {
      Dimension d=getSize();
      if ((gBuffer==null)||(d.width!=dim.width)||(d.height!=dim.height))
      {
         dim=d;
         imag=createImage(d.width,d.height);
         gBuffer=imag.getGraphics();
      }

      gBuffer.setColor(getBackground());
      gBuffer.fillRect(0,0,d.width,d.height);
      gBuffer.setColor(Color.black);
      dispositivo(gBuffer);
      g.drawImage(imag,0,0,null);
   }

   public void mousePressed(MouseEvent ev)
   {
      // Both checks run independently, so overlapping markers would both start dragging from the
      // same yMarca.
      if(marcaIzq.contains(ev.getX(),ev.getY()))
      {
         yMarca=ev.getY();
         this.bArrastrarIzq=true;
      }
      if(marcaDcha.contains(ev.getX(),ev.getY()))
      {
         yMarca=ev.getY();
         this.bArrastrarDcha=true;
      }
   }

   /**
    * Converts the marker's centre back to a height: with orgY 400, scale 10 and radioCom 0.2, a
    * centre at y 96 gives (400-96-4)/10 = 30 cm.
    */
   public void mouseReleased(MouseEvent ev)
   {
      if(this.bArrastrarIzq)
      {
         bArrastrarIzq=false;
         marcaIzq.y=marcaIzq.y+ev.getY()-yMarca;
         hIzq=(orgY-marcaIzq.y-marcaIzq.height/2- escala*radioCom*2)/escala;
         // A marker dropped below the tube top is snapped back to zero height at the tube line.
         if(hIzq<0)
         {
            hIzq=0;
            marcaIzq.y=orgY-(int)(2*radioCom*escala)-marcaIzq.height/2;
         }
      }
      if(this.bArrastrarDcha)
      {
         bArrastrarDcha=false;
         marcaDcha.y=marcaDcha.y+ev.getY()-yMarca;
         hDcha=(orgY-marcaDcha.y-marcaDcha.height/2- escala*radioCom*2)/escala;
         if(hDcha<0)
         {
            hDcha=0;
            marcaDcha.y=orgY-(int)(2*radioCom*escala)-marcaDcha.height/2;
         }
      }
      yMarca=ev.getY();
      repaint();
   }

   public void mouseClicked(MouseEvent ev)
   {
   }

   public void mouseEntered(MouseEvent ev)
   {
   }

   public void mouseExited(MouseEvent ev)
   {
   }

   public void mouseDragged(MouseEvent ev)
   {
      int y1;

      y1=orgY-(int)(2*radioCom*escala);
      // A marker only follows the mouse while its centre is at or above the tube's top edge. Once
      // below, it stays put until release clamps it.
      if(bArrastrarIzq && marcaIzq.y+marcaIzq.height/2<=y1)
      {
         marcaIzq.y=marcaIzq.y+ev.getY()-yMarca;
         hIzq=(orgY-marcaIzq.y-marcaIzq.height/2- escala*radioCom*2)/escala;
      }
      if(bArrastrarDcha && marcaDcha.y+marcaDcha.height/2<=y1)
      {
         marcaDcha.y=marcaDcha.y+ev.getY()-yMarca;
         hDcha=(orgY-marcaDcha.y-marcaDcha.height/2- escala*radioCom*2)/escala;
      }
      yMarca=ev.getY();
      repaint();
   }

   public void mouseMoved(MouseEvent ev)
   {
   }

   /**
    * Paints straight onto the screen rather than the back buffer, so the next repaint erases the
    * warning.
    */
   void mensaje()
   {
      Graphics g=getGraphics();
      g.setColor(this.getBackground());
      g.fillRect(0,0,wAncho,wAlto);
      g.setColor(Color.black);
      Font oldFont=getFont();
      Font fuente=new Font("Times",Font.BOLD,14);
      g.setFont(fuente);
      int alto=g.getFontMetrics().getHeight();
      String texto="La suma de las dimensiones de los depósitos";
      int ancho=g.getFontMetrics().stringWidth(texto);
      g.drawString(texto,wAncho/2-ancho/2,wAlto/2+alto/4-alto);
      texto="ha de ser menor de 40 cm";
      ancho=g.getFontMetrics().stringWidth(texto);
      g.drawString(texto,wAncho/2-ancho/2,wAlto/2+alto/4+alto);
      g.setFont(oldFont);
      g.dispose();
   }


}
