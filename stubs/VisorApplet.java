// Stand-in for the browser or applet viewer that hosts the applet; none runs on Java 17.
// It does the host's part only: it hands vasos1.VasosApplet1 its applet tag's WIDTH and HEIGHT and
// the folder of its classes and images, calls init() and start() and shows it in a Frame.
// Run with: java -cp target/classes stubs/VisorApplet.java
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

@SuppressWarnings("removal")
public class VisorApplet implements AppletStub, AppletContext
{
   static final int ANCHO=700;
   static final int ALTO=560;

   Applet applet;

   public static void main(String[] args)
   {
      VisorApplet visor=new VisorApplet();
      visor.applet=new vasos1.VasosApplet1();
      visor.applet.setStub(visor);
      visor.applet.init();
      visor.applet.start();
      Frame marco=new Frame("VasosApplet1");
      marco.addWindowListener(new WindowAdapter()
      {
         public void windowClosing(WindowEvent e)
         {
            System.exit(0);
         }
      });
      visor.applet.setPreferredSize(new Dimension(ANCHO,ALTO));
      marco.add(visor.applet);
      marco.pack();
      marco.setVisible(true);
   }

   public String getParameter(String nombre)
   {
      if(nombre.equalsIgnoreCase("WIDTH")) return String.valueOf(ANCHO);
      if(nombre.equalsIgnoreCase("HEIGHT")) return String.valueOf(ALTO);
      return null;
   }

   public URL getDocumentBase()
   {
      return applet.getClass().getProtectionDomain().getCodeSource().getLocation();
   }

   public URL getCodeBase()
   {
      return getDocumentBase();
   }

   public Image getImage(URL url)
   {
      return Toolkit.getDefaultToolkit().getImage(url);
   }

   public AppletContext getAppletContext()
   {
      return this;
   }

   public boolean isActive()
   {
      // Always true here, even before start(); a browser answers true only between start() and
      // stop().
      return true;
   }

   /**
    * Ignores the request; a browser resizes the applet.
    */
   public void appletResize(int ancho,int alto)
   {
   }

   public AudioClip getAudioClip(URL url)
   {
      return null;
   }

   public Applet getApplet(String nombre)
   {
      return null;
   }

   public Enumeration<Applet> getApplets()
   {
      return null;
   }

   public void showDocument(URL url)
   {
   }

   public void showDocument(URL url,String destino)
   {
   }

   public void showStatus(String estado)
   {
   }

   public void setStream(String clave,InputStream flujo)
   {
   }

   public InputStream getStream(String clave)
   {
      return null;
   }

   public Iterator<String> getStreamKeys()
   {
      return null;
   }
}
