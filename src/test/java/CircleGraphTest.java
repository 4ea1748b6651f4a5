/*
 * Tests for the CircleGraph pie chart, run both as an applet through a stub host and as a
 * standalone program through its main method. Each test paints the component into an off-screen
 * image and checks pixel colours at points computed from the circle centre (90,90), at angles
 * measured clockwise from 12 o'clock. Expected slice angles, colours and legend positions are
 * derived from the item values that each test supplies.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

// Xvfb の下で動かす（Applet はヘッドレスでは作れない）
class CircleGraphTest {

	/**
	 * Grey expected behind the circle where no slice covers it, and beside each legend box.
	 */
	static final Color	SHADOW	= new Color(100, 100, 100);

	// アプレットホストの代わり：ページの <param> を渡し、問われたキーを記録する
	static class PageStub implements AppletStub {
		final Map<String, String>	params	= new HashMap<>();
		/**
		 * Records every parameter name requested, so a test can compare it with the names that
		 * getParameterInfo lists.
		 */
		final Set<String>	asked	= new HashSet<>();
		public String getParameter(String name)	{	asked.add(name);	return params.get(name);	}
		public boolean isActive()	{	return true;	}
		public URL getDocumentBase()	{	return null;	}
		public URL getCodeBase()	{	return null;	}
		public AppletContext getAppletContext()	{	return null;	}
		public void appletResize(int width, int height)	{	}
	}

	static CircleGraph initApplet(PageStub stub) {
		CircleGraph	applet	= new CircleGraph();
		applet.setStub(stub);
		applet.init();
		applet.start();
		// Without a size, getWidth and getHeight are 0, and the BufferedImage constructor in paint
		// would throw.
		applet.setSize(400, 300);
		return applet;
	}

	static BufferedImage paint(CircleGraph applet) {
		// New pixels start at 0 (black), so a white pixel shows that paint filled the background.
		BufferedImage	image	= new BufferedImage(applet.getWidth(), applet.getHeight(), BufferedImage.TYPE_INT_RGB);
		applet.paint(image.getGraphics());
		return image;
	}

	static Color pixel(BufferedImage image, int x, int y) {
		// Color(int) treats the value as opaque RGB, so it compares equal to the opaque expected
		// colours.
		return new Color(image.getRGB(x, y));
	}

	// 円の中心 (90,90) から、12時から時計回りに degree 度、半径 r の点
	static Color onCircle(BufferedImage image, double degree, double r) {
		double	rad	= Math.toRadians(degree);
		// Screen y grows downward, so the cosine is subtracted. For example, degree 90 and r 70
		// give (160,90).
		return pixel(image, (int)Math.round(90 + r * Math.sin(rad)), (int)Math.round(90 - r * Math.cos(rad)));
	}

	static PageStub pageWithValues(int... values) {
		PageStub	stub	= new PageStub();
		// Value keys are 1-based: Value1 up to ValueN.
		stub.params.put("ItemNum", Integer.toString(values.length));
		for ( int i=0 ; i<values.length ; i++ )	{
			stub.params.put("Value" + (i+1), Integer.toString(values[i]));
		}
		return stub;
	}

	@Test
	void standaloneMainShowsChartOfSystemProperties() {
		String[][]	props	= { {"ItemNum", "3"}, {"Name1", "A"}, {"Value1", "1"},
			{"Name2", "B"}, {"Value2", "1"}, {"Name3", "C"}, {"Value3", "2"} };
		// Set as system properties rather than page parameters. They are cleared in finally so
		// that other tests do not see them.
		for ( String[] p : props )	System.setProperty(p[0], p[1]);
		Frame	frame	= null;
		try	{
			CircleGraph.main(new String[0]);
			for ( Frame f : Frame.getFrames() )	{
				// The last visible frame whose single component is a CircleGraph wins.
				if ( f.isVisible() && f.getComponentCount() == 1 && f.getComponent(0) instanceof CircleGraph )	frame = f;
			}
			assertNotNull(frame, "main opens a Frame holding a CircleGraph");
			CircleGraph	applet	= (CircleGraph)frame.getComponent(0);
			assertEquals("C", applet.Name3);
			assertEquals(2, applet.Value3);

			BufferedImage	image	= paint(applet);
			Color[]	colors	= { new Color(250, 130,  90), new Color(250, 200,  90), new Color(230, 245,  90) };
			// Values 1, 1, 2 out of 4 give slices of 90°, 90° and 180°, so 45°, 135° and 225° at
			// radius 70 lie inside slices one, two and three.
			assertEquals(colors[0], onCircle(image, 45, 70));
			assertEquals(colors[1], onCircle(image, 135, 70));
			assertEquals(colors[2], onCircle(image, 225, 70));
			assertEquals(SHADOW, pixel(image, 148, 148));
			assertEquals(Color.WHITE, pixel(image, 5, 5));
			for ( int i=0 ; i<3 ; i++ )	{
				// Legend boxes sit 20 px apart, starting at y 15. Their shadow shows at x 192.
				assertEquals(colors[i], pixel(image, 185, 15 + i*20));
				assertEquals(SHADOW, pixel(image, 192, 15 + i*20));
			}
		}	finally	{
			if ( frame != null )	frame.dispose();
			for ( String[] p : props )	System.clearProperty(p[0]);
		}
	}

	@Test
	void appletReadsEveryParamOfItsPageWithDefaults() {
		PageStub	stub	= new PageStub();
		stub.params.put("Name1", "Apples");
		// "x" does not parse, so Value1 stays at 0.
		stub.params.put("Value1", "x");
		stub.params.put("Value2", "7");
		CircleGraph	applet	= initApplet(stub);

		Set<String>	named	= new HashSet<>();
		for ( String[] info : applet.getParameterInfo() )	named.add(info[0]);
		// Only checks that every listed name was requested; extra requests are allowed.
		assertTrue(stub.asked.containsAll(named), "init reads each parameter that getParameterInfo names");

		assertEquals(3, applet.ItemNum);
		assertEquals("Apples", applet.Name1);
		assertEquals(0, applet.Value1, "a number that does not parse leaves the field at 0");
		assertEquals(7, applet.Value2);
		assertEquals("2", applet.Name2);
		assertEquals("10", applet.Name10);
		assertEquals(0, applet.Value10);

		// 値がすべて既定の 0 なら、円は影だけで、凡例は描かれる
		BufferedImage	image	= paint(initApplet(new PageStub()));
		assertEquals(SHADOW, onCircle(image, 45, 70));
		assertEquals(new Color(250, 130, 90), pixel(image, 185, 15));
	}

	@Test
	void lastSliceTakesWhatIsLeftOf360() {
		// 7 items of 1: each of the first six gets 360*1/7 = 51 degrees, the last 360-306 = 54
		BufferedImage	image	= paint(initApplet(pageWithValues(1, 1, 1, 1, 1, 1, 1)));
		// If the seventh slice also got 51°, it would end at 357°, so 358.5° would fall outside
		// it.
		assertEquals(new Color(88, 250, 209), onCircle(image, 358.5, 70));
		// 25° lies in the first slice (0–51°) and 229° in the fifth (204–255°).
		assertNotEquals(onCircle(image, 25, 70), onCircle(image, 229, 70), "the fifth slice has a colour of its own");
	}

	@Test
	void labelsOnlyOnSlicesOfAtLeastTenPercent() {
		// 9, 10, 81 of 100: 32 degrees (8%), 36 degrees (10%), 292 degrees
		BufferedImage	image	= paint(initApplet(pageWithValues(9, 10, 81)));
		// Cumulative slice end angles: 32, 32+36=68, 360.
		int[]	ends	= { 32, 68, 360 };
		int[]	black	= new int[3];
		for ( int y=10 ; y<170 ; y++ )	{
			for ( int x=10 ; x<170 ; x++ )	{
				double	dx	= x - 90, dy = y - 90;
				// Counts only black pixels strictly inside radius 78.
				if ( dx*dx + dy*dy >= 78*78 || !pixel(image, x, y).equals(Color.BLACK) )	continue;
				// Angle clockwise from 12 o'clock: pixel (160,90) gives atan2(70,0) = 90°. The
				// modulo keeps the result below 360, so slice never passes 2.
				double	degree	= (Math.toDegrees(Math.atan2(dx, -dy)) + 360) % 360;
				int	slice	= 0;
				while ( degree >= ends[slice] )	slice++;
				black[slice]++;
			}
		}
		assertEquals(0, black[0], "no label on a slice under 10%");
		assertTrue(black[1] > 0, "a label on a slice of exactly 10%");
		assertTrue(black[2] > 0, "a label on a large slice");
	}
}
