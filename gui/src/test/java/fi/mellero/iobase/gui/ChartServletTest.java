/*
 * Starts one Jetty server on a free loopback port, serving the web application from
 * src/main/webapp, and sends real HTTP requests to ChartServlet. The tests then judge the answers
 * by pixels of the decoded PNG. get builds the request URL, image checks status, content type and
 * size before decoding, and the tests either read single pixels or count coloured runs along one
 * row. The server and port are shared static state: startJetty sets them before the first test and
 * stopJetty stops the server after the last, so every request depends on startJetty having run.
 */
package fi.mellero.iobase.gui;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Calendar;

import javax.imageio.ImageIO;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Sends real GETs on loopback to the servlet as web.xml registers it in Jetty.
 */
public class ChartServletTest {
  private static final int WHITE = 0xFFFFFF;
  private static final int BLACK = 0x000000;
  /**
   * Computed once when the class loads, so every future-period query uses the year after the one
   * the run started in.
   */
  private static final int NEXT_YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;
  private static Server server;
  private static int port;

  @BeforeClass
  public static void startJetty() throws Exception {
    // Port 0 lets the system pick any free port, so parallel builds do not collide.
    server = new Server(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
    WebAppContext app = new WebAppContext("src/main/webapp", "/");
    app.setParentLoaderPriority(true);
    server.setHandler(app);
    server.start();
    // The connector binds only during start, so its real port can be read only after it.
    port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
  }

  @AfterClass
  public static void stopJetty() throws Exception {
    server.stop();
  }

  /** Adds kieli=englanti and talo=1 after the query, so a kieli of the query comes first and wins. */
  private static HttpURLConnection get(String query) throws Exception {
    // The query is inserted without encoding, so callers must pass text that is already valid in a
    // URL.
    URL url = new URL("http://127.0.0.1:" + port + "/ChartServlet?" + query + "&kieli=englanti&talo=1");
    return (HttpURLConnection) url.openConnection();
  }

  /** Answers the 640x320 PNG of the query, and fails on any other answer. */
  private static BufferedImage image(String query) throws Exception {
    HttpURLConnection connection = get(query);
    assertEquals(200, connection.getResponseCode());
    assertEquals("image/png", connection.getContentType());
    BufferedImage image = ImageIO.read(connection.getInputStream());
    assertEquals(640, image.getWidth());
    assertEquals(320, image.getHeight());
    return image;
  }

  private static int rgb(BufferedImage image, int x, int y) {
    // getRGB puts alpha in bits 24 to 31, and masking it off lets an opaque white pixel,
    // 0xFFFFFFFF, compare equal to WHITE.
    return image.getRGB(x, y) & 0xFFFFFF;
  }

  @Test
  public void pastPeriodsAnswerCharts() throws Exception {
    String[] queries = {"kulutus=sahko&taso=vuosi&paiva=1&kuukausi=1&vuosi=2020",
      "kulutus=lampo&taso=kuukausi&paiva=1&kuukausi=2&vuosi=2020",
      "kulutus=vesi&taso=paiva&paiva=5&kuukausi=3&vuosi=2020",
      // Without paiva, kulutus or taso, or with an unknown kieli, the datasets stay empty, but the
      // answer is still a chart.
      "kulutus=kylma&taso=vuosi&kuukausi=1&vuosi=2020",
      "taso=vuosi&paiva=1&kuukausi=1&vuosi=2020",
      "kulutus=sahko&paiva=1&kuukausi=1&vuosi=2020",
      "kieli=ruotsi&kulutus=sahko&taso=vuosi&paiva=1&kuukausi=1&vuosi=2020"};
    for (String query : queries) {
      // A white top-left pixel is taken as the mark of a chart, and the query serves as the
      // failure message so the failing request is named.
      assertEquals(query, WHITE, rgb(image(query), 0, 0));
    }
  }

  @Test
  public void futurePeriodsAnswerTheMessageImage() throws Exception {
    String[] levels = {"vuosi", "kuukausi", "paiva"};
    for (String level : levels) {
      BufferedImage image = image("kulutus=sahko&taso=" + level + "&paiva=1&kuukausi=1&vuosi=" + NEXT_YEAR);
      // A black corner with white just inside it tells the message image apart from a chart, whose
      // corner is white.
      assertEquals(level, BLACK, rgb(image, 0, 0));
      assertEquals(level, WHITE, rgb(image, 1, 1));
    }
  }

  /** Counts the bars of one colour that cross the row y=240, inside the plot of every level. */
  private static int bars(BufferedImage image, int colour) {
    int bars = 0;
    for (int x = 1; x < image.getWidth(); x++) {
      // A bar counts once, at its left edge, where a pixel has the colour and its left neighbour
      // does not. A row of white, yellow, yellow, white, yellow gives 2. Starting at x=1 keeps x-1
      // in range, but a bar touching x=0 is not counted.
      if (rgb(image, x, 240) == colour && rgb(image, x - 1, 240) != colour) {
        bars++;
      }
    }
    return bars;
  }

  @Test
  public void todayShowsThePreviousYearWholeAndThePeriodInProgress() throws Exception {
    Calendar now = Calendar.getInstance();
    String today = "&paiva=" + now.get(Calendar.DAY_OF_MONTH) + "&kuukausi=" + (now.get(Calendar.MONTH) + 1)
        + "&vuosi=" + now.get(Calendar.YEAR);
    BufferedImage year = image("kulutus=sahko&taso=vuosi" + today);
    assertEquals("previous year, yellow", 12, bars(year, 0xFFFF00));
    // Months up to and including the current one have started, so in May, month index 4, five
    // green bars are expected.
    assertEquals("this year, green", now.get(Calendar.MONTH) + 1, bars(year, 0x00FF00));
    BufferedImage day = image("kulutus=vesi&taso=paiva" + today);
    // Hours 0 through the current hour have begun, so at 10:30 the count is 11 blue bars.
    assertEquals("hours, blue", now.get(Calendar.HOUR_OF_DAY) + 1, bars(day, 0x0000FF));
  }

  @Test
  public void nonNumericYearIsAServerError() throws Exception {
    // getResponseCode returns the status without throwing, so a non-numeric year must surface as
    // 500 rather than as a chart or the message image.
    assertEquals(500, get("kulutus=sahko&taso=vuosi&paiva=1&kuukausi=1&vuosi=abc").getResponseCode());
  }
}
