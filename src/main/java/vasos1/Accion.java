/*
 * Routes each button press to the applet by its action command. Empieza, Nuevo and Paso go to
 * their own handlers; any other command, including the Pausa button's padded "  Pausa  " or
 * "Continua" label, goes to the pause handler.
 */
package vasos1;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Accion implements ActionListener
{
   VasosApplet1 applet;

   public Accion(VasosApplet1 applet)
   {
      this.applet = applet;
   }

   public void actionPerformed(ActionEvent e)
   {
      String titulo;
      titulo = e.getActionCommand();
      if (titulo.equals("Empieza")) applet.btnEmpieza_actionPerformed(e);
      else
	      if (titulo.equals("Nuevo")) applet.btnNuevo_actionPerformed(e);
         else
	         if (titulo.equals("Paso")) applet.btnPaso_actionPerformed(e);
            else applet.btnPausa_actionPerformed(e);
   }

}
