package prisano.maker.apps;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;

/**
 * Static helpers that build closed Path outlines for frame shapes.
 */
public class ShapeClass {
	
	
	/**
	 * Builds a petal path starting and ending at the given coordinate
	 * 
	 * @param length
	 * @param angle1
	 *            degree angle
	 * @param angle2
	 *            degree angle
	 * @param coordinate
	 */
	public static Path addPetal(int length, double angle1, double angle2,
								Point coordinate) {
		// Both control points lie length away from coordinate, at angle1 and angle2 measured
		// clockwise from straight up. For example, angle 0 puts a point at (x, y - length) and 90
		// at (x + length, y). The curve returns to its start, so the petal's width comes from the
		// gap between the two angles.
		Path path = new Path();
		path.moveTo(coordinate.x, coordinate.y);
		path.cubicTo(coordinate.x - (int) (length * Math.sin(-Math.toRadians(angle1))), coordinate.y
				- (int) (length * Math.cos(-Math.toRadians(angle1))),
				coordinate.x - (int) (length * Math.sin(-Math.toRadians(angle2))), coordinate.y
						- (int) (length * Math.cos(-Math.toRadians(angle2))),
				coordinate.x,coordinate.y);
		path.close();
		return path;
	}
	
	/**
	 * get heart shape path with Point center and width
	 * @param width
	 * @param center
	 */
	public static Path getHeartPath(int width,Point center){
		Path path = new Path();
		// Half of width, rounded down for odd widths. Both curves run between circleRadius below
		// center and circleRadius above it, mirrored left and right.
		int circleRadius = width>>1;
		path.moveTo(center.x	, center.y+circleRadius);
		path.cubicTo(center.x 	-width-circleRadius,center.y - circleRadius, center.x ,center.y-width, center.x	,center.y - circleRadius);
		path.cubicTo(center.x 	,center.y -width	,center.x+width+circleRadius,center.y - circleRadius, center.x	, center.y+circleRadius);
		path.close();
		return path;
	}

	/**
	 * To get polygon path use center radius and sideAngle
	 * @param center
	 * @param radius
	 * @param startAngle
	 * @param sideAngle
	 */
	public static Path getPolygon(PointF center, float radius, float startAngle,
								  float sideAngle) {
		Path path = new Path();
		PointF startPoint = Utils.getPointOnCircle(radius, startAngle, center);
		path.moveTo(startPoint.x, startPoint.y);
		// Vertices are added every sideAngle degrees for one full turn from startAngle, so
		// sideAngle must be positive. Start 0 and side 120 give vertices at 0, 120 and 240; start
		// 130 and side 120 give 130, 250 and 370.
		for (float i = startAngle + sideAngle; i < startAngle + 360; i += sideAngle) {
			PointF p = Utils.getPointOnCircle(radius, i, center);
			path.lineTo(p.x, p.y);
		}
		path.close();
		return path;
	}

	/**
	 * Get star shape path around a center
	 * <br> x, y center
	 *         <br> r1  outer radius
	 *         <br>r2 inner radius
	 * @param x
	 * @param y
	 * @param r1
	 * @param r2
	 */
	public static Path getStar(float x, float y, float r1, float r2) {
		Path path=new Path();
		// Outer vertices at r1 are 72 degrees (2π/5) apart, and an inner vertex at r2 sits halfway
		// between each pair, giving ten vertices in all.
		double angle = Math.PI * 2 / 5;
		double rotation = -90;
		path.moveTo((float) (x + r1 * Math.cos((Math.toRadians(rotation)))),
				(float) (y + r1 * Math.sin((Math.toRadians(rotation)))));
		path.lineTo((float) (x + r2 * Math.cos((Math.toRadians(rotation))+angle/2.0)),
				(float) (y + r2 * Math.sin(Math.toRadians(rotation)+angle /2.0)));
		for (int i = 1; i < 5; i++) {
			path.lineTo((float) (x + r1 * Math.cos(Math.toRadians(rotation)+ i
							* angle)),
					(float) (y + r1 * Math.sin(Math.toRadians(rotation)+ i * angle)));

			path.lineTo((float) (x + r2 * Math.cos(Math.toRadians(rotation)+ i
							* angle + angle / 2.0)),
					(float) (y + r2 * Math.sin(Math.toRadians(rotation)+ i * angle + angle / 2.0)));
		}
		path.close();
		return path;
	}
	
}
