/*
 * Answers a GET request with a 640x320 PNG chart of a building's electricity, district heat, water
 * or cooling consumption, in Finnish or English. The figures are random numbers drawn per type,
 * not read from any store, and the talo parameter must be present but never affects them. doGet
 * reads the query parameters and checks all of them. It then fills a bar dataset at year, month or
 * day level, leaving slots after the present moment at zero, and labels, colours and renders the
 * chart with JFreeChart. When the requested period lies wholly in the future, a bordered text
 * image is written instead of the chart.
 */
package fi.mellero.iobase.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;

import javax.imageio.ImageIO;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.title.TextTitle;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.BarRenderer;
import org.jfree.chart.renderer.LineAndShapeRenderer;
import org.jfree.data.DefaultCategoryDataset;

/**
 * Holds no fields; every value lives in locals of doGet, so concurrent requests share no state.
 */
public class ChartServlet extends HttpServlet {
  /**
   * Invalid or missing parameters do not produce an error response: the datasets stay empty and an
   * empty chart is still written, with no title or y axis label when kieli is missing or unknown.
   * A paiva, kuukausi or vuosi that is not an integer makes Integer.valueOf throw
   * NumberFormatException out of doGet.
   */
  public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    // Näytettävät merkkijonot kielittäin (0 = suomi, 1 = englanti)
    String[] chartTitles = {"Kulutusseurantakaavio", "Consumption Chart"};
    String[] consumptionTitles = {"Kulutus", "Consumption"};
    String[] heatChartTitles = {"Kaukolämmön kulutus", "Heat Consumption"};
    String[] powerChartTitles = {"Sähkön kulutus", "Electricity Consumption"};
    String[] waterChartTitles = {"Veden kulutus", "Water Consumption"};
    String[] coolChartTitles = {"Jäähdytys", "Cooling"};
    String[] monthTitles = {"Kuukausi", "Month"};
    String[] dayTitles = {"Päivä", "Day"};
    String[] hourTitles = {"Tunti", "Hour"};
    String[][] fullMonthNames = {{"Tammikuu", "Helmikuu", "Maaliskuu", "Huhtikuu", "Toukokuu", "Kesäkuu",
      "Heinäkuu", "Elokuu", "Syyskuu", "Lokakuu", "Marraskuu", "Joulukuu"},
        {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"}};
    String[][] shortMonthNames = {{"Tammi", "Helmi", "Maalis", "Huhti", "Touko", "Kesä", "Heinä",
      "Elo", "Syys", "Loka", "Marras", "Joulu"},
        {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"}};
    String[][] weekdayNames = {{"Maanantai", "Tiistai", "Keskiviikko", "Torstai", "Perjantai", "Lauantai", "Sunnuntai"},
      {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"}};
    String[] normalTitles = {"Normi", "Norm"};

    String language = null;
    // Index into every two-language table above; it stays -1 unless kieli is suomi or englanti in
    // any letter case, and -1 blocks both the data and the titles.
    int lang = -1;
    String building = null;
    // Empty until read, so a missing kulutus or taso leaves the datasets empty like an unknown one.
    String typeOfRequest = "";
    String level = "";
    Integer day = null;
    Integer month = null;
    Integer year = null;

    // Luetaan pyynnön parametrit
    Enumeration parameters = request.getParameterNames();
    // Names are matched exactly and case-sensitively, and any other name is ignored; a repeated
    // name yields only the value getParameter returns for it.
    while (parameters.hasMoreElements()) {
      String parameter = (String)parameters.nextElement();
      if (parameter.equals("kieli")) {
        language = request.getParameter(parameter);
        if (language.equalsIgnoreCase("suomi")) {lang = 0;}
        else {if (language.equalsIgnoreCase("englanti")) {lang = 1;}}
      } else {if (parameter.equals("talo")) {
        building = request.getParameter(parameter);
      } else {if (parameter.equals("kulutus")) {
        typeOfRequest = request.getParameter(parameter);
      } else {if (parameter.equals("taso")) {
        level = request.getParameter(parameter);
      } else {if (parameter.equals("paiva")) {
        day = Integer.valueOf(request.getParameter(parameter));
      } else {if (parameter.equals("kuukausi")) {
        month = Integer.valueOf(request.getParameter(parameter));
      } else {if (parameter.equals("vuosi")) {
        year = Integer.valueOf(request.getParameter(parameter));
      }}}}}}}
    }

    response.setContentType("image/png");
    // The bars go in dataset; normDataset is filled only at year level and drawn as a line over
    // them.
    DefaultCategoryDataset dataset = new DefaultCategoryDataset();
    DefaultCategoryDataset normDataset = new DefaultCategoryDataset();
    String title = "";
    String periodTitle = "";
    String weekdayName = "";
    String xAxis = "";
    String yAxis = "";
    // legend is switched on only for the year chart, whose two year series need telling apart;
    // consumptionUnknown selects the message image instead of the chart.
    boolean legend = false;
    boolean consumptionUnknown = false;

    // Tarkistetaan parametrit ja muodostetaan kulutustiedot
    if (language != null && lang != -1 && building != null && typeOfRequest != null
            && (typeOfRequest.equals("sahko") || typeOfRequest.equals("lampo")
            || typeOfRequest.equals("vesi") || typeOfRequest.equals("kylma"))
            && level != null && (level.equals("vuosi") || level.equals("kuukausi")
            || level.equals("paiva"))
            && day != null && month != null && year != null) {
      // Reached only when all seven parameters passed the check above; Calendar months are
      // zero-based, so kuukausi 3 becomes MARCH. Calendar is lenient by default, so paiva 31 with
      // kuukausi 4 rolls to 1 May, and the month length and weekday read below follow the rolled
      // date.
      Calendar cal = Calendar.getInstance();
      cal.set(year.intValue(), month.intValue() - 1, day.intValue());

      // Today's year, month (made 1-based to match kuukausi) and day decide how far into the
      // selected period values are drawn.
      Calendar now = Calendar.getInstance();
      now.setTime(new Date());
      int yearOfNow = now.get(Calendar.YEAR);
      int monthOfNow = now.get(Calendar.MONTH) + 1;
      int dayOfNow = now.get(Calendar.DAY_OF_MONTH);

      // Määritetään kausi, jolta näytettävä kulutus määritellään
      if (level.equals("vuosi")) {
        // Number of the selected year's months that get values: 12 for a past year, the current
        // month for this year, 0 for a future year, which also selects the message image.
        int max = 12;
        if (yearOfNow < year.intValue()) {
          max = 0;
          consumptionUnknown = true;
        } else {
          if (yearOfNow == year.intValue()) {
            max = monthOfNow;
          }
        }

        // Määritetään kuukausien kulutukset satunnaisluvuilla
        for (int i = year.intValue() - 1; i <= year.intValue(); i++) {
          for (int j = 1; j <= 12; j++) {
            int value = 0;

            // The cutoff applies to the selected year alone; the previous year gets all twelve
            // months.
            if (i < year.intValue() || j <= max) {
              if (typeOfRequest.equals("sahko")) {
                // Math.random() lies in [0, 1), so after the int cast electricity falls in
                // 250-419, heat in 800-1199, water in 850-1349 and cooling in 350-549; the same
                // ranges recur at every level.
                value = (int)((Math.random() * 170) + 250);
              } else {
                if (typeOfRequest.equals("lampo")) {
                  value = (int)((Math.random() * 400) + 800);
                } else {
                  if (typeOfRequest.equals("vesi")) {
                    value = (int)((Math.random() * 500) + 850);
                  } else {
                    if (typeOfRequest.equals("kylma")) {
                      value = (int)((Math.random() * 200) + 350);
                    }
                  }
                }
              }
            }

            // Categories are the short month names of the chosen language, so the two series share
            // each month and draw as paired bars.
            dataset.addValue(value, String.valueOf(i), shortMonthNames[lang][j - 1]);
          }
        }

        // Määritetään vuoden normikulutus satunnaisluvuilla ja piirretään graafille
        for (int i = 1; i <= 12; i++) {
          int value = 0;

          if (typeOfRequest.equals("sahko")) {
            value = (int)((Math.random() * 170) + 250);
          } else {
            if (typeOfRequest.equals("lampo")) {
              value = (int)((Math.random() * 400) + 800);
            } else {
              if (typeOfRequest.equals("vesi")) {
                value = (int)((Math.random() * 500) + 850);
              } else {
                if (typeOfRequest.equals("kylma")) {
                  value = (int)((Math.random() * 200) + 350);
                }
              }
            }
          }

          // The single norm series is keyed, for example, "Norm 2024", and that key is the legend
          // entry for the line.
          normDataset.addValue(value, new StringBuffer().
                  append(normalTitles[lang]).append(" ").append(String.valueOf(year.intValue())).toString(),
                  fullMonthNames[lang][i - 1]);
        }

        legend = true;
        // Appended to the type's chart title below, e.g. " - 2023/2024" for vuosi 2024.
        periodTitle = new StringBuffer().append(" - ").append(String.valueOf(year.intValue() - 1)).append("/").
                append(String.valueOf(year.intValue())).toString();
        xAxis = monthTitles[lang];

      } else {
        if (level.equals("kuukausi")) {
          // Days in the requested month, e.g. 29 for February 2024; max then limits how many days
          // get values.
          int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
          // Starts at the full month length and may shrink below, while daysInMonth keeps the
          // length so every day still gets a category.
          int max = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

          // A later year, or a later month of this year, counts as the future; a past month keeps
          // max at its length, and the current month fills up to today, e.g. on the 10th days 1-10
          // get values and 11 onward stay 0.
          if (yearOfNow < year.intValue() || (yearOfNow == year.intValue()
                  && monthOfNow < month.intValue())) {
            max = 0;
            consumptionUnknown = true;
          } else {
            if (yearOfNow == year.intValue() && monthOfNow == month.intValue()) {
              max = now.get(Calendar.DAY_OF_MONTH);
            }
          }

          // Määritetään päivien kulutukset satunnaisluvuilla
          for (int i = 1; i <= daysInMonth; i++) {
            int value = 0;

            if (i <= max) {
              if (typeOfRequest.equals("sahko")) {
                value = (int)((Math.random() * 170) + 250);
              } else {
                if (typeOfRequest.equals("lampo")) {
                  value = (int)((Math.random() * 400) + 800);
                } else {
                  if (typeOfRequest.equals("vesi")) {
                    value = (int)((Math.random() * 500) + 850);
                  } else {
                    if (typeOfRequest.equals("kylma")) {
                      value = (int)((Math.random() * 200) + 350);
                    }
                  }
                }
              }
            }

            dataset.addValue(value, "", String.valueOf(i));
          }

          periodTitle = new StringBuffer().append(" - ").append(fullMonthNames[lang][month.intValue() - 1]).
                  append("/").append(year).toString();

          xAxis = dayTitles[lang];
        } else {
          if (level.equals("paiva")) {
            int max = 24;

            // The day is in the future if its year is later, or its month is later within this
            // year, or its day is later within this month; past days keep all 24 hours.
            if (yearOfNow < year.intValue() || (yearOfNow == year.intValue()
                    && monthOfNow < month.intValue()) || (yearOfNow == year.intValue()
                    && monthOfNow == month.intValue() && dayOfNow < day.intValue())) {
              max = 0;
              consumptionUnknown = true;
            } else {
              if (yearOfNow == year.intValue() && monthOfNow == month.intValue()
                      && dayOfNow == day.intValue()) {
                // HOUR_OF_DAY is 0-23, so at 14:xx hours 1-15, the hour in progress included, get
                // values and 16-24 stay 0.
                max = now.get(Calendar.HOUR_OF_DAY) + 1;
              }
            }

            // Määritetään päivän tuntikulutukset satunnaisluvuilla
            for (int i = 1; i <= 24; i++) {
              int value = 0;

              if (i <= max) {
                if (typeOfRequest.equals("sahko")) {
                  value = (int)((Math.random() * 170) + 250);
                } else {
                  if (typeOfRequest.equals("lampo")) {
                    value = (int)((Math.random() * 400) + 800);
                  } else {
                    if (typeOfRequest.equals("vesi")) {
                      value = (int)((Math.random() * 500) + 850);
                    } else {
                      if (typeOfRequest.equals("kylma")) {
                        value = (int)((Math.random() * 200) + 350);
                      }
                    }
                  }
                }
              }

              dataset.addValue(value, "", String.valueOf(i));
            }

            // Lisätään graafille teksti, joka ilmoittaa päivän eksaktin ajankohdan
            int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
            if (dayOfWeek == Calendar.MONDAY) {
              weekdayName = weekdayNames[lang][0];
            } else {
              if (dayOfWeek == Calendar.TUESDAY) {
                weekdayName = weekdayNames[lang][1];
              } else {
                if (dayOfWeek == Calendar.WEDNESDAY) {
                  weekdayName = weekdayNames[lang][2];
                } else {
                  if (dayOfWeek == Calendar.THURSDAY) {
                    weekdayName = weekdayNames[lang][3];
                  } else {
                    if (dayOfWeek == Calendar.FRIDAY) {
                      weekdayName = weekdayNames[lang][4];
                    } else {
                      if (dayOfWeek == Calendar.SATURDAY) {
                        weekdayName = weekdayNames[lang][5];
                      } else {
                        if (dayOfWeek == Calendar.SUNDAY) {
                          weekdayName = weekdayNames[lang][6];
                        }
                      }
                    }
                  }
                }
              }
            }

            // Built from the raw parameters, e.g. " - Tuesday 5.3.2024"; the Integer values append
            // without leading zeros.
            periodTitle = new StringBuffer().append(" - ").append(weekdayName).append(" ").
                append(day).append(".").append(month).append(".").append(year).toString();

            xAxis = hourTitles[lang];
          }
        }
      }
    }

    // Määritetään graafin otsikko ja y-akseli kulutustyypin mukaan
    // A missing or unknown kieli leaves the title and the y axis empty.
    if (lang != -1) {if (typeOfRequest.equals("sahko")) {
      title = new StringBuffer().append(powerChartTitles[lang]).append(periodTitle).toString();
      // Electricity, heat and cooling are labelled in kWh and water in litres; the period part of
      // the title is empty when the parameter check failed.
      yAxis = new StringBuffer().append(consumptionTitles[lang]).append(" (kWh)").toString();
    } else {
      if (typeOfRequest.equals("lampo")) {
        title = new StringBuffer().append(heatChartTitles[lang]).append(periodTitle).toString();
        yAxis = new StringBuffer().append(consumptionTitles[lang]).append(" (kWh)").toString();
      } else {
        if (typeOfRequest.equals("vesi")) {
          title = new StringBuffer().append(waterChartTitles[lang]).append(periodTitle).toString();
          yAxis = new StringBuffer().append(consumptionTitles[lang]).append(" (l)").toString();
        } else {
          if (typeOfRequest.equals("kylma")) {
            title = new StringBuffer().append(coolChartTitles[lang]).append(periodTitle).toString();
            yAxis = new StringBuffer().append(consumptionTitles[lang]).append(" (kWh)").toString();
          }
        }
      }
    }}

    // The title is left empty here and set with its own font further down; the legend shows only
    // when the year branch set it, and tooltips and URLs are off.
    JFreeChart chart = ChartFactory.createBarChart("", xAxis, yAxis, dataset,
            PlotOrientation.VERTICAL, legend, false, false);

    // Vuositasolla piirretään graafille normiarvot magentalla viivalla
    if (level.equals("vuosi")) {
      // Only the year level adds the norm line: normDataset becomes secondary dataset 0, drawn by
      // a line-and-shape renderer whose single series is magenta (255, 0, 255).
      chart.getCategoryPlot().setSecondaryDataset(0, normDataset);
      chart.getCategoryPlot().mapSecondaryDatasetToRangeAxis(0, null);
      chart.getCategoryPlot().setSecondaryRenderer(0, new LineAndShapeRenderer());
      chart.getCategoryPlot().getSecondaryRenderer(0).setSeriesPaint(0, new Color(255, 0, 255));
      chart.getCategoryPlot().setDatasetRenderingOrder(DatasetRenderingOrder.REVERSE);
      // createBarChart installs a BarRenderer, so the cast on the next line holds; an item margin
      // of 0 removes the gap between the two year bars inside each month.
      chart.getCategoryPlot().configureSecondaryRangeAxes();
      ((BarRenderer) chart.getCategoryPlot().getRenderer()).setItemMargin(0.0);

      // Series 0, the previous year, is yellow for every type; series 1, the selected year, takes
      // the type's own colour: green for electricity, red for heat, blue for water, cyan for
      // cooling.
      if (typeOfRequest.equals("sahko")) {
        chart.getCategoryPlot().getRenderer().setSeriesPaint(0, new Color(255, 255, 0));
        chart.getCategoryPlot().getRenderer().setSeriesPaint(1, new Color(0, 255, 0));
      } else {
        if (typeOfRequest.equals("lampo")) {
          chart.getCategoryPlot().getRenderer().setSeriesPaint(0, new Color(255, 255, 0));
          chart.getCategoryPlot().getRenderer().setSeriesPaint(1, new Color(255, 0, 0));
        } else {
          if (typeOfRequest.equals("vesi")) {
            chart.getCategoryPlot().getRenderer().setSeriesPaint(0, new Color(255, 255, 0));
            chart.getCategoryPlot().getRenderer().setSeriesPaint(1, new Color(0, 0, 255));
          } else {
            if (typeOfRequest.equals("kylma")) {
              chart.getCategoryPlot().getRenderer().setSeriesPaint(0, new Color(255, 255, 0));
              chart.getCategoryPlot().getRenderer().setSeriesPaint(1, new Color(0, 255, 255));
            }
          }
        }
      }
    } else {
      // Month and day charts have one series, coloured with the same type colours; an unknown
      // kulutus leaves the renderer's default colour.
      if (typeOfRequest.equals("sahko")) {
        chart.getCategoryPlot().getRenderer().setSeriesPaint(0, new Color(0, 255, 0));
      } else {
        if (typeOfRequest.equals("lampo")) {
          chart.getCategoryPlot().getRenderer().setSeriesPaint(0, new Color(255, 0, 0));
        } else {
          if (typeOfRequest.equals("vesi")) {
            chart.getCategoryPlot().getRenderer().setSeriesPaint(0, new Color(0, 0, 255));
          } else {
            if (typeOfRequest.equals("kylma")) {
              chart.getCategoryPlot().getRenderer().setSeriesPaint(0, new Color(0, 255, 255));
            }
          }
        }
      }
    }

    chart.setBackgroundPaint(new Color(255, 255, 255));
    // Verdana bold 12 for the title and plain 11 for the labels and tick labels of both axes; Java
    // substitutes a default font where Verdana is not installed.
    chart.setTitle(new TextTitle(title, new Font("Verdana", Font.BOLD, 12)));
    chart.getCategoryPlot().getRangeAxis().setLabelFont(new Font("Verdana", Font.PLAIN, 11));
    chart.getCategoryPlot().getRangeAxis().setTickLabelFont(new Font("Verdana", Font.PLAIN, 11));
    chart.getCategoryPlot().getDomainAxis().setLabelFont(new Font("Verdana", Font.PLAIN, 11));
    chart.getCategoryPlot().getDomainAxis().setTickLabelFont(new Font("Verdana", Font.PLAIN, 11));

    response.setContentType("image/png");
    // The stream is opened only after the chart is configured, and one PNG is written to it on
    // either path below.
    ServletOutputStream out = response.getOutputStream();

    // Jos kulutustietoa ei ole saatavilla, kirjoitetaan siitä yksinkertainen viesti
    if (consumptionUnknown) {
      int width = 640;
      int height = 320;
      BufferedImage bimg = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);

      // Packed 0xRRGGBB values for TYPE_INT_RGB: white is 0xFFFFFF and black is 0.
      int white = ((255 << 16) | (255 << 8) | 255);
      int black = ((0 << 16) | (0 << 8) | 0);

      // Paints every pixel, a one-pixel black frame on the outermost rows and columns and white
      // inside, before the text is drawn over it.
      for (int i = 0; i < width; i++) {
        for (int j = 0; j < height; j++) {
          if (i == 0 || i == width - 1 || j == 0 || j == height - 1) {
            bimg.setRGB(i, j, black);
          } else {
            bimg.setRGB(i, j, white);
          }
        }
      }

      Graphics2D g = bimg.createGraphics();
      g.setFont(new Font("Lucida", Font.PLAIN, 24));
      g.setColor(Color.black);

      // The text baseline sits at y 160, half the image height, with an x offset fixed per
      // language.
      if (lang == 0) {
        g.drawString("Valitun ajanjakson kulutus ei ole tiedossa.", 95, 160);
      } else {
        g.drawString("Selected time's consumption is unknown.", 100, 160);
      }

      // The stream is closed and the method returns, so the configured chart is not rendered as
      // well.
      ImageIO.write(bimg, "png", out);
      out.close();

      return;
    }

    // Renders the chart at the same 640x320 size as the message image; on this path the stream is
    // not closed here.
    ChartUtilities.writeChartAsPNG(out, chart, 640, 320);
  }
}
