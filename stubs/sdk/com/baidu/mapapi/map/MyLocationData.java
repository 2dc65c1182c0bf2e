// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the device position the map shows
// on its my-location layer (point, accuracy circle in metres, direction in degrees).
package com.baidu.mapapi.map;

public final class MyLocationData {

	final double latitude;
	final double longitude;
	final float accuracy;
	final float direction;

	private MyLocationData(Builder builder) {
		latitude = builder.latitude;
		longitude = builder.longitude;
		accuracy = builder.accuracy;
		direction = builder.direction;
	}

	public static final class Builder {
		private double latitude = 0;
		private double longitude = 0;
		private float accuracy = 0;
		private float direction = 0;

		public Builder latitude(double latitude) {
			this.latitude = latitude;
			return this;
		}

		public Builder longitude(double longitude) {
			this.longitude = longitude;
			return this;
		}

		public Builder accuracy(float accuracy) {
			this.accuracy = accuracy;
			return this;
		}

		public Builder direction(float direction) {
			this.direction = direction;
			return this;
		}

		public MyLocationData build() {
			return new MyLocationData(this);
		}
	}
}
