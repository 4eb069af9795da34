/*
 * Routes each button click on the applet to its handler by the event's action command, which here
 * is the button's label because no command is set explicitly.
 */
package fluido35;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *  rutinas escucha para los botones 
 */


       class Accion implements ActionListener  {
         FluidoApplet35 applet;
       
         public Accion(FluidoApplet35 applet)  {
          this.applet=applet;
         } 
       
         public void actionPerformed(ActionEvent e) {
          String titulo=e.getActionCommand();
          // The pause button's label is padded ("  Pausa  ") or "Continua", so it matches none of
          // these tests and reaches the final else, as would any other command.
          if(titulo.equals("Empieza"))
            applet.btnEmpieza_actionPerformed(e);
          else if(titulo.equals("Paso"))
            applet.btnPaso_actionPerformed(e);
           else if(titulo.equals("Inicio"))
            applet.btnInicio_actionPerformed(e);
          else if(titulo.equals("Respuesta"))
            applet.btnRespuesta_actionPerformed(e);
          else
            applet.btnPausa_actionPerformed(e);
         }
       
        }
