/*
 * Builds an applet with the drawing canvas in the centre and a control strip below it: an angle
 * scrollbar with a read-only text field, liquid and radius choices, and five buttons. Setup reads
 * the WIDTH and HEIGHT parameters, creates the canvas and the Hilo thread, wires the listeners,
 * leaves only Inicio enabled and starts the thread. The buttons then drive a fixed sequence:
 * Inicio sets the angle, Empieza sends angle, liquid and radius to the canvas and posts message 2
 * to the thread, Pausa toggles between messages 0 and 2, Paso posts 1, and Respuesta posts 0 and
 * shows the viscosity. The field bPausa is shared by the Pausa and Paso handlers to keep the pause
 * button's label and next message in step.
 */
package fluido35;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;

/** 
 *   clase principal
 */


  public class FluidoApplet35 extends Applet {
    Panel bevelPanel1 = new Panel();
    Panel bevelPanel2 = new Panel();
    Panel bevelPanel3 = new Panel();
    Panel bevelPanel4 = new Panel();
    Scrollbar sbAngulo = new Scrollbar();
    Label label1 = new Label();
    TextField textAngulo = new TextField();
    FlowLayout flowLayout1 = new FlowLayout();
    BorderLayout borderLayout1 = new BorderLayout();
    Button btnEmpieza = new Button();
    Button btnPausa = new Button();
    Button btnPaso = new Button();
    Panel bevelPanel5 = new Panel();
    Panel bevelPanel6 = new Panel();
    Label label2 = new Label();
    FlowLayout flowLayout3 = new FlowLayout();
    Choice chLiquido = new Choice();
    Panel bevelPanel7 = new Panel();
    Panel bevelPanel8 = new Panel();
    FlowLayout flowLayout2 = new FlowLayout();
    FlowLayout flowLayout4 = new FlowLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    BorderLayout borderLayout5 = new BorderLayout();
    Button btnRespuesta = new Button();
    Panel bevelPanel9 = new Panel();
    Label label3 = new Label();
    Choice chRadio = new Choice();
    FlowLayout flowLayout5 = new FlowLayout();
    BorderLayout borderLayout2 = new BorderLayout();

    MiCanvas canvas;
    /**
     * True while the pause button reads "  Pausa  ", so its next press sends 0. False while it
     * reads "Continua", so its next press sends 2.
     */
    boolean bPausa=true;   
    Hilo hilo;
    
    /**
     * The selected index is passed straight to the canvas, so this order must match the order of
     * its viscosity and density arrays.
     */
    final String[] liquidos={"agua","acetona","A. et\u00EDlico","anilina","cloroformo"};
    /**
     * Radii in millimetres; Empieza parses the selected text and divides by 1000.
     */
    final String[] radios={"0.1","0.2","0.3","0.4","0.5"};
    
    Button btnInicio = new Button();

    /**
     * Inicializa el applet
     */
     public void init() {
        try {
            // A missing WIDTH or HEIGHT parameter makes parseInt throw NumberFormatException. That
            // exception is caught here, so the rest of the interface is never built.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
     }
    /**
     * Component initialization
     */
    private void jbInit() throws Exception  {

// recuperar los parametros Dimension
      int ancho = Integer.parseInt(getParameter("WIDTH")); 
      int alto = Integer.parseInt(getParameter("HEIGHT")); 
      this.setSize(new Dimension(ancho,alto));
      
     // Both objects are created before the layout because the canvas is added to it and the thread
     // is started at the end.
     canvas = new MiCanvas(this);
     hilo = new Hilo(this);

     bevelPanel1.setLayout(borderLayout4);
      bevelPanel2.setLayout(borderLayout3);
      bevelPanel3.setLayout(borderLayout1);
      bevelPanel4.setLayout(flowLayout1);
      bevelPanel1.setBackground(Color.lightGray);
      bevelPanel2.setBackground(Color.gray);
      sbAngulo.setOrientation(Scrollbar.HORIZONTAL);
      // The value the user can reach is this maximum minus the thumb's visible amount, which the
      // no-argument constructor leaves at its default of 10.
      sbAngulo.setMaximum(70);
      // Every movement is copied into textAngulo, which is the only place Inicio and Empieza read
      // the angle from.
      sbAngulo.addAdjustmentListener(new FluidoApplet35_sbAngulo_adjustmentAdapter(this));
      label1.setText("Angulo");
      textAngulo.setText("0");
      // Read-only and starting at "0", like the scrollbar, so parseInt in the handlers always
      // receives an integer string.
      textAngulo.setEditable(false);
      flowLayout1.setAlignment(FlowLayout.RIGHT);
      flowLayout1.setVgap(1);

      for(int i=0;i<liquidos.length;i++)
       chLiquido.addItem(liquidos[i]);
      chLiquido.select(0);

      for(int i=0;i<radios.length;i++)
       chRadio.addItem(radios[i]);
      // Index 2 of radios is "0.3".
      chRadio.select(2);  // radio 0.3

      // A single listener serves all five buttons and tells them apart by label, so the labels set
      // below must match the strings tested in Accion.
      Accion accion = new Accion(this);
      btnEmpieza.addActionListener(accion);
      btnPausa.addActionListener(accion);
      btnPaso.addActionListener(accion);
      btnRespuesta.addActionListener(accion);
      btnInicio.addActionListener(accion);

      btnEmpieza.setLabel("Empieza");
      btnPausa.setLabel("  Pausa  ");
      btnPaso.setLabel("Paso");
      bevelPanel5.setLayout(borderLayout2);
      bevelPanel6.setLayout(flowLayout3);
      label2.setText("Liquido");
      flowLayout3.setAlignment(FlowLayout.RIGHT);
      flowLayout3.setVgap(1);
      bevelPanel7.setLayout(flowLayout4);
      bevelPanel8.setLayout(flowLayout2);
      flowLayout2.setVgap(1);
      flowLayout4.setVgap(1);
      btnRespuesta.setLabel("Respuesta");
      bevelPanel9.setLayout(flowLayout5);
      label3.setText("Radio (mm)");
      flowLayout5.setAlignment(FlowLayout.RIGHT);
      flowLayout5.setVgap(1);
      btnInicio.setLabel("Inicio");
      this.setLayout(borderLayout5);
      // The canvas fills the centre and the control strip goes south. On the strip, angle controls
      // are west, liquid and radius choices are centre, and two rows of buttons are east.
      this.add(bevelPanel1,  BorderLayout.SOUTH);
      bevelPanel1.add(bevelPanel3, BorderLayout.WEST);
      bevelPanel3.add(bevelPanel4, BorderLayout.CENTER);
      bevelPanel4.add(label1, null);
      bevelPanel4.add(textAngulo, null);
      bevelPanel3.add(sbAngulo, BorderLayout.SOUTH);
      this.add(canvas, BorderLayout.CENTER);
      bevelPanel1.add(bevelPanel2, BorderLayout.EAST);
      bevelPanel2.add(bevelPanel7, BorderLayout.SOUTH);
      bevelPanel7.add(btnEmpieza, null);
      bevelPanel7.add(btnPausa, null);
      bevelPanel7.add(btnPaso, null);
      bevelPanel2.add(bevelPanel8, BorderLayout.CENTER);
      bevelPanel8.add(btnInicio, null);
      bevelPanel8.add(btnRespuesta, null);
      bevelPanel1.add(bevelPanel5, BorderLayout.CENTER);
      bevelPanel5.add(bevelPanel6, BorderLayout.CENTER);
      bevelPanel6.add(label2, null);
      bevelPanel6.add(chLiquido, null);
      bevelPanel5.add(bevelPanel9, BorderLayout.SOUTH);
      bevelPanel9.add(label3, null);
      bevelPanel9.add(chRadio, null);
    
// deshabilitar botones hasta Inicio      
      btnPausa.setEnabled(false);
      btnPaso.setEnabled(false);
      btnEmpieza.setEnabled(false);
      btnRespuesta.setEnabled(false);
      
// threads
     hilo.start();
    }



/**     fijar el angulo y reiniciar la posicion del liquido     
 */
      void btnInicio_actionPerformed(ActionEvent e) {
       btnEmpieza.setEnabled(true);
       btnRespuesta.setEnabled(false);
       // Message 0 is the one MiCanvas.mover sends when the liquid reaches the end of the tube, so
       // any motion stops before the canvas is reset.
       hilo.putMsg(0);
       int angulo=Integer.parseInt(textAngulo.getText());
       // The angle is passed in degrees: for example, 30 becomes 30·π/180 radians on the canvas,
       // with the liquid back at 1.5 m and t at 0.
       canvas.inicio(angulo);
      }

/**     se fija el angulo,el liquido y el radio y se reinician los valores iniciales     
 */
      void btnEmpieza_actionPerformed(ActionEvent e) {
       btnPausa.setEnabled(true);
       btnPaso.setEnabled(true);
       btnPausa.setLabel("  Pausa  ");
       // Resets the pause toggle so the pause button's next press sends 0, whatever state Pausa or
       // Paso left it in.
       bPausa=true;
       btnRespuesta.setEnabled(true);

       int angulo=Integer.parseInt(textAngulo.getText());
       int iLiquido = chLiquido.getSelectedIndex();
       // For example, the default "0.3" gives 0.3 mm, which becomes 0.0003 m in the call below.
       double radio=Double.valueOf(chRadio.getSelectedItem()).doubleValue();
// mm -> m        
       canvas.setNuevo(angulo,iLiquido,radio/1000);  
       // The canvas gets its new angle, liquid and computed velocity before message 2 reaches the
       // thread.
       hilo.putMsg(2);
      }

/**     se para/reinicia el movimiento del liquido    
 */
      void btnPausa_actionPerformed(ActionEvent e) {
       if (bPausa) {
        hilo.putMsg(0); 
        btnPausa.setLabel("Continua");
        bPausa=false;
       }
       else {
        btnPausa.setLabel("  Pausa  ");
        hilo.putMsg(2); 
        bPausa=true;
       }
      }

/**     movimiento paso a paso del liquido     
 */
      void btnPaso_actionPerformed(ActionEvent e) {
       // Paso leaves the toggle in the paused state, so the next Pausa press sends 2 and restores
       // the "  Pausa  " label.
       hilo.putMsg(1);
       btnPausa.setLabel("Continua");
       bPausa=false;
      }


/**     informacion 
 *
 * @return informacion
 */
       public String getAppletInfo() {
       return "(C) Autor Ejemplo. Universidad Ejemplar (Ejemplolandia)";
      }

/**     texto + viscosidad en lugar de la representacion del capilar     
 */
       void btnRespuesta_actionPerformed(ActionEvent e) {
       // Stops the thread first, because respuesta draws directly on the canvas and any repaint
       // from a later mover step would replace the text.
       hilo.putMsg(0);
       canvas.respuesta();
      }

/**     actualiza el cuadro de texto al mover la barra de scroll     
 */
       void sbAngulo_adjustmentValueChanged(AdjustmentEvent e) {
        // The value is whole degrees from the scrollbar, so the field always holds an integer that
        // parseInt accepts.
        textAngulo.setText(String.valueOf(sbAngulo.getValue()));
      }
  }
