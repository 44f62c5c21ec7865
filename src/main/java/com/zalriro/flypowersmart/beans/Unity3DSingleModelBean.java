package com.zalriro.flypowersmart.beans;

import java.util.List;

/**
 * 单拍 3D 模型: the recorded swing that MyUnity sends to Unity as JSON ("U3dGetPracticeData").
 * Info holds the swing's packets in index order; each Data is one packet: the attitude
 * quaternion q1..q4, the gyro gx/gy/gz, the acceleration ax/ay/az (all as decimal text) and the
 * packet index iwitch.
 */
public class Unity3DSingleModelBean {

	public class Info {

		public List<Data> data;

		public class Data {
			public String q1;
			public String q2;
			public String q3;
			public String q4;
			public String gx;
			public String gy;
			public String gz;
			public String ax;
			public String ay;
			public String az;
			public String iwitch;

			public void setQ1(String q1) {
				this.q1 = q1;
			}

			public void setQ2(String q2) {
				this.q2 = q2;
			}

			public void setQ3(String q3) {
				this.q3 = q3;
			}

			public void setQ4(String q4) {
				this.q4 = q4;
			}

			public void setGx(String gx) {
				this.gx = gx;
			}

			public void setGy(String gy) {
				this.gy = gy;
			}

			public void setGz(String gz) {
				this.gz = gz;
			}

			public void setAx(String ax) {
				this.ax = ax;
			}

			public void setAy(String ay) {
				this.ay = ay;
			}

			public void setAz(String az) {
				this.az = az;
			}

			public void setIwitch(String iwitch) {
				this.iwitch = iwitch;
			}
		}
	}
}
