/*
 * Passes scrollbar adjustment events to the applet: events from sbRadioIzq go to its left handler,
 * and any other source goes to the right handler.
 */
package vasos1;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class Barra implements AdjustmentListener
{
   VasosApplet1 applet;

   public Barra(VasosApplet1 applet)
   {
      this.applet = applet;
   }

   public void adjustmentValueChanged(AdjustmentEvent e)
   {
      if (e.getSource()==applet.sbRadioIzq) applet.sbRadioIzq_adjustmentValueChanged(e);
      else applet.sbRadioDcha_adjustmentValueChanged(e);
   }

}
