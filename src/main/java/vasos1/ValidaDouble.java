package vasos1;

import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Gives a field back the text it held when it gained focus if it loses focus holding text that
 * Double.valueOf refuses.
 */
class ValidaDouble implements FocusListener
{
   String texto;

   public void focusGained(FocusEvent e)
   {
      texto=((TextField)e.getSource()).getText();
   }

   public void focusLost(FocusEvent e)
   {
      TextField campo=(TextField)e.getSource();
      try
      {
         // An empty field is refused too, so clearing it brings back the earlier text.
         Double.valueOf(campo.getText());
      }catch(NumberFormatException ex)
      {
         campo.setText(texto);
      }
   }
}
