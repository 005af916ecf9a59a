// Stand-in for the DataSdk channel SDK's channel facts.
package com.datasdk;

public class Extend {
	private static final Extend INSTANCE = new Extend();

	public static Extend getInstance() { return INSTANCE; }

	/** The stand-in's own channel id. */
	public String getChannelType() { return "datasdk-standin"; }
}
