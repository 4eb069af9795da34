/*
 * Forwards each adjustment of the angle scrollbar to the applet's handler, which copies the new
 * value into the angle text field.
 */
package fluido35;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * evento para el scrollbar    
 */

    class FluidoApplet35_sbAngulo_adjustmentAdapter implements AdjustmentListener {
      FluidoApplet35 adaptee;

      FluidoApplet35_sbAngulo_adjustmentAdapter(FluidoApplet35 adaptee) {
        this.adaptee = adaptee;
      }
      public void adjustmentValueChanged(AdjustmentEvent e) {
        adaptee.sbAngulo_adjustmentValueChanged(e);
      }
    }
