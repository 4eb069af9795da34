/*
 * Runs the liquid simulation on its own thread, using its own monitor as the only lock. While the
 * message is 0 it waits. Otherwise it calls applet.canvas.mover() once per loop. Message 1 gives a
 * single step and message 2 waits dt seconds between steps. putMsg changes the message and wakes
 * the thread.
 */
package fluido35;

/**
 *  hilo del movimiento del liquido: mensajes 0 detener, 1 un paso, 2 continuo
 */

    class Hilo extends Thread {
      FluidoApplet35 applet;
      int mensaje=0;     // ultimo mensaje recibido, empieza detenido

      Hilo(FluidoApplet35 applet) {
        this.applet=applet;
      }

/**     recibe un mensaje del applet o del propio hilo (desde mover)
 *
 * @param msg 0 detener, 1 un paso, 2 movimiento continuo
 */
      synchronized void putMsg(int msg) {
        mensaje=msg;
        notify();    // despierta al hilo si esta esperando
      }

// mover se llama con el cerrojo tomado: al volver putMsg no hay ningun paso a medias
      public synchronized void run() {
        try {
          while (true) {
            if (mensaje==0)
              wait();                // detenido hasta otro mensaje
            else {
              applet.canvas.mover();
              // Clearing the message here makes the next loop iteration wait indefinitely, so
              // message 1 never produces a second step.
              if (mensaje==1)
                mensaje=0;           // un solo paso
              else
                wait((long)(applet.canvas.dt*1000));  // tiempo real: un paso cada dt
            }
          }
        } catch (InterruptedException e) {
        }
      }
    }
