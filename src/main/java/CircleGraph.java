/*
 * Draws a pie chart of up to ten named integer values. The values come from applet parameters or,
 * when launched through main, from system properties. init parses the item count and each
 * name/value pair into fields once. paint copies those fields into arrays and turns each value
 * into a whole-degree slice, drawn clockwise from twelve o'clock over a grey shadow. It prints the
 * value and percentage inside slices of at least 10% and draws a colour key to the right, so init
 * must run before paint.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class CircleGraph extends Applet {
	/**
	 * When true, getParameter reads system properties instead of applet parameters; main sets it
	 * before init reads anything.
	 */
	boolean isStandalone = false;
	/**
	 * Count of items drawn; every loop in paint runs i from 0 to ItemNum-1 over ten-entry arrays,
	 * so it must stay within 0 to 10. At 0 only the background and shadow are drawn.
	 */
	int	ItemNum;
	String	Name1;
	int	Value1;
	String	Name2;
	int	Value2;
	String	Name3;
	int	Value3;
	String	Name4;
	int	Value4;
	String	Name5;
	int	Value5;
	String	Name6;
	int	Value6;
	String	Name7;
	int	Value7;
	String	Name8;
	int	Value8;
	String	Name9;
	int	Value9;
	String	Name10;
	int	Value10;

	/**
	 * Returns def when the chosen source has no value for key, so a result is null only if def is
	 * null.
	 */
	public String getParameter(String key, String def) {
		return isStandalone ? System.getProperty(key, def) :
			(getParameter(key) != null ? getParameter(key) : def);
	}

	public void init() {

		// Each field is read in its own try, so a number that fails to parse leaves only that
		// field at its previous value (0 for an int field) and the rest still load.
		try	{	ItemNum = Integer.parseInt(this.getParameter("ItemNum", "3"));	}
					catch(Exception e)	{	e.printStackTrace();	}

		try	{	Name1 = this.getParameter("Name1", "1");	}
					catch(Exception e)	{	e.printStackTrace();	}
		try	{	Value1 = Integer.parseInt(this.getParameter("Value1", "0"));	}
					catch(Exception e)	{	e.printStackTrace();	}
		try	{	Name2 = this.getParameter("Name2", "2");	}
					catch(Exception e)	{	e.printStackTrace();	}
		try	{	Value2 = Integer.parseInt(this.getParameter("Value2", "0"));	}
					catch(Exception e)	{	e.printStackTrace();	}
		try	{	Name3 = this.getParameter("Name3", "3");	}
					catch(Exception e)	{	e.printStackTrace();	}
		try	{	Value3 = Integer.parseInt(this.getParameter("Value3", "0"));	}
					catch(Exception e)	{	e.printStackTrace();	}
		try	{	Name4 = this.getParameter("Name4", "4");	}
					catch(Exception e)	{	e.printStackTrace();	}
		try	{	Value4 = Integer.parseInt(this.getParameter("Value4", "0"));	}
					catch(Exception e)	{	e.printStackTrace();	}
		try	{	Name5 = this.getParameter("Name5", "5");	}
					catch(Exception e)	{	e.printStackTrace();	}
		try	{	Value5 = Integer.parseInt(this.getParameter("Value5", "0"));	}
					catch(Exception e)	{	e.printStackTrace();	}
		try	{	Name6 = this.getParameter("Name6", "6");	}
					catch(Exception e)	{	e.printStackTrace();	}
		try	{	Value6 = Integer.parseInt(this.getParameter("Value6", "0"));	}
					catch(Exception e)	{	e.printStackTrace();	}
		try	{	Name7 = this.getParameter("Name7", "7");	}
					catch(Exception e)	{	e.printStackTrace();	}
		try	{	Value7 = Integer.parseInt(this.getParameter("Value7", "0"));	}
					catch(Exception e)	{	e.printStackTrace();	}
		try	{	Name8 = this.getParameter("Name8", "8");	}
					catch(Exception e)	{	e.printStackTrace();	}
		try	{	Value8 = Integer.parseInt(this.getParameter("Value8", "0"));	}
					catch(Exception e)	{	e.printStackTrace();	}
		try	{	Name9 = this.getParameter("Name9", "9");	}
					catch(Exception e)	{	e.printStackTrace();	}
		try	{	Value9 = Integer.parseInt(this.getParameter("Value9", "0"));	}
					catch(Exception e)	{	e.printStackTrace();	}
		try	{	Name10 = this.getParameter("Name10", "10");	}
					catch(Exception e)	{	e.printStackTrace();	}
		try	{	Value10 = Integer.parseInt(this.getParameter("Value10", "0"));	}
					catch(Exception e)	{	e.printStackTrace();	}
		try	{	jbInit();
		}	catch(Exception e)	{	e.printStackTrace();	}
	}
	private void	jbInit() throws Exception
	{
	}
	//単独起動：値はシステムプロパティ（-DValue1=30 など）から読む
	public static void main(String[] args) {
		CircleGraph	applet	= new CircleGraph();
		// Set before init, because init is where the parameters are read.
		applet.isStandalone = true;
		Frame	frame	= new Frame("CircleGraph");
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)	{	System.exit(0);	}
		});
		frame.add(applet);
		// The applet is initialised before the frame is shown, so the first paint sees parsed
		// fields.
		applet.init();
		applet.start();
		frame.setSize(400, 300);
		frame.setVisible(true);
	}
			public String getAppletInfo()
			{
				return "Applet Information";
			}
			public String[][]	getParameterInfo()
			{
				// One row of name, type and description for each parameter init reads.
				String[][]	pinfo =
					{
					{"ItemNum",	"int",	"項目数"},
					{"Name1",	"String",	"第１項目名"},
					{"Value1",	"int",	"第１項目値"},
					{"Name2",	"String",	"第２項目名"},
					{"Value2",	"int",	"第２項目値"},
					{"Name3",	"String",	"第３項目名"},
					{"Value3",	"int",	"第３項目値"},
					{"Name4",	"String",	"第４項目名"},
					{"Value4",	"int",	"第４項目値"},
					{"Name5",	"String",	"第５項目名"},
					{"Value5",	"int",	"第５項目値"},
					{"Name6",	"String",	"第６項目名"},
					{"Value6",	"int",	"第６項目値"},
					{"Name7",	"String",	"第７項目名"},
					{"Value7",	"int",	"第７項目値"},
					{"Name8",	"String",	"第８項目名"},
					{"Value8",	"int",	"第８項目値"},
					{"Name9",	"String",	"第９項目名"},
					{"Value9",	"int",	"第９項目値"},
					{"Name10",	"String",	"第１０項目名"},
					{"Value10",	"int",	"第１０項目値"}
					};
				return pinfo;
			}

	public void paint(Graphics g) {
	
		Dimension	d	= getSize();

		g.setColor( Color.white );
		g.fillRect(0, 0, d.width, d.height);
	
		// Fields are copied into arrays so that index i means the same item in the value, name and
		// colour lists.
		int[]	ValueList	= new int[10];
		ValueList[0] = Value1;
		ValueList[1] = Value2;
		ValueList[2] = Value3;
		ValueList[3] = Value4;
		ValueList[4] = Value5;
		ValueList[5] = Value6;
		ValueList[6] = Value7;
		ValueList[7] = Value8;
		ValueList[8] = Value9;
		ValueList[9] = Value10;

		String[]	NameList	= new String[10];
		NameList[0]	= Name1;
		NameList[1]	= Name2;
		NameList[2]	= Name3;
		NameList[3]	= Name4;
		NameList[4]	= Name5;
		NameList[5]	= Name6;
		NameList[6]	= Name7;
		NameList[7]	= Name8;
		NameList[8]	= Name9;
		NameList[9]	= Name10;

		Color[]	ColorList = new Color[10];
		ColorList[0] = new Color(250, 130,  90);
		ColorList[1] = new Color(250, 200,  90);
		ColorList[2] = new Color(230, 245,  90);
		ColorList[3] = new Color(197, 247,  91);
		ColorList[4] = new Color(156, 250,  88);
		ColorList[5] = new Color(115, 252,  86);
		ColorList[6] = new Color(88, 250,  209);
		ColorList[7] = new Color(90, 192,  248);
		ColorList[8] = new Color(89,  98,  249);
		ColorList[9] = new Color(154,  96,  242);


		//すべての値の合計を求める
		int	ValueSum	= 0;
		for ( int i=0 ; i<=ItemNum-1 ; i++ )	{
			ValueSum += ValueList[i];
		}

		//それぞれの項目の角度をもとめる
		int[]	DegreeList = new int[10];
		int	DegreeSum = 0;
		//合計が0のときは角度を求めない（どの項目も0度、円は影だけ）
		for ( int i=0 ; i<=ItemNum-1 && ValueSum!=0 ; i++ )	{

			// Integer division truncates, so the last item takes 360 minus the earlier slices and
			// the slices total exactly 360. Example: seven values of 1 give 360*1/7 = 51 for each
			// of the first six (306 in all), and the last slice gets 54.
			DegreeList[i] = ValueList[i] * 360 / ValueSum;

			if ( i==ItemNum-1 )	{
				DegreeList[i] = 360 - DegreeSum;
			}	else	{
				DegreeSum += DegreeList[i];
			}
		}


		
		//	円グラフの設定
		int	margin	= 10;
		int	radius	= 80;

		//影	- 背面円の描画
		g.setColor( new Color(100, 100, 100) );
		// The shadow is offset 2 pixels right and down and drawn first, so the slices cover all of
		// it but the lower-right rim.
		g.fillOval( margin+2, margin+2, radius*2, radius*2 );

		int	CircleCenterX = margin + radius;
		int	CircleCenterY = margin + radius;

		// 90 degrees is twelve o'clock in AWT arc angles, and a negative extent sweeps clockwise;
		// subtracting each slice makes the next one start where the previous one ended.
		int	StartDegree	= 90;
		for ( int i=0 ; i<=ItemNum-1 ; i++ )	{

			//円の描画
			g.setColor( ColorList[i] );
			g.fillArc( margin, margin, radius*2, radius*2, StartDegree, -DegreeList[i] );	//Arcの開口あ軸の方向は、Degreesが増加方向は時計回りに動く


			//各項目の文字の描画
			int	CenterDegree = -StartDegree + DegreeList[i]/2;

			// Labels need a truncated share of 10% or more, which means at least 36 degrees
			// (36*100/360 = 10); a 35-degree slice gives 9 and gets no label.
			if ( DegreeList[i]*100/360 >= 10 )	{
				//項目の割合が全体合計に対して、10%以上の場合は、項目値と%の値の描画

				double DistanceRate	= 0.6;	//円の中心からこの割合の距離の位置に項目にの表示位置の座標を決定する
				
				// Subtracting 7 moves the text's start point left of the computed spot.
				int	CommentX	= 	CircleCenterX + (int)(radius*DistanceRate * Math.cos(CenterDegree * Math.PI *2 / 360 )) - 7;
				int	CommentY	=	CircleCenterY + (int)(radius*DistanceRate * Math.sin(CenterDegree * Math.PI *2 / 360 ));

				g.setColor( Color.black );
				g.setFont( new Font("Serif", Font.PLAIN, 12) );
			
				String	StrComment =Integer.toString(ValueList[i]);
				g.drawString(StrComment, CommentX, CommentY);
			
				//	円に占める割合の出力
				g.setFont( new Font("Serif", Font.PLAIN, 10) );
			
				// The percentage comes from the slice's degrees, not from the raw value, so it is
				// truncated twice; for example, a 54-degree slice shows 15%.
				StrComment = "(" + Integer.toString( DegreeList[i]*100/360 )	+ "%)";
				g.drawString(StrComment, CommentX, CommentY+12);
			}

			//次の項目まで角度をずらす
			StartDegree -= DegreeList[i];	
		}


		//Applet上にラベルの印と項目名の描画
		g.setFont( new Font("Serif", Font.PLAIN, 12) );
		g.setColor(	Color.black );

		for ( int i=0 ; i<=ItemNum-1 ; i++ )	{
			//まずはSHADOW色の描画
			g.setColor( new Color(100, 100, 100));
			// The grey square sits one pixel right of the colour square drawn over it, leaving a
			// shadow edge; rows are 20 pixels apart.
			g.fillRect(radius*2 +margin+11, margin+i*20,	12,12);
			//色ベタ
			g.setColor( ColorList[i] );
			g.fillRect(radius*2 +margin+10, margin+i*20,	12,12);
			//項目名
			g.setColor( Color.black );
			// A baseline at 20+i*20 falls near the bottom of the 12-pixel square that starts at
			// margin+i*20.
			g.drawString(NameList[i], radius*2 + margin+25, 20 + i*20 );
		}

		
	}

}
