/*
 * Drives the applet as a real host would: a stub supplies the WIDTH and HEIGHT parameters, the
 * applet sits in a visible Frame, and every click or scroll is an AWT event dispatched on the
 * event thread. Simulation state is read under the Hilo monitor. espera polls a condition with a
 * deadline, and parado checks that time stays frozen. After each test cierra parks the thread and
 * disposes of the frame.
 */
package fluido35;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;

/**
 *  el applet en un marco visible, como lo arranca el anfitrion, y los botones pulsados
 *  a traves de sus escuchas reales
 */

  public class FluidoApplet35Test {
    Frame marco = new Frame();
    FluidoApplet35 applet;

// hace de anfitrion: parametros WIDTH y HEIGHT, marco visible e init()
    void arranca(final String ancho, final String alto) throws Exception {
      applet = new FluidoApplet35();
      // The stub answers only WIDTH and HEIGHT and returns null for every other parameter, URL and
      // context.
      applet.setStub(new AppletStub() {
        public boolean isActive() { return true; }
        public URL getDocumentBase() { return null; }
        public URL getCodeBase() { return null; }
        public AppletContext getAppletContext() { return null; }
        public void appletResize(int w, int h) { }
        public String getParameter(String nombre) {
          return nombre.equals("WIDTH") ? ancho : nombre.equals("HEIGHT") ? alto : null;
        }
      });
      // invokeAndWait blocks until init and layout have finished on the event thread, so the test
      // only touches components that already exist.
      EventQueue.invokeAndWait(() -> {
        marco.add(applet);
        marco.setSize(600, 450);
        marco.setVisible(true);
        applet.init();
        marco.validate();
      });
    }

    @After
    public void cierra() {
      // hilo stays null when init built nothing. Message 0 leaves the thread waiting, so it stops
      // calling mover once the frame is gone.
      if (applet.hilo != null)
        applet.hilo.putMsg(0);
      marco.dispose();
    }

// un clic: el evento lleva la etiqueta del boton, como el de un usuario
    void pulsa(Button boton) throws Exception {
      // dispatchEvent delivers the event synchronously to the button's ActionListeners, so its
      // effects are done before invokeAndWait returns.
      EventQueue.invokeAndWait(() -> boton.dispatchEvent(
        new ActionEvent(boton, ActionEvent.ACTION_PERFORMED, boton.getLabel())));
    }

    void angulo(int grados) throws Exception {
      EventQueue.invokeAndWait(() -> {
        // setValue alone fires no adjustment listeners, so the matching event is dispatched by
        // hand.
        applet.sbAngulo.setValue(grados);
        applet.sbAngulo.dispatchEvent(new AdjustmentEvent(applet.sbAngulo,
          AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, grados));
      });
    }

// leidos con el cerrojo del hilo, que es quien los escribe
    double tiempo() {
      // run holds this monitor for the whole of mover, so taking it here never observes a
      // half-finished step.
      synchronized (applet.hilo) { return applet.canvas.t; }
    }

    double posicion() {
      synchronized (applet.hilo) { return applet.canvas.xLiquido; }
    }

// espera acotada a que se cumpla la condicion
    void espera(BooleanSupplier condicion) throws Exception {
      long fin = System.currentTimeMillis() + 10000;
      while (!condicion.getAsBoolean()) {
        // Failing the assertion at the deadline turns a stuck condition into a test failure
        // instead of a hang.
        assertTrue("tiempo de espera agotado", System.currentTimeMillis() < fin);
        Thread.sleep(10);
      }
    }

// el tiempo no avanza en 4 pasos de dt
    void parado() throws Exception {
      double t0 = tiempo();
      Thread.sleep(200);
      // A tolerance of 0 means even one extra step fails the check.
      assertEquals(t0, tiempo(), 0);
    }

    void enMarcha() throws Exception {
      arranca("600", "450");
      pulsa(applet.btnInicio);
      pulsa(applet.btnEmpieza);
      // Waiting for t > 0 guarantees the thread has completed at least one step before the test
      // goes on.
      espera(() -> tiempo() > 0);
    }

    @Test
    public void arranqueConSoloInicioHabilitado() throws Exception {
      arranca("600", "450");
      assertSame(applet.canvas,
        ((BorderLayout) applet.getLayout()).getLayoutComponent(BorderLayout.CENTER));
      assertEquals(5, applet.chLiquido.getItemCount());
      assertEquals("cloroformo", applet.chLiquido.getItem(4));
      assertEquals(5, applet.chRadio.getItemCount());
      assertEquals("0.3", applet.chRadio.getSelectedItem());
      assertTrue(applet.btnInicio.isEnabled());
      assertFalse(applet.btnEmpieza.isEnabled());
      assertFalse(applet.btnPausa.isEnabled());
      assertFalse(applet.btnPaso.isEnabled());
      assertFalse(applet.btnRespuesta.isEnabled());
    }

    @Test
    public void laBarraEscribeElAngulo() throws Exception {
      arranca("600", "450");
      angulo(30);
      assertEquals("30", applet.textAngulo.getText());
    }

    @Test
    public void inicioDetieneYReiniciaConElAnguloDelCampo() throws Exception {
      enMarcha();
      angulo(60);
      pulsa(applet.btnInicio);
      // 60 degrees from the field becomes π/3 radians. Inicio also resets position to 1.5 and time
      // to 0.
      assertEquals(Math.PI / 3, applet.canvas.angulo, 1e-12);
      assertEquals(1.5, posicion(), 0);
      assertEquals(0, tiempo(), 0);
      assertTrue(applet.btnEmpieza.isEnabled());
      assertFalse(applet.btnRespuesta.isEnabled());
      parado();
    }

    @Test
    public void empiezaDescargaALaVelocidadDePoiseuille() throws Exception {
      arranca("600", "450");
      angulo(60);
      pulsa(applet.btnInicio);
      // select fires no item event, so these choices reach the simulation only when Empieza is
      // pressed.
      applet.chLiquido.select(4);   // cloroformo
      applet.chRadio.select(1);     // 0.2 mm
      pulsa(applet.btnEmpieza);
      // r²·ρ·g·cos60/(8η) = 4e-8·1489·9.8·0.5/(8·0.000579)
      assertEquals(0.0630060449, applet.canvas.velocidad, 1e-9);
      // In the formula above, the numerator is 2.91844e-4 and the denominator 0.004632, giving
      // 0.06300604. A position below 1.5 shows the continuous thread has moved the liquid.
      espera(() -> posicion() < 1.5);
      assertTrue(applet.btnPausa.isEnabled());
      assertTrue(applet.btnPaso.isEnabled());
      assertTrue(applet.btnRespuesta.isEnabled());
    }

    @Test
    public void pausaDetieneYContinuaReanuda() throws Exception {
      enMarcha();
      pulsa(applet.btnPausa);
      // The pause button toggles its label between "Continua" and "  Pausa  ", spaces included.
      assertEquals("Continua", applet.btnPausa.getLabel());
      parado();
      double t0 = tiempo();
      pulsa(applet.btnPausa);
      assertEquals("  Pausa  ", applet.btnPausa.getLabel());
      espera(() -> tiempo() > t0);
    }

    @Test
    public void pasoAvanzaUnSoloDt() throws Exception {
      enMarcha();
      pulsa(applet.btnPausa);
      double t0 = tiempo();
      pulsa(applet.btnPaso);
      espera(() -> tiempo() > t0);
      parado();
      // After a single Paso, time advances by exactly one dt and the button still shows the paused
      // label.
      assertEquals(t0 + applet.canvas.dt, tiempo(), 1e-9);
      assertEquals("Continua", applet.btnPausa.getLabel());
    }

    @Test
    public void respuestaDetieneElMovimiento() throws Exception {
      enMarcha();
      pulsa(applet.btnRespuesta);
      parado();
    }

    @Test
    public void alFinalDelCapilarElLiquidoQuedaEnCeroYElHiloSeDetiene() throws Exception {
      arranca("600", "450");
      pulsa(applet.btnInicio);
      applet.chLiquido.select(1);   // acetona, la mas rapida: unos 2 s
      applet.chRadio.select(4);
      pulsa(applet.btnEmpieza);
      // Exact equality with 0 expects the position to stop at the capillary's end. parado then
      // shows the thread halted itself there.
      espera(() -> posicion() == 0);
      parado();
      assertEquals(0, posicion(), 0);
    }

    @Test
    public void sinWidthNiHeightNoHayInterfazNiExcepcion() throws Exception {
      // Without WIDTH, init adds no components and starts no thread, which is why cierra checks
      // hilo for null.
      arranca(null, "450");
      assertEquals(0, applet.getComponentCount());
      assertNull(applet.hilo);
    }
  }
