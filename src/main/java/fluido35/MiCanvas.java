package fluido35;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

/**    estudio del movimiento de un liquido dentro de un capilar inclinado
 */

   public class MiCanvas extends Canvas {
// tamanio en pixels del widget    
     int wAncho,wAlto; // widget   
     int cAlto,cAncho; // caracter
     int orgX,orgY;    // origen de escalas int
     double escala;                        

// dimensiones
     final double lonVarilla=1.6;              // m

     /**
      * Each mover call advances t by this much.
      */
     final double dt=0.05;                 // paso de tiempo 0.05 s

     double t;                 // contador de tiempo 
     double angulo=0,xLiquido=1.5;      // inclinacion 0 pos liquido 1.5 m
// viscosidad y densidad de liquidos
     final double[] visco={0.105,0.0337,0.122,0.460,0.0579};  // en 1e-2 Pa s
     /**
      * Multiplied by 1000 to get kg/m3.
      */
     final double[] densidad={1.000,0.791,0.790,1.020,1.489};  // g/ml=kg/l=1000kg/m3
     int iLiquido;
     double velocidad;             // velocidad m/s (Poiseuille)
     double radio;        // m

// dibujando
    Polygon barra = new Polygon();
    Image imag;
    Graphics gBuffer;
    Dimension dim;

    FluidoApplet35 parent;
    
/**     Constructor
 */
      public MiCanvas(FluidoApplet35 p) {
      parent=p;  // para poder acceder luego al hilo
      setBackground(Color.white);
     }

/**     fuente ,escala y origen de coordenadas
 */
      void origenEscalas(Graphics g) {

 // ventana
       wAncho= getSize().width;  // contenedor
       wAlto= getSize().height;
       cAlto= g.getFontMetrics().getHeight(); // caracter
       cAncho=g.getFontMetrics().stringWidth("0");
 // origen escalas 
       escala=(wAlto-cAncho-cAlto)/lonVarilla; // pixels por metro de varilla
       orgX=cAlto;
       // The origin is cAlto in from the left and up from the bottom. Drawing subtracts from orgY
       // so that up is positive.
       orgY=wAlto-cAlto;
      }

/**     actualiza el angulo y la posicion del liquido     
 *
 * @param ang (entero) valores en grados
 */
       void inicio(int ang) {
        // The angle is taken from the vertical, since lengths use sin for x and cos for y, and 0
        // gives an upright capillary.
        angulo=ang*Math.PI/180;
        xLiquido=1.5;
        t=0;
        repaint();
       }

/**     nuevos valores del angulo el liquido y el radio del capilar    
 *
 * @param ang (entero) valor en grados
 */
       void setNuevo(int ang,int iLiquido,double radio) {
        angulo=ang*Math.PI/180;
        this.iLiquido=iLiquido;  // el liquido puede ser cambiado simultaneamente 
        xLiquido=1.5;
        t=0;
        // v = r²·ρ·g·cosθ/(8η). Water with r = 0.0003 m at 0 degrees gives
        // 9e-8·1000·9.8/(8·0.00105) ≈ 0.105 m/s, about 14 s to drain 1.5 m.
        velocidad=radio*radio*densidad[iLiquido]*1000*9.8*
                  Math.cos(angulo)/(8*visco[iLiquido]/100);  // ley de Poiseuille, m/s
        repaint();
       }


// avanza un paso de tiempo el movimiento del liquido
      void mover() {
       // Position comes from t directly, not by accumulation, so x matches the t shown.
       t+=dt;
       xLiquido=1.5-velocidad*t;
       // Position is clamped at 0, and this call stops the thread itself.
       if (xLiquido<0) {
           xLiquido=0;                // limite de liquido  al final del capilar
           parent.hilo.putMsg(0);     // detiene el hilo
       }  
       repaint();
      }

/**     dibuja la varilla el angulo y el liquido
 *
 * @param g  contexto grafico 
 */
       void dispositivo(Graphics g) {
       g.setColor(Color.pink);  // franja inferior
       g.fillRect(0,orgY,wAncho,wAlto-orgY);
       barra(g,cAncho,lonVarilla,Color.gray); // varilla gris

 // escala de longitudes
       g.setColor(Color.black);
       double coseno=Math.cos(angulo);   // comunes
       double seno=Math.sin(angulo);
    
       int x1,y1,x2,y2;
       // Labels run 0.0 to 1.4, with odd ticks in between, so 1.5 gets a tick without a label.
       for (int i=0;i<16;i+=2) {  // rayas cada 0.1 m
        x1=orgX+(int)(i*escala*seno/10+cAncho*coseno/2);  // desde centro de varilla
        y1=orgY-(int)(i*escala*coseno/10+cAncho*seno/2);
        x2=x1+(int)(2*cAncho*coseno);  // ancho de la raya
        y2=y1+(int)(2*cAncho*seno);
        g.drawLine(x1,y1,x2,y2);
        String texto=String.valueOf((double)i/10);   // m
        y2=y1+(int)(2*cAlto*seno);  // debajo de la raya
        g.drawString(texto,x2+cAncho,y2+cAlto/4); // linea base
        x1=orgX+(int)((i+1)*escala*seno/10+cAncho*coseno/2);     // raya intermedia
        y1=orgY-(int)((i+1)*escala*coseno/10+cAncho*seno/2);
        x2=x1+(int)(2*cAncho*coseno);
        y2=y1+(int)(2*cAncho*seno);
        g.drawLine(x1,y1,x2,y2);
       }

       // Order matters: the gray rod, then its interior cleared 1 pixel narrower, then the liquid
       // over it.
       barra(g,cAncho/2-1,lonVarilla,getBackground()); // interior del capilar con el color de fondo
       barra(g,cAncho/2,xLiquido,Color.red); // liquido rojo
                     
// tiempo y resultado
       g.setColor(Color.black);

       Font oldFont=g.getFont();
       Font fuente=new Font("Times",Font.BOLD,14); 
       g.setFont(fuente);
       // Rounds to 0.01 and pads to two decimals, e.g. 1.5 becomes "1.50".
       String numero=String.valueOf((double)Math.round(t*100)/100); // redondeo a 0.01
       if (numero.substring(numero.indexOf(".")).length()==2)// 1 sola cifra tras decimal
         numero=numero+"0";
       String texto="t(s): "+numero;
       g.drawString(texto,wAncho-cAncho-
             g.getFontMetrics().stringWidth(texto),
             g.getFontMetrics().getHeight());  // 1 linea de texto

       numero=String.valueOf((double)Math.round(xLiquido*100)/100);
       if (numero.substring(numero.indexOf(".")).length()==2)
          numero=numero+"0";
       texto="x(m): "+numero;
       g.drawString(texto,wAncho-cAncho-
             g.getFontMetrics().stringWidth(texto), // todo en la ventana
             2*g.getFontMetrics().getHeight()); // con 2 lineas de texto        
       g.setFont(oldFont);
      }


// dibujar y rellenar un rectangulo (utilizado para varilla y liquido)
// polygon: componentes x[] e y[]: coordenadas de vertices

/**     dibuja un rectangulo
 *
 * @param g     contexto grafico
 * @param ancho del rectangulo
 * @param largo del rectangulo
 * @param color
 */
       void barra(Graphics g, int ancho, double largo,Color color) {
        double coseno=Math.cos(angulo);   // comunes
        double seno=Math.sin(angulo);
        // The shared polygon is emptied before reuse. Its ends are at largo along the axis and
        // 2·cAncho below the origin, each ±ancho wide.
        barra.npoints=0;
        int x1=orgX+(int)(largo*seno*escala-ancho*coseno);
        int y1=orgY-(int)(largo*coseno*escala+ancho*seno);
        barra.addPoint(x1,y1);
        x1=orgX+(int)(largo*seno*escala+ancho*coseno);
        y1=orgY-(int)(largo*coseno*escala-ancho*seno);
        barra.addPoint(x1,y1);
        x1=orgX+(int)(-2*cAncho*seno+ancho*coseno);
        y1=orgY+(int)(2*cAncho*coseno+ancho*seno);
        barra.addPoint(x1,y1);
        x1=orgX+(int)(-2*cAncho*seno-ancho*coseno);
        y1=orgY+(int)(2*cAncho*coseno-ancho*seno);
        barra.addPoint(x1,y1);
        g.setColor(color);
        g.fillPolygon(barra);
      }

/**     texto + viscosidad en lugar de la representacion del capilar    
 */
      void respuesta() {
        // This draws outside paint, using sizes from the last paint, and the next repaint replaces
        // it.
        Graphics g = getGraphics();

       g.setColor(getBackground());
       g.fillRect(0,0,wAncho,wAlto);  // area de dibujo
       g.setColor(Color.black);
       Font oldFont=getFont();
       Font fuente=new Font("Times",Font.BOLD,16); 
       g.setFont(fuente);
       int alto=g.getFontMetrics().getHeight();
       // Shows three decimals, e.g. 0.0337 becomes 0.034.
       String texto="Viscosidad: "+
         (double)Math.round(visco[iLiquido]*1000)/1000+
         "e-2 kg/(m\u00B7s)";  //  3 decimales
       int ancho =g.getFontMetrics().stringWidth(texto);
       g.drawString(texto,wAncho/2-ancho/2,wAlto/2+alto/4);  // centrada
       g.setFont(oldFont); 
       // The context came from getGraphics here, so it is released here.
       g.dispose(); // ambito de la funcion solamente 
      }

       public void paint(Graphics g) {
        // Scale and origin are recomputed only here. update reuses the last values.
        origenEscalas(g);  
        dispositivo(g);
       }

// buffer en memoria
        public void update(Graphics g) {

// solo crea otra vez el memoryBuffer si es necesario
        Dimension d = getSize();
        // The buffer is rebuilt only on the first call or a size change. dim is set together with
        // it.
        if (gBuffer == null || (d.width != dim.width) || (d.height != dim.height)) {
            dim = d;
            imag = createImage(d.width, d.height);
            gBuffer = imag.getGraphics();
         } 

         // The full frame is drawn offscreen and then copied at once, not cleared on screen first.
         gBuffer.setColor(getBackground());
         gBuffer.fillRect(0, 0, d.width, d.height);
         dispositivo(gBuffer);
         g.drawImage(imag, 0, 0, null);   // copy colored offscreen image into the canvas
       }
     }
