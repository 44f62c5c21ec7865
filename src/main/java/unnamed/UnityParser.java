package unnamed;

/**
 * Reads the recorded packets of a swing for the 3D replay: each packet's gyro (deg/s) and
 * acceleration triples give the racket's swing speed (the gyro's planar rate, times 0.0495 as
 * the swing chart scales it) and the force (acceleration magnitude / 10); the parser keeps the
 * packet count and the swing's top speed and force.
 */
public class UnityParser {

	public int count;
	public double maxSpeed;
	public double maxForce;

	public void process(double[] gyro, double[] accel) {
		double speed = Math.sqrt(gyro[0] * gyro[0] + gyro[1] * gyro[1]) * 0.0495;
		double force = Math.sqrt(accel[0] * accel[0] + accel[1] * accel[1] + accel[2] * accel[2]) / 10;
		count++;
		maxSpeed = Math.max(maxSpeed, speed);
		maxForce = Math.max(maxForce, force);
	}
}
